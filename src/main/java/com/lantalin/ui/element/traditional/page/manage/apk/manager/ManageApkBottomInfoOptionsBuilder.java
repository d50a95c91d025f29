package com.lantalin.ui.element.traditional.page.manage.apk.manager;

import androidx.annotation.Nullable;

import nq.a0_2;

import xq.a_2;

public interface ManageApkBottomInfoOptionsBuilder {
    ManageApkBottomInfoOptionsBuilder defaultImage(boolean defaultImage);
    ManageApkBottomInfoOptionsBuilder pubTimeClick(@Nullable a_2<a0_2> pubTimeClick);
    ManageApkBottomInfoOptionsBuilder homeApkClick(@Nullable a_2<a0_2> homeApkClick);
    ManageApkBottomInfoOptionsBuilder homeApk(boolean homeApk);
    ManageApkBottomInfoOptionsBuilder updateTimeClick(@Nullable a_2<a0_2> updateTimeClick);
    ManageApkBottomInfoOptionsBuilder summary(@Nullable CharSequence summary);
    ManageApkBottomInfoOptionsBuilder defaultImageOption(boolean defaultImageOption);
    ManageApkBottomInfoOptionsBuilder homeApkOption(boolean homeApkOption);
    ManageApkBottomInfoOptionsBuilder imageClick(@Nullable a_2<a0_2> imageClick);
}
