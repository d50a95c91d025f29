/*
 * Epoxy model for an RvItemSearchHomeApk view that carries a required TalsaTroInfo, an isOfficial
 * flag and a click handler. Each setter calls onMutation and stores its value before the
 * controller's addTo, which refuses the model if setInfo never ran. isOfficial may stay at its
 * false default. Bind pushes the click handler, the official flag and info into the view, either
 * in full or only where they differ from a previous model of this class, and unbind drops the
 * click handler. equals and hashCode include isOfficial and info but see each listener only as
 * present or absent. The pre- and post-bind checks catch changes made after the model was added.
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
import com.lantalin.data.entity.apk.TalsaTroInfo;
import com.lantalin.ui.element.traditional.page.search.rv.RvItemSearchHomeApk;

import java.util.BitSet;

/**
 * Binds a TalsaTroInfo, an official flag and an optional click handler to an RvItemSearchHomeApk
 * view built in code.
 */
public class RvItemSearchHomeApkModel extends EpoxyModel<RvItemSearchHomeApk> implements GeneratedModel<RvItemSearchHomeApk> {
    /**
     * Sized for three bits, but only bit 1 is used: setInfo sets it and addTo checks it. Bits 0 and 2
     * are never set or read.
     */
    private final BitSet requiredFlags = new BitSet(3);
    /**
     * Only its presence matters to equals and hashCode. When set, it is called from
     * handlePostBind.
     */
    private OnModelBoundListener<RvItemSearchHomeApkModel, RvItemSearchHomeApk> bindListener;
    private OnModelUnboundListener<RvItemSearchHomeApkModel, RvItemSearchHomeApk> unbindListener;
    private OnModelVisibilityStateChangedListener<RvItemSearchHomeApkModel, RvItemSearchHomeApk> visibilityListener;
    /**
     * Null until setInfo succeeds. getInfo returns null before that, despite the annotation.
     */
    @NonNull
    private TalsaTroInfo info;
    /**
     * Stores the wrapped form produced by setClickListener.
     */
    @Nullable
    private View.OnClickListener clickListener = null;
    /**
     * Optional with a default of false. addTo does not require it.
     */
    private boolean isOfficial = false;

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RvItemSearchHomeApk object, int position) {
        // Runs before the view is bound, so a model mutated after addTo is reported here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RvItemSearchHomeApkModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Assigns the id from a char sequence through the base class and returns this model for
     * chaining.
     */
    public RvItemSearchHomeApkModel withSequenceId(@Nullable CharSequence idSequence) {
        super.id(idSequence);
        return this;
    }

    public RvItemSearchHomeApkModel setInfo(@NonNull TalsaTroInfo info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        // Set only once the null check has passed, so a thrown call leaves addTo still failing.
        this.requiredFlags.set(1);
        // onMutation runs before the field is written, so the base class can reject the change
        // while the old info is still in place.
        this.onMutation();
        this.info = info;
        return this;
    }

    @NonNull
    public TalsaTroInfo getInfo() {
        return this.info;
    }

    public RvItemSearchHomeApkModel setIsOfficial(boolean isOfficial) {
        // The same mutation check applies here as in setInfo, even though this field is optional.
        this.onMutation();
        this.isOfficial = isOfficial;
        return this;
    }

    @Override
    public void onVisibilityChanged(float x, float y, int width, int height, RvItemSearchHomeApk object) {
        super.onVisibilityChanged(x, y, width, height, object);
    }

    @Override
    public void onVisibilityStateChanged(int state, RvItemSearchHomeApk object) {
        // The visibility listener hears the state before the base class does.
        if (this.visibilityListener != null) {
            this.visibilityListener.onVisibilityStateChanged(this, object, state);
        }

        super.onVisibilityStateChanged(state, object);
    }

    @Override
    public void unbind(RvItemSearchHomeApk object) {
        super.unbind(object);
        if (this.unbindListener != null) {
            this.unbindListener.onModelUnbound(this, object);
        }

        // Dropping the handler means a reused view cannot fire this model's click after being
        // unbound.
        object.setClick(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The controller receives the model first. The setInfo check comes only after that, so a
        // missing info throws after the add.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof RvItemSearchHomeApkModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            RvItemSearchHomeApkModel that = (RvItemSearchHomeApkModel)o;
            // Listeners are matched only on being null or not, so swapping one non-null listener
            // for another leaves the models equal.
            if ((this.bindListener == null) != (that.bindListener == null)) {
                return false;
            } else if ((this.unbindListener == null) != (that.unbindListener == null)) {
                return false;
            } else if ((this.visibilityListener == null) != (that.visibilityListener == null)) {
                return false;
            } else if (this.isOfficial != that.isOfficial) {
                return false;
            } else {
                // Null-safe info comparison. Two nulls are equal.
                if (this.info != null) {
                    if (!this.info.equals(that.info)) {
                        return false;
                    }
                } else if (that.info != null) {
                    return false;
                }

                // The click handler is also compared only by presence.
                return (this.clickListener == null) == (that.clickListener == null);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.bindListener != null ? 1 : 0);
        result = 31 * result + (this.unbindListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        // The flag contributes 1 when true and 0 when false. For example, with a running value r,
        // true gives 31 * r + 1 and false gives 31 * r.
        result = 31 * result + (this.isOfficial ? 1 : 0);
        result = 31 * result + (this.info != null ? this.info.hashCode() : 0);
        result = 31 * result + (this.clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists isOfficial, info and the stored wrapper, then appends the base class text.
        return "RvItemSearchHomeApkModel_{isOfficial_Boolean=" + this.isOfficial + ", info_TalsaTroInfo=" + this.info + ", click_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public void bind(RvItemSearchHomeApk object) {
        super.bind(object);
        // A full bind sets all three view properties in this order: click, official flag, info.
        object.setClick(this.clickListener);
        object.setIsOfficial(this.isOfficial);
        object.setInfo(this.info);
    }

    /**
     * A previous model of another class gets a full bind(view). Otherwise only click presence, isOfficial
     * and info are re-applied when they differ, after super.bind(view).
     */
    @Override
    public void bind(RvItemSearchHomeApk object, EpoxyModel previousModel) {
        if (!(previousModel instanceof RvItemSearchHomeApkModel)) {
            this.bind(object);
        } else {
            RvItemSearchHomeApkModel that = (RvItemSearchHomeApkModel)previousModel;
            super.bind(object);
            // Only a change in presence re-applies the click. A different non-null listener
            // replacing a non-null one is not pushed.
            if ((this.clickListener == null) != (that.clickListener == null)) {
                object.setClick(this.clickListener);
            }

            // The flag is written only when it differs from the previous model's value, which
            // avoids redundant view updates.
            if (this.isOfficial != that.isOfficial) {
                object.setIsOfficial(this.isOfficial);
            }

            // info is pushed when the two values are unequal, including when just one of them is
            // null.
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
    public RvItemSearchHomeApk buildView(ViewGroup parent) {
        RvItemSearchHomeApk view = new RvItemSearchHomeApk(parent.getContext());
        // -2 is WRAP_CONTENT for both dimensions, so this view sizes to its content rather than
        // filling the parent's width.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // This view has no layout resource, so this always throws. The view is made in buildView.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returns 0 rather than a layout id, which getDefaultLayout cannot provide.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The item spans every column. For example, a grid of 4 spans gives 4 for any position.
        return totalSpanCount;
    }

    /**
     * null clears the handler. Any other listener is wrapped in WrappedEpoxyModelClickListener.
     */
    public RvItemSearchHomeApkModel setClickListener(@Nullable OnModelClickListener<RvItemSearchHomeApkModel, RvItemSearchHomeApk> clickListener) {
        // The change is marked before the handler is replaced.
        this.onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            // bind passes this wrapper to the view's setClick.
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }

        return this;
    }

    @Override
    public void handlePostBind(RvItemSearchHomeApk object, int position) {
        // The listener runs before the last validation, so any change it makes to the model during
        // bind is also detected.
        if (this.bindListener != null) {
            this.bindListener.onModelBound(this, object, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
}
