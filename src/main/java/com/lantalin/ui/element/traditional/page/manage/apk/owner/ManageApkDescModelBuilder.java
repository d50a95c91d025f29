/*
 * Chainable setters implemented by ManageApkDescModel; every property, identifier included,
 * accepts null, so none must be set before use.
 */
package com.lantalin.ui.element.traditional.page.manage.apk.owner;

import androidx.annotation.Nullable;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface ManageApkDescModelBuilder {

    ManageApkDescModelBuilder setIdentifier(@Nullable CharSequence key);

    ManageApkDescModelBuilder setInput(@Nullable String input);

    ManageApkDescModelBuilder setTextChange(@Nullable Function1<? super String, Unit> textChange);

}
