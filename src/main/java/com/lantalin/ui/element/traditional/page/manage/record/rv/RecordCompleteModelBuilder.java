/*
 * Declares chainable setters for a RecordCompleteModel whose view is RvItemManageRecordComplete.
 * It covers an identifier, bind and unbind listeners, three @NonNull values of types ApkBtnStatus,
 * ApkStatus and DownloadGroupItem, formatted text, two boolean flags and two click listeners. Each
 * setter returns the builder so calls can be chained.
 */
package com.lantalin.ui.element.traditional.page.manage.record.rv;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import model.DownloadGroupItem;
import apkstatus.ApkBtnStatus;
import status.ApkStatus;

public interface RecordCompleteModelBuilder {

    RecordCompleteModelBuilder setIdentifier(@Nullable CharSequence key);

    RecordCompleteModelBuilder setOnBindListener(OnModelBoundListener<RecordCompleteModel, RvItemManageRecordComplete> listener);

    RecordCompleteModelBuilder setOnUnbindListener(OnModelUnboundListener<RecordCompleteModel, RvItemManageRecordComplete> listener);

    RecordCompleteModelBuilder setDataSource(@NonNull ApkBtnStatus value);

    RecordCompleteModelBuilder setStyle(@NonNull ApkStatus value);

    RecordCompleteModelBuilder setStatus(@NonNull DownloadGroupItem value);

    /**
     * Takes the text together with a varargs array of CharSequence arguments, both marked
     * nullable.
     */
    RecordCompleteModelBuilder setFormattedText(@Nullable CharSequence formattedText,
                                              @Nullable CharSequence... formatArgs);

    RecordCompleteModelBuilder setExpanded(boolean value);

    RecordCompleteModelBuilder setSelected(boolean value);

    /**
     * Click listeners receive both the model and its view, typed to RecordCompleteModel and
     * RvItemManageRecordComplete, and may be null.
     */
    RecordCompleteModelBuilder setOnActionListener(@Nullable OnModelClickListener<RecordCompleteModel, RvItemManageRecordComplete> listener);

    RecordCompleteModelBuilder setOnDismissListener(@Nullable OnModelClickListener<RecordCompleteModel, RvItemManageRecordComplete> listener);

}
