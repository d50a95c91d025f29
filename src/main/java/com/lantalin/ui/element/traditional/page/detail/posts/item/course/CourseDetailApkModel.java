/*
 * Describes one full-width APK row in an Epoxy list, pairing a required SimpleApkInfo10 with an
 * optional click listener and applying both to an RvItemCourseDetailApk view built in code.
 * Callers set info, and optionally a click listener, before addTo, which throws when info is
 * missing. Once the model is added, onMutation and the validation before and after binding report
 * any later change. Equality and hashing treat info by value and the listeners by presence only.
 * The partial bind relies on that to update just the properties that differ, and unbind removes
 * the click handler from the outgoing view.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item.course;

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
import com.lantalin.data.entity.apk.simple.SimpleApkInfo10;

import java.util.BitSet;

public class CourseDetailApkModel extends EpoxyModel<RvItemCourseDetailApk>
    implements GeneratedModel<RvItemCourseDetailApk> {
  /**
   * Bit 0 becomes true once setInfo has run; addTo refuses the model while it is clear.
   */
  private final BitSet requiredFlags = new BitSet(2);

  /**
   * Null until setInfo is called; getInfo returns the same reference.
   */
  private @NonNull SimpleApkInfo10 info;

  private OnModelBoundListener<CourseDetailApkModel, RvItemCourseDetailApk> boundListener;

  private OnModelUnboundListener<CourseDetailApkModel, RvItemCourseDetailApk> unboundListener;

  private OnModelVisibilityStateChangedListener<CourseDetailApkModel, RvItemCourseDetailApk> visibilityChangedListener;

  /**
   * Wrapped listener applied to the view; null means the row has no click handler.
   */
  private @Nullable  View.OnClickListener clickListener = null;

  /**
   * The bound listener runs before the validation, so a mutation made from inside it, or during
   * bind, is detected for this position.
   */
  @Override
  public void handlePostBind(final RvItemCourseDetailApk object, final int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
  /**
   * Verifies before binding that the model still matches the state it had when added, since
   * Epoxy's diff was computed from that state.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemCourseDetailApk object,
      final int position) {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
  @Override
  public  CourseDetailApkModel id(final long id) {
    super.id(id
    );
    return this;
    }

  /**
   * Derives the long id from the given char sequences through the base class, and returns this for
   * chaining.
   */
  public  CourseDetailApkModel setStringIds(@Nullable final CharSequence key,
      @Nullable final CharSequence... otherKeys) {
    super.id(key, otherKeys
    );
    return this;
    }

  public @NonNull SimpleApkInfo10 getInfo() {
    return  info;
  }

  /**
   * The null check comes before the flag and onMutation, so a rejected argument changes nothing.
   * onMutation precedes the assignment so Epoxy can refuse the change on a model already added.
   */
  public  CourseDetailApkModel setInfo(@NonNull final SimpleApkInfo10 info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    requiredFlags.set(0);
    onMutation();
    this.info = info;
    return this;
    }

  @Override
  public void onVisibilityChanged(final float percentVisibleHeight, final float percentVisibleWidth,
      final int visibleHeight, final int visibleWidth, final RvItemCourseDetailApk object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

  /**
   * Forwards the state to the optional listener first and then to the base class.
   */
  @Override
  public void onVisibilityStateChanged(final int visibilityState, final RvItemCourseDetailApk object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
    }

  /**
   * The handler is set to null so a recycled view cannot call back into this model.
   */
  @Override
  public void unbind(final RvItemCourseDetailApk object) {
    super.unbind(object
    );
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    object.setClick(null);
  }

  /**
   * The info check runs after the model has been handed to the controller, so a missing value
   * surfaces as IllegalStateException from this call.
   */
  @Override
  public void addTo(final EpoxyController controller) {
    super.addTo(controller
    );
    addWithDebugValidation(controller
    );
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
    }

  /**
   * The view is built by buildView, so no layout resource exists and asking for one throws.
   */
  @Override
  protected @LayoutRes int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

  @Override
  protected int getViewType() {
    return 0;
    }

  /**
   * Returning the full span count makes the row as wide as the grid, for example 2 of 2 spans.
   */
  @Override
  public int getSpanSize(final int totalSpanCount, final int position, final int itemCount) {
    return totalSpanCount;
    }

  /**
   * Equality drives Epoxy's diff: info must match by value, while listeners match whenever both
   * are null or both are non-null. A fresh non-null click listener therefore leaves two models
   * equal.
   */
  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CourseDetailApkModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CourseDetailApkModel that = (CourseDetailApkModel) o;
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
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
    }

  /**
   * Consistent with equals: presence bits for the listeners plus info's hash. The bind-time
   * validation compares this hash with the value taken when the model was added.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
    }

  @Override
  public String toString() {
    return "RvItemCourseDetailApkModel_{info_SimpleApkInfo10=" + info
        + ", click_OnClickListener=" + clickListener
        + "}"
         + super.toString();
    }

  /**
   * Full bind: pushes the click handler and then info onto the view without looking at earlier
   * state.
   */
  @Override
  public void bind(final RvItemCourseDetailApk object) {
    super.bind(object
    );
    object.setClick(clickListener
);
    object.setInfo(info);
  }

  /**
   * A previous model of another class means a full bind. Otherwise each property is set only when
   * it differs. For example, if only info changed, only setInfo runs. Swapping one non-null
   * listener for another non-null listener triggers no setClick.
   */
  @Override
  public void bind(final RvItemCourseDetailApk object, final EpoxyModel previousModel) {
    if (!(previousModel instanceof CourseDetailApkModel)) {
      bind(object);
      return;
    }

    CourseDetailApkModel that = (CourseDetailApkModel) previousModel;
    super.bind(object
    );
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClick(clickListener);
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
  }

  /**
   * Builds the view in code, full width and wrapping its content height, with margin-capable
   * layout params.
   */
  @Override
  public RvItemCourseDetailApk buildView(final ViewGroup parent) {
      final RvItemCourseDetailApk object = new RvItemCourseDetailApk(parent.getContext());
      object.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return object;
    }

  /**
   * A null listener clears the handler; otherwise it is wrapped as a View.OnClickListener.
   * onMutation runs first, so the change is rejected on a model already added.
   */
  public  CourseDetailApkModel setClickListener(
      @Nullable OnModelClickListener<CourseDetailApkModel, RvItemCourseDetailApk> listener) {
    onMutation();
    if (listener == null) {
      clickListener = null;
    } else {
      clickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
    }
}
