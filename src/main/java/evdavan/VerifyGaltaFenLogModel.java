/*
 * Describes one full-width list row built in code that carries a single required record into an
 * RvItemVerifyGaltaFenLog view. Callers set an id and the record, then add the model to an
 * EpoxyController. addTo throws if setRecord was never called. Binding copies the record into the
 * view, and a rebind against an earlier model of this class pushes the record only when it differs
 * by equals. The pre- and post-bind hooks check that the model was not changed after it was added.
 */
package evdavan;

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
import com.lantalin.ui.element.traditional.page.verify.posts.detail.rv.RvItemVerifyGaltaFenLog;

import java.util.BitSet;

/**
 * Binds one RvItemVerifyGaltaFenLog row from a single required record. setRecord refuses
 * changes once the model has been added to a controller.
 */
public class VerifyGaltaFenLogModel extends EpoxyModel<RvItemVerifyGaltaFenLog>
        implements GeneratedModel<RvItemVerifyGaltaFenLog> {
    // Tracks which required attributes have been assigned
    private final BitSet assignedFlags = new BitSet(1);
    @NonNull
    private verify.VerifyPostsLogModel record;
    /**
     * The three listeners below count in equals and hashCode only as null or not, so two models
     * with different non-null listeners still compare equal.
     */
    private OnModelBoundListener<VerifyGaltaFenLogModel, RvItemVerifyGaltaFenLog> onBindListener;
    private OnModelUnboundListener<VerifyGaltaFenLogModel, RvItemVerifyGaltaFenLog> onUnbindListener;
    private OnModelVisibilityStateChangedListener<VerifyGaltaFenLogModel, RvItemVerifyGaltaFenLog> onVisibilityChangedListener;

    @Override
    public VerifyGaltaFenLogModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Has the same effect as id(CharSequence): the key becomes this model's id through the base
     * class.
     */
    public VerifyGaltaFenLogModel withKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void onVisibilityChanged(float xvel, float yvel, int totalWidth, int totalHeight,
            RvItemVerifyGaltaFenLog object) {
        super.onVisibilityChanged(xvel, yvel, totalWidth, totalHeight, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemVerifyGaltaFenLog object) {
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * The null check runs before anything changes. Bit 0 is set before onMutation, so if
     * onMutation throws, the flag stays set while record keeps its earlier value. onMutation runs
     * ahead of the assignment, so the base class learns of the change before the field moves.
     */
    public VerifyGaltaFenLogModel setRecord(@NonNull verify.VerifyPostsLogModel record) {
        if (record == null) {
            throw new IllegalArgumentException("record cannot be null");
        }
        this.assignedFlags.set(0);
        onMutation();
        this.record = record;
        return this;
    }

    @Override
    public void unbind(RvItemVerifyGaltaFenLog object) {
        super.unbind(object);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, object);
        }
    }

    @Override
    public void addTo(EpoxyController holder) {
        // The required-value check comes after super.addTo has handed the model to the controller,
        // so a missing record throws only once the model is already added.
        super.addTo(holder);
        addWithDebugValidation(holder);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setRecord");
        }
    }

    /**
     * Views come from buildView, so this model has no layout resource and asking for one throws.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    /**
     * The row takes every column of a grid whatever its position, for example 3 when the grid has
     * 3 spans.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Returns a constant instead of a type taken from a layout, since getDefaultLayout throws;
     * every instance of this class reports type 0.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VerifyGaltaFenLogModel)) return false;
        if (!super.equals(o)) return false;
        VerifyGaltaFenLogModel that = (VerifyGaltaFenLogModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) return false;
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
        if (record != null ? !record.equals(that.record) : that.record != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each slot multiplies by 31 and adds a term, and int overflow wraps. With a base hash of
        // 1, no listeners and a record hash of 5, the steps give 31, 961, 29791, 923521 and
        // 28629151, and adding 5 gives 28629156.
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (record != null ? record.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemVerifyGaltaFenLogModel_{"
            + "record_VerifyPostsLog=" + record
            + "}" + super.toString();
    }

    @Override
    public void bind(RvItemVerifyGaltaFenLog object) {
        super.bind(object);
        object.setRecord(record);
    }

    @Override
    public void bind(RvItemVerifyGaltaFenLog object, EpoxyModel previousModel) {
        // A previous model of another class gets a full bind because its fields can't be compared.
        if (!(previousModel instanceof VerifyGaltaFenLogModel)) {
            bind(object);
            return;
        }
        VerifyGaltaFenLogModel that = (VerifyGaltaFenLogModel) previousModel;
        super.bind(object);
        // The record is pushed again only when it differs by equals. When both sides are null the
        // view is left alone.
        if (record != null ? !record.equals(that.record) : that.record != null) {
            object.setRecord(record);
        }
    }

    @Override
    public RvItemVerifyGaltaFenLog buildView(ViewGroup parent) {
        RvItemVerifyGaltaFenLog view = new RvItemVerifyGaltaFenLog(parent.getContext());
        // The view fills the parent's width and takes its height from its content.
        // MarginLayoutParams lets the parent apply margins.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(RvItemVerifyGaltaFenLog object, int position) {
        // The bound listener runs before the check, so a change made inside it is still caught.
        if (onBindListener != null) {
            onBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RvItemVerifyGaltaFenLog object,
            int position) {
        // Runs before bind and catches changes made between addTo and the bind call.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }
}
