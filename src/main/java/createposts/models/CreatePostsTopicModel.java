/*
 * Describes one topic item in the create-post list, showing a KeyValue in an
 * RvItemCreatePostsTopic built in code with an optional click. It extends BaseItemModel and calls
 * its bindView before writing its own fields in both bind paths. It exposes its setters through
 * CreatePostsTopicModelBuilder. addTo requires info, and the two-argument bind sends only changed
 * values. The view wraps its content in both directions, yet getSpanSize returns the full span
 * count, so each topic takes a whole grid line.
 */
package createposts.models;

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
import com.lantalin.data.entity.common.KeyValue;
import com.lantalin.ui.element.traditional.page.create.posts.rv.RvItemCreatePostsTopic;

import java.util.BitSet;

import base.BaseItemModel;

public class CreatePostsTopicModel
        extends BaseItemModel<RvItemCreatePostsTopic>
        implements GeneratedModel<RvItemCreatePostsTopic>, CreatePostsTopicModelBuilder
{
    /**
     * Required: setInfo marks bit 0, and addTo throws if it is missing.
     */
    @NonNull
    private KeyValue info;

    /**
     * Stored already wrapped as a View.OnClickListener, and removed from the view on unbind.
     */
    @Nullable private View.OnClickListener click = null;

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public RvItemCreatePostsTopic buildView(@NonNull ViewGroup viewGroup) {
        // Sized WRAP_CONTENT in both directions, unlike the full-width rows, and built in code so
        // no layout resource is used.
        RvItemCreatePostsTopic view = new RvItemCreatePostsTopic(viewGroup.getContext());
        view.setLayoutParams(
            new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        );
        return view;
    }

    @Override
    public void bind(@NonNull RvItemCreatePostsTopic view) {
        super.bindView(view);
        view.setClick(click);
        view.setInfo(info);
    }

    @Override
    public void bind(@NonNull RvItemCreatePostsTopic view, @NonNull EpoxyModel<?> previousModel) {
        // A previous model of another type gives nothing to compare against, so the full bind
        // runs.
        if (!(previousModel instanceof CreatePostsTopicModel)) {
            bind(view);
            return;
        }
        CreatePostsTopicModel model = (CreatePostsTopicModel)previousModel;
        super.bindView(view);
        // Only a switch between null and non-null reaches the view; two different non-null
        // listeners count as equal here and in equals.
        if ((click == null) != (model.click == null)) {
            view.setClick(click);
        }
        // info is compared by value, so an equal KeyValue held in a new object skips setInfo.
        if (info != null ? !info.equals(model.info) : model.info != null) {
            view.setInfo(info);
        }
    }

    @Override
    public void addTo(@NonNull EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Bit 0 is set only by setInfo, so a topic added without info fails when it is added
        // rather than when it is bound.
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    public CreatePostsTopicModel setKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CreatePostsTopicModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    // Bits mark which attributes have been set
    private final BitSet assignedAttributes = new BitSet(2);

    @Override
    public CreatePostsTopicModel setInfo(@NonNull KeyValue info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        assignedAttributes.set(0);
        onMutation();
        this.info = info;
        return this;
    }


    @Override
    public CreatePostsTopicModel setClick(@Nullable OnModelClickListener<CreatePostsTopicModel,RvItemCreatePostsTopic> click) {
        onMutation();
        if (click == null) {
            this.click = null;
        } else {
            this.click = new WrappedEpoxyModelClickListener<>(click);
        }
        return this;
    }

    @NonNull
    public KeyValue getInfo() {
        return info;
    }

    @Override
    public int getSpanSize(int width, int height, int position) {
        // Returning the whole span count puts each topic on its own grid line; for example, with 3
        // spans it takes all 3.
        return width;
    }

    @Override
    public void onVisibilityChanged(float visibilityPercentLeft, float visibilityPercentTop, int visibilityPixelBottom, int visibilityPixelRight, @NonNull RvItemCreatePostsTopic view) {
        super.onVisibilityChanged(visibilityPercentLeft, visibilityPercentTop, visibilityPixelBottom, visibilityPixelRight, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull RvItemCreatePostsTopic view) {
        if (onVisibilityListener != null) {
            onVisibilityListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void unbind(@NonNull RvItemCreatePostsTopic view) {
        super.unbind(view);
        if (onUnboundListener != null) {
            onUnboundListener.onModelUnbound(this, view);
        }
        // Clearing the click keeps a recycled view from calling back into this model.
        view.setClick(null);

    }

    @Override
    public void handlePreBind(@NonNull EpoxyViewHolder holder, @NonNull RvItemCreatePostsTopic view, int position) {
        // Fails if the model changed after addTo and before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(@NonNull RvItemCreatePostsTopic view, int position) {
        if (onBoundListener != null) {
            onBoundListener.onModelBound(this, view, position);
        }
        // Runs after the bound listener, so any change that listener makes to the model is caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    private OnModelBoundListener<CreatePostsTopicModel, RvItemCreatePostsTopic> onBoundListener;
    private OnModelUnboundListener<CreatePostsTopicModel, RvItemCreatePostsTopic> onUnboundListener;
    private OnModelVisibilityStateChangedListener<CreatePostsTopicModel, RvItemCreatePostsTopic> onVisibilityListener ;

    @Override
    public String toString() {
        return "RvItemCreatePostsTopicModel_{" +
                "info_KeyValue=" + info +
                ", click_OnClickListener=" + click +
                "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CreatePostsTopicModel)) return false;
        if (!super.equals(o)) return false;

        CreatePostsTopicModel that = (CreatePostsTopicModel) o;

        // Listeners and the click are compared only by null-ness, and info by value.
        if ((onBoundListener == null) != (that.onBoundListener == null)) return false;
        if ((onUnboundListener == null) != (that.onUnboundListener == null)) return false;
        if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) return false;
        if (info != null ? !info.equals(that.info) : that.info != null) return false;
        return (click == null) == (that.click == null);
    }

    @Override
    public int hashCode() {
        // Mirrors equals. Each listener and the click add 1 or 0, and info adds its own hash, so
        // equal topics hash alike.
        int result = super.hashCode();
        result = 31 * result + (onBoundListener != null ? 1 : 0);
        result = 31 * result + (onUnboundListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + ((click == null) ? 0 : 1);
        return result;
    }
}
