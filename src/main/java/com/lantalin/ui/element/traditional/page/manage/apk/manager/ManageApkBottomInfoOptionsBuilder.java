/*
 * Declares a chainable builder whose setters each return the builder itself, taking defaultImage
 * and defaultImageOption flags, homeApk and homeApkOption flags, four optional Function0 callbacks
 * and a nullable summary.
 */
package com.lantalin.ui.element.traditional.page.manage.apk.manager;

import androidx.annotation.Nullable;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public interface ManageApkBottomInfoOptionsBuilder {
    ManageApkBottomInfoOptionsBuilder defaultImage(boolean defaultImage);
    ManageApkBottomInfoOptionsBuilder pubTimeClick(@Nullable Function0<Unit> pubTimeClick);
    ManageApkBottomInfoOptionsBuilder homeApkClick(@Nullable Function0<Unit> homeApkClick);
    ManageApkBottomInfoOptionsBuilder homeApk(boolean homeApk);
    ManageApkBottomInfoOptionsBuilder updateTimeClick(@Nullable Function0<Unit> updateTimeClick);
    /**
     * The only text-valued setter; null is permitted.
     */
    ManageApkBottomInfoOptionsBuilder summary(@Nullable CharSequence summary);
    ManageApkBottomInfoOptionsBuilder defaultImageOption(boolean defaultImageOption);
    ManageApkBottomInfoOptionsBuilder homeApkOption(boolean homeApkOption);
    ManageApkBottomInfoOptionsBuilder imageClick(@Nullable Function0<Unit> imageClick);
}
