/*
 * Models one reply row in the square review list, built with Epoxy: setters record the reply info,
 * a time, whether the review buttons show, and three click handlers, then a controller adds the
 * model and binds it to an RvItemSquareVerifyReply. Each setter calls onMutation before writing,
 * so a change made after addTo fails the checks in handlePreBind and handlePostBind. The
 * setAttributes bits record what was given. The two-argument bind compares against the previous
 * model and pushes only what differs to the view.
 */
package com.lantalin.ui.element.traditional.page.home.square.item;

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

import java.util.BitSet;

import period.PeriodData;
import app.square.model.SquareVerifyReplyInfo;
import verify.VerifyPostsStatus;

public class SquareVerifyReplyModel extends EpoxyModel<RvItemSquareVerifyReply>
    implements GeneratedModel<RvItemSquareVerifyReply> {
  /**
   * Bit 0 records that info was given, and addTo checks it. Bits 1 to 3 record whether time, like
   * count or verify status was chosen for display, and both bind methods read them to pick one.
   */
  private final BitSet setAttributes = new BitSet(8);

  private OnModelBoundListener<SquareVerifyReplyModel, RvItemSquareVerifyReply> onBindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SquareVerifyReplyModel, RvItemSquareVerifyReply> onVisibilityChangedListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SquareVerifyReplyModel, RvItemSquareVerifyReply> onUnbindListener_epoxyGeneratedModel;
  @NonNull
  private SquareVerifyReplyInfo info;

  @NonNull
  private PeriodData timePeriod;

  /**
   * Stays 0 unless set, and bind shows it whenever bits 1 and 3 are both clear.
   */
  private long likeCount = 0L;

  @NonNull
  private VerifyPostsStatus verifyStatus;

  private boolean verifyBtnVisible = false;

  @Nullable
  private View.OnClickListener passClick = null;

  @Nullable
  private View.OnClickListener refuseClick = null;

  @Nullable
  private View.OnClickListener clickListener = null;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemSquareVerifyReply node, int position) {
    // Throws if onMutation ran after addTo, so a bound view always matches the state the
    // controller saw when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SquareVerifyReplyModel id(long id) {
    super.id(id);
    return this;
  }

  public SquareVerifyReplyModel setSubtitle(@Nullable CharSequence subtitle) {
    super.id(subtitle);
    return this;
  }

  /**
   * Required: a null argument throws here at once, and addTo throws if this was never called.
   */
  public SquareVerifyReplyModel setInfo(@NonNull SquareVerifyReplyInfo info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.setAttributes.set(0);
    // onMutation runs before the field changes, so a model already added to a controller fails its
    // state check instead of changing silently.
    onMutation();
    this.info = info;
    return this;
  }

  @NonNull
  public SquareVerifyReplyInfo getInfo() {
    return info;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RvItemSquareVerifyReply view) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemSquareVerifyReply view) {
    // The registered listener sees the new state before the base class handles it.
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  /**
   * Wraps the model-aware listener into a plain View.OnClickListener for the view; passing null
   * clears the handler.
   */
  public SquareVerifyReplyModel setPassClick(
      @Nullable OnModelClickListener<SquareVerifyReplyModel, RvItemSquareVerifyReply> passClick) {
    onMutation();
    if (passClick == null) {
      this.passClick = null;
    } else {
      this.passClick = new WrappedEpoxyModelClickListener<SquareVerifyReplyModel, RvItemSquareVerifyReply>(passClick);
    }
    return this;
  }

  public SquareVerifyReplyModel setRefuseClick(
      @Nullable OnModelClickListener<SquareVerifyReplyModel, RvItemSquareVerifyReply> refuseClick) {
    onMutation();
    if (refuseClick == null) {
      this.refuseClick = null;
    } else {
      this.refuseClick = new WrappedEpoxyModelClickListener<SquareVerifyReplyModel, RvItemSquareVerifyReply>(refuseClick);
    }
    return this;
  }

  @Override
  public void unbind(RvItemSquareVerifyReply object) {
    // The unbind listener runs while the handlers are still attached; they are then cleared, so a
    // recycled view keeps no listener from this model.
    super.unbind(object);
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setPassClick(null);
    object.setRefuseClick(null);
    object.setClick(null);
  }

  /** Shows when the reply was written in place of its like count (bit 1). */
  public SquareVerifyReplyModel setTime(@NonNull PeriodData time) {
    if (time == null) {
      throw new IllegalArgumentException("time cannot be null");
    }
    // Setting bit 1 and clearing bits 2 and 3, with their values, makes time the only display
    // choice. For example, a model whose like count was chosen earlier now shows the time, and its
    // likeCount reads 0.
    this.setAttributes.set(1);
    this.setAttributes.clear(2);
    this.likeCount = 0L;
    this.setAttributes.clear(3);
    this.verifyStatus = null;
    onMutation();
    this.timePeriod = time;
    return this;
  }

  public SquareVerifyReplyModel setVerifyBtnVisible(boolean verifyBtnVisible) {
    onMutation();
    this.verifyBtnVisible = verifyBtnVisible;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Runs after super.addTo, so a model missing info throws only after it has already been passed
    // to the controller.
    if (!setAttributes.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The view is built in code by buildView, so asking for a layout id throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the whole row in a grid: with a span count of 3 it returns 3.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SquareVerifyReplyModel)) return false;
    if (!super.equals(o)) return false;
    SquareVerifyReplyModel that = (SquareVerifyReplyModel) o;
    // Listeners are compared only by whether they are set
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if (timePeriod != null ? !timePeriod.equals(that.timePeriod) : that.timePeriod != null) {
      return false;
    }
    if (likeCount != that.likeCount) return false;
    if (verifyStatus != null ? !verifyStatus.equals(that.verifyStatus) : that.verifyStatus != null) {
      return false;
    }
    if (verifyBtnVisible != that.verifyBtnVisible) return false;
    if ((passClick == null) != (that.passClick == null)) {
      return false;
    }
    if ((refuseClick == null) != (that.refuseClick == null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (timePeriod != null ? timePeriod.hashCode() : 0);
    // Folds the 64-bit count into an int by XORing its high and low halves. For example, a count
    // of 1L<<32 gives 0x100000001, which casts to 1, the same hash as a count of 1.
    result = 31 * result + (int) (likeCount ^ (likeCount >>> 32));
    result = 31 * result + (verifyStatus != null ? verifyStatus.hashCode() : 0);
    result = 31 * result + (verifyBtnVisible ? 1 : 0);
    result = 31 * result + (passClick != null ? 1 : 0);
    result = 31 * result + (refuseClick != null ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemSquareVerifyReplyModel_{"
        + "info_SquareVerifyReplyInfo=" + info
        + ", time_PeriodData=" + timePeriod
        + ", likeCount_Long=" + likeCount
        + ", verifyStatus_VerifyPostsStatus=" + verifyStatus
        + ", verifyBtnVisible_Boolean=" + verifyBtnVisible
        + ", passClick_OnClickListener=" + passClick
        + ", refuseClick_OnClickListener=" + refuseClick
        + ", click_OnClickListener=" + clickListener
        + "}"
        + super.toString();
  }

  /**
   * Pushes every value to the view, as for a fresh view or when the previous model is of another
   * class.
   */
  @Override
  public void bind(RvItemSquareVerifyReply object) {
    super.bind(object);
    object.setVerifyBtnVisible(verifyBtnVisible);
    object.setRefuseClick(refuseClick);
    object.setPassClick(passClick);

    // Only one of time, like count or verify status is bound; like count is the default
    if (setAttributes.get(1)) {
      object.setTime(timePeriod);
    } else if (setAttributes.get(2)) {
      object.setLikeCount(likeCount);
    } else if (setAttributes.get(3)) {
      object.setVerifyStatus(verifyStatus);
    } else {
      object.setLikeCount(likeCount);
    }
    object.setClick(clickListener);
    object.setInfo(info);
  }

  @Override
  public void bind(RvItemSquareVerifyReply object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to compare with, so everything is bound in
    // full.
    if (!(previousModel instanceof SquareVerifyReplyModel)) {
      bind(object);
      return;
    }
    SquareVerifyReplyModel that = (SquareVerifyReplyModel) previousModel;
    super.bind(object);
    if (verifyBtnVisible != that.verifyBtnVisible) {
      object.setVerifyBtnVisible(verifyBtnVisible);
    }
    // Only a switch between set and unset is pushed, matching how equals compares listeners.
    if ((refuseClick == null) != (that.refuseClick == null)) {
      object.setRefuseClick(refuseClick);
    }
    if ((passClick == null) != (that.passClick == null)) {
      object.setPassClick(passClick);
    }

    // Each branch pushes when the previous model showed another kind of value, or the same kind
    // with a different value. For example, if the previous model had bit 2 with a count of 5 and
    // this one has bit 1, setTime is called whatever the periods are.
    if (setAttributes.get(1)) {
      if (that.setAttributes.get(1)) {
        if (timePeriod != null ? !timePeriod.equals(that.timePeriod) : that.timePeriod != null) {
          object.setTime(this.timePeriod);
        }
      } else {
        object.setTime(this.timePeriod);
      }
    } else if (setAttributes.get(2)) {
      if (!that.setAttributes.get(2) || likeCount != that.likeCount) {
        object.setLikeCount(likeCount);
      }
    } else if (setAttributes.get(3)) {
      if (that.setAttributes.get(3)) {
        if (verifyStatus != null ? !verifyStatus.equals(that.verifyStatus) : that.verifyStatus != null) {
          object.setVerifyStatus(this.verifyStatus);
        }
      } else {
        object.setVerifyStatus(this.verifyStatus);
      }
    } else {
      // With no bit set, the like count is the default, so it is pushed only when the previous
      // model showed a chosen value. When neither model chose one, nothing is compared or pushed.
      if (that.setAttributes.get(1)
          || that.setAttributes.get(2)
          || that.setAttributes.get(3)) {
        object.setLikeCount(likeCount);
      }
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClick(clickListener);
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
  }

  @Override
  public RvItemSquareVerifyReply buildView(ViewGroup parent) {
    // Built in code with full width and content height, so each row sizes to its own content.
    RvItemSquareVerifyReply v = new RvItemSquareVerifyReply(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public SquareVerifyReplyModel setClick(
      @Nullable OnModelClickListener<SquareVerifyReplyModel, RvItemSquareVerifyReply> clickListener) {
    // Same wrapping as the pass and refuse setters; bind hands the result to the view's setClick.
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<SquareVerifyReplyModel, RvItemSquareVerifyReply>(clickListener);
    }
    return this;
  }

  @Override
  public void handlePostBind(RvItemSquareVerifyReply view, int position) {
    // The bound listener runs before the check, so a listener that changes this model makes the
    // check throw.
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, view, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
}
