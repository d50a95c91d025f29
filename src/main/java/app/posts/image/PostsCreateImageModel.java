/*
 * Builds one list row of an Epoxy-driven RecyclerView backed by an RvItemPostsCreateImage view
 * created in code. Three optional values feed the view: a Uri, a Kotlin no-argument click handler
 * and a button click listener. Each is set through a chainable setter that calls onMutation first.
 * Nothing is required, so addTo adds no check and a row may bind a null Uri. Epoxy diffs models
 * through equals and hashCode, the diffing bind pushes only values that changed, and unbind clears
 * both callbacks before the view is reused.
 */
package app.posts.image;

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
import com.lantalin.ui.element.traditional.page.posts.create.RvItemPostsCreateImage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class PostsCreateImageModel extends EpoxyModel<RvItemPostsCreateImage> implements GeneratedModel<RvItemPostsCreateImage> {

    @Nullable
    private View.OnClickListener btnClickListener = null;
    /**
     * A Kotlin lambda handed to the view's setClick as is, unlike btnClickListener, which is
     * wrapped for Epoxy.
     */
    @Nullable
    private Function0<Unit> clickHandler = null;
    /**
     * Null is allowed and reaches the view's setInfo unchanged.
     */
    @Nullable
    private Uri uri = null;
    private OnModelBoundListener<PostsCreateImageModel, RvItemPostsCreateImage> boundListener;
    private OnModelUnboundListener<PostsCreateImageModel, RvItemPostsCreateImage> unboundListener;
    private OnModelVisibilityStateChangedListener<PostsCreateImageModel, RvItemPostsCreateImage> visibilityListener;

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, RvItemPostsCreateImage object, int position) {
        // Compares the current hash with the one taken when the model was added, so a setter call
        // after adding is reported here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PostsCreateImageModel id(long id) {
        super.id(id);
        return this;
    }

    public PostsCreateImageModel setTitle(@Nullable CharSequence title) {
        // The text only feeds the id(CharSequence) overload, which hashes it into the model id;
        // nothing else keeps it.
        super.id(title);
        return this;
    }

    @Nullable
    public Uri getUri() {
        return uri;
    }

    public PostsCreateImageModel setUri(@Nullable Uri uri) {
        // onMutation comes before the assignment so Epoxy can refuse the edit while the old value
        // is still in place.
        onMutation();
        this.uri = uri;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int extraPaddingPercent, int paddingPercent, RvItemPostsCreateImage object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, extraPaddingPercent, paddingPercent, object);
    }

    @Override
    public void onVisibilityStateChanged(int height, RvItemPostsCreateImage object) {
        OnModelVisibilityStateChangedListener<PostsCreateImageModel, RvItemPostsCreateImage> onModelVisibilityChangedListener = visibilityListener;
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityStateChanged(this, object, height);
        }
        super.onVisibilityStateChanged(height, object);
    }

    @Override
    public void unbind(RvItemPostsCreateImage object) {
        super.unbind(object);
        OnModelUnboundListener<PostsCreateImageModel, RvItemPostsCreateImage> onModelUnboundListener = unboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, object);
        }
        // Both callbacks are nulled so a recycled view cannot fire into this model after it is
        // unbound.
        object.setBtnClick(null);
        object.setClick(null);
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        // Unlike the rank row, no value is checked for after adding.
        addWithDebugValidation(holder);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // buildView creates the view programmatically, so there is no layout resource to give.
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
        if (!(o instanceof PostsCreateImageModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PostsCreateImageModel that = (PostsCreateImageModel) o;
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // The Uri is compared by value; both callbacks after it count only by presence.
        if (uri != null ? !uri.equals(that.uri) : that.uri != null) {
            return false;
        }
        if ((btnClickListener == null) != (that.btnClickListener == null)) {
            return false;
        }
        // A new non-null clickHandler on an otherwise equal model is therefore not seen as a
        // change.
        return (clickHandler == null) == (that.clickHandler == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        result = 31 * result + (btnClickListener != null ? 1 : 0);
        // Presence flags of 1 or 0 match the presence checks in equals, so equal models produce
        // equal hashes.
        result = 31 * result + (clickHandler != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The label lists the Uri and the button listener but not clickHandler.
        return "RvItemPostsCreateImageModel_{" +
                "info_Uri=" + uri +
                ", btnClick_OnClickListener=" + btnClickListener +
                "}" + super.toString();
    }

    @Override
    public void bind(RvItemPostsCreateImage object) {
        super.bind(object);
        // A full bind sets all three values, click handler first, then the Uri, then the button
        // listener.
        object.setClick(clickHandler);
        object.setInfo(uri);
        object.setBtnClick(btnClickListener);
    }

    @Override
    public void bind(@NonNull RvItemPostsCreateImage object, @Nullable EpoxyModel previousModel) {
        // Without a previous model of this type there is nothing to diff, so the full bind runs.
        if (!(previousModel instanceof PostsCreateImageModel)) {
            bind(object);
            return;
        }
        PostsCreateImageModel that = (PostsCreateImageModel) previousModel;
        super.bind(object);
        // Each value is pushed only when it differs by the same rule as equals; a null-to-null or
        // non-null-to-non-null callback change is skipped.
        if ((clickHandler == null) != (that.clickHandler == null)) {
            object.setClick(clickHandler);
        }
        if (uri != null ? !uri.equals(that.uri) : that.uri != null) {
            object.setInfo(uri);
        }
        if ((btnClickListener == null) != (that.btnClickListener == null)) {
            object.setBtnClick(btnClickListener);
        }
    }

    public PostsCreateImageModel setBtnClickListener(@Nullable OnModelClickListener<PostsCreateImageModel, RvItemPostsCreateImage> btnClickListener) {
        onMutation();
        if (btnClickListener == null) {
            this.btnClickListener = null;
        } else {
            // Wrapping turns the model-aware callback into a View.OnClickListener that setBtnClick
            // can take.
            this.btnClickListener = new WrappedEpoxyModelClickListener<>(btnClickListener);
        }
        return this;
    }

    @Override
    public RvItemPostsCreateImage buildView(@NonNull ViewGroup parent) {
        RvItemPostsCreateImage createdView = new RvItemPostsCreateImage(parent.getContext());
        // Full parent width and content height, as MarginLayoutParams so the row can take margins.
        createdView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return createdView;
    }

    public PostsCreateImageModel setClickHandler(@Nullable Function0<Unit> clickHandler) {
        onMutation();
        // Stored without wrapping, because the view's setClick takes the Kotlin function directly.
        this.clickHandler = clickHandler;
        return this;
    }

    @Override
    public void handlePostBind(RvItemPostsCreateImage object, int position) {
        OnModelBoundListener<PostsCreateImageModel, RvItemPostsCreateImage> boundListener = this.boundListener;
        if (boundListener != null) {
            // The bound listener runs before the hash check, so a change it makes to the model is
            // caught too.
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
}
