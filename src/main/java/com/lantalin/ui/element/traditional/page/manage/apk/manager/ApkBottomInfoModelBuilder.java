/*
 * Declares chainable setters for configuring a bottom info row in the APK manager list, each
 * returning the builder so calls can be chained. They cover the file name, package, version, size,
 * icon, image and description, a publishing-area parameter, selected and enabled flags, and click
 * handlers. Parameters marked NonNull must be given non-null, and the rest accept null.
 */
package com.lantalin.ui.element.traditional.page.manage.apk.manager;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelClickListener;
import com.lantalin.data.entity.PubAreaParam;
import com.lantalin.data.entity.media.OssImageInfo;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface ApkBottomInfoModelBuilder {
  ApkBottomInfoModelBuilder setPubAreaParam(@Nullable PubAreaParam pubAreaParam);

  ApkBottomInfoModelBuilder setFileName(@Nullable String fileName);

  ApkBottomInfoModelBuilder setDownloadUrl(@Nullable String downloadUrl);

  ApkBottomInfoModelBuilder setOnInstallClick(@Nullable Function0<Unit> onInstallClick);

  ApkBottomInfoModelBuilder setPackageName(@NonNull String packageName);

  /**
   * The primary, secondary, tertiary and cancel listeners receive the ManageApkBottomInfoModel and
   * its RvItemManageApkBottomInfo view. The install, uninstall, open and delete callbacks are
   * Kotlin functions taking no arguments.
   */
  ApkBottomInfoModelBuilder setPrimaryClickListener(@Nullable OnModelClickListener<ManageApkBottomInfoModel, RvItemManageApkBottomInfo> primaryClickListener);

  ApkBottomInfoModelBuilder setOnUninstallClick(@Nullable Function0<Unit> onUninstallClick);

  ApkBottomInfoModelBuilder setIconUri(@NonNull Uri iconUri);

  ApkBottomInfoModelBuilder setSecondaryClickListener(@Nullable OnModelClickListener<ManageApkBottomInfoModel, RvItemManageApkBottomInfo> secondaryClickListener);

  ApkBottomInfoModelBuilder setSizeText(@NonNull String sizeText);

  ApkBottomInfoModelBuilder setTitle(@Nullable CharSequence title);

  ApkBottomInfoModelBuilder setOnOpenClick(@Nullable Function0<Unit> onOpenClick);

  ApkBottomInfoModelBuilder setTertiaryClickListener(@Nullable OnModelClickListener<ManageApkBottomInfoModel, RvItemManageApkBottomInfo> tertiaryClickListener);

  ApkBottomInfoModelBuilder setSelected(boolean selected);

  ApkBottomInfoModelBuilder setImage(@NonNull OssImageInfo image);

  ApkBottomInfoModelBuilder setOnDeleteClick(@Nullable Function0<Unit> onDeleteClick);

  /**
   * A Kotlin one-argument function that receives a PubAreaParam and returns Unit.
   */
  ApkBottomInfoModelBuilder setOnPubAreaChanged(@Nullable Function1<? super PubAreaParam, Unit> onPubAreaChanged);

  ApkBottomInfoModelBuilder setCancelClickListener(@Nullable OnModelClickListener<ManageApkBottomInfoModel, RvItemManageApkBottomInfo> cancelClickListener);

  ApkBottomInfoModelBuilder setVersionName(@Nullable String versionName);

  ApkBottomInfoModelBuilder setEnabled(boolean enabled);

  ApkBottomInfoModelBuilder setDescription(@NonNull String description);
}
