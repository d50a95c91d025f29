package createposts.models;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.j0_2;
import com.airbnb.epoxy.l0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.o0_2;
import com.airbnb.epoxy.o_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.u_2;
import com.lantalin.data.entity.media.OssImageInfo;
import com.lantalin.data.entity.uload.UloadStatus;
import com.lantalin.ui.element.traditional.page.create.posts.rv.RvItemCreatePostsVideo;

import java.util.BitSet;

/**
 * Model for one RvItemCreatePostsVideo row. Bits in setFlags: 0 means the image came from a Uri, 1
 * means it came from an OssImageInfo, and 2 means the upload status was set. The two click
 * listeners have no bit, so they are optional.
 */
public class CreatePostsVideoModel extends o_2<RvItemCreatePostsVideo>
    implements u_2<RvItemCreatePostsVideo> {
  private j0_2<CreatePostsVideoModel, RvItemCreatePostsVideo> bindListener_epoxyGeneratedModel;
  private n0_2<CreatePostsVideoModel, RvItemCreatePostsVideo> unbindListener_epoxyGeneratedModel;
  private o0_2<CreatePostsVideoModel, RvItemCreatePostsVideo> visibilityListener_epoxyGeneratedModel;

  @NonNull
  private Uri imageUri$Uri;

  @NonNull
  private OssImageInfo imageInfo$OssImageInfo;

  @Nullable
  private View.OnClickListener retryClick$OnClickListener = null;

  @NonNull
  private UloadStatus uloadStatus$UloadStatus;

  @Nullable
  private View.OnClickListener delClick$OnClickListener = null;

  /**
   * Stores the state for which setters were called.
   */
  private final BitSet setFlags = new BitSet(5);

  @Override
  public void K0(EpoxyViewHolder holder, RvItemCreatePostsVideo object, int position) {
    u1("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CreatePostsVideoModel d1(long id) {
    super.d1(id);
    return this;
  }

  @Override
  @LayoutRes
  protected int W0() {
    // The view is built in code by V0, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  public CreatePostsVideoModel idText(@Nullable CharSequence key) {
    super.e1(key);
    return this;
  }

  public CreatePostsVideoModel setImageUri(@NonNull Uri videoUri) {
    // The null check throws before any flag or field changes, so a rejected call leaves the model
    // as it was.
    if (videoUri == null) {
      throw new IllegalArgumentException("image cannot be null");
    }
    // The Uri and OssImageInfo sources exclude each other. Setting this one clears bit 1 and drops
    // imageInfo, so at most one image bit is ever set.
    this.setFlags.set(0);
    this.setFlags.clear(1);
    this.imageInfo$OssImageInfo = null;
    l1();
    this.imageUri$Uri = videoUri;
    return this;
  }

  public CreatePostsVideoModel setImageInfo(@NonNull OssImageInfo info) {
    if (info == null) {
      throw new IllegalArgumentException("image cannot be null");
    }
    // This mirrors setImageUri. Bit 0 and the Uri are cleared, so S0 falls through to the
    // OssImageInfo branch.
    this.setFlags.set(1);
    this.setFlags.clear(0);
    this.imageUri$Uri = null;
    l1();
    this.imageInfo$OssImageInfo = info;
    return this;
  }

  @Override
  public void o1(float percentVisibleHeight, float percentVisibleWidth,
      int visibleWidth, int visibleHeight, RvItemCreatePostsVideo object) {
    super.o1(percentVisibleHeight, percentVisibleWidth, visibleWidth, visibleHeight, object);
  }

  @Override
  public void p1(int visibilityState, RvItemCreatePostsVideo object) {
    if (visibilityListener_epoxyGeneratedModel != null) {
      visibilityListener_epoxyGeneratedModel.a(this, object, visibilityState);
    }
    super.p1(visibilityState, object);
  }

  public CreatePostsVideoModel setRetryClick(
      @Nullable l0_2<CreatePostsVideoModel, RvItemCreatePostsVideo> retryClick) {
    this.l1();
    if (retryClick == null) {
      this.retryClick$OnClickListener = null;
    } else {
      // Only whether a listener is present takes part in equals and hashCode. Replacing one
      // non-null listener with another does not make two models differ.
      this.retryClick$OnClickListener = new u0_2<>(retryClick);
    }
    return this;
  }

  public CreatePostsVideoModel setUloadStatus(@NonNull UloadStatus uploadStatus) {
    if (uploadStatus == null) {
      throw new IllegalArgumentException("uloadStatus cannot be null");
    }
    this.setFlags.set(2);
    l1();
    this.uloadStatus$UloadStatus = uploadStatus;
    return this;
  }

  @Override
  public void t1(RvItemCreatePostsVideo object) {
    super.t1(object);
    if (unbindListener_epoxyGeneratedModel != null) {
      unbindListener_epoxyGeneratedModel.a(this, object);
    }
    // Both click listeners are cleared on the view, so it holds no handler from this model after
    // this call.
    object.setRetryClick(null);
    object.setDelClick(null);
  }

  @Override
  public void Q0(m_2 modelBuilderHolder) {
    super.Q0(modelBuilderHolder);
    R0(modelBuilderHolder);
    // Either image source satisfies the image requirement. The upload status is always required.
    if (!setFlags.get(0) && !setFlags.get(1)) {
      throw new IllegalStateException("A value is required for img");
    }
    if (!setFlags.get(2)) {
      throw new IllegalStateException("A value is required for setUloadStatus");
    }
  }

  @Override
  protected int a1() {
    return 0;
  }

  public CreatePostsVideoModel setDelClick(
      @Nullable l0_2<CreatePostsVideoModel, RvItemCreatePostsVideo> delClick) {
    this.l1();
    if (delClick == null) {
      this.delClick$OnClickListener = null;
    } else {
      this.delClick$OnClickListener = new u0_2<>(delClick);
    }
    return this;
  }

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

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners add only 1 or 0 to the hash. This matches equals, which compares them by presence
    // alone.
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
  public void S0(RvItemCreatePostsVideo object) {
    super.S0(object);
    // Bit 0 picks the Uri. Otherwise OssImageInfo is bound, and the check in Q0 requires bit 1 to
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

  @Override
  public void T0(RvItemCreatePostsVideo object, o_2 previouslyBoundModel) {
    // A previous model of another type gives nothing to diff against, so every value is bound.
    if (!(previouslyBoundModel instanceof CreatePostsVideoModel)) {
      S0(object);
      return;
    }
    CreatePostsVideoModel that = (CreatePostsVideoModel) previouslyBoundModel;
    super.S0(object);
    // Only values that differ from the previous model are pushed. A switch between image sources
    // always rebinds the image. The same source rebinds only when its value is unequal.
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
    // Click listeners are pushed only when exactly one side is null. This matches the
    // presence-only comparison in equals.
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

  @Override
  public RvItemCreatePostsVideo V0(ViewGroup parent) {
    RvItemCreatePostsVideo result = new RvItemCreatePostsVideo(parent.getContext());
    // The row fills the parent's width and wraps its content in height. MarginLayoutParams allows
    // margins to be set on the row.
    result.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return result;
  }

  @Override
  public void s(RvItemCreatePostsVideo object, int position) {
    if (bindListener_epoxyGeneratedModel != null) {
      bindListener_epoxyGeneratedModel.a(this, object, position);
    }
    u1("The model was changed during the bind call.", position);
  }

}
