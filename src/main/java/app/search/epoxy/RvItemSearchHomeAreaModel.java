/*
 * Epoxy model that binds a required StoreAreaParam and an optional click handler to an
 * RvItemSearchHomeArea view built in code. Setters call onMutation and store their values, and
 * addTo hands the model to the controller, throwing if setArea was never called. bind writes area
 * and click to the view, in full or, against a previous model of this class, only where they
 * differ. unbind clears the click again. equals and hashCode compare area by value but listeners
 * only by presence, and the pre- and post-bind checks use the model's state to catch changes made
 * after it was added.
 */
package app.search.epoxy;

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
import com.lantalin.data.repository.store.StoreAreaParam;
import com.lantalin.ui.element.traditional.page.search.rv.RvItemSearchHomeArea;

import java.util.BitSet;

public class RvItemSearchHomeAreaModel extends EpoxyModel<RvItemSearchHomeArea> implements GeneratedModel<RvItemSearchHomeArea> {
    /**
     * Bit 0 records that setArea ran, and addTo throws while it is clear. The second bit is unused.
     */
    private final BitSet requiredFlags = new BitSet(2);
    /**
     * Only whether it is null affects equals and hashCode. If set, handlePostBind calls it.
     */
    private OnModelBoundListener<RvItemSearchHomeAreaModel, RvItemSearchHomeArea> bindListener;
    private OnModelUnboundListener<RvItemSearchHomeAreaModel, RvItemSearchHomeArea> unbindListener;
    private OnModelVisibilityStateChangedListener<RvItemSearchHomeAreaModel, RvItemSearchHomeArea> visibilityListener;
    /**
     * Remains null until setArea succeeds. addTo rejects the model while that is so.
     */
    @NonNull
    private StoreAreaParam area;
    /**
     * Holds the wrapper that setClickListener builds, not the caller's listener.
     */
    @Nullable
    private View.OnClickListener clickListener = null;

    /**
     * A null listener removes the handler. A non-null one is stored wrapped in WrappedEpoxyModelClickListener.
     */
    public RvItemSearchHomeAreaModel setClickListener(@Nullable OnModelClickListener<RvItemSearchHomeAreaModel, RvItemSearchHomeArea> clickListener) {
        // Runs before the field changes, so the base class can refuse the mutation with the old
        // state still in place.
        this.onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            // This wrapper is what bind passes to the view's setClick.
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }

        return this;
    }

    @Override
    public void handlePostBind(RvItemSearchHomeArea object, int position) {
        // The listener is called before validation, so a model change it makes during bind is
        // reported too.
        if (this.bindListener != null) {
            this.bindListener.onModelBound(this, object, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RvItemSearchHomeArea object, int position) {
        // Runs before binding, so a model modified after addTo fails here rather than showing old
        // data.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RvItemSearchHomeAreaModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the id from a char sequence via the base class and returns this model for chaining.
     */
    public RvItemSearchHomeAreaModel withSequenceId(@Nullable CharSequence idSequence) {
        super.id(idSequence);
        return this;
    }

    @Override
    public void onVisibilityChanged(float x, float y, int width, int height, RvItemSearchHomeArea object) {
        super.onVisibilityChanged(x, y, width, height, object);
    }

    @Override
    public void onVisibilityStateChanged(int state, RvItemSearchHomeArea object) {
        // Notifies the listener first, then lets the base class handle the state.
        if (this.visibilityListener != null) {
            this.visibilityListener.onVisibilityStateChanged(this, object, state);
        }

        super.onVisibilityStateChanged(state, object);
    }

    @Override
    public void unbind(RvItemSearchHomeArea object) {
        super.unbind(object);
        if (this.unbindListener != null) {
            this.unbindListener.onModelUnbound(this, object);
        }

        // Removing the handler keeps a recycled view from calling back into this model.
        object.setClick(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model reaches the controller before the setArea check, so a missing area throws only
        // after it has been added.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setArea");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof RvItemSearchHomeAreaModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            RvItemSearchHomeAreaModel that = (RvItemSearchHomeAreaModel)o;
            // Listeners count only by presence, so two different non-null listeners still leave
            // the models equal.
            if ((this.bindListener == null) != (that.bindListener == null)) {
                return false;
            } else if ((this.unbindListener == null) != (that.unbindListener == null)) {
                return false;
            } else if ((this.visibilityListener == null) != (that.visibilityListener == null)) {
                return false;
            } else {
                // Null-safe comparison of area. Both null counts as equal.
                if (this.area != null) {
                    if (!this.area.equals(that.area)) {
                        return false;
                    }
                } else if (that.area != null) {
                    return false;
                }

                // The click listener is compared only by presence as well.
                return (this.clickListener == null) == (that.clickListener == null);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0, in step with equals. For example, with only the click
        // listener set and area hashing to a, the last two steps give 31 * (31 * r + a) + 1, where
        // r is the value before area.
        result = 31 * result + (this.bindListener != null ? 1 : 0);
        result = 31 * result + (this.unbindListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.area != null ? this.area.hashCode() : 0);
        result = 31 * result + (this.clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows area and the stored wrapper, then appends the base class text.
        return "RvItemSearchHomeAreaModel_{area_StoreAreaParam=" + this.area + ", click_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    public RvItemSearchHomeAreaModel setArea(@NonNull StoreAreaParam area) {
        if (area == null) {
            throw new IllegalArgumentException("area cannot be null");
        }
        // Set only after the null check succeeds, so a rejected call does not satisfy addTo.
        this.requiredFlags.set(0);
        this.onMutation();
        // The flag is already set at this point, and the field follows after onMutation has
        // accepted the change.
        this.area = area;
        return this;
    }

    @NonNull
    public StoreAreaParam getArea() {
        return this.area;
    }

    @Override
    public void bind(RvItemSearchHomeArea object) {
        super.bind(object);
        // A full bind writes area first and then the click handler.
        object.setArea(this.area);
        object.setClick(this.clickListener);
    }

    /**
     * For a previous model of another class everything is set through bind(view). For one of this class,
     * area and click are pushed only when they differ, after super.bind(view).
     */
    @Override
    public void bind(RvItemSearchHomeArea object, EpoxyModel previousModel) {
        if (!(previousModel instanceof RvItemSearchHomeAreaModel)) {
            this.bind(object);
        } else {
            RvItemSearchHomeAreaModel that = (RvItemSearchHomeAreaModel)previousModel;
            super.bind(object);
            // area is re-applied when it differs from the previous model's value, including when
            // just one side is null.
            if (this.area != null) {
                if (!this.area.equals(that.area)) {
                    object.setArea(this.area);
                }
            } else if (that.area != null) {
                object.setArea(this.area);
            }

            // Only a change in presence pushes the click. One non-null listener replacing another
            // is not re-applied.
            if ((this.clickListener == null) != (that.clickListener == null)) {
                object.setClick(this.clickListener);
            }

        }
    }

    @Override
    public RvItemSearchHomeArea buildView(ViewGroup parent) {
        RvItemSearchHomeArea view = new RvItemSearchHomeArea(parent.getContext());
        // -2 is WRAP_CONTENT for both width and height, so the view takes only the space its
        // content needs.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    /**
     * There is no layout id for a view made in buildView, so this always throws.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returns 0 rather than a layout id, since getDefaultLayout always throws.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The item fills the whole row. With totalSpanCount 2 it returns 2 for any position or
        // item count.
        return totalSpanCount;
    }
}
