package com.lantalin.ui.element.traditional.page.manage.apk.owner;

import androidx.annotation.Nullable;

import nq.a0_2;

import xq.l_2;

public interface ManageApkDescModelBuilder {

    ManageApkDescModelBuilder setIdentifier(@Nullable CharSequence key);

    ManageApkDescModelBuilder setInput(@Nullable String input);

    ManageApkDescModelBuilder setTextChange(@Nullable l_2<? super String, a0_2> textChange);

}
