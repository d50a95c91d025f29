/*
 * Declares the chainable setters of a rank row model: a text that RankItemModel turns into its id,
 * the required user data and an optional click callback.
 */
package app.home.rank;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelClickListener;
import com.lantalin.ui.element.traditional.page.home.message.rank.RvItemHomeMsgRank;

import app.rank.user.RankUserItem;

public interface RankModelBuilder {

    RankModelBuilder setTitle(@Nullable CharSequence title);

    RankModelBuilder setInfo(@NonNull RankUserItem info);

    RankModelBuilder setClickListener(@Nullable OnModelClickListener<RankItemModel, RvItemHomeMsgRank> clickListener);
}
