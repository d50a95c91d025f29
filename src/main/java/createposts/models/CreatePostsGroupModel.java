/*
 * Describes one full-width row of the create-post list that shows a PostsGroupInfo in an
 * RvItemCreatePostsGroup built in code, with an optional delete callback. Setters store values and
 * call onMutation, and addTo rejects a model whose info was never set. bind pushes both values
 * into the view; the two-argument bind compares with the previously bound model and writes only
 * what differs. equals and hashCode compare info by value but the callback and listeners only by
 * whether they are null, and that same comparison drives the partial rebind.
 */
package createposts.models;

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
import com.lantalin.data.entity.posts.PostsGroupInfo;
import com.lantalin.ui.element.traditional.page.create.posts.rv.RvItemCreatePostsGroup;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CreatePostsGroupModel
        extends EpoxyModel<RvItemCreatePostsGroup>
        implements GeneratedModel<RvItemCreatePostsGroup>
{
    /**
     * Required: setInfo marks bit 0 of assignedAttributes, and addTo throws if that bit is
     * missing.
     */
    @NonNull private PostsGroupInfo info;
    /**
     * Optional. It is handed to the view on bind and removed from the view on unbind.
     */
    @Nullable private Function0<Unit> delClick = null;

    @Override
    protected int getViewType()
    {
        return 0;
    }

    @Override
    public RvItemCreatePostsGroup buildView(@NonNull ViewGroup viewGroup)
    {
        // The row is created in code with MATCH_PARENT width and WRAP_CONTENT height, which is why
        // getDefaultLayout throws instead of returning a layout.
        RvItemCreatePostsGroup view = new RvItemCreatePostsGroup(viewGroup.getContext());
        view.setLayoutParams(
            new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        );
        return view;
    }

    @Override
    public void bind(@NonNull RvItemCreatePostsGroup view)
    {
        super.bind(view);
        view.setDelClick(delClick);
        view.setInfo(info);
    }

    @Override
    public void bind(@NonNull RvItemCreatePostsGroup view, @NonNull EpoxyModel<?> previousModel)
    {
        // A previous model of another type gives nothing to compare against, so the full bind runs
        // instead.
        if(!(previousModel instanceof CreatePostsGroupModel))
        {
            bind(view);
        }
        else
        {
            CreatePostsGroupModel model = (CreatePostsGroupModel)previousModel;
            super.bind(view);
            // Only a switch between null and non-null calls setDelClick. Two non-null callbacks
            // count as the same here, just as they do in equals.
            if((delClick == null) != (model.delClick == null))
            {
                view.setDelClick(delClick);
            }
            // info is compared by value, so an equal PostsGroupInfo held in a new object skips
            // setInfo.
            if(
                info != null ?
                    !info.equals(model.info) :
                    model.info != null
            )
            {
                view.setInfo(info);
            }
        }
    }

    @Override
    public void addTo(@NonNull EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Bit 0 is set only by setInfo, so a model added without info fails here, when it is
        // added, rather than binding a null into the view.
        if (!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    /**
     * The key becomes the Epoxy id through super.id, so two rows given the same key share one id.
     */
    public CreatePostsGroupModel setKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CreatePostsGroupModel id(long id) {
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

    /**
     * Rejects null at runtime even though the parameter is annotated, marks bit 0 for addTo, and
     * calls onMutation before storing so Epoxy can catch changes made after the model was added.
     */
    public CreatePostsGroupModel setInfo(@NonNull PostsGroupInfo info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        assignedAttributes.set(0);
        onMutation();
        this.info = info;
        return this;
    }


    /**
     * Sets no bit because the callback is optional and addTo does not require it.
     */
    public CreatePostsGroupModel setDelClick(@Nullable Function0<Unit> delClick) {
        onMutation();
        this.delClick = delClick;
        return this;
    }

    @Override
    public int getSpanSize(int width, int height, int position) {
        // Returning the whole span count makes the row fill a grid line; for example, with 4 spans
        // it takes all 4.
        return width;
    }

    @Override
    public void onVisibilityChanged(float visibilityPercentLeft, float visibilityPercentTop, int visibilityPixelBottom, int visibilityPixelRight, @NonNull RvItemCreatePostsGroup view) {
        super.onVisibilityChanged(visibilityPercentLeft, visibilityPercentTop, visibilityPixelBottom, visibilityPixelRight, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull RvItemCreatePostsGroup view) {
        // The optional listener is told first, then the base class handles the new state.
        if (onVisibilityListener != null) {
            onVisibilityListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void unbind(@NonNull RvItemCreatePostsGroup view) {
        super.unbind(view);
        if (onUnboundListener != null) {
            onUnboundListener.onModelUnbound(this, view);
        }
        // Clearing the callback keeps a recycled view from calling back into this model after it
        // is unbound.
        view.setDelClick(null);

    }

    @Override
    public void handlePreBind(@NonNull EpoxyViewHolder holder, @NonNull RvItemCreatePostsGroup view, int position) {
        // Fails if the model's state no longer matches what it was when addTo ran.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(@NonNull RvItemCreatePostsGroup view, int position) {
        if (onBoundListener != null) {
            onBoundListener.onModelBound(this, view, position);
        }
        // Runs after the bound listener so that a change made inside that listener is caught too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    private OnModelBoundListener<CreatePostsGroupModel, RvItemCreatePostsGroup> onBoundListener;
    private OnModelUnboundListener<CreatePostsGroupModel, RvItemCreatePostsGroup> onUnboundListener;
    private OnModelVisibilityStateChangedListener<CreatePostsGroupModel, RvItemCreatePostsGroup> onVisibilityListener ;

    @Override
    public String toString() {
        return "RvItemCreatePostsGroupModel_{" +
                "info_PostsGroupInfo=" + info +
                "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CreatePostsGroupModel)) return false;
        if (!super.equals(o)) return false;

        CreatePostsGroupModel that = (CreatePostsGroupModel) o;

        // Listeners and the callback are compared only by null-ness. Models that differ only in
        // which non-null lambda they hold are therefore equal.
        if ((onBoundListener == null) != (that.onBoundListener == null)) return false;
        if ((onUnboundListener == null) != (that.onUnboundListener == null)) return false;
        if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) return false;
        if (info != null ? !info.equals(that.info) : that.info != null) return false;
        return (delClick == null) == (that.delClick == null);
    }

    @Override
    public int hashCode() {
        // Mirrors equals so equal models hash alike. Each listener and the callback add 1 or 0,
        // and info adds its own hash; with info hash h and delClick set, the last two steps give
        // 31*(31*r+h)+1.
        int result = super.hashCode();
        result = 31 * result + (onBoundListener != null ? 1 : 0);
        result = 31 * result + (onUnboundListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + ((delClick == null) ? 0 : 1);
        return result;
    }
}
