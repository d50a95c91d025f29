/*
 * Declares the chainable setters that ShareToImModel implements: the required conversation, a
 * description that the implementation uses as the id, two click actions and the canShare flag.
 */
package app.share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelClickListener;
import com.lantalin.ui.element.traditional.page.share.im.RvItemShareToIm;

import conversation.ConversationItem;

public interface ShareToImModelBuilder {
  ShareToImModelBuilder setConversation(@NonNull ConversationItem values);
  ShareToImModelBuilder setDescription(@Nullable CharSequence description);
  ShareToImModelBuilder setClick(@Nullable OnModelClickListener<ShareToImModel, RvItemShareToIm> click);
  ShareToImModelBuilder setShareClick(@Nullable OnModelClickListener<ShareToImModel, RvItemShareToIm> shareClick);
  ShareToImModelBuilder setCanShare(boolean flag);
}
