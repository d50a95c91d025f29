/*
 * Carries one image item for an Epoxy-managed list and copies it onto an RvItemGaltaFenImage that
 * is built in code and fills its parent. The two required setters record their call in a bit set
 * that addTo checks, while the optional click setter wraps its listener. During display,
 * handlePreBind and handlePostBind check that hashCode has not changed since the model was added.
 * The two bind methods push the index, click handler and image to the view, the diffing one only
 * for fields that differ. unbind clears the view's click handler.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.lantalin.data.entity.media.OssImageInfo;

import java.util.BitSet;

/**
 * Model that binds an OssImageInfo, a String index and an optional click handler to an
 * RvItemGaltaFenImage. setImage and setIndex are both required before addTo; click is optional.
 */
public class GaltaFenImageModel extends EpoxyModel<RvItemGaltaFenImage>
    implements GeneratedModel<RvItemGaltaFenImage> {
  /**
   * Bit 0 records setImage and bit 1 records setIndex; addTo rejects the model when either bit is
   * clear.
   */
  private final BitSet assignedFlags = new BitSet(3);
  /**
   * Both required fields stay null until their setter runs; equals, hashCode and the diffing bind
   * all accept null.
   */
  @NonNull private OssImageInfo image;
  @NonNull private String index;

  /**
   * Optional; compared and hashed only by whether it is set.
   */
  @Nullable private View.OnClickListener click = null;

  /**
   * The three listener fields count in equals and hashCode only by whether each is set.
   */
  private OnModelBoundListener<GaltaFenImageModel, RvItemGaltaFenImage> bindListener;

  private OnModelUnboundListener<GaltaFenImageModel, RvItemGaltaFenImage> unbindListener;

  private OnModelVisibilityStateChangedListener<GaltaFenImageModel, RvItemGaltaFenImage> visibilityListener;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemGaltaFenImage object, int position) {
    // Throws with this message when debug validation finds that hashCode changed after the model
    // was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /** Type-safe variant of {@link #id(long id)} */
  @Override
  public GaltaFenImageModel id(long id) {
    super.id(id);
    return this;
  }

  /** Type-safe variant of {@link #id(CharSequence stringId)} */
  public GaltaFenImageModel setStringId(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @NonNull
  public OssImageInfo getImage() {
    return image;
  }

  /** 图片信息 */
  public GaltaFenImageModel setImage(@NonNull OssImageInfo image) {
    // The annotation alone does not stop a null argument at runtime; this check does.
    if (image == null) {
      throw new IllegalArgumentException("image cannot be null");
    }
    this.assignedFlags.set(0);
    // Runs before the assignment, so if the mutation is rejected, the previous image stays.
    onMutation();
    this.image = image;
    return this;
  }

  /** 索引 */
  public GaltaFenImageModel setIndex(@NonNull String index) {
    // An empty string is accepted; only null is rejected.
    if (index == null) {
      throw new IllegalArgumentException("index cannot be null");
    }
    this.assignedFlags.set(1);
    onMutation();
    this.index = index;
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, RvItemGaltaFenImage view) {
    super.onVisibilityChanged(x, y, width, height, view);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemGaltaFenImage object) {
    // If a listener is set, it sees this model before the base class handles the state change.
    OnModelVisibilityStateChangedListener<GaltaFenImageModel, RvItemGaltaFenImage> l = visibilityListener;
    if (l != null) {
      l.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(RvItemGaltaFenImage object) {
    // super.unbind runs first, then the unbound listener, which still sees the click handler on
    // the view.
    super.unbind(object);
    OnModelUnboundListener<GaltaFenImageModel, RvItemGaltaFenImage> l = unbindListener;
    if (l != null) {
      l.onModelUnbound(this, object);
    }
    // Clears the view's click handler once unbind has run, so the view keeps none from this model.
    object.setClick(null);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
    // Index is checked before image, so when both are missing the message names setIndex. Both
    // checks come after the add calls.
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for setIndex");
    }
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setImage");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Always throws, because the view comes from buildView and not from a layout resource.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int widthSpec, int totalWidth, int position) {
    // The span size is the first argument, returned unchanged.
    return widthSpec;
  }

  @Override
  protected int getViewType() {
    // Returns 0 rather than a layout id, since this model has none.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof GaltaFenImageModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GaltaFenImageModel that = (GaltaFenImageModel) o;
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // Image and index are compared by value, but click only by whether it is set.
    if (image != null ? !image.equals(that.image) : that.image != null) {
      return false;
    }
    if (index != null ? !index.equals(that.index) : that.index != null) {
      return false;
    }
    if ((click == null) != (that.click == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Every step multiplies by 31 before adding, so the field order matters. With a base hash S,
    // image hash I, index hash X and a click handler set, the result is S·31^7 + I·31^2 + X·31 + 1
    // in int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // reserved slot, always 0
    result = 31 * result + 0;
    result = 31 * result + (image != null ? image.hashCode() : 0);
    result = 31 * result + (index != null ? index.hashCode() : 0);
    result = 31 * result + (click != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the image, index and click handler, then appends the base model's text after the
    // brace.
    return "RvItemGaltaFenImageModel_{"
        + "image_OssImageInfo="
        + image
        + ", "
        + "index_String="
        + index
        + ", "
        + "click_OnClickListener="
        + click
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemGaltaFenImage object) {
    // The full bind, used for a fresh view or after a model of another class.
    super.bind(object);
    // The image is set after index and click, both here and in bind(view, previousModel).
    object.setIndex(index);
    object.setClick(click);
    object.setImage(image);
  }

  @Override
  public void bind(RvItemGaltaFenImage object, EpoxyModel previousModel) {
    // A null previousModel fails the instanceof test and gets the full bind.
    if (!(previousModel instanceof GaltaFenImageModel)) {
      bind(object);
      return;
    }
    GaltaFenImageModel that = (GaltaFenImageModel) previousModel;
    // super.bind(view) skips this class's full bind, so only changed fields are pushed to the view.
    super.bind(object);
    if (index != null ? !index.equals(that.index) : that.index != null) {
      object.setIndex(index);
    }
    // A new non-null handler that replaces another is not pushed to the view; only a change
    // between none and some is.
    if ((click == null) != (that.click == null)) {
      object.setClick(click);
    }
    if (image != null ? !image.equals(that.image) : that.image != null) {
      object.setImage(image);
    }
  }

  @Override
  public RvItemGaltaFenImage buildView(ViewGroup parent) {
    // Fills the parent in both directions, whereas the group and list-pair items wrap their
    // height.
    RvItemGaltaFenImage view = new RvItemGaltaFenImage(parent.getContext());
    view.setLayoutParams(
        new ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
    return view;
  }

  public GaltaFenImageModel setClick(
      @Nullable OnModelClickListener<GaltaFenImageModel, RvItemGaltaFenImage> listener) {
    // Optional, so no flag is set. A null argument removes the handler; any other listener is
    // wrapped as a View.OnClickListener.
    onMutation();
    if (listener == null) {
      this.click = null;
    } else {
      this.click = new WrappedEpoxyModelClickListener<GaltaFenImageModel, RvItemGaltaFenImage>(listener);
    }
    return this;
  }

  @Override
  public void handlePostBind(RvItemGaltaFenImage object, int index) {
    // The bind listener runs before the validateStateHasNotChangedSinceAdded check that carries the "changed during the bind call"
    // message.
    OnModelBoundListener<GaltaFenImageModel, RvItemGaltaFenImage> l = bindListener;
    if (l != null) {
      l.onModelBound(this, object, index);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }
}
