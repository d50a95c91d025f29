/*
 * Describes one contributor row for an Epoxy RecyclerView list: it builds an RvItemContributeList
 * in code at full width and wrap-content height, then pushes a ContributeInfo and two optional
 * click handlers into it. Callers chain setInfo and the listener setters, then call addTo with a
 * controller, which throws if setInfo was never called. When Epoxy rebinds a view and the previous
 * model is of this class, only the values that differ are pushed again. equals and hashCode drive
 * that diffing: they compare info by value but each listener only by whether it is present.
 */
package app.contribute;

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
import com.lantalin.ui.element.traditional.page.message.contribute.RvItemContributeList;

import java.util.BitSet;

import message.ContributeInfo;

/**
 * Epoxy model that creates a {@link RvItemContributeList} in code and binds its attributes to it.
 */
public class ContributeListModel extends EpoxyModel<RvItemContributeList>
        implements GeneratedModel<RvItemContributeList> {
    /**
     * Records which required attributes were set; bit 0 stands for info, is set by setInfo and is
     * the only bit addTo reads.
     */
    private final BitSet requiredFields = new BitSet(3);
    private OnModelBoundListener<ContributeListModel, RvItemContributeList> onBindListener;
    private OnModelUnboundListener<ContributeListModel, RvItemContributeList> onUnbindListener;
    private OnModelVisibilityStateChangedListener<ContributeListModel, RvItemContributeList> onVisibilityChangedListener;
    /**
     * Assigned only through setInfo, which rejects null; until that call it stays null and addTo
     * refuses the model.
     */
    @NonNull
    private ContributeInfo info;

    /**
     * Holds the handler already wrapped by setAvatarClickListener; null means the view is given no
     * avatar handler.
     */
    @Nullable
    private View.OnClickListener avatarClickListener = null;

    @Nullable
    private View.OnClickListener apkClickListener = null;

    /**
     * Throws if the model was mutated after addTo, so a view is never bound from a model that no
     * longer matches the list Epoxy diffed.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemContributeList object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ContributeListModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Passes the text to Epoxy's id(CharSequence), so the row id is derived from the text and two
     * rows given the same text get the same id.
     */
    public ContributeListModel setSummary(@Nullable CharSequence summary) {
        super.id(summary);
        return this;
    }

    @NonNull
    public ContributeInfo getInfo() {
        return info;
    }

    public ContributeListModel setInfo(@NonNull ContributeInfo info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        // The bit is set before the assignment; onMutation lets Epoxy detect a change made after
        // the model was added to a controller.
        requiredFields.set(0);
        onMutation();
        this.info = info;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemContributeList object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int position, RvItemContributeList object) {
        // The optional visibility listener runs before the base class handles the new state.
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityStateChanged(this, object, position);
        }
        super.onVisibilityStateChanged(position, object);
    }

    @Override
    public void unbind(RvItemContributeList object) {
        super.unbind(object);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, object);
        }
        // Clearing both handlers keeps a recycled view from calling into this model's listeners
        // after it is unbound.
        object.setAvatarClick(null);
        object.setApkClick(null);
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
        // The check comes after the model is added, so a model with no info throws
        // IllegalStateException here.
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come only from buildView, so a layout resource is never available.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the row fill a grid row; with 4 spans the row takes
        // all 4.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ContributeListModel)) return false;
        if (!super.equals(o)) return false;
        ContributeListModel that = (ContributeListModel) o;
        // Listeners count only by presence: two models with equal info and different non-null
        // avatar handlers are equal, so swapping one handler for another is not seen as a change.
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if (info != null ? !info.equals(that.info) : that.info != null) {
            return false;
        }
        if ((avatarClickListener == null) != (that.avatarClickListener == null)) {
            return false;
        }
        return (apkClickListener == null) == (that.apkClickListener == null);
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        // Mirrors equals: each listener adds 1 when present and 0 when absent, and info adds its
        // own hash, so equal models always hash alike.
        _result = 31 * _result + (onBindListener != null ? 1 : 0);
        _result = 31 * _result + (onUnbindListener != null ? 1 : 0);
        _result = 31 * _result + (onVisibilityChangedListener != null ? 1 : 0);
        _result = 31 * _result + 0;
        _result = 31 * _result + (info != null ? info.hashCode() : 0);
        _result = 31 * _result + (avatarClickListener != null ? 1 : 0);
        _result = 31 * _result + (apkClickListener != null ? 1 : 0);
        return _result;
    }

    @Override
    public String toString() {
        return "RvItemContributeListModel_{"
                + "info_ContributeInfo=" + info
                + ", avatarClick_OnClickListener=" + avatarClickListener
                + ", apkClick_OnClickListener=" + apkClickListener
                + "}"
                + super.toString();
    }

    @Override
    public void bind(RvItemContributeList object) {
        super.bind(object);
        // A full bind pushes both handlers and then the info, whatever the view held before.
        object.setAvatarClick(avatarClickListener);
        object.setApkClick(apkClickListener);
        object.setInfo(info);
    }

    @Override
    public void bind(RvItemContributeList object, EpoxyModel previousModel) {
        // Without a previous model of this class there is nothing to compare against, so every
        // value is pushed.
        if (!(previousModel instanceof ContributeListModel)) {
            bind(object);
            return;
        }
        ContributeListModel that = (ContributeListModel) previousModel;
        super.bind(object);
        // Example: previous avatar handler null and this one set, so the new handler is pushed; if
        // both are set the call is skipped and the view keeps the handler it already has.
        if ((avatarClickListener == null) != (that.avatarClickListener == null)) {
            object.setAvatarClick(avatarClickListener);
        }
        if ((apkClickListener == null) != (that.apkClickListener == null)) {
            object.setApkClick(apkClickListener);
        }
        // info is pushed only when it differs by equals from the previous model's info.
        if (info != null ? !info.equals(that.info) : that.info != null) {
            object.setInfo(info);
        }
    }

    public ContributeListModel setAvatarClickListener(@Nullable OnModelClickListener<ContributeListModel, RvItemContributeList> avatarClickListener) {
        onMutation();
        if (avatarClickListener == null) {
            this.avatarClickListener = null;
        } else {
            // Wrapping turns the model-level listener into a View.OnClickListener the view can
            // hold; passing null clears it.
            this.avatarClickListener = new WrappedEpoxyModelClickListener<ContributeListModel, RvItemContributeList>(avatarClickListener);
        }
        return this;
    }

    public ContributeListModel setApkClickListener(@Nullable OnModelClickListener<ContributeListModel, RvItemContributeList> apkClickListener) {
        onMutation();
        if (apkClickListener == null) {
            this.apkClickListener = null;
        } else {
            this.apkClickListener = new WrappedEpoxyModelClickListener<ContributeListModel, RvItemContributeList>(apkClickListener);
        }
        return this;
    }

    @Override
    public RvItemContributeList buildView(ViewGroup parent) {
        RvItemContributeList v = new RvItemContributeList(parent.getContext());
        // Full width and wrap-content height; MarginLayoutParams lets the parent apply margins to
        // the row.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePostBind(RvItemContributeList object, int position) {
        // The bound listener runs first, and the following check then fails if that listener or
        // bind itself mutated the model.
        if (onBindListener != null) {
            onBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
}
