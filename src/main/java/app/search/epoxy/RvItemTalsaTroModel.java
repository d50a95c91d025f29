/*
 * Epoxy model for an RvItemTalsaTro view that carries one SimpleApkInfo6 and an optional click
 * handler. Chained setters fill the model, each calling onMutation, and addTo gives it to the
 * controller but throws if setInfo was never called. bind applies click and info to the view, in
 * full or only where they differ from a previous model of the same class, and unbind removes the
 * click handler. equals and hashCode use info by value and the listeners only by presence, and the
 * pre- and post-bind checks report changes made after the model was added.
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
import com.lantalin.data.entity.apk.simple.SimpleApkInfo6;
import com.lantalin.ui.element.traditional.page.search.rv.RvItemTalsaTro;

import java.util.BitSet;

/**
 * Binds a SimpleApkInfo6 and an optional click handler to an RvItemTalsaTro view that is built in
 * code, not inflated from a layout.
 */
public class RvItemTalsaTroModel extends EpoxyModel<RvItemTalsaTro> implements GeneratedModel<RvItemTalsaTro> {
    /**
     * Only bit 0 is used. setInfo sets it and addTo throws while it is still clear.
     */
    private final BitSet requiredFlags = new BitSet(2);
    /**
     * Taken into account by equals and hashCode only as present or absent. handlePostBind calls it
     * when set.
     */
    private OnModelBoundListener<RvItemTalsaTroModel, RvItemTalsaTro> bindListener;
    private OnModelUnboundListener<RvItemTalsaTroModel, RvItemTalsaTro> unbindListener;
    private OnModelVisibilityStateChangedListener<RvItemTalsaTroModel, RvItemTalsaTro> visibilityListener;
    /**
     * Null until setInfo succeeds. addTo refuses the model until then.
     */
    @NonNull
    private SimpleApkInfo6 info;
    /**
     * Holds the wrapper from setClickListener.
     */
    @Nullable
    private View.OnClickListener clickListener = null;

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RvItemTalsaTro object, int position) {
        // Runs before bind, so changes made after addTo are reported before the view is touched.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RvItemTalsaTroModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Builds the id from a char sequence through the base class and returns this model for
     * chaining.
     */
    public RvItemTalsaTroModel withSequenceId(@Nullable CharSequence idSequence) {
        super.id(idSequence);
        return this;
    }

    public RvItemTalsaTroModel withNumberIds(@Nullable Number... mixedIds) {
        // The base class folds all given numbers into a single id, so one call can key the model
        // on several values.
        super.id(mixedIds);
        return this;
    }

    public RvItemTalsaTroModel setInfo(@NonNull SimpleApkInfo6 info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        // The flag is set only after the null check passes, so a rejected call still leaves the
        // model failing addTo.
        this.requiredFlags.set(0);
        // onMutation comes before the assignment, so the base class can reject the change while
        // the previous info is still stored.
        this.onMutation();
        this.info = info;
        return this;
    }

    @NonNull
    public SimpleApkInfo6 getInfo() {
        return this.info;
    }

    @Override
    public void onVisibilityChanged(float x, float y, int width, int height, RvItemTalsaTro object) {
        super.onVisibilityChanged(x, y, width, height, object);
    }

    @Override
    public void onVisibilityStateChanged(int state, RvItemTalsaTro object) {
        // The listener receives the new state before the base class handles it.
        if (this.visibilityListener != null) {
            this.visibilityListener.onVisibilityStateChanged(this, object, state);
        }

        super.onVisibilityStateChanged(state, object);
    }

    @Override
    public void unbind(RvItemTalsaTro object) {
        super.unbind(object);
        if (this.unbindListener != null) {
            this.unbindListener.onModelUnbound(this, object);
        }

        // Clearing the handler stops a reused view from invoking this model's click after unbind.
        object.setClick(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is added to the controller before the info check, so a missing info throws
        // only after the add.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof RvItemTalsaTroModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            RvItemTalsaTroModel that = (RvItemTalsaTroModel)o;
            // Listeners are compared only by presence, so models with different non-null listeners
            // are still equal.
            if ((this.bindListener == null) != (that.bindListener == null)) {
                return false;
            } else if ((this.unbindListener == null) != (that.unbindListener == null)) {
                return false;
            } else if ((this.visibilityListener == null) != (that.visibilityListener == null)) {
                return false;
            } else {
                // Null-safe info comparison. Two nulls count as equal.
                if (this.info != null) {
                    if (!this.info.equals(that.info)) {
                        return false;
                    }
                } else if (that.info != null) {
                    return false;
                }

                // The click listener is compared the same presence-only way.
                return (this.clickListener == null) == (that.clickListener == null);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener contributes 1 or 0, mirroring equals. For example, with no listeners at
        // all and info hashing to i, the last two steps give 31 * (31 * r + i), where r is the
        // value before info.
        result = 31 * result + (this.bindListener != null ? 1 : 0);
        result = 31 * result + (this.unbindListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.info != null ? this.info.hashCode() : 0);
        result = 31 * result + (this.clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints info and the stored wrapper, followed by the base class output.
        return "RvItemTalsaTroModel_{info_SimpleApkInfo6=" + this.info + ", click_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public void bind(RvItemTalsaTro object) {
        // A full bind sets the click handler and then info, regardless of what the view held
        // before.
        super.bind(object);
        object.setClick(this.clickListener);
        object.setInfo(this.info);
    }

    /**
     * If the previous model is another class, every field is applied through bind(view). Otherwise
     * super.bind(view) is called and only fields that differ are pushed to the view.
     */
    @Override
    public void bind(RvItemTalsaTro object, EpoxyModel previousModel) {
        if (!(previousModel instanceof RvItemTalsaTroModel)) {
            this.bind(object);
        } else {
            RvItemTalsaTroModel that = (RvItemTalsaTroModel)previousModel;
            super.bind(object);
            // The click is pushed only when its presence changes. A new non-null listener
            // replacing an old one is not re-applied.
            if ((this.clickListener == null) != (that.clickListener == null)) {
                object.setClick(this.clickListener);
            }

            // info is re-applied when it is unequal to the previous value, which also covers a
            // null on either side.
            if (this.info != null) {
                if (!this.info.equals(that.info)) {
                    object.setInfo(this.info);
                }
            } else if (that.info != null) {
                object.setInfo(this.info);
            }

        }
    }

    @Override
    public RvItemTalsaTro buildView(ViewGroup parent) {
        RvItemTalsaTro view = new RvItemTalsaTro(parent.getContext());
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height, so the view
        // spans its parent's width.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * This view has no layout resource because buildView builds it, so this always throws.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returns 0 rather than a layout id, which getDefaultLayout cannot give.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The item occupies every column. For example, a 5-span grid gets 5 regardless of
        // position.
        return totalSpanCount;
    }

    /**
     * A null listener clears the stored handler. Any other is wrapped in WrappedEpoxyModelClickListener before being stored.
     */
    public RvItemTalsaTroModel setClickListener(@Nullable OnModelClickListener<RvItemTalsaTroModel, RvItemTalsaTro> clickListener) {
        // The mutation is marked before the stored handler changes.
        this.onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            // bind hands this wrapper to the view's setClick.
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }

        return this;
    }

    @Override
    public void handlePostBind(RvItemTalsaTro object, int position) {
        // Calling the listener before the last validation means changes it makes to the model
        // during bind are caught as well.
        if (this.bindListener != null) {
            this.bindListener.onModelBound(this, object, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
}
