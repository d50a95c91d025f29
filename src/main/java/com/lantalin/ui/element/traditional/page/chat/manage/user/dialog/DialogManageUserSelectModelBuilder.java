/*
 * Declares the chainable setters for the selectable-row model; DialogManageUserSelectModel
 * implements each one and returns itself.
 */
package com.lantalin.ui.element.traditional.page.chat.manage.user.dialog;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelClickListener;

/**
 * A builder interface to generate {@link com.airbnb.epoxy.EpoxyModel}s from {@link RvItemDialogManageUserSelect}.
 */
public interface DialogManageUserSelectModelBuilder {
    /**
     * All numbers given are combined into the row's single id.
     */
    DialogManageUserSelectModelBuilder setIds(@Nullable Number... ids);

    DialogManageUserSelectModelBuilder setInfo(int info);

    DialogManageUserSelectModelBuilder setChecked(boolean checked);

    DialogManageUserSelectModelBuilder setClickListener(
        @Nullable
        OnModelClickListener<DialogManageUserSelectModel, RvItemDialogManageUserSelect> clickListener);

}
