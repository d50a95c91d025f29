/*
 * Describes a loading-status row for an Epoxy RecyclerView list: it builds an RvItemStatusLoading
 * in code at full width and wrap-content height and binds one boolean, preloadData, to it. Beyond
 * what StatusLoadingBaseModel provides, it adds an optional bound listener, set through
 * setOnBindListener and run after each bind, and forwards each visibility state change to the view
 * itself. No attribute is required, so addTo only registers the model. On a rebind against a
 * previous model of this class, preloadData is pushed only if its value changed.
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
import com.lantalin.ui.element.traditional.rv.status.normal.RvItemStatusLoading;
import com.lantalin.ui.element.traditional.rv.status.normal.StatusLoadingBaseModel;

/**
 * Builds on StatusLoadingBaseModel, so the super calls in bind, unbind and the visibility
 * callbacks go through that class before the base Epoxy model.
 */
public class StatusLoadingModel extends StatusLoadingBaseModel<RvItemStatusLoading>
        implements GeneratedModel<RvItemStatusLoading> {
    private OnModelBoundListener<StatusLoadingModel, RvItemStatusLoading> onBindListener;
    private OnModelUnboundListener<StatusLoadingModel, RvItemStatusLoading> onUnbindListener;
    private OnModelVisibilityStateChangedListener<StatusLoadingModel, RvItemStatusLoading> onVisibilityChangedListener;
    /**
     * Defaults to false; equals and the partial bind compare it by value.
     */
    private boolean preloadData = false;

    @Override
    public StatusLoadingModel id(long id) {
        super.id(id);
        return this;
    }

    public StatusLoadingModel setTitle(@Nullable CharSequence title,
                                       @Nullable CharSequence... rest) {
        // Builds the row id from the title and any further texts through Epoxy's id(CharSequence,
        // CharSequence...).
        super.id(title, rest);
        return this;
    }

    public StatusLoadingModel setOnBindListener(OnModelBoundListener<StatusLoadingModel, RvItemStatusLoading> listener) {
        // onMutation runs first; since equals checks whether a bound listener is present, setting
        // one changes equality.
        onMutation();
        this.onBindListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemStatusLoading object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int position, RvItemStatusLoading object) {
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityStateChanged(this, object, position);
        }
        // The view gets the visibility state after the optional listener and before the base class
        // handles it.
        object.onVisibilityStateChanged(position);
        super.onVisibilityStateChanged(position, object);
    }

    /**
     * onMutation lets Epoxy report a change made after the model was added to a controller.
     */
    public StatusLoadingModel setPreloadData(boolean preloadData) {
        onMutation();
        this.preloadData = preloadData;
        return this;
    }

    public boolean isPreloadData() {
        return this.preloadData;
    }

    @Override
    public void unbind(RvItemStatusLoading object) {
        // Unbind clears nothing on the view; it only runs the base logic and the optional unbound
        // listener.
        super.unbind(object);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, object);
        }
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come only from buildView, so no layout resource exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row fills every grid column, for example all 3 of 3.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StatusLoadingModel)) return false;
        if (!super.equals(o)) return false;
        StatusLoadingModel that = (StatusLoadingModel) o;
        // Listeners count only by presence; preloadData is compared by value at the end.
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        return preloadData == that.preloadData;
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        // Each listener adds 1 when present, and preloadData adds 1 when true, keeping the hash
        // consistent with equals.
        _result = 31 * _result + (onBindListener != null ? 1 : 0);
        _result = 31 * _result + (onUnbindListener != null ? 1 : 0);
        _result = 31 * _result + (onVisibilityChangedListener != null ? 1 : 0);
        _result = 31 * _result + 0;
        _result = 31 * _result + (preloadData ? 1 : 0);
        return _result;
    }

    @Override
    public String toString() {
        return "RvItemStatusLoadingModel_{"
                + "preloadData_Boolean=" + preloadData
                + "}"
                + super.toString();
    }

    @Override
    public void bind(RvItemStatusLoading object) {
        super.bind(object);
        // A full bind always pushes preloadData.
        object.setPreloadData(preloadData);
    }

    @Override
    public void bind(RvItemStatusLoading object, EpoxyModel previousModel) {
        // With no earlier model of this class, the full bind is used instead.
        if (!(previousModel instanceof StatusLoadingModel)) {
            bind(object);
            return;
        }
        StatusLoadingModel that = (StatusLoadingModel) previousModel;
        super.bind(object);
        // Example: previous false and this true, so true is pushed; equal values skip the call and
        // the view keeps its state.
        if (preloadData != that.preloadData) {
            object.setPreloadData(preloadData);
        }
    }

    @Override
    public RvItemStatusLoading buildView(ViewGroup parent) {
        RvItemStatusLoading v = new RvItemStatusLoading(parent.getContext());
        // Full width and wrap-content height, with margin-capable layout params.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePostBind(RvItemStatusLoading object, int position) {
        // The listener set through setOnBindListener runs here, followed by the check that bind
        // left the model unchanged.
        if (onBindListener != null) {
            onBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemStatusLoading object, int position) {
        // Throws if the model was mutated after addTo and before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
}
