/*
 * Carries an image list and a list of nested Epoxy models for one list item and hands both to an
 * RvItemGaltaFenImageVp built in code. Each required setter marks a bit that addTo checks. The
 * lists' own equals and hashCode feed into this model's, so both the state checks around binding
 * and the diffing bind depend on the lists' contents. unbind only notifies its listener and resets
 * nothing on the view.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.lantalin.data.entity.media.OssImageInfo;

import java.util.BitSet;
import java.util.List;

/**
 * Model that binds an image list and a list of nested models to an RvItemGaltaFenImageVp. Both
 * lists are required, and neither is copied.
 */
public class GaltaFenImageVpModel extends EpoxyModel<RvItemGaltaFenImageVp>
    implements GeneratedModel<RvItemGaltaFenImageVp> {
  /**
   * Bit 0 records setImageList and bit 1 records setModels; addTo checks them in that order.
   */
  private final BitSet assignedFlags = new BitSet(2);
  /**
   * Held by reference. An empty list is accepted; only null is refused.
   */
  @NonNull private List<? extends EpoxyModel<?>> models;
  @NonNull private List<OssImageInfo> imageList;

  /**
   * The listener fields count in equals and hashCode only by whether each is set.
   */
  private OnModelBoundListener<GaltaFenImageVpModel, RvItemGaltaFenImageVp> bindListener;

  private OnModelUnboundListener<GaltaFenImageVpModel, RvItemGaltaFenImageVp> unbindListener;

  private OnModelVisibilityStateChangedListener<GaltaFenImageVpModel, RvItemGaltaFenImageVp> visibilityListener;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemGaltaFenImageVp object, int position) {
    // Because the lists are held by reference, adding to or removing from either one after addTo
    // changes hashCode and can make this check throw.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /** Type-safe variant of {@link #id(long id)} */
  @Override
  public GaltaFenImageVpModel id(long id) {
    super.id(id);
    return this;
  }

  /** Type-safe variant of {@link #id(CharSequence stringId)} */
  public GaltaFenImageVpModel setStringId(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  /** 图片列表 */
  public GaltaFenImageVpModel setImageList(@NonNull List<OssImageInfo> imageList) {
    // An empty list passes; this check stops only null.
    if (imageList == null) {
      throw new IllegalArgumentException("imageList cannot be null");
    }
    this.assignedFlags.set(0);
    // Runs before the assignment, so if it throws, the earlier list stays.
    onMutation();
    // The list is kept by reference, so changing it afterwards also changes what equals, hashCode
    // and bind(view, previousModel) see.
    this.imageList = imageList;
    return this;
  }

  /**
   * Required, and records bit 1. The nested models are compared with their own equals, element by
   * element, whenever this model is diffed.
   */
  public GaltaFenImageVpModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    this.assignedFlags.set(1);
    onMutation();
    this.models = models;
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, RvItemGaltaFenImageVp view) {
    // Only delegates; no listener runs for this hook.
    super.onVisibilityChanged(x, y, width, height, view);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemGaltaFenImageVp object) {
    // The listener, if set, runs before the base class handles the state change.
    OnModelVisibilityStateChangedListener<GaltaFenImageVpModel, RvItemGaltaFenImageVp> l = visibilityListener;
    if (l != null) {
      l.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(RvItemGaltaFenImageVp object) {
    super.unbind(object);
    // This model has no click handler, so unlike the other items nothing on the view is reset in
    // unbind.
    OnModelUnboundListener<GaltaFenImageVpModel, RvItemGaltaFenImageVp> l = unbindListener;
    if (l != null) {
      l.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
    // When both lists are missing, the image-list message is thrown first. Both checks come after
    // the add calls.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setImageList");
    }
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for setModels");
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
    // Returns its first argument unchanged as the span size.
    return widthSpec;
  }

  @Override
  protected int getViewType() {
    // Returns 0 rather than a layout id, since getDefaultLayout cannot supply one.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof GaltaFenImageVpModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GaltaFenImageVpModel that = (GaltaFenImageVpModel) o;
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // Lists compare element by element. Two models built from separate but equal lists are
    // therefore equal, and bind(view, previousModel) skips rebinding them.
    if (imageList != null ? !imageList.equals(that.imageList) : that.imageList != null) {
      return false;
    }
    // Nested models are compared through each EpoxyModel's equals, in order, so the same models in
    // a different order make the lists differ.
    if (models != null ? !models.equals(that.models) : that.models != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The list hashes follow List.hashCode, and an empty list hashes to 1. With a base hash S and
    // both lists empty, the result is S·31^6 + 31 + 1, that is 887503681·S + 32 in int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // reserved slot, always 0
    result = 31 * result + 0;
    result = 31 * result + (imageList != null ? imageList.hashCode() : 0);
    result = 31 * result + (models != null ? models.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints both lists through their toString, including every nested model's text.
    return "RvItemGaltaFenImageVpModel_{"
        + "imageList_List="
        + imageList
        + ", "
        + "models_List="
        + models
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemGaltaFenImageVp object) {
    // The full bind, used for a fresh view or after a model of another class.
    super.bind(object);
    // The image list is set before the nested models, here and in bind(view, previousModel).
    object.setImageList(imageList);
    object.setModels(models);
  }

  @Override
  public void bind(RvItemGaltaFenImageVp object, EpoxyModel previousModel) {
    // A null previousModel fails the instanceof test and takes the full bind.
    if (!(previousModel instanceof GaltaFenImageVpModel)) {
      bind(object);
      return;
    }
    GaltaFenImageVpModel that = (GaltaFenImageVpModel) previousModel;
    // super.bind(view) is used so that only the list that differs from the previous model is pushed to the
    // view.
    super.bind(object);
    if (imageList != null ? !imageList.equals(that.imageList) : that.imageList != null) {
      object.setImageList(imageList);
    }
    // models is compared as a whole, so if one nested model changes, setModels receives the entire
    // list again.
    if (models != null ? !models.equals(that.models) : that.models != null) {
      object.setModels(models);
    }
  }

  @Override
  public RvItemGaltaFenImageVp buildView(ViewGroup parent) {
    // Full parent width, with the height wrapping the content.
    RvItemGaltaFenImageVp view = new RvItemGaltaFenImageVp(parent.getContext());
    view.setLayoutParams(
        new ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(RvItemGaltaFenImageVp object, int index) {
    // The bound listener runs before the check, so a listener that changes this model or either of
    // its lists makes the check fail.
    OnModelBoundListener<GaltaFenImageVpModel, RvItemGaltaFenImageVp> l = bindListener;
    if (l != null) {
      l.onModelBound(this, object, index);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
  }
}
