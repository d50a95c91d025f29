/*
 * Epoxy model that holds one SquareItem.SquareInfo and an optional click listener, pushes both to
 * an RvItemSquareLinear on bind and drops the click again on unbind. Each setter calls onMutation
 * before changing state, and the pre- and post-bind hooks check that nothing changed between addTo
 * and binding. equals and hashCode compare info by value but every listener only by whether it is
 * set, and the diffing bind uses those same tests to pick the view fields to push again.
 */
package com.lantalin.ui.element.traditional.page.home.square.item;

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
import com.lantalin.data.entity.square.SquareItem;

import java.util.BitSet;

/**
 * Full-width row in the square list that shows one SquareInfo. buildView builds the view in code, and
 * setInfo must be called before binding or addTo throws.
 */
public class SquareLinearModel extends EpoxyModel<RvItemSquareLinear>
        implements GeneratedModel<RvItemSquareLinear> {

    /**
     * Only bit 0 is read, by addTo, and setInfo sets it; until then info is null and getInfo
     * returns null.
     */
    private final BitSet assignedFlags = new BitSet(2);
    @NonNull
    private SquareItem.SquareInfo info;
    /**
     * Null unless setClickListener got a listener; bind passes it to the view and unbind resets
     * the view's click to null.
     */
    @Nullable
    private View.OnClickListener click = null;
    /**
     * The three listeners count in equals and hashCode only as null or not, so two models holding
     * different non-null listeners compare equal.
     */
    private OnModelBoundListener<SquareLinearModel, RvItemSquareLinear> bindListener;
    private OnModelUnboundListener<SquareLinearModel, RvItemSquareLinear> unbindListener;
    private OnModelVisibilityStateChangedListener<SquareLinearModel, RvItemSquareLinear> visibilityListener;

    public SquareLinearModel() {
    }

    @Override
    public void handlePreBind(
            EpoxyViewHolder holder, RvItemSquareLinear dataBinding, int position) {
        // Runs before each bind and fails with this message if a setter changed the model after it
        // was added to a controller.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);

    }

    @Override
    public SquareLinearModel id(long id) {
        super.id(id);
        return this;
    }

    public SquareLinearModel setSequenceId(@Nullable CharSequence sequenceId) {
        super.id(sequenceId);
        return this;
    }

    @NonNull
    public SquareItem.SquareInfo getInfo() {
        return info;
    }

    public SquareLinearModel setInfo(@NonNull SquareItem.SquareInfo info) {
        // The run-time check backs the flag: once bit 0 is set addTo no longer looks at info, so a
        // null would otherwise reach bind.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.assignedFlags.set(0);
        // onMutation runs before the write, so a model already added to a controller can be
        // rejected while its old info is still in place.
        this.onMutation();
        this.info = info;
        return this;
    }

    @Override
    public void onVisibilityChanged(
            float percentVisibleHeight,
            float percentVisibleWidth,
            int visibleHeight,
            int visibleWidth,
            RvItemSquareLinear dataBinding) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
    }

    public SquareLinearModel setVisibilityListener(OnModelVisibilityStateChangedListener<SquareLinearModel, RvItemSquareLinear> visibilityListener) {
        this.onMutation();
        this.visibilityListener = visibilityListener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemSquareLinear dataBinding) {
        // The listener sees the new state first, with this model as its first argument, and only
        // then does the base class handle it.
        OnModelVisibilityStateChangedListener<SquareLinearModel, RvItemSquareLinear> listener = this.visibilityListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, dataBinding, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, dataBinding);
    }

    @Override
    public void unbind(RvItemSquareLinear dataBinding) {
        super.unbind(dataBinding);
        OnModelUnboundListener<SquareLinearModel, RvItemSquareLinear> listener = unbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, dataBinding);
        }

        // The click is cleared after the unbind listener runs, so a recycled view keeps no
        // listener from this model until the next bind sets one.
        dataBinding.setClick(null);
    }

    @Override
    public void addTo(EpoxyController holder) {
        // The model is added and debug-checked first; only after that does a missing setInfo
        // throw.
        super.addTo(holder);
        addWithDebugValidation(holder);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }

    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // No layout id exists for this model, so any caller asking for one gets this exception.
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically."
        );
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // With a grid of 4 spans this returns 4, so no other item shares the row's line.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Returns 0 rather than a layout id, as getDefaultLayout has none.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SquareLinearModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SquareLinearModel that = (SquareLinearModel) o;

        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }

        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }

        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }

        // info is the only field compared by value, through SquareInfo.equals.
        if (info != null ? !info.equals(that.info) : that.info != null) {
            return false;
        }

        if ((click == null) != (that.click == null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Each term mirrors a check in equals, so equal models hash the same; a set listener adds
        // 1 and an unset one 0, never its own hash.
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (click != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemSquareLinearModel_{" +
                "info_Linear=" + info +
                ", click_OnClickListener=" + click +
                "}" + super.toString();
    }

    @Override
    public void bind(RvItemSquareLinear dataBinding) {
        super.bind(dataBinding);
        dataBinding.setClick(click);
        dataBinding.setInfo(info);
    }

    @Override
    public void bind(RvItemSquareLinear dataBinding, EpoxyModel previousModel) {
        // A previous model of another type gives nothing to compare against, so every field is
        // rebound through bind(view).
        if (!(previousModel instanceof SquareLinearModel)) {
            bind(dataBinding);
            return;
        }

        SquareLinearModel that = (SquareLinearModel) previousModel;
        // This calls super.bind(view) rather than bind(view), so only the fields found different below are pushed
        // to the view.
        super.bind(dataBinding);

        // Only a switch between set and unset pushes click; a new non-null click after an old
        // non-null one is not sent, matching equals.
        if ((click == null) != (that.click == null)) {
            dataBinding.setClick(click);
        }

        if (info != null ? !info.equals(that.info) : that.info != null) {
            dataBinding.setInfo(info);
        }
    }

    @Override
    public RvItemSquareLinear buildView(ViewGroup parent) {
        RvItemSquareLinear view = new RvItemSquareLinear(parent.getContext());
        // The row fills its parent's width and takes the height its content needs.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Null clears click. Any other listener gets a new WrappedEpoxyModelClickListener wrapper on each call.
     */
    public SquareLinearModel setClickListener(@Nullable OnModelClickListener<SquareLinearModel, RvItemSquareLinear> listener) {
        onMutation();
        if (listener == null) {
            click = null;
        } else {
            click = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    @Override
    public void handlePostBind(RvItemSquareLinear dataBinding, int position) {
        // The bound listener runs before the check, so a listener that changes the model inside
        // onModelBound makes the check fail.
        OnModelBoundListener<SquareLinearModel, RvItemSquareLinear> listener =
                bindListener;
        if (listener != null) {
            listener.onModelBound(this, dataBinding, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
}
