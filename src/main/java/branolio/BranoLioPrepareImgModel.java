/*
 * Holds one image Uri, one upload status and two optional click handlers, and pushes them onto a
 * RvItemApkUloadPrepareImg view that is built in code rather than inflated from a layout. Each
 * setter calls onMutation before it stores a value, so Epoxy can catch changes made after the
 * model was added. addTo rejects the model unless both the image and the status were set. equals
 * and hashCode compare the Uri and status by value but the listeners only by presence, and the
 * two-argument bind uses the same rules to push only the changed properties onto a recycled view.
 */
package branolio;

import android.net.Uri;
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
import com.lantalin.data.entity.uload.UloadStatus;
import com.lantalin.ui.element.traditional.page.upload.prepare.rv.RvItemApkUloadPrepareImg;

import java.util.BitSet;

public class BranoLioPrepareImgModel
    extends EpoxyModel<RvItemApkUloadPrepareImg>
    implements GeneratedModel<RvItemApkUloadPrepareImg> {

  // Bit 0: image set, bit 1: uloadStatus set.
  private final BitSet assignedFields = new BitSet(4);

  @NonNull
  private Uri imageUri;

  @NonNull
  private UloadStatus uloadStatus;

  @Nullable
  private View.OnClickListener retryClick = null;

  @Nullable
  private View.OnClickListener delClick = null;

  private OnModelBoundListener<BranoLioPrepareImgModel, RvItemApkUloadPrepareImg>
      onBindListener;
  private OnModelUnboundListener<BranoLioPrepareImgModel, RvItemApkUloadPrepareImg>
      onUnbindListener;
  private OnModelVisibilityStateChangedListener<BranoLioPrepareImgModel, RvItemApkUloadPrepareImg>
      visibilityListener;

  @Override
  public void handlePreBind(EpoxyViewHolder holder,
      RvItemApkUloadPrepareImg object, int position) {
    // Epoxy compares the model's current hashCode with the one recorded when it was added and
    // throws with this message if they differ, so no setter may run between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BranoLioPrepareImgModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The CharSequence overload of Epoxy's id hashes the key into the model's long id, so a string
   * key can replace a numeric one.
   */
  public BranoLioPrepareImgModel setKey(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @NonNull
  public Uri getImageUri() {
    return imageUri;
  }

  public BranoLioPrepareImgModel setImageUri(@NonNull Uri image) {
    if (image == null) {
      throw new IllegalArgumentException("image cannot be null");
    }
    // The bit is set before onMutation, and the field is written only after it, so a rejected
    // mutation leaves imageUri unchanged.
    assignedFields.set(0);
    onMutation();
    this.imageUri = image;
    return this;
  }

  @Override
  public void onVisibilityChanged(float v, float v1, int i, int i1,
      RvItemApkUloadPrepareImg view) {
    super.onVisibilityChanged(v, v1, i, i1, view);
  }

  @Override
  public void onVisibilityStateChanged(int i, RvItemApkUloadPrepareImg view) {
    OnModelVisibilityStateChangedListener<BranoLioPrepareImgModel, RvItemApkUloadPrepareImg> listener = this.visibilityListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, view, i);
    }
    super.onVisibilityStateChanged(i, view);
  }

  public BranoLioPrepareImgModel setRetryClick(
      @Nullable OnModelClickListener<BranoLioPrepareImgModel, RvItemApkUloadPrepareImg> retryClick) {
    onMutation();
    if (retryClick == null) {
      this.retryClick = null;
    } else {
      // The wrapper is a plain View.OnClickListener that passes this model and its view to the
      // supplied listener, so the view never sees Epoxy's model-aware listener type.
      this.retryClick = new WrappedEpoxyModelClickListener<BranoLioPrepareImgModel, RvItemApkUloadPrepareImg>(retryClick);
    }
    return this;
  }

  public BranoLioPrepareImgModel setUloadStatus(
      @NonNull UloadStatus uloadStatus) {
    if (uloadStatus == null) {
      throw new IllegalArgumentException("uloadStatus cannot be null");
    }
    assignedFields.set(1);
    onMutation();
    this.uloadStatus = uloadStatus;
    return this;
  }

  @Override
  public void unbind(final RvItemApkUloadPrepareImg object) {
    // Only the click handlers are cleared, so a view waiting in the recycle pool keeps no
    // reference to this model's listeners; image and status are replaced by the next full bind.
    super.unbind(object);
    OnModelUnboundListener<BranoLioPrepareImgModel, RvItemApkUloadPrepareImg> listener = this.onUnbindListener;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
    object.setRetryClick(null);
    object.setDelClick(null);
  }

  @Override
  public void addTo(EpoxyController root) {
    super.addTo(root);
    addWithDebugValidation(root);
    // Status is checked before the image, so a model missing both fails with the setUloadStatus
    // message.
    if (!assignedFields.get(1)) {
      throw new IllegalStateException("A value is required for setUloadStatus");
    }
    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for setImage");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {

    // The view always comes from buildView, so Epoxy never asks for a layout resource here.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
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
    if (!(o instanceof BranoLioPrepareImgModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    BranoLioPrepareImgModel that = (BranoLioPrepareImgModel) o;
    // Listeners count only as present or absent. For example, two models with the same Uri and
    // status, each with a different non-null retryClick, are equal and produce the same hash.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (imageUri != null ? !imageUri.equals(that.imageUri) : that.imageUri != null) {
      return false;
    }
    if (uloadStatus != null ? !uloadStatus.equals(that.uloadStatus) : that.uloadStatus != null) {
      return false;
    }
    if ((retryClick == null) != (that.retryClick == null)) {
      return false;
    }
    return (delClick == null) == (that.delClick == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (imageUri != null ? imageUri.hashCode() : 0);
    result = 31 * result + (uloadStatus != null ? uloadStatus.hashCode() : 0);
    result = 31 * result + (retryClick != null ? 1 : 0);
    result = 31 * result + (delClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemApkUloadPrepareImgModel_{"
        + "image_Uri=" + imageUri
        + ", uloadStatus_UloadStatus=" + uloadStatus
        + ", retryClick_OnClickListener=" + retryClick
        + ", delClick_OnClickListener=" + delClick
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemApkUloadPrepareImg object) {
    super.bind(object);
    // A full bind writes all four properties unconditionally, which covers a fresh view or one
    // last bound by a different model type.
    object.setDelClick(this.delClick);
    object.setUloadStatus(this.uloadStatus);
    object.setRetryClick(this.retryClick);
    object.setImage(imageUri);
  }

  // Only pushes the values that differ from the previously bound model.
  @Override
  public void bind(final RvItemApkUloadPrepareImg object,
      final EpoxyModel previousModel) {
    // Diffing is only possible against a model of this same class; any other previous model falls
    // back to the full bind.
    if (!(previousModel instanceof BranoLioPrepareImgModel)) {
      bind(object);
      return;
    }
    BranoLioPrepareImgModel that = (BranoLioPrepareImgModel) previousModel;
    super.bind(object);
    // Click handlers are pushed only when their presence changes. A null-to-handler switch updates
    // the view, but replacing one non-null handler with another leaves the wrapper that was bound
    // before.
    if ((delClick == null) != (that.delClick == null)) {
      object.setDelClick(delClick);
    }
    // Status and image are compared with equals, so an equal but distinct Uri or status skips the
    // setter call.
    if (uloadStatus != null ? !uloadStatus.equals(that.uloadStatus) : that.uloadStatus != null) {
      object.setUloadStatus(this.uloadStatus);
    }
    if ((retryClick == null) != (that.retryClick == null)) {
      object.setRetryClick(retryClick);
    }
    if (imageUri != null ? !imageUri.equals(that.imageUri) : that.imageUri != null) {
      object.setImage(imageUri);
    }
  }

  @Override
  public RvItemApkUloadPrepareImg buildView(ViewGroup parent) {
    // The width fills the parent and the height wraps the content; MarginLayoutParams lets the
    // RecyclerView apply margins.
    RvItemApkUloadPrepareImg object = new RvItemApkUloadPrepareImg(parent.getContext());
    object.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return object;
  }

  public BranoLioPrepareImgModel setDelClick(
      @Nullable OnModelClickListener<BranoLioPrepareImgModel, RvItemApkUloadPrepareImg> delClick) {
    onMutation();
    if (delClick == null) {
      this.delClick = null;
    } else {
      this.delClick = new WrappedEpoxyModelClickListener<BranoLioPrepareImgModel, RvItemApkUloadPrepareImg>(
          delClick);
    }
    return this;
  }

  @Override
  public void handlePostBind(final RvItemApkUloadPrepareImg object, final int position) {
    OnModelBoundListener<BranoLioPrepareImgModel, RvItemApkUloadPrepareImg> listener = this.onBindListener;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    // This runs after the bound listener, so a listener or bind call that changes the model fails
    // with this message.
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
}
