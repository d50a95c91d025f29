/*
 * Builds one full-width row of an Epoxy-driven RecyclerView that pairs a RankUserItem with an
 * RvItemHomeMsgRank view, and creates that view in code. Callers set the data and the click
 * callback through the RankModelBuilder setters, then add the model to an EpoxyController; addTo
 * insists that setInfo has run. Epoxy compares models through equals and hashCode to spot changes.
 * Both bind methods push info and the click listener into the view, the second only for values
 * that differ from the previous model. unbind clears the click listener before the view is reused.
 */
package app.home.rank;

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
import com.lantalin.ui.element.traditional.page.home.message.rank.RvItemHomeMsgRank;

import java.util.BitSet;

import app.rank.user.RankUserItem;

public class RankItemModel extends EpoxyModel<RvItemHomeMsgRank> implements GeneratedModel<RvItemHomeMsgRank>, RankModelBuilder {
    /**
     * Bit 0 records that setInfo has run; addTo throws while it is still clear, since info has no
     * default.
     */
    private final BitSet requiredFields = new BitSet(2);
    @NonNull
    private RankUserItem info;
    /**
     * Holds the listener already wrapped by setClickListener, so bind can hand it straight to the
     * view.
     */
    @Nullable
    private View.OnClickListener clickListener = null;
    private OnModelBoundListener<RankItemModel, RvItemHomeMsgRank> boundListener;
    private OnModelUnboundListener<RankItemModel, RvItemHomeMsgRank> unboundListener;
    private OnModelVisibilityStateChangedListener<RankItemModel, RvItemHomeMsgRank> visibilityListener;

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, RvItemHomeMsgRank object, int position) {
        // Epoxy keeps the model's hash from when it was added; if a setter ran since then, the
        // hash differs and this check reports the change with the given message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RankItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RankItemModel setTitle(@Nullable CharSequence title) {
        // The text goes only to the id(CharSequence) overload, which hashes it into the model id;
        // no title is stored or bound.
        super.id(title);
        return this;
    }

    @NonNull
    public RankUserItem getInfo() {
        return info;
    }

    @Override
    public RankItemModel setInfo(@NonNull RankUserItem info) {
        // Checking before any state changes keeps a null out of both the field and the
        // required-field bit.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        requiredFields.set(0);
        // onMutation runs before the field changes so Epoxy, with debug validation on, can reject
        // edits to a model a controller already holds.
        onMutation();
        this.info = info;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int extraPaddingPercent, int paddingPercent, RvItemHomeMsgRank object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, extraPaddingPercent, paddingPercent, object);
    }

    @Override
    public void onVisibilityStateChanged(int height, RvItemHomeMsgRank object) {
        OnModelVisibilityStateChangedListener<RankItemModel, RvItemHomeMsgRank> onModelVisibilityChangedListener = visibilityListener;
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityStateChanged(this, object, height);
        }
        super.onVisibilityStateChanged(height, object);
    }

    @Override
    public void unbind(RvItemHomeMsgRank object) {
        super.unbind(object);
        OnModelUnboundListener<RankItemModel, RvItemHomeMsgRank> onModelUnboundListener = unboundListener;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, object);
        }
        // Cleared after the unbound listener runs, so a recycled view keeps no callback from this
        // model.
        object.setClick(null);
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
        // The check runs only after the model has been added, so a missing info fails the
        // controller's build with IllegalStateException.
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // buildView constructs the view in code, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span: in a grid of 3 spans this returns 3, and the row fills the width
        // alone.
        return totalSpanCount;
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
        if (!(o instanceof RankItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RankItemModel that = (RankItemModel) o;
        // Listeners count only by whether they are set, so two models with different non-null
        // click listeners are equal when info matches.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (info != null ? !info.equals(that.info) : that.info != null) {
            return false;
        }
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0 by presence, matching equals so that equal models hash alike.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemHomeMsgRankModel_{" +
                "info_RankUserItem=" + info +
                ", click_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    public void bind(RvItemHomeMsgRank object) {
        super.bind(object);
        object.setClick(clickListener);
        object.setInfo(info);
    }

    @Override
    public void bind(@NonNull RvItemHomeMsgRank object, @Nullable EpoxyModel previousModel) {
        // A null or different-type previous model gives no baseline to diff against, so every
        // value is set.
        if (!(previousModel instanceof RankItemModel)) {
            bind(object);
            return;
        }
        RankItemModel that = (RankItemModel) previousModel;
        super.bind(object);
        // Same rules as equals: replacing one non-null listener with another does not call
        // setClick.
        if ((clickListener == null) != (that.clickListener == null)) {
            object.setClick(clickListener);
        }
        if (info != null ? !info.equals(that.info) : that.info != null) {
            object.setInfo(info);
        }
    }

    @Override
    public RankItemModel setClickListener(@Nullable OnModelClickListener<RankItemModel, RvItemHomeMsgRank> clickListener) {
        onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            // WrappedEpoxyModelClickListener adapts the model-aware callback to a plain
            // View.OnClickListener the view can hold.
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public RvItemHomeMsgRank buildView(@NonNull ViewGroup parent) {
        RvItemHomeMsgRank createdView = new RvItemHomeMsgRank(parent.getContext());
        createdView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return createdView;
    }

    @Override
    public void handlePostBind(RvItemHomeMsgRank object, int position) {
        OnModelBoundListener<RankItemModel, RvItemHomeMsgRank> boundListener = this.boundListener;
        if (boundListener != null) {
            // The bound listener runs first, then the hash check confirms that neither it nor bind
            // altered the model.
            boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
}
