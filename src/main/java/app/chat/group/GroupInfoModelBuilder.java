/*
 * These are chainable setters for configuring a GroupInfoModel: three optional click handlers, an
 * optional id and the required group info. Each setter returns the builder for the next call.
 */
package app.chat.group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chat.model.ChatGroupInfo;

import com.airbnb.epoxy.OnModelClickListener;
import com.lantalin.ui.element.traditional.page.chat.manage.group.rv.RvItemManageGroupInfo;

public interface GroupInfoModelBuilder {

    GroupInfoModelBuilder setEditTitleClick(@Nullable OnModelClickListener<GroupInfoModel, RvItemManageGroupInfo> onModelClickListener);

    GroupInfoModelBuilder setEditDescClick(@Nullable OnModelClickListener<GroupInfoModel, RvItemManageGroupInfo> onModelClickListener);

    GroupInfoModelBuilder setAvatarClick(@Nullable OnModelClickListener<GroupInfoModel, RvItemManageGroupInfo> onModelClickListener);

    GroupInfoModelBuilder setModelId(@Nullable CharSequence id);

    /**
     * This must be called before the model is added to a controller. Null is refused.
     */
    GroupInfoModelBuilder setInfo(@NonNull ChatGroupInfo info);
}
