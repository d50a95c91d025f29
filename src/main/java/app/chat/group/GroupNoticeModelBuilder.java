/*
 * These are chainable setters for a GroupNoticeModel: an optional edit-notice handler, an optional
 * id and the required group info, each returning the builder.
 */
package app.chat.group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chat.model.ChatGroupInfo;

import com.airbnb.epoxy.OnModelClickListener;
import com.lantalin.ui.element.traditional.page.chat.manage.group.rv.RvItemManageGroupNotice;

public interface GroupNoticeModelBuilder {
    
    GroupNoticeModelBuilder setEditNoticeClick(@Nullable OnModelClickListener<GroupNoticeModel, RvItemManageGroupNotice> onModelClickListener);
    
    GroupNoticeModelBuilder setModelId(@Nullable CharSequence id);

    GroupNoticeModelBuilder setInfo(@NonNull ChatGroupInfo info);
}
