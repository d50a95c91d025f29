/*
 * Describes an error-status row for an Epoxy RecyclerView list: it builds an RvItemStatusError in
 * code that fills its parent in both dimensions and binds a retry callback and a tip text to it.
 * No attribute is required, so addTo only registers the model. The tip is kept as
 * StringAttributeData and resolved to text with the view's context at bind time. On a rebind
 * against a previous model of this class, the retry callback is pushed only when its presence
 * changes and the tip only when it differs.
 */
package app.status;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.lantalin.ui.element.traditional.rv.status.normal.RvItemStatusError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Epoxy model that creates a {@link RvItemStatusError} in code and binds its attributes to it.
 */
public class StatusErrorModel extends EpoxyModel<RvItemStatusError>
        implements GeneratedModel<RvItemStatusError> {
    private OnModelBoundListener<StatusErrorModel, RvItemStatusError> onBindListener;
    private OnModelUnboundListener<StatusErrorModel, RvItemStatusError> onUnbindListener;
    private OnModelVisibilityStateChangedListener<StatusErrorModel, RvItemStatusError> onVisibilityChangedListener;

    /**
     * A Kotlin callback stored as given, without wrapping; null means no retry action.
     */
    @Nullable
    private Function0<Unit> retryClick = null;
    /**
     * Starts holding null; setTip replaces the value, and bind resolves it with the view's
     * context.
     */
    private StringAttributeData tip = new StringAttributeData(null);

    @Override
    public StatusErrorModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Builds the row id from the title and any further texts through Epoxy's id(CharSequence,
     * CharSequence...), so the same sequence of texts gives the same id.
     */
    public StatusErrorModel setTitle(@Nullable CharSequence title,
                                     @Nullable CharSequence... rest) {
        super.id(title, rest);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemStatusError object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int position, RvItemStatusError object) {
        // The optional visibility listener runs before the base class handles the new state.
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityStateChanged(this, object, position);
        }
        super.onVisibilityStateChanged(position, object);
    }

    public StatusErrorModel setRetryClickListener(@Nullable Function0<Unit> retryClick) {
        // onMutation comes first so a change after the model was added to a controller is
        // detected.
        onMutation();
        this.retryClick = retryClick;
        return this;
    }

    public StatusErrorModel setTip(@Nullable CharSequence tip) {
        onMutation();
        this.tip.setValue(tip);
        return this;
    }


    @Override
    public void unbind(RvItemStatusError object) {
        super.unbind(object);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, object);
        }
        // Clearing the callback stops a recycled view from calling this model's retry action after
        // unbind.
        object.setRetryClick(null);
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views are created only by buildView, so there is no layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row spans every column of a grid, for example all 2 of 2.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StatusErrorModel)) return false;
        if (!super.equals(o)) return false;
        StatusErrorModel that = (StatusErrorModel) o;
        // Listeners and retryClick are compared only by presence, so two models with equal tips
        // and different non-null retry callbacks are equal.
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        // tip is compared by its StringAttributeData value.
        if (tip != null ? !tip.equals(that.tip) : that.tip != null) {
            return false;
        }
        return (retryClick == null) == (that.retryClick == null);
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        // Listener and callback terms are 1 when set and 0 when not, and the tip adds its hash,
        // matching what equals compares.
        _result = 31 * _result + (onBindListener != null ? 1 : 0);
        _result = 31 * _result + (onUnbindListener != null ? 1 : 0);
        _result = 31 * _result + (onVisibilityChangedListener != null ? 1 : 0);
        _result = 31 * _result + 0;
        _result = 31 * _result + (tip != null ? tip.hashCode() : 0);
        _result = 31 * _result + (retryClick != null ? 1 : 0);
        return _result;
    }

    @Override
    public String toString() {
        // retryClick is left out of the text; only the tip appears before the base description.
        return "RvItemStatusErrorModel_{"
                + "tip_StringAttributeData=" + tip
                + "}"
                + super.toString();
    }

    @Override
    public void bind(RvItemStatusError object) {
        super.bind(object);
        // A full bind sets the retry callback, then resolves the tip to text with the view's
        // context.
        object.setRetryClick(retryClick);
        object.setTip(tip.toString(object.getContext()));
    }

    @Override
    public void bind(RvItemStatusError object, EpoxyModel previousModel) {
        // Without an earlier model of this class every value is pushed.
        if (!(previousModel instanceof StatusErrorModel)) {
            bind(object);
            return;
        }
        StatusErrorModel that = (StatusErrorModel) previousModel;
        super.bind(object);
        // Example: previous callback null and this one set, so it is pushed; both set means the
        // view keeps its existing callback.
        if ((retryClick == null) != (that.retryClick == null)) {
            object.setRetryClick(retryClick);
        }
        if (tip != null ? !tip.equals(that.tip) : that.tip != null) {
            object.setTip(tip.toString(object.getContext()));
        }
    }

    @Override
    public RvItemStatusError buildView(ViewGroup parent) {
        RvItemStatusError v = new RvItemStatusError(parent.getContext());
        // Unlike list rows, the error view takes the parent's full width and height.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
        return v;
    }

    @Override
    public void handlePostBind(RvItemStatusError object, int position) {
        // The bound listener runs before the check that nothing mutated the model during bind.
        if (onBindListener != null) {
            onBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemStatusError object, int position) {
        // Throws if the model was changed after addTo, before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
}
