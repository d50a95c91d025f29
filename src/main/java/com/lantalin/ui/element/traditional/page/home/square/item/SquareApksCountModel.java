/*
 * Epoxy list model with no required values that shows a single int info in an
 * RvItemSquareApksCount view built in code at full width. It implements SquareCountModelBuilder,
 * so callers can chain setId and setInfo through that interface, and both return this model.
 * setInfo calls onMutation before storing the value, and the bind hooks use Epoxy's debug
 * validation to check that nothing changed after adding. equals, hashCode and the two-argument
 * bind all compare info, so only a changed value is pushed again.
 */
package com.lantalin.ui.element.traditional.page.home.square.item;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * apk包信息
 */
public class SquareApksCountModel extends com.airbnb.epoxy.EpoxyModel<RvItemSquareApksCount>
        implements GeneratedModel<RvItemSquareApksCount>, SquareCountModelBuilder {

    private OnModelBoundListener<SquareApksCountModel, RvItemSquareApksCount> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SquareApksCountModel, RvItemSquareApksCount> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<SquareApksCountModel, RvItemSquareApksCount> onVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Defaults to 0, which is what gets bound when setInfo is never called.
     */
    private int info = 0;

    @Override
    public void handlePostBind(RvItemSquareApksCount object, int position) {
        OnModelBoundListener<SquareApksCountModel, RvItemSquareApksCount> listener = onBindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, RvItemSquareApksCount object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SquareApksCountModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SquareApksCountModel setId(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SquareApksCountModel setInfo(int info) {
        onMutation();
        this.info = info;
        return this;
    }

    @Override
    public void onVisibilityChanged(float zoomPercentage, float offsetPx, int left, int top, RvItemSquareApksCount object) {
        super.onVisibilityChanged(zoomPercentage, offsetPx, left, top, object);
    }

    @Override
    public void onVisibilityStateChanged(int width, RvItemSquareApksCount object) {
        OnModelVisibilityStateChangedListener<SquareApksCountModel, RvItemSquareApksCount> listener = onVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, width);
        }
        super.onVisibilityStateChanged(width, object);
    }

    @Override
    public void unbind(RvItemSquareApksCount object) {
        super.unbind(object);
        OnModelUnboundListener<SquareApksCountModel, RvItemSquareApksCount> listener = onUnbindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come from buildView, so asking for a layout resource throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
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
        if (!(o instanceof SquareApksCountModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SquareApksCountModel that = (SquareApksCountModel) o;
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        return info == that.info;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + info;
        return result;
    }

    @Override
    public String toString() {
        return "RvItemSquareApksCountModel_{" +
                "info_Int=" + info +
                "}" + super.toString();
    }

    @Override
    public void bind(RvItemSquareApksCount object) {
        super.bind(object);
        object.setInfo(info);
    }

    @Override
    public void bind(RvItemSquareApksCount object, com.airbnb.epoxy.EpoxyModel previousModel) {
        if (!(previousModel instanceof SquareApksCountModel)) {
            bind(object);
            return;
        }
        SquareApksCountModel that = (SquareApksCountModel) previousModel;
        super.bind(object);
        if (info != that.info) {
            object.setInfo(info);
        }
    }

    @Override
    public RvItemSquareApksCount buildView(ViewGroup parent) {
        RvItemSquareApksCount view = new RvItemSquareApksCount(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }
}
