/*
 * Describes one conversation entry of the share dialog for an Epoxy controller: a ConversationItem
 * and an optional click handler. The chaining setters fill the fields before the model is added to
 * a controller, and setTitle supplies the item id. Epoxy builds the RvItemShareDialogImBtn in
 * code. It binds the conversation and handler, and rebinds only changed fields when it has a
 * previous model of the same class. Unbind detaches the handler. The handler receives the model,
 * so it can read the clicked conversation through getConversation.
 */
package models.share;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.lantalin.ui.element.traditional.page.dialog.share.RvItemShareDialogImBtn;

import conversation.ConversationItem;

public class ShareDialogImBtnModel extends EpoxyModel<RvItemShareDialogImBtn>
        implements GeneratedModel<RvItemShareDialogImBtn> {

  private OnModelBoundListener<ShareDialogImBtnModel, RvItemShareDialogImBtn> boundListener;
  private OnModelUnboundListener<ShareDialogImBtnModel, RvItemShareDialogImBtn> unbindListener;
  private OnModelVisibilityStateChangedListener<ShareDialogImBtnModel, RvItemShareDialogImBtn> visibilityListener;
  /**
   * Compared with equals both in equals and in the diff bind, so a row counts as changed only when
   * ConversationItem.equals says so.
   */
  @Nullable
  private ConversationItem conversation = null;
  /**
   * Holds the wrapped Epoxy listener, not the caller's OnModelClickListener. This is the
   * View.OnClickListener handed to the view.
   */
  @Nullable
  private View.OnClickListener click = null;

  @Override
  public void handlePostBind(RvItemShareDialogImBtn object, int position) {
    OnModelBoundListener<ShareDialogImBtnModel, RvItemShareDialogImBtn> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemShareDialogImBtn object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public ShareDialogImBtnModel setConversation(@Nullable ConversationItem conversation) {
    onMutation();
    this.conversation = conversation;
    return this;
  }

  /**
   * Lets a click listener read the conversation of the model it receives.
   */
  @Nullable
  public ConversationItem getConversation() {
    return conversation;
  }

  @Override
  public ShareDialogImBtnModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Uses the title as the item id through the base class, so two items with the same title end up
   * with the same id.
   */
  public ShareDialogImBtnModel setTitle(@Nullable CharSequence title) {
    super.id(title);
    return this;
  }

  @Override
  public void onVisibilityChanged(float totalModelSize, float currentPosition, int firstVisibleIndex,
  int lastVisibleIndex, RvItemShareDialogImBtn object) {
    super.onVisibilityChanged(totalModelSize, currentPosition, firstVisibleIndex, lastVisibleIndex, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemShareDialogImBtn object) {
    OnModelVisibilityStateChangedListener<ShareDialogImBtnModel, RvItemShareDialogImBtn> listener = visibilityListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Clears the click last, after the listener, so a recycled view cannot call back into this
   * model.
   */
  @Override
  public void unbind(RvItemShareDialogImBtn object) {
    super.unbind(object);
    OnModelUnboundListener<ShareDialogImBtnModel, RvItemShareDialogImBtn> listener = unbindListener;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
    object.setClick(null);
  }

  @Override
  public void addTo(EpoxyController holder) {
      super.addTo(holder);
      addWithDebugValidation(holder);
  }

  @Override
  @androidx.annotation.LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShareDialogImBtnModel)) return false;
    if (!super.equals(o)) return false;
    ShareDialogImBtnModel that = (ShareDialogImBtnModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (conversation != null ? !conversation.equals(that.conversation) : that.conversation != null) {
      return false;
    }
    // Only the presence of the handler is compared. Two models with different non-null listeners
    // still count as equal.
    if ((click == null) != (that.click == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals. For example, a model with a null conversation and no handler adds 0 in each of
   * the last two terms.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // constant slot kept in the hash layout
    result = 31 * result + 0;
    result = 31 * result + (conversation != null ? conversation.hashCode() : 0);
    result = 31 * result + (click == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemShareDialogImBtnModel_{" +
        "conversation_ConversationItem=" + conversation +
        ", click_OnClickListener=" + click +
        "}" + super.toString();
  }

  /**
   * Full bind, used on first binding or when the previous model is of another class.
   */
  @Override
  public void bind(RvItemShareDialogImBtn object) {
    super.bind(object);
    object.setClick(click);
    object.setConversation(conversation);
  }

  @Override
  public void bind(RvItemShareDialogImBtn object, EpoxyModel previousModel) {
    if (!(previousModel instanceof ShareDialogImBtnModel)) {
      bind(object);
      return;
    }
    ShareDialogImBtnModel that = (ShareDialogImBtnModel) previousModel;
    super.bind(object);
    // The handler reaches the view only when it goes from null to set or back. A different
    // non-null handler is not pushed by this diff bind.
    if ((click == null) != (that.click == null)) {
      object.setClick(click);
    }
    if (conversation != null ? !conversation.equals(that.conversation) : that.conversation != null) {
      object.setConversation(conversation);
    }
  }

  @Override
  public RvItemShareDialogImBtn buildView(ViewGroup parent) {
    RvItemShareDialogImBtn v = new RvItemShareDialogImBtn(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Wraps the listener so the view gets a plain View.OnClickListener that passes this model, the
   * view and its position to the callback. Passing null clears the handler.
   */
  public ShareDialogImBtnModel setClick(@Nullable OnModelClickListener<ShareDialogImBtnModel, RvItemShareDialogImBtn> click) {
    onMutation();
    if (click == null) {
      this.click = null;
    } else {
        this.click = new WrappedEpoxyModelClickListener<>(click);
    }
    return this;
  }
}
