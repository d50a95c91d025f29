/*
 * Describes one course item of a list for the Epoxy library, spanning the full row of a grid. It
 * carries a required course info, optional pass, refuse and general click listeners, a flag for
 * the verify buttons, and exactly one of three shown variants: a time, a like count or a verify
 * status. setFlags tracks which variant was set last, each variant setter clearing the other two,
 * and both bind paths read those flags to choose which view setter to call. The diffing bind
 * compares against the previous model so that only changed fields reach the RvItemSquareCourse
 * view, and unbind removes the click listeners.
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
import com.lantalin.data.entity.square.SquareItem;

import verify.VerifyPostsStatus;
import period.PeriodData;

import java.util.BitSet;

public class SquareCourseModel extends com.airbnb.epoxy.EpoxyModel<RvItemSquareCourse> implements GeneratedModel<RvItemSquareCourse> {
  // Bit 0: info set. Bits 1-3 (time, likeCount, verifyStatus) are mutually exclusive.
  private final BitSet setFlags = new BitSet(8);
  /**
   * Called from handlePostBind after each bind with this model, the view and the position.
   */
  private OnModelBoundListener<SquareCourseModel, RvItemSquareCourse> boundListener;
  /**
   * Called from unbind before the view's click listeners are cleared.
   */
  private OnModelUnboundListener<SquareCourseModel, RvItemSquareCourse> unboundListener;
  private OnModelVisibilityStateChangedListener<SquareCourseModel, RvItemSquareCourse> visibilityChangedListener;
  @NonNull
  private SquareItem.Course info;
  /**
   * Stays 0 unless setLikeCount was the last variant setter; bind also sends this value when no
   * variant was chosen.
   */
  private long likeCount = 0L;
  /**
   * Passed to the view on bind; it is not one of the three exclusive variants, so setting it
   * clears nothing.
   */
  private boolean verifyBtnVisible = false;
  @Nullable
  private View.OnClickListener passClick = null;
  @Nullable
  private View.OnClickListener refuseClick = null;
  @Nullable
  private View.OnClickListener click = null;
  /**
   * Null unless setTime was the last variant setter, because setLikeCount and setVerifyStatus
   * reset it.
   */
  @NonNull
  private PeriodData time;
  /**
   * Null unless setVerifyStatus was the last variant setter.
   */
  @NonNull
  private VerifyPostsStatus verifyStatus;

  @Override
  public SquareCourseModel id(long id) {
    super.id(id);
    return this;
  }

  public SquareCourseModel setText(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @NonNull
  public SquareItem.Course getInfo() {
    return info;
  }

  /**
   * Null is refused before any state changes; bit 0 is what addTo checks.
   */
  public SquareCourseModel setInfo(@NonNull SquareItem.Course info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.setFlags.set(0);
    this.onMutation();
    this.info = info;
    return this;
  }

  /**
   * Selects the like-count variant by setting bit 2 and clearing bits 1 and 3 with their values;
   * e.g. setTime(t) then setLikeCount(5) leaves time null and bind calls setLikeCount(5).
   */
  public SquareCourseModel setLikeCount(long likeCount) {
    this.setFlags.set(2);
    this.setFlags.clear(1);
    this.time = null;
    this.setFlags.clear(3);
    this.verifyStatus = null;
    this.onMutation();
    this.likeCount = likeCount;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemSquareCourse object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemSquareCourse object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * The wrapper turns the model-level listener into the plain View.OnClickListener the view needs;
   * passing null removes it.
   */
  public SquareCourseModel setPassClick(@Nullable OnModelClickListener<SquareCourseModel, RvItemSquareCourse> listener) {
    onMutation();
    if (listener == null) {
      this.passClick = null;
    } else {
      this.passClick = new WrappedEpoxyModelClickListener(listener);
    }
    return this;
  }

  public SquareCourseModel setRefuseClick(@Nullable OnModelClickListener<SquareCourseModel, RvItemSquareCourse> listener) {
    onMutation();
    if (listener == null) {
      this.refuseClick = null;
    } else {
      this.refuseClick = new WrappedEpoxyModelClickListener(listener);
    }
    return this;
  }

  /**
   * Selects the time variant: bit 1 set, likeCount back to 0 and verifyStatus to null, so equals
   * and hashCode see no stale value from an earlier variant.
   */
  public SquareCourseModel setTime(@NonNull PeriodData time) {
    if (time == null) {
      throw new IllegalArgumentException("time cannot be null");
    }
    this.setFlags.set(1);
    this.setFlags.clear(2);
    this.likeCount = 0L;
    this.setFlags.clear(3);
    this.verifyStatus = null;
    this.onMutation();
    this.time = time;
    return this;
  }

  @Override
  public void unbind(RvItemSquareCourse object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    // Clears all three click listeners so a view that is later reused does not keep this model's
    // handlers.
    object.setPassClick(null);
    object.setRefuseClick(null);
    object.setClick(null);
  }

  public SquareCourseModel setVerifyBtnVisible(boolean verifyBtnVisible) {
    onMutation();
    this.verifyBtnVisible = verifyBtnVisible;
    return this;
  }

  /**
   * Selects the verify-status variant, clearing time and resetting likeCount to 0.
   */
  public SquareCourseModel setVerifyStatus(@NonNull VerifyPostsStatus verifyStatus) {
    if (verifyStatus == null) {
      throw new IllegalArgumentException("verifyStatus cannot be null");
    }
    this.setFlags.set(3);
    this.setFlags.clear(1);
    this.time = null;
    this.setFlags.clear(2);
    this.likeCount = 0L;
    this.onMutation();
    this.verifyStatus = verifyStatus;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked only after the add, so a model without info throws IllegalStateException before it
    // can be bound with a null course.
    if (!setFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The view is always built in buildView, so this layout-resource path must not be reached.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the total span count makes the item take a whole row, e.g. 3 of 3 spans.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SquareCourseModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SquareCourseModel that = (SquareCourseModel) o;
    // Listeners, like the click fields further down, count only by presence, so replacing one
    // non-null listener with another does not make the models differ.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if (time != null ? !time.equals(that.time) : that.time != null) {
      return false;
    }
    if (likeCount != that.likeCount) {
      return false;
    }
    if (verifyStatus != null ? !verifyStatus.equals(that.verifyStatus) : that.verifyStatus != null) {
      return false;
    }
    if (verifyBtnVisible != that.verifyBtnVisible) {
      return false;
    }
    if ((passClick == null) != (that.passClick == null)) {
      return false;
    }
    if ((refuseClick == null) != (that.refuseClick == null)) {
      return false;
    }
    if ((click == null) != (that.click == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (time != null ? time.hashCode() : 0);
    // Folds the 64-bit count into 32 bits by XORing its high and low halves; a count of 5
    // contributes 5.
    result = 31 * result + (int) (likeCount ^ (likeCount >>> 32));
    result = 31 * result + (verifyStatus != null ? verifyStatus.hashCode() : 0);
    result = 31 * result + (verifyBtnVisible ? 1 : 0);
    result = 31 * result + (passClick != null ? 1 : 0);
    result = 31 * result + (refuseClick != null ? 1 : 0);
    result = 31 * result + (click != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemSquareCourseModel_{"
        + "info_Course=" + info
        + ", time_PeriodData=" + time
        + ", likeCount_Long=" + likeCount
        + ", verifyStatus_VerifyPostsStatus=" + verifyStatus
        + ", verifyBtnVisible_Boolean=" + verifyBtnVisible
        + ", passClick_OnClickListener=" + passClick
        + ", refuseClick_OnClickListener=" + refuseClick
        + ", click_OnClickListener=" + click
        + "}" + super.toString();
  }

  @Override
  public void bind(RvItemSquareCourse object) {
    super.bind(object);
    object.setVerifyBtnVisible(verifyBtnVisible);
    object.setRefuseClick(refuseClick);
    object.setPassClick(passClick);
    // The first flag found picks the variant; with none set the view still gets likeCount, which
    // is then 0.
    if (setFlags.get(1)) {
      object.setTime(time);
    } else if (setFlags.get(2)) {
      object.setLikeCount(likeCount);
    } else if (setFlags.get(3)) {
      object.setVerifyStatus(verifyStatus);
    } else {
      object.setLikeCount(likeCount);
    }
    object.setClick(click);
    object.setInfo(info);
  }

  @Override
  public void bind(RvItemSquareCourse object, EpoxyModel previousModel) {
    if (!(previousModel instanceof SquareCourseModel)) {
      bind(object);
      return;
    }
    // From here each field is pushed only when it differs from the previous model, which is
    // already known to be a SquareCourseModel.
    SquareCourseModel that = (SquareCourseModel) previousModel;
    super.bind(object);
    if (verifyBtnVisible != that.verifyBtnVisible) {
      object.setVerifyBtnVisible(verifyBtnVisible);
    }
    // Click listeners are compared only by presence, so one non-null listener replaced by another
    // is not pushed to the view.
    if ((refuseClick == null) != (that.refuseClick == null)) {
      object.setRefuseClick(refuseClick);
    }
    if ((passClick == null) != (that.passClick == null)) {
      object.setPassClick(passClick);
    }
    if (setFlags.get(1)) {
      // If the previous model also showed a time, push only on a change; if it showed another
      // variant, always push so the view switches to the time.
      if (that.setFlags.get(1)) {
        if ((time != null) ? !time.equals(that.time) : that.time != null) {
          object.setTime(time);
        }
      } else {
        object.setTime(time);
      }
    } else if (setFlags.get(2)) {
      // Pushes the count when the previous model showed another variant or a different count:
      // previous count 3, current 5 calls setLikeCount(5).
      if (!that.setFlags.get(2) || likeCount != that.likeCount) {
        object.setLikeCount(likeCount);
      }
    } else if (setFlags.get(3)) {
      if (that.setFlags.get(3)) {
        if ((verifyStatus != null) ? !verifyStatus.equals(that.verifyStatus) : that.verifyStatus != null) {
          object.setVerifyStatus(verifyStatus);
        }
      } else {
        object.setVerifyStatus(verifyStatus);
      }
    } else if (that.setFlags.get(1) || that.setFlags.get(2) || that.setFlags.get(3)) {
      object.setLikeCount(likeCount);
    }
    if ((click == null) != (that.click == null)) {
      object.setClick(click);
    }
    if ((info != null) ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
  }

  @Override
  public RvItemSquareCourse buildView(ViewGroup parent) {
    RvItemSquareCourse v = new RvItemSquareCourse(parent.getContext());
    // Fills the parent's width with a content-sized height; margin params let the parent apply
    // margins.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Same wrapping as the pass and refuse setters; unbind clears the result from the view.
   */
  public SquareCourseModel setClick(@Nullable OnModelClickListener<SquareCourseModel, RvItemSquareCourse> listener) {
    onMutation();
    if (listener == null) {
      this.click = null;
    } else {
      this.click = new WrappedEpoxyModelClickListener(listener);
    }
    return this;
  }

  @Override
  public void handlePostBind(RvItemSquareCourse view, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, view, position);
    }
    // Runs after the bound listener, so a listener that mutates the model is caught by the same
    // check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemSquareCourse view, int position) {
    // Compares the state recorded in addTo with the current one before bind runs.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

}
