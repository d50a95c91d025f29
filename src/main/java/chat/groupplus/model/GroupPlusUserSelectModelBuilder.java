package chat.groupplus.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelClickListener;
import com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect;

import userinfo.GroupPlusUserInfo;

/**
 * Builder interface for {@link GroupPlusUserSelectModel}.
 */
public interface GroupPlusUserSelectModelBuilder {

    /**
     * info is the one required value, and the model's addTo throws if it was never given. select, key
     * and clickListener may stay unset.
     */
    GroupPlusUserSelectModelBuilder info(@NonNull GroupPlusUserInfo info);

    GroupPlusUserSelectModelBuilder setKey(@Nullable CharSequence key);

    GroupPlusUserSelectModelBuilder select(boolean select);

    GroupPlusUserSelectModelBuilder clickListener(@Nullable OnModelClickListener<GroupPlusUserSelectModel, RvItemGroupPlusUserSelect> clickListener);

}
