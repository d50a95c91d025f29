/*
 * Describes one full-width image row in an Epoxy list, carrying a required
 * PostsDetailContent.Item.Image and an optional image click listener for an
 * RvItemCourseDetailImage view built in code. setInfo has to be called before addTo, which throws
 * IllegalStateException without it. Optionally a listener is set before addTo as well. Once added,
 * onMutation and the checks around binding report any change to the model. Equality uses info's
 * value and only the presence of each listener. The partial bind reapplies info and then the image
 * click handler only when they differ, and unbind detaches that handler from the view.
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

import entity.PostsDetailContent;

import java.util.BitSet;

public class CourseDetailImageModel extends EpoxyModel<RvItemCourseDetailImage>
    implements GeneratedModel<RvItemCourseDetailImage> {
  /**
   * Bit 0 is set by setInfo and checked in addTo to refuse a model with no image data.
   */
  private final BitSet requiredFlags = new BitSet(2);

  /**
   * Wrapped listener that bind passes to setImgClick; null means tapping the image does nothing
   * here.
   */
  private @Nullable  View.OnClickListener imgClickListener = null;

  /**
   * Null until setInfo is called; getInfo returns it without copying.
   */
  private @NonNull PostsDetailContent.Item.Image info;

  private OnModelBoundListener<CourseDetailImageModel, RvItemCourseDetailImage> boundListener;

  private OnModelUnboundListener<CourseDetailImageModel, RvItemCourseDetailImage> unboundListener;

  private OnModelVisibilityStateChangedListener<CourseDetailImageModel, RvItemCourseDetailImage> visibilityChangedListener;

  /**
   * The bound listener runs first and the state check second, so a mutation made during bind or by
   * that listener is reported with its position.
   */
  @Override
  public void handlePostBind(final RvItemCourseDetailImage object, final int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
  /**
   * Confirms before binding that the model is unchanged since it was added, since Epoxy's diff was
   * computed from that state.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemCourseDetailImage object,
      final int position) {
      validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
  @Override
  public  CourseDetailImageModel id(final long id) {
    super.id(id
    );
    return this;
    }

  /**
   * Passes the char sequence keys to the base class, which derives the single long id from them,
   * and returns this.
   */
  public  CourseDetailImageModel setStringIds(@Nullable final CharSequence key,
      @Nullable final CharSequence... otherKeys) {
    super.id(key, otherKeys
    );
    return this;
    }

  public @NonNull PostsDetailContent.Item.Image getInfo() {
    return  info;
  }

  /**
   * Null fails before any state changes. onMutation precedes the assignment so that an
   * already-added model can be refused by Epoxy.
   */
  public  CourseDetailImageModel setInfo(@NonNull final PostsDetailContent.Item.Image info) {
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
      final int visibleHeight, final int visibleWidth, final RvItemCourseDetailImage object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

  /**
   * The state reaches the optional listener before the base class.
   */
  @Override
  public void onVisibilityStateChanged(final int visibilityState,
      final RvItemCourseDetailImage object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
    }

  /**
   * Setting the image click to null keeps a recycled view from calling this model's listener.
   */
  @Override
  public void unbind(final RvItemCourseDetailImage object) {
    super.unbind(object
    );
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    object.setImgClick(null);
  }

  /**
   * The info check comes after the add calls, so a model missing info is rejected from addTo with
   * IllegalStateException.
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
   * Views are built by buildView, so there is no layout resource to return.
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
   * The image row covers every span, for example 3 of 3.
   */
  @Override
  public int getSpanSize(final int totalSpanCount, final int position, final int itemCount) {
    return totalSpanCount;
    }

  /**
   * Drives Epoxy's diff: info must be equal by value, while listeners need only match in being set
   * or unset. Two models with different non-null image click listeners therefore compare equal.
   */
  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CourseDetailImageModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CourseDetailImageModel that = (CourseDetailImageModel) o;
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
    if ((imgClickListener == null) != (that.imgClickListener == null)) {
      return false;
    }
    return true;
    }

  /**
   * Agrees with equals: listener presence counts as 1 or 0, and info contributes its hash. The
   * bind-time validation compares this with the hash taken at add time.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (imgClickListener != null ? 1 : 0);
    return result;
    }

  @Override
  public String toString() {
    return "RvItemCourseDetailImageModel_{info_Image=" + info
        + ", imgClick_OnClickListener=" + imgClickListener
        + "}"
         + super.toString();
    }

  /**
   * Full bind: info goes onto the view first, then the image click handler.
   */
  @Override
  public void bind(final RvItemCourseDetailImage object) {
    super.bind(object
    );
    object.setInfo(info);
    object.setImgClick(imgClickListener
);
  }

  /**
   * A previous model of another class gets a full bind. Otherwise info is set again only if
   * unequal, and the click handler only if its presence changed. For example, if both models have
   * the same image but only the new one has a listener, only setImgClick runs.
   */
  @Override
  public void bind(final RvItemCourseDetailImage object, final EpoxyModel previousModel) {
    if (!(previousModel instanceof CourseDetailImageModel)) {
      bind(object);
      return;
    }

    CourseDetailImageModel that = (CourseDetailImageModel) previousModel;
    super.bind(object
    );
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
    if ((imgClickListener == null) != (that.imgClickListener == null)) {
      object.setImgClick(imgClickListener);
    }
  }

  /**
   * Creates the view in code, full width and wrapping its content height, with margin-aware layout
   * params.
   */
  @Override
  public RvItemCourseDetailImage buildView(final ViewGroup parent) {
      final RvItemCourseDetailImage object = new RvItemCourseDetailImage(parent.getContext());
      object.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return object;
    }

  /**
   * Stores into imgClickListener, which bind hands to setImgClick. Null clears it, and any other
   * listener is wrapped as a View.OnClickListener. onMutation runs first so a change after adding
   * is caught.
   */
  public  CourseDetailImageModel setClickListener(
      @Nullable OnModelClickListener<CourseDetailImageModel, RvItemCourseDetailImage> listener) {
    onMutation();
    if (listener == null) {
      imgClickListener = null;
    } else {
      imgClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
    }
}
