/*
 * Chainable setters that ManageApkBannerModel implements. Each returns the builder,
 * setBannerModels takes a non-null list of nested Epoxy models, and identifier and preview accept
 * null.
 */
package com.lantalin.ui.element.traditional.page.manage.apk.owner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.lantalin.data.entity.common.ImageWithSize;

import java.util.List;

public interface ManageApkBannerModelBuilder {

    ManageApkBannerModelBuilder setIdentifier(@Nullable CharSequence key);

    ManageApkBannerModelBuilder setPreview(@Nullable ImageWithSize preview);

    ManageApkBannerModelBuilder setBannerModels(@NonNull List<? extends EpoxyModel<?>> bannerModels);

}
