/*
 * Describes one full-width row built in code for an RvItemManagerVerifyApk view. The row carries
 * three required values, an apk info record, a status and a tip string, plus an optional click
 * handler. Screens can use the short fluent names or the setters those names forward to. Each
 * required setter rejects null and marks its own bit in assignedFlags, and addTo throws if info,
 * tip or status is missing. A full bind pushes the click handler, info, tip and status, in that
 * order; a rebind against an earlier model of this class pushes only the values that differ.
 * Unbinding detaches the click handler.
 */
package pelnevik;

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
import com.lantalin.ui.element.traditional.page.manager.verify.apk.RvItemManagerVerifyApk;

import apkstatus.VerifyApkStatus;

import apkinfo.SimpleApkInfo4;

import java.util.BitSet;

public class ManagerVerifyApkModel extends EpoxyModel<RvItemManagerVerifyApk>
        implements GeneratedModel<RvItemManagerVerifyApk> {
    // Tracks which required attributes have been assigned
    private final BitSet assignedFlags = new BitSet(4);
    /**
     * Bit 0 of assignedFlags marks info, bit 1 status and bit 2 tip.
     */
    @NonNull
    private SimpleApkInfo4 info;
    @NonNull
    private VerifyApkStatus status;
    @NonNull
    private String tip;
    /**
     * Holds the wrapped form built by setClickListener, or null for no handler.
     */
    @Nullable
    private View.OnClickListener clickListener = null;
    /**
     * These listeners count in equals and hashCode only as set or unset.
     */
    private OnModelBoundListener<ManagerVerifyApkModel, RvItemManagerVerifyApk> onBindListener;
    private OnModelUnboundListener<ManagerVerifyApkModel, RvItemManagerVerifyApk> onUnbindListener;
    private OnModelVisibilityStateChangedListener<ManagerVerifyApkModel, RvItemManagerVerifyApk> onVisibilityChangedListener;

    /**
     * Runs before bind and catches changes made between addTo and the bind call.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RvItemManagerVerifyApk object,
            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public ManagerVerifyApkModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Has the same effect as id(CharSequence) below: both pass the key to the base id.
     */
    public ManagerVerifyApkModel withKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @NonNull
    /** The fluent names the screens call: id by key, info, status, tip and the row click. */
    @Override
    public ManagerVerifyApkModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Each short name forwards to its setter, so the null checks, flag bits and onMutation calls
     * apply the same way.
     */
    public ManagerVerifyApkModel info(@NonNull SimpleApkInfo4 info) {
        return setInfo(info);
    }

    public ManagerVerifyApkModel status(@NonNull VerifyApkStatus status) {
        return setStatus(status);
    }

    public ManagerVerifyApkModel tip(@NonNull String tip) {
        return setTip(tip);
    }

    public ManagerVerifyApkModel onApkItemClick(
            @Nullable OnModelClickListener<ManagerVerifyApkModel, RvItemManagerVerifyApk> listener) {
        return setClickListener(listener);
    }

    /**
     * Returns null until setInfo has been called.
     */
    public SimpleApkInfo4 getInfo() {
        return this.info;
    }

    /**
     * Rejects null before any state changes. Bit 0 is set ahead of onMutation, so a throw there
     * leaves the flag set while info keeps its earlier value.
     */
    public ManagerVerifyApkModel setInfo(@NonNull SimpleApkInfo4 info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.assignedFlags.set(0);
        onMutation();
        this.info = info;
        return this;
    }

    @Override
    public void onVisibilityChanged(float xvel, float yvel, int totalWidth, int totalHeight,
            RvItemManagerVerifyApk object) {
        super.onVisibilityChanged(xvel, yvel, totalWidth, totalHeight, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemManagerVerifyApk object) {
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Marks bit 1. The flag is set before onMutation, as in setInfo.
     */
    public ManagerVerifyApkModel setStatus(@NonNull VerifyApkStatus status) {
        if (status == null) {
            throw new IllegalArgumentException("status cannot be null");
        }
        this.assignedFlags.set(1);
        onMutation();
        this.status = status;
        return this;
    }

    /**
     * Marks bit 2. An empty tip passes, because only null is rejected.
     */
    public ManagerVerifyApkModel setTip(@NonNull String tip) {
        if (tip == null) {
            throw new IllegalArgumentException("tip cannot be null");
        }
        this.assignedFlags.set(2);
        onMutation();
        this.tip = tip;
        return this;
    }

    @Override
    public void unbind(RvItemManagerVerifyApk object) {
        super.unbind(object);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, object);
        }
        // The handler is cleared after the unbind listener runs, so a recycled view keeps no click
        // handler from this model.
        object.setClick(null);
    }

    @Override
    public void addTo(EpoxyController holder) {
        // The checks run after the model has been handed to the controller, in the order info,
        // tip, status. If only info is set, the message names setTip even though status is also
        // missing.
        super.addTo(holder);
        addWithDebugValidation(holder);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
        if (!assignedFlags.get(2)) {
            throw new IllegalStateException("A value is required for setTip");
        }
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setStatus");
        }
    }

    /**
     * Views come from buildView, so asking for a layout resource throws.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    /**
     * The row takes every column of a grid, for example 4 of 4, whatever its position.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Returns a constant instead of a layout-derived type, since getDefaultLayout throws; every
     * instance of this class reports type 0.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ManagerVerifyApkModel)) return false;
        if (!super.equals(o)) return false;
        ManagerVerifyApkModel that = (ManagerVerifyApkModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) return false;
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
        // Info, status and tip are compared with equals, and the click handler only by presence.
        if (info != null ? !info.equals(that.info) : that.info != null) return false;
        if (status != null ? !status.equals(that.status) : that.status != null) return false;
        if (tip != null ? !tip.equals(that.tip) : that.tip != null) return false;
        if ((clickListener == null) != (that.clickListener == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Info, status and tip add their own hash codes, and each listener or handler adds only 1
        // or 0. Each step multiplies by 31 and wraps on int overflow.
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (tip != null ? tip.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemManagerVerifyApkModel_{"
            + "info_SimpleApkInfo4=" + info
            + ", status_VerifyApkStatus=" + status
            + ", tip_String=" + tip
            + ", click_OnClickListener=" + clickListener
            + "}" + super.toString();
    }

    @Override
    public void bind(RvItemManagerVerifyApk object) {
        // The click handler is set first, then info, tip and status. The rebind below keeps this
        // order.
        super.bind(object);
        object.setClick(clickListener);
        object.setInfo(info);
        object.setTip(tip);
        object.setStatus(status);
    }

    @Override
    public void bind(RvItemManagerVerifyApk object, EpoxyModel previousModel) {
        // A previous model of another class gets a full bind because its fields can't be compared.
        if (!(previousModel instanceof ManagerVerifyApkModel)) {
            bind(object);
            return;
        }
        ManagerVerifyApkModel that = (ManagerVerifyApkModel) previousModel;
        super.bind(object);
        // A handler is pushed only when its presence changes. Swapping one non-null handler for
        // another leaves the view's current handler in place.
        if ((clickListener == null) != (that.clickListener == null)) {
            object.setClick(clickListener);
        }
        if (info != null ? !info.equals(that.info) : that.info != null) {
            object.setInfo(info);
        }
        // Each value is pushed when it differs by equals. When both are null the view is left
        // alone.
        if (tip != null ? !tip.equals(that.tip) : that.tip != null) {
            object.setTip(tip);
        }
        if (status != null ? !status.equals(that.status) : that.status != null) {
            object.setStatus(status);
        }
    }

    @Override
    public RvItemManagerVerifyApk buildView(ViewGroup parent) {
        RvItemManagerVerifyApk view = new RvItemManagerVerifyApk(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public ManagerVerifyApkModel setClickListener(@Nullable OnModelClickListener<ManagerVerifyApkModel, RvItemManagerVerifyApk> clickListener
        ) {
        // onMutation runs first. A non-null model listener is wrapped into a View.OnClickListener,
        // and null clears the handler.
        onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public void handlePostBind(RvItemManagerVerifyApk object, int position) {
        // The bound listener runs before validation, so a change it makes is still caught.
        if (onBindListener != null) {
            onBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
}
