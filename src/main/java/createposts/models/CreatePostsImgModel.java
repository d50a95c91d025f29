/*
 * Describes one image row of the create-post list. The image comes from either a local Uri or an
 * OssImageInfo, and the row also has an upload status and optional delete and retry clicks. The
 * two setImage overloads exclude each other: each sets its own bit in assignedAttributes, clears
 * the other bit and nulls the other field, and bind reads bit 0 to pick which source reaches the
 * view. addTo requires one image source and an upload status. The two-argument bind compares
 * against the previous model and sends only changed values. equals and hashCode compare data by
 * content and clicks only by null-ness.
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
import com.lantalin.ui.element.traditional.page.create.posts.rv.RvItemCreatePostsImg;

import java.util.BitSet;

public class CreatePostsImgModel
        extends EpoxyModel<RvItemCreatePostsImg>
        implements GeneratedModel<RvItemCreatePostsImg>
{
    /**
     * Set only through setImage(Uri), and null whenever the OssImageInfo source was chosen last.
     */
    @NonNull private Uri image;
    /**
     * Set only through setImage(OssImageInfo), and null whenever the Uri source was chosen last;
     * getOssImageInfo then returns that null.
     */
    @NonNull private OssImageInfo ossImageInfo;
    @Nullable private View.OnClickListener delClick = null;
    @NonNull
    private UloadStatus uloadStatus;
    @Nullable private View.OnClickListener retryClick = null;

    @NonNull
    public OssImageInfo getOssImageInfo()
    {
        return this.ossImageInfo;
    }

    @NonNull
    public Uri getImage()
    {
        return this.image;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public RvItemCreatePostsImg buildView(@NonNull ViewGroup viewGroup) {
        RvItemCreatePostsImg view = new RvItemCreatePostsImg(viewGroup.getContext());
        view.setLayoutParams(
            new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        );
        return view;
    }

    @Override
    public void bind(@NonNull RvItemCreatePostsImg view) {
        super.bind(view);
        // Bit 0 means the Uri was set last. Otherwise the OssImageInfo is used, and addTo has
        // already ensured that one of the two bits is set.
        if(assignedAttributes.get(0))
        {
            view.setImage(image);
        }
        else
        {
            view.setImage(ossImageInfo);
        }
        view.setDelClick(delClick);
        view.setUloadStatus(uloadStatus);
        view.setRetryClick(retryClick);
    }

    @Override
    public void bind(@NonNull RvItemCreatePostsImg view, @NonNull EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof CreatePostsImgModel)) {
            bind(view);
            return;
        }
        CreatePostsImgModel model = (CreatePostsImgModel)previousModel;
        super.bind(view);
        // The image is rewritten when the source kind changes or, for the same kind, when the
        // value differs. Example: the previous model held a Uri and this one holds an
        // OssImageInfo, so bit 1 is set here but not in the previous model, and
        // setImage(ossImageInfo) runs without any comparison.
        if(assignedAttributes.get(0))
        {
            if(model.assignedAttributes.get(0))
            {
                if (image != null ? !image.equals(model.image) : model.image != null) {
                    view.setImage(image);
                }
            }
            else
            {
                view.setImage(image);
            }
        }
        else if(assignedAttributes.get(1))
        {
            if(model.assignedAttributes.get(1))
            {
                if (ossImageInfo != null ? !ossImageInfo.equals(model.ossImageInfo) : model.ossImageInfo != null) {
                    view.setImage(ossImageInfo);
                }
            }
            else
            {
                view.setImage(ossImageInfo);
            }
        }
        // Click listeners are rewritten only when they switch between null and non-null, matching
        // how equals treats them.
        if ((delClick == null) != (model.delClick == null)) {
            view.setDelClick(delClick);
        }
        // The upload status is compared with equals, so a new but equal status object leaves the
        // view untouched.
        if (uloadStatus != null ? !uloadStatus.equals(model.uloadStatus) : model.uloadStatus != null) {
            view.setUloadStatus(uloadStatus);
        }
        if ((retryClick == null) != (model.retryClick == null)) {
            view.setRetryClick(retryClick);
        }
    }

    @Override
    public void addTo(@NonNull EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Either image variant satisfies this check, because bit 0 is the Uri and bit 1 is the
        // OssImageInfo.
        if (!assignedAttributes.get(0) && !assignedAttributes.get(1)) {
            throw new IllegalStateException("A value is required for img");
        }
        // Bit 2 is set only by setUloadStatus.
        if (!assignedAttributes.get(2)) {
            throw new IllegalStateException("A value is required for setUloadStatus");
        }
    }

    public CreatePostsImgModel setKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CreatePostsImgModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    // Bits mark which attributes have been set; bits 0 and 1 are the two image variants
    private final BitSet assignedAttributes = new BitSet(5);

    /**
     * Switching to a Uri clears bit 1 and the OssImageInfo, so bind, equals and hashCode never see
     * both sources at once.
     */
    public CreatePostsImgModel setImage(@NonNull Uri image) {
        if (image == null) {
            throw new IllegalArgumentException("image cannot be null");
        }
        assignedAttributes.set(0);
        assignedAttributes.clear(1);
        this.ossImageInfo = null;
        onMutation();
        this.image = image;
        return this;
    }

    /**
     * The reverse of setImage(Uri): it sets bit 1 and clears bit 0 and the Uri field. The null
     * check reports the parameter as image.
     */
    public CreatePostsImgModel setImage(@NonNull OssImageInfo ossImageInfo)
    {
        if (ossImageInfo == null) {
            throw new IllegalArgumentException("image cannot be null");
        }
        assignedAttributes.set(1);
        assignedAttributes.clear(0);
        this.image = null;
        onMutation();
        this.ossImageInfo = ossImageInfo;
        return this;
    }


    /**
     * The model-aware listener is wrapped into a plain View.OnClickListener that the view can
     * hold, and null removes it. onMutation runs in both cases.
     */
    public CreatePostsImgModel setDelClick(@Nullable OnModelClickListener<CreatePostsImgModel,RvItemCreatePostsImg> delClick) {
        onMutation();
        if (delClick == null) {
            this.delClick = null;
        } else {
            this.delClick = new WrappedEpoxyModelClickListener<>(delClick);
        }
        return this;
    }

    /**
     * Rejects null at runtime and marks bit 2, which addTo requires.
     */
    public CreatePostsImgModel setUloadStatus(@NonNull UloadStatus uloadStatus) {
        if (uloadStatus == null) {
            throw new IllegalArgumentException("uloadStatus cannot be null");
        }
        assignedAttributes.set(2);
        onMutation();
        this.uloadStatus = uloadStatus;
        return this;
    }


    /**
     * Wrapped the same way as setDelClick, and null clears it.
     */
    public CreatePostsImgModel setRetryClick(@Nullable OnModelClickListener<CreatePostsImgModel,RvItemCreatePostsImg> retryClick) {
        onMutation();
        if (retryClick == null) {
            this.retryClick = null;
        } else {
            this.retryClick = new WrappedEpoxyModelClickListener<>(retryClick);
        }
        return this;
    }

    @Override
    public void onVisibilityChanged(float visibilityPercentLeft, float visibilityPercentTop, int visibilityPixelBottom, int visibilityPixelRight, @NonNull RvItemCreatePostsImg view) {
        super.onVisibilityChanged(visibilityPercentLeft, visibilityPercentTop, visibilityPixelBottom, visibilityPixelRight, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull RvItemCreatePostsImg view) {
        if (onVisibilityListener != null) {
            onVisibilityListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void unbind(@NonNull RvItemCreatePostsImg view) {
        super.unbind(view);
        if (onUnboundListener != null) {
            onUnboundListener.onModelUnbound(this, view);
        }
        // Both clicks are cleared so a recycled view cannot call back into this model.
        view.setRetryClick(null);
        view.setDelClick(null);

    }

    @Override
    public void handlePreBind(@NonNull EpoxyViewHolder holder, @NonNull RvItemCreatePostsImg view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(@NonNull RvItemCreatePostsImg view, int position) {
        // The bound listener runs before the check, so any change it makes to the model is caught
        // as a change during bind.
        if (onBoundListener != null) {
            onBoundListener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    private OnModelBoundListener<CreatePostsImgModel, RvItemCreatePostsImg> onBoundListener;
    private OnModelUnboundListener<CreatePostsImgModel, RvItemCreatePostsImg> onUnboundListener;
    private OnModelVisibilityStateChangedListener<CreatePostsImgModel, RvItemCreatePostsImg> onVisibilityListener ;

    @Override
    public String toString() {
        return "RvItemCreatePostsImgModel_{" +
                "image_Uri=" + image +
                ", image_OssImageInfo=" + ossImageInfo +
                ", uloadStatus_UloadStatus=" + uloadStatus +
                ", retryClick_OnClickListener=" + retryClick +
                ", delClick_OnClickListener=" + delClick +
                "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CreatePostsImgModel)) return false;
        if (!super.equals(o)) return false;

        CreatePostsImgModel that = (CreatePostsImgModel) o;

        if ((onBoundListener == null) != (that.onBoundListener == null)) return false;
        if ((onUnboundListener == null) != (that.onUnboundListener == null)) return false;
        if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) return false;
        // Both image fields are compared. Because the inactive one is always null, a model with a
        // Uri never equals one with an OssImageInfo.
        if (image != null ? !image.equals(that.image) : that.image != null) return false;
        if (ossImageInfo != null ? !ossImageInfo.equals(that.ossImageInfo) : that.ossImageInfo != null) return false;
        if (uloadStatus != null ? !uloadStatus.equals(that.uloadStatus) : that.uloadStatus != null) return false;
        if ((retryClick == null) != (that.retryClick == null)) return false;
        return (delClick == null) == (that.delClick == null);
    }

    @Override
    public int hashCode() {
        // Mirrors equals. Listeners and clicks add only 1 or 0, while the two image fields and the
        // upload status add their own hashes, with 0 for null.
        int result = super.hashCode();
        result = 31 * result + (onBoundListener != null ? 1 : 0);
        result = 31 * result + (onUnboundListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (ossImageInfo != null ? ossImageInfo.hashCode() : 0);
        result = 31 * result + (uloadStatus != null ? uloadStatus.hashCode() : 0);
        result = 31 * result + ((retryClick == null) ? 0 : 1);
        result = 31 * result + ((delClick == null) ? 0 : 1);
        return result;
    }
}
