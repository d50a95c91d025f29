/*
 * Epoxy model that fills one RvItemCreatePostsVideo row from an image source, an upload status and
 * two optional click handlers. The image comes from a Uri or an OssImageInfo. Each image setter
 * sets its own bit in setFlags, clears the other bit and nulls the other field, so the last call
 * wins. addTo rejects the model unless an image source and the status were set, and the pre- and
 * post-bind hooks fail on any change made after that. bind pushes every value into the view, the
 * two-argument bind pushes only values that differ from the previously bound model, and unbind
 * clears the view's click handlers.
 */
package createposts.models;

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
import com.lantalin.data.entity.media.OssImageInfo;
import com.lantalin.data.entity.uload.UloadStatus;
import com.lantalin.ui.element.traditional.page.create.posts.rv.RvItemCreatePostsVideo;

import java.util.BitSet;

public class CreatePostsVideoModel extends EpoxyModel<RvItemCreatePostsVideo>
    implements GeneratedModel<RvItemCreatePostsVideo> {
  /**
   * Optional Epoxy lifecycle listeners. equals and hashCode count only whether each one is
   * present, not which instance it is.
   */
  private OnModelBoundListener<CreatePostsVideoModel, RvItemCreatePostsVideo> bindListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CreatePostsVideoModel, RvItemCreatePostsVideo> unbindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CreatePostsVideoModel, RvItemCreatePostsVideo> visibilityListener_epoxyGeneratedModel;

  /**
   * Image source while bit 0 of setFlags is set. setImageInfo sets it back to null.
   */
  @NonNull
  private Uri imageUri$Uri;

  /**
   * Image source while bit 1 is set. setImageUri sets it back to null.
   */
  @NonNull
  private OssImageInfo imageInfo$OssImageInfo;

  /**
   * Wrapped retry handler. It has no bit in setFlags, so it is optional and stays null unless
   * setRetryClick gets a listener.
   */
  @Nullable
  private View.OnClickListener retryClick$OnClickListener = null;

  /**
   * Required upload status. Bit 2 marks it, and addTo checks that bit.
   */
  @NonNull
  private UloadStatus uloadStatus$UloadStatus;

  @Nullable
  private View.OnClickListener delClick$OnClickListener = null;

  /**
   * Stores the state for which setters were called.
   */
  private final BitSet setFlags = new BitSet(5);

  /**
   * Runs before binding and fails if the model's state differs from when it was added to the
   * controller, so it catches setter calls made after addTo.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemCreatePostsVideo object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CreatePostsVideoModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The row view is built in code by buildView, so no layout resource exists and this always
   * throws.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Uses a text key as the model id and returns this model, so setter calls can be chained.
   */
  public CreatePostsVideoModel idText(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * A null argument throws before any state changes. Example: setImageInfo(a) followed by
   * setImageUri(u) leaves bit 0 set, bit 1 clear and the info null, so only u is bound.
   */
  public CreatePostsVideoModel setImageUri(@NonNull Uri videoUri) {
    if (videoUri == null) {
      throw new IllegalArgumentException("image cannot be null");
    }
    this.setFlags.set(0);
    this.setFlags.clear(1);
    this.imageInfo$OssImageInfo = null;
    // onMutation lets Epoxy reject changes to a model that is already part of a controller's model
    // list.
    onMutation();
    this.imageUri$Uri = videoUri;
    return this;
  }

  public CreatePostsVideoModel setImageInfo(@NonNull OssImageInfo info) {
    if (info == null) {
      throw new IllegalArgumentException("image cannot be null");
    }
    // This mirrors setImageUri. Bit 0 and the Uri are cleared, so bind(view) falls through to the
    // OssImageInfo branch.
    this.setFlags.set(1);
    this.setFlags.clear(0);
    this.imageUri$Uri = null;
    onMutation();
    this.imageInfo$OssImageInfo = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleWidth, int visibleHeight, RvItemCreatePostsVideo object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight, object);
  }

  /**
   * Passes the state to the optional listener first and then to the base model.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemCreatePostsVideo object) {
    if (visibilityListener_epoxyGeneratedModel != null) {
      visibilityListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * Wraps the model-typed listener into a plain View.OnClickListener. Passing null removes the
   * handler. Only its presence takes part in equals, hashCode and the diffing bind.
   */
  public CreatePostsVideoModel setRetryClick(
      @Nullable OnModelClickListener<CreatePostsVideoModel, RvItemCreatePostsVideo> retryClick) {
    this.onMutation();
    if (retryClick == null) {
      this.retryClick$OnClickListener = null;
    } else {
      this.retryClick$OnClickListener = new WrappedEpoxyModelClickListener<>(retryClick);
    }
    return this;
  }

  /**
   * Sets bit 2 so the check in addTo passes. Calling it again only replaces the status.
   */
  public CreatePostsVideoModel setUloadStatus(@NonNull UloadStatus uploadStatus) {
    if (uploadStatus == null) {
      throw new IllegalArgumentException("uloadStatus cannot be null");
    }
    this.setFlags.set(2);
    onMutation();
    this.uloadStatus$UloadStatus = uploadStatus;
    return this;
  }

  /**
   * Runs the base unbind and the optional listener, then clears both click handlers on the view,
   * so a recycled view holds no handler from this model.
   */
  @Override
  public void unbind(RvItemCreatePostsVideo object) {
    super.unbind(object);
    if (unbindListener_epoxyGeneratedModel != null) {
      unbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    object.setRetryClick(null);
    object.setDelClick(null);
  }

  /**
   * The checks run after the model has been handed to the controller, so a missing value throws
   * while the controller builds its models. Example: a model on which only setUloadStatus was
   * called has bits 0 and 1 clear and fails the first check.
   */
  @Override
  public void addTo(EpoxyController modelBuilderHolder) {
    super.addTo(modelBuilderHolder);
    addWithDebugValidation(modelBuilderHolder);
    // Either image bit is enough, and the two image setters keep at most one of them set.
    if (!setFlags.get(0) && !setFlags.get(1)) {
      throw new IllegalStateException("A value is required for img");
    }
    if (!setFlags.get(2)) {
      throw new IllegalStateException("A value is required for setUloadStatus");
    }
  }

  /**
   * Returns 0 instead of a layout id, because getDefaultLayout cannot supply one.
   */
  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Works the same way as setRetryClick: a null argument removes the handler, and only its
   * presence is compared later.
   */
  public CreatePostsVideoModel setDelClick(
      @Nullable OnModelClickListener<CreatePostsVideoModel, RvItemCreatePostsVideo> delClick) {
    this.onMutation();
    if (delClick == null) {
      this.delClick$OnClickListener = null;
    } else {
      this.delClick$OnClickListener = new WrappedEpoxyModelClickListener<>(delClick);
    }
    return this;
  }

  /**
   * Value fields are compared with equals, while listeners and click handlers are compared only by
   * whether they are null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CreatePostsVideoModel)) return false;
    if (!super.equals(o)) return false;
    CreatePostsVideoModel that = (CreatePostsVideoModel) o;
    if ((bindListener_epoxyGeneratedModel == null) != (that.bindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((unbindListener_epoxyGeneratedModel == null) != (that.unbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((visibilityListener_epoxyGeneratedModel == null) != (that.visibilityListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (imageUri$Uri != null ? !imageUri$Uri.equals(that.imageUri$Uri) : that.imageUri$Uri != null) {
      return false;
    }
    if (imageInfo$OssImageInfo != null ? !imageInfo$OssImageInfo.equals(that.imageInfo$OssImageInfo) : that.imageInfo$OssImageInfo != null) {
      return false;
    }
    if (uloadStatus$UloadStatus != null ? !uloadStatus$UloadStatus.equals(that.uloadStatus$UloadStatus) : that.uloadStatus$UloadStatus != null) {
      return false;
    }
    if ((retryClick$OnClickListener == null) != (that.retryClick$OnClickListener == null)) {
      return false;
    }
    if ((delClick$OnClickListener == null) != (that.delClick$OnClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Each listener or handler adds 1 when present. Example: two models that differ only in which
   * non-null delClick they hold get the same hash, but a model with no delClick differs in that
   * slot.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (bindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (unbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (visibilityListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (imageUri$Uri != null ? imageUri$Uri.hashCode() : 0);
    result = 31 * result + (imageInfo$OssImageInfo != null ? imageInfo$OssImageInfo.hashCode() : 0);
    result = 31 * result + (uloadStatus$UloadStatus != null ? uloadStatus$UloadStatus.hashCode() : 0);
    result = 31 * result + (retryClick$OnClickListener != null ? 1 : 0);
    result = 31 * result + (delClick$OnClickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Debug text listing the bound values, followed by the base model's own text.
   */
  @Override
  public String toString() {
    return "RvItemCreatePostsVideoModel_{"
        + "image_Uri=" + imageUri$Uri
        + ", image_OssImageInfo=" + imageInfo$OssImageInfo
        + ", uloadStatus_UloadStatus=" + uloadStatus$UloadStatus
        + ", retryClick_OnClickListener=" + retryClick$OnClickListener
        + ", delClick_OnClickListener=" + delClick$OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemCreatePostsVideo object) {
    super.bind(object);
    // Bit 0 picks the Uri. Otherwise OssImageInfo is bound, and the check in addTo requires bit 1 to
    // be set in that case.
    if (setFlags.get(0)) {
      object.setImage(imageUri$Uri);
    } else {
      object.setImage(imageInfo$OssImageInfo);
    }
    object.setDelClick(delClick$OnClickListener);
    object.setUloadStatus(uloadStatus$UloadStatus);
    object.setRetryClick(retryClick$OnClickListener);
  }

  /**
   * If the previous model is of another type, this falls back to the full bind. Otherwise each
   * value is pushed only when it differs from the previous model's value.
   */
  @Override
  public void bind(RvItemCreatePostsVideo object, EpoxyModel previouslyBoundModel) {
    if (!(previouslyBoundModel instanceof CreatePostsVideoModel)) {
      bind(object);
      return;
    }
    CreatePostsVideoModel that = (CreatePostsVideoModel) previouslyBoundModel;
    super.bind(object);
    // When the source kind changes, the image is always set. Example: if the previous model used
    // an OssImageInfo and this one a Uri, the Uri is set even if it matches. When both used a Uri,
    // it is set only if the two Uris differ.
    if (setFlags.get(0)) {
      if (that.setFlags.get(0)) {
        if (imageUri$Uri != null ? !imageUri$Uri.equals(that.imageUri$Uri) : that.imageUri$Uri != null) {
          object.setImage(imageUri$Uri);
        }
      } else {
        object.setImage(imageUri$Uri);
      }
    } else if (setFlags.get(1)) {
      if (that.setFlags.get(1)) {
        if (imageInfo$OssImageInfo != null ? !imageInfo$OssImageInfo.equals(that.imageInfo$OssImageInfo) : that.imageInfo$OssImageInfo != null) {
          object.setImage(imageInfo$OssImageInfo);
        }
      } else {
        object.setImage(imageInfo$OssImageInfo);
      }
    }
    // Click handlers are set again only when their presence changes, for example from null to
    // non-null. Between two non-null handlers, the view keeps the one it already holds.
    if ((delClick$OnClickListener == null) != (that.delClick$OnClickListener == null)) {
      object.setDelClick(delClick$OnClickListener);
    }
    if (uloadStatus$UloadStatus != null ? !uloadStatus$UloadStatus.equals(that.uloadStatus$UloadStatus) : that.uloadStatus$UloadStatus != null) {
      object.setUloadStatus(uloadStatus$UloadStatus);
    }
    if ((retryClick$OnClickListener == null) != (that.retryClick$OnClickListener == null)) {
      object.setRetryClick(retryClick$OnClickListener);
    }
  }

  /**
   * Creates the row from the parent's context, with full width and a height that wraps its
   * content.
   */
  @Override
  public RvItemCreatePostsVideo buildView(ViewGroup parent) {
    RvItemCreatePostsVideo result = new RvItemCreatePostsVideo(parent.getContext());
    result.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return result;
  }

  /**
   * Notifies the optional bind listener, then fails if the model's state changed during the bind
   * itself.
   */
  @Override
  public void handlePostBind(RvItemCreatePostsVideo object, int position) {
    if (bindListener_epoxyGeneratedModel != null) {
      bindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

}
