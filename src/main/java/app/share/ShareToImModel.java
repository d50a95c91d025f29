/*
 * Holds the state for one Epoxy list row built around a ConversationItem, with a canShare flag and
 * two click actions, and applies it to an RvItemShareToIm view. It implements
 * ShareToImModelBuilder, and each setter returns this class so a chain keeps its concrete type.
 * Setters call onMutation before changing state, and addTo requires that setConversation was
 * called. buildView creates the view, bind or the diffing bind fills it, unbind detaches both
 * listeners, and getSpanSize makes the row cover the whole grid width. equals and hashCode compare
 * conversation and canShare by value and the listeners only by presence.
 */
package app.share;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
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
import com.lantalin.ui.element.traditional.page.share.im.RvItemShareToIm;

import java.util.BitSet;

import conversation.ConversationItem;

public class ShareToImModel extends EpoxyModel<RvItemShareToIm>
    implements GeneratedModel<RvItemShareToIm>, ShareToImModelBuilder {
  // Tracks which required attributes have been assigned
  private final BitSet assignedFlags = new BitSet(4);
  /**
   * Null until setConversation runs, despite the annotation.
   */
  @NonNull
  private ConversationItem conversation;

  /**
   * Starts as false. Unlike the listeners it is compared by value, so flipping it marks the row as
   * changed.
   */
  private boolean canShare = false;

  /**
   * Both click fields hold wrapped View.OnClickListener instances; null means the view gets no
   * action.
   */
  @Nullable
  private View.OnClickListener click = null;

  @Nullable
  private View.OnClickListener shareClick = null;

  /**
   * The bind, unbind and visibility listeners only run when non-null and count in equality only by
   * presence.
   */
  private OnModelBoundListener<ShareToImModel, RvItemShareToIm> bindListener;

  private OnModelUnboundListener<ShareToImModel, RvItemShareToIm> unbindListener;

  private OnModelVisibilityStateChangedListener<ShareToImModel, RvItemShareToIm> visibilityListener;

  @Override
  public void handlePostBind(@NonNull RvItemShareToIm rvItemShareToIm, int i) {
    // Running the listener first lets the following check catch any model change the listener
    // makes.
    if (bindListener != null) {
      bindListener.onModelBound(this, rvItemShareToIm, i);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
  }

  @Override
  public void handlePreBind(@NonNull EpoxyViewHolder viewHolder, @NonNull RvItemShareToIm rvItemShareToIm,
      int i) {
    // Throws if a setter changed the model between being added and this bind, since its hash no
    // longer matches the one taken at add time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public ShareToImModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Stores no description: the text is passed to the base id(CharSequence), so equal texts give
   * equal ids.
   */
  @Override
  public ShareToImModel setDescription(@Nullable CharSequence description) {
    super.id(description);
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int w, int h, @NonNull RvItemShareToIm view) {
    super.onVisibilityChanged(x, y, w, h, view);
  }

  @Override
  public void onVisibilityStateChanged(int i, @NonNull RvItemShareToIm object) {
    // The listener is told about the new state before the base class handles it.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, i);
    }
    super.onVisibilityStateChanged(i, object);
  }

  @Override
  public ShareToImModel setShareClick(@Nullable OnModelClickListener<ShareToImModel, RvItemShareToIm> shareClick) {
    // onMutation comes first so the base class can refuse edits to an already added model before
    // shareClick changes.
    onMutation();
    if (shareClick == null) {
      this.shareClick = null;
    } else {
      // A new wrapper per call adapts the model-aware listener to a plain View.OnClickListener.
      this.shareClick = new WrappedEpoxyModelClickListener<>(shareClick);
    }
    return this;
  }

  @Override
  public void unbind(@NonNull RvItemShareToIm object) {
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
    // Only the listeners are cleared, so a recycled view cannot fire this model's actions;
    // conversation and canShare remain until the next bind.
    object.setClick(null);
    object.setShareClick(null);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
    // setConversation alone sets bit 0, so a model built without a conversation throws here.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setConversation");
    }
  }

  @LayoutRes
  @Override
  protected int getDefaultLayout() {
    // Views come from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans every column, so the row takes a whole grid row; with 3 spans it reports 3 at any
    // position.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // A fixed 0 is returned because getDefaultLayout cannot supply a layout to derive a type from.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShareToImModel)) return false;
    if (!super.equals(o)) return false;
    ShareToImModel that = (ShareToImModel) o;
    // Listeners are compared by presence only
    if ((bindListener == null) != (that.bindListener == null)) return false;
    if ((unbindListener == null) != (that.unbindListener == null)) return false;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    // conversation is compared with equals and canShare directly; a click listener swapped for
    // another non-null one leaves the models equal.
    if (conversation != null ? !conversation.equals(that.conversation) : that.conversation != null) return false;
    if (canShare != that.canShare) return false;
    if ((click == null) != (that.click == null)) return false;
    if ((shareClick == null) != (that.shareClick == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals with ×31 steps; for example, canShare true adds 1 at its step
    // and so raises the final hash by 31×31=961, since two steps follow it.
    int _result = super.hashCode();
    _result = 31 * _result + (bindListener != null ? 1 : 0);
    _result = 31 * _result + (unbindListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityListener != null ? 1 : 0);
    _result = 31 * _result + 0;
    _result = 31 * _result + (conversation != null ? conversation.hashCode() : 0);
    _result = 31 * _result + (canShare ? 1 : 0);
    _result = 31 * _result + (click != null ? 1 : 0);
    _result = 31 * _result + (shareClick != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "RvItemShareToImModel_{"
        + "conversation_ConversationItem=" + conversation
        + ", canShare_Boolean=" + canShare
        + ", click_OnClickListener=" + click
        + ", shareClick_OnClickListener=" + shareClick
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemShareToIm object) {
    // Full bind pushes all four properties, which is used for a fresh view or a previous model of
    // another class.
    super.bind(object);
    object.setClick(click);
    object.setCanShare(canShare);
    object.setConversation(conversation);
    object.setShareClick(shareClick);
  }

  @Override
  public void bind(RvItemShareToIm object, EpoxyModel lastModel) {
    // With no ShareToImModel to compare against, the diff is skipped and everything is bound.
    if (!(lastModel instanceof ShareToImModel)) {
      bind(object);
      return;
    }
    ShareToImModel that = (ShareToImModel) lastModel;
    super.bind(object);
    // Each property is pushed only when it differs as equals sees it, so listeners are resent only
    // when they switch between null and set.
    if ((click == null) != (that.click == null)) {
      object.setClick(click);
    }
    if (canShare != that.canShare) {
      object.setCanShare(canShare);
    }
    if (conversation != null ? !conversation.equals(that.conversation) : that.conversation != null) {
      object.setConversation(conversation);
    }
    if ((shareClick == null) != (that.shareClick == null)) {
      object.setShareClick(shareClick);
    }
  }

  @Override
  public RvItemShareToIm buildView(ViewGroup parent) {
    RvItemShareToIm rvItemShareToIm = new RvItemShareToIm(parent.getContext());
    rvItemShareToIm.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return rvItemShareToIm;
  }

  @Override
  public ShareToImModel setCanShare(boolean flag) {
    // onMutation runs even when the flag is unchanged.
    onMutation();
    this.canShare = flag;
    return this;
  }

  @Override
  public ShareToImModel setClick(@Nullable OnModelClickListener<ShareToImModel, RvItemShareToIm> click) {
    onMutation();
    if (click == null) {
      this.click = null;
    } else {
      // Each call wraps the listener anew for use as a View.OnClickListener.
      this.click = new WrappedEpoxyModelClickListener<>(click);
    }
    return this;
  }

  @Override
  public ShareToImModel setConversation(@NonNull ConversationItem conversation) {
    // Rejects null before bit 0 is set, so a failed call leaves addTo still throwing.
    if (conversation == null) {
      throw new IllegalArgumentException("conversation cannot be null");
    }
    assignedFlags.set(0);
    onMutation();
    this.conversation = conversation;
    return this;
  }

  @NonNull
  public ConversationItem getConversation() {
    // Returns null if setConversation was never called.
    return conversation;
  }
}
