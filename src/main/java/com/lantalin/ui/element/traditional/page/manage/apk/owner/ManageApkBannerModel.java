/*
 * Describes one full-width banner row for an Epoxy RecyclerView. Callers fill it through the
 * ManageApkBannerModelBuilder setters and the controller adds it. Epoxy then builds an
 * RvItemManageApkBanner in code and pushes the list of nested models and the optional preview
 * image into it. Each setter calls onMutation, and equals and hashCode cover both properties, so
 * Epoxy's checks in handlePreBind and handlePostBind can catch a model changed after it was added.
 * When rebinding over an older model of the same class, only properties that differ by equals are
 * pushed to the view.
 */
package com.lantalin.ui.element.traditional.page.manage.apk.owner;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.lantalin.data.entity.common.ImageWithSize;

import java.util.BitSet;
import java.util.List;

/**
 * Model for RvItemManageApkBanner.
 */
public class ManageApkBannerModel
    extends EpoxyModel<RvItemManageApkBanner>
    implements GeneratedModel<RvItemManageApkBanner>, ManageApkBannerModelBuilder {
  /**
   * Only whether each listener is set matters to equals and hashCode; a set listener is called
   * from handlePostBind, unbind or onVisibilityStateChanged.
   */
  private OnModelBoundListener<ManageApkBannerModel, RvItemManageApkBanner> onBindListener;
  private OnModelUnboundListener<ManageApkBannerModel, RvItemManageApkBanner> onUnbindListener;
  private OnModelVisibilityStateChangedListener<ManageApkBannerModel, RvItemManageApkBanner> onVisibilityChangedListener;
  /**
   * Bit 1 records that setBannerModels has run; addTo throws when it is clear, so bannerModels
   * must be set before each add, while preview may stay null.
   */
  private final BitSet assignedFlags = new BitSet(2);
  @Nullable
  private ImageWithSize preview;

  @NonNull
  private List<? extends EpoxyModel<?>> bannerModels;

  @Override
  public ManageApkBannerModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ManageApkBannerModel setIdentifier(@Nullable CharSequence key) {
    // The key goes to the CharSequence id overload, so it becomes the Epoxy id used for diffing.
    super.id(key);
    return this;
  }

  @Override
  public ManageApkBannerModel setPreview(@Nullable ImageWithSize preview) {
    // onMutation precedes the assignment so Epoxy can refuse a change to a model that is already
    // added to a controller.
    onMutation();
    this.preview = preview;
    return this;
  }

  @Override
  public ManageApkBannerModel setBannerModels(@NonNull List<? extends EpoxyModel<?>> bannerModels) {
    // The @NonNull annotation is not enforced at run time, so a null list is refused here with
    // IllegalArgumentException before any state changes.
    if (bannerModels == null) {
      throw new IllegalArgumentException("bannerModels cannot be null");
    }
    assignedFlags.set(1);
    onMutation();

    this.bannerModels = bannerModels;
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Views come from buildView, so no layout resource is ever inflated for this model.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Lets Epoxy record this model's state at add time, so validateStateHasNotChangedSinceAdded
    // can compare against it later.
    addWithDebugValidation(controller);
    // Example: a chain of setIdentifier("banner").setPreview(img) with no setBannerModels reaches
    // this check with bit 1 clear and throws IllegalStateException.
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for setBannerModels");
    }
  }

  @Override
  public void bind(RvItemManageApkBanner object) {
    // Full bind writes both properties every time, nested models first and then the preview, with
    // no comparison against what the view shows.
    super.bind(object);
    object.setBannerModels(this.bannerModels);
    object.setPreview(this.preview);
  }

  @Override
  public void bind(RvItemManageApkBanner object, EpoxyModel previousModel) {
    // A null previousModel, or one of another class, fails instanceof, so the view gets a full
    // bind.
    if (!(previousModel instanceof ManageApkBannerModel)) {
      bind(object);
      return;
    }
    ManageApkBannerModel that = (ManageApkBannerModel) previousModel;
    super.bind(object);
    // The list is written only when it differs by List.equals; for example, previous [a, b] and
    // current [a, b] compare equal and setBannerModels is skipped, while [a, b] to [a] writes the
    // new list.
    if ((this.bannerModels != null ? !this.bannerModels.equals(that.bannerModels) : that.bannerModels != null)) {
      object.setBannerModels(this.bannerModels);
    }
    // Preview is written when exactly one side is null, or when ImageWithSize.equals reports a
    // difference.
    if ((this.preview != null ? !this.preview.equals(that.preview) : that.preview != null)) {
      object.setPreview(this.preview);
    }
  }

  @Override
  public RvItemManageApkBanner buildView(ViewGroup parent) {
    RvItemManageApkBanner view = new RvItemManageApkBanner(parent.getContext());
    // MarginLayoutParams with MATCH_PARENT width and WRAP_CONTENT height make the row span its
    // parent's width and size its height to its content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Returning the whole span count makes the row fill a grid line, for example all 3 spans when
    // the layout has three columns.
    return spanCount;
  }

  @Override
  protected int getViewType() {
    // A zero view type leaves Epoxy to assign one per model class.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ManageApkBannerModel)) return false;
    if (!super.equals(o)) return false;
    ManageApkBannerModel that = (ManageApkBannerModel) o;
    // Listeners count only by presence, so two models with different non-null bind listeners can
    // still be equal.
    if ((onBindListener == null) != (that.onBindListener == null)) return false;
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
    if ((preview != null ? !preview.equals(that.preview) : that.preview != null)) return false;
    if ((bannerModels != null ? !bannerModels.equals(that.bannerModels) : that.bannerModels != null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals field by field, so equal models hash alike and a setter change to preview or
    // bannerModels changes the hash that the bind-time checks compare.
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    // fixed slot, always 0
    result = 31 * result + 0;
    result = 31 * result + (preview != null ? preview.hashCode() : 0);
    result = 31 * result + (bannerModels != null ? bannerModels.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemManageApkBannerModel_{"
        + "preview_ImageWithSize=" + preview
        + ", bannerModels_List=" + bannerModels
        + "}"
        + super.toString();
  }

  @Override
  public void handlePostBind(RvItemManageApkBanner object, int position) {
    // The bind listener runs before the check, so a listener that changes the model is caught by
    // validateStateHasNotChangedSinceAdded.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemManageApkBanner object, int position) {
    // Fails if the model changed between addTo and this bind, and the message names that window.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(RvItemManageApkBanner object) {
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemManageApkBanner object) {
    // The listener learns the new state before the base class handles it.
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, RvItemManageApkBanner object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }
}
