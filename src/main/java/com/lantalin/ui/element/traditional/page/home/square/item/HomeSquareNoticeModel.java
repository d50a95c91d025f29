/*
 * Epoxy list model that puts one SquareNoticeInfo and an optional click handler into an
 * RvItemHomeSquareNotice view, built in code at full row width. Callers chain id or setId,
 * setNotice and setClickListener, then add the model to an EpoxyController. addTo refuses the
 * model if setNotice never ran. setNotice and setClickListener call onMutation so Epoxy can object
 * to edits made after the model is added, and the pre-bind and post-bind hooks repeat that check.
 * equals and hashCode cover the notice and only the presence of each listener. The two-argument
 * bind uses the same comparisons to push just the values that changed.
 */
package com.lantalin.ui.element.traditional.page.home.square.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

import base.BaseSquareModel;
import app.square.model.SquareNoticeInfo;

/**
 * 主页广场公告
 */
public class HomeSquareNoticeModel extends BaseSquareModel<RvItemHomeSquareNotice>
        implements GeneratedModel<RvItemHomeSquareNotice> {

    /**
     * Bit 0 marks that setNotice has run, which addTo requires; the constructor argument only
     * sizes the set at the start.
     */
    private final BitSet setFlags = new BitSet(2);
    /**
     * Optional callbacks for bind, unbind and visibility-state events, each invoked only when
     * non-null; equals and hashCode look only at whether each one is set.
     */
    private OnModelBoundListener<HomeSquareNoticeModel, RvItemHomeSquareNotice> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<HomeSquareNoticeModel, RvItemHomeSquareNotice> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<HomeSquareNoticeModel, RvItemHomeSquareNotice> onVisibilityChangedListener_epoxyGeneratedModel;
    @NonNull
    private SquareNoticeInfo notice;
    @Nullable
    private View.OnClickListener clickListener = null;

    @Override
    public void handlePostBind(RvItemHomeSquareNotice object, int position) {
        OnModelBoundListener<HomeSquareNoticeModel, RvItemHomeSquareNotice> listener = onBindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, RvItemHomeSquareNotice object, int position) {
        // Uses Epoxy's debug validation to fail if the model was edited after addTo but before
        // this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public HomeSquareNoticeModel id(long id) {
        super.id(id);
        return this;
    }

    public HomeSquareNoticeModel setId(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Rejects null at run time as well, since the annotation does not stop it; setting bit 0 is
     * what lets addTo accept the model.
     */
    public HomeSquareNoticeModel setNotice(@NonNull SquareNoticeInfo notice) {
        if (notice == null) {
            throw new IllegalArgumentException("notice cannot be null");
        }
        this.setFlags.set(0);
        onMutation();
        this.notice = notice;
        return this;
    }

    @NonNull
    public SquareNoticeInfo getNotice() {
        return this.notice;
    }

    @Override
    public void onVisibilityChanged(float zoomPercentage, float offsetPx, int left, int top, RvItemHomeSquareNotice object) {
        super.onVisibilityChanged(zoomPercentage, offsetPx, left, top, object);
    }

    @Override
    public void onVisibilityStateChanged(int width, RvItemHomeSquareNotice object) {
        OnModelVisibilityStateChangedListener<HomeSquareNoticeModel, RvItemHomeSquareNotice> listener = onVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, width);
        }
        super.onVisibilityStateChanged(width, object);
    }

    @Override
    public void unbind(RvItemHomeSquareNotice object) {
        super.unbind(object);
        OnModelUnboundListener<HomeSquareNoticeModel, RvItemHomeSquareNotice> listener = onUnbindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        object.setClick(null);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setNotice");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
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
        if (!(o instanceof HomeSquareNoticeModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HomeSquareNoticeModel that = (HomeSquareNoticeModel) o;
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (notice != null ? !notice.equals(that.notice) : that.notice != null) {
            return false;
        }
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (notice != null ? notice.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemHomeSquareNoticeModel_{" +
                "notice_SquareNoticeInfo=" + notice +
                ", click_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    public void bind(RvItemHomeSquareNotice object) {
        super.bindView(object);
        object.setClick(clickListener);
        object.setNotice(notice);
    }

    @Override
    public void bind(RvItemHomeSquareNotice object, com.airbnb.epoxy.EpoxyModel previousModel) {
        if (!(previousModel instanceof HomeSquareNoticeModel)) {
            bind(object);
            return;
        }
        HomeSquareNoticeModel that = (HomeSquareNoticeModel) previousModel;
        super.bindView(object);
        if ((clickListener == null) != (that.clickListener == null)) {
            object.setClick(clickListener);
        }
        if (notice != null ? !notice.equals(that.notice) : that.notice != null) {
            object.setNotice(notice);
        }
    }

    @Override
    public RvItemHomeSquareNotice buildView(ViewGroup parent) {
        RvItemHomeSquareNotice view = new RvItemHomeSquareNotice(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * Wraps the model-aware listener so the view gets a plain View.OnClickListener; passing null
     * leaves the item with no click handler after the next bind.
     */
    public HomeSquareNoticeModel setClickListener(
            @Nullable OnModelClickListener<HomeSquareNoticeModel, RvItemHomeSquareNotice> clickListener) {
        onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }
}
