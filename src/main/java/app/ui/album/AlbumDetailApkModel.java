/*
 * Describes one full-width row of an Epoxy list that shows an ApkInfo with its button status,
 * using a view built in code. Callers chain the setters and must call setInfo and setStatus before
 * addTo, which throws otherwise. A full bind pushes both values and both click listeners into the
 * view, a bind against a previous model of this class pushes only what differs, and unbind clears
 * the click listeners. equals and hashCode compare data by value but listeners only by whether
 * they are set, the same rule the diffed bind uses.
 */
package app.ui.album;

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
import com.lantalin.ui.element.traditional.page.detail.album.RvItemAlbumDetailApk;

import java.util.BitSet;

import apkinfo.ApkInfo;
import apkstatus.ApkBtnStatus;

/**
 * A custom {@link EpoxyModel} for {@link RvItemAlbumDetailApk}.
 */
public class AlbumDetailApkModel extends EpoxyModel<RvItemAlbumDetailApk> implements GeneratedModel<RvItemAlbumDetailApk> {

    /**
     * Bit 0 records a setInfo call and bit 1 a setStatus call; addTo reads only these two bits,
     * and nothing clears them once set.
     */
    private final BitSet requiredSetters = new BitSet(4);

    /**
     * Holds the wrapped listener for the view's button; equality, hashing and the diffed bind look
     * only at whether it is null.
     */
    @Nullable
    private View.OnClickListener btnClickListener = null;

    @Nullable
    private View.OnClickListener clickListener = null;

    private OnModelBoundListener<AlbumDetailApkModel, RvItemAlbumDetailApk> onBindListener;

    private OnModelUnboundListener<AlbumDetailApkModel, RvItemAlbumDetailApk> onUnbindListener;

    private OnModelVisibilityStateChangedListener<AlbumDetailApkModel, RvItemAlbumDetailApk> onVisibilityChangedListener;

    /**
     * Marked non-null but starts as null until setInfo runs; the requiredSetters check in addTo is
     * what enforces that it was set.
     */
    @NonNull
    private ApkInfo info;

    @NonNull
    private ApkBtnStatus status;

    /**
     * The bound listener runs first, then the model is checked against the state recorded in
     * addTo, so a listener that calls a setter on this model makes the bind fail.
     */
    @Override
    public void handlePostBind(RvItemAlbumDetailApk object, int position) {
        OnModelBoundListener<AlbumDetailApkModel, RvItemAlbumDetailApk> listener = onBindListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemAlbumDetailApk object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Data model for {@link RvItemAlbumDetailApk#setInfo(ApkInfo)}
     */
    public AlbumDetailApkModel setInfo(@NonNull ApkInfo info) {
        // The null check comes before the bit is set, so a rejected call leaves the requirement
        // unmet; onMutation runs before the assignment, so if it rejects the change the old value
        // stays.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        requiredSetters.set(0);
        onMutation();
        this.info = info;
        return this;
    }

    @NonNull
    public ApkInfo getInfo() {
        return info;
    }

    /**
     * Data model for {@link RvItemAlbumDetailApk#setStatus(ApkBtnStatus)}
     */
    public AlbumDetailApkModel setStatus(@NonNull ApkBtnStatus status) {
        if (status == null) {
            throw new IllegalArgumentException("status cannot be null");
        }
        requiredSetters.set(1);
        onMutation();
        this.status = status;
        return this;
    }

    @NonNull
    public ApkBtnStatus getStatus() {
        return status;
    }

    /**
     * Listener for {@link RvItemAlbumDetailApk#setClick(View.OnClickListener)}
     */
    public AlbumDetailApkModel setClick(@Nullable OnModelClickListener<AlbumDetailApkModel, RvItemAlbumDetailApk> listener) {
        // Wraps the Epoxy listener so the view receives a plain View.OnClickListener, and null
        // clears it; setBtnClick below follows the same pattern.
        onMutation();
        if (listener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    /**
     * Listener for {@link RvItemAlbumDetailApk#setBtnClick(View.OnClickListener)}
     */
    public AlbumDetailApkModel setBtnClick(@Nullable OnModelClickListener<AlbumDetailApkModel, RvItemAlbumDetailApk> listener) {
        onMutation();
        if (listener == null) {
            this.btnClickListener = null;
        } else {
            this.btnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    /**
     * Creates the view in code with full width and content height, which is why getDefaultLayout
     * below has no layout to return.
     */
    @Override
    public RvItemAlbumDetailApk buildView(ViewGroup parent) {
        RvItemAlbumDetailApk v = new RvItemAlbumDetailApk(parent.getContext());
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        v.setLayoutParams(lp);
        return v;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Applies all four properties unconditionally; the diffed bind below falls back to this
     * whenever the previous model is of another class.
     */
    @Override
    public void bind(RvItemAlbumDetailApk object) {
        super.bind(object);
        object.setClick(clickListener);
        object.setInfo(info);
        object.setStatus(status);
        object.setBtnClick(btnClickListener);
    }

    /**
     * Example: if both models have a non-null click listener, setClick is skipped even when the
     * two listeners differ, because only null-ness is compared; info and status are reapplied only
     * when equals says they differ.
     */
    @Override
    public void bind(RvItemAlbumDetailApk object, EpoxyModel lastModel) {
        if (!(lastModel instanceof AlbumDetailApkModel)) {
            bind(object);
            return;
        }
        AlbumDetailApkModel that = ((AlbumDetailApkModel) lastModel);
        super.bind(object);
        if ((clickListener == null) != (that.clickListener == null)) {
            object.setClick(clickListener);
        }
        if (info != null ? !info.equals(that.info) : that.info != null) {
            object.setInfo(info);
        }
        if (status != null ? !status.equals(that.status) : that.status != null) {
            object.setStatus(status);
        }
        if ((btnClickListener == null) != (that.btnClickListener == null)) {
            object.setBtnClick(btnClickListener);
        }
    }

    /**
     * Returning the whole span count makes the row fill every column of a grid layout.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public AlbumDetailApkModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The description is not stored; it only becomes the model's id through the base class's
     * CharSequence id.
     */
    public AlbumDetailApkModel setDescription(@Nullable CharSequence description) {
        super.id(description);
        return this;
    }

    /**
     * The model is handed to the controller and its state recorded before the required checks, so
     * a missing info or status throws after that registration.
     */
    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
        if (!requiredSetters.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
        if (!requiredSetters.get(1)) {
            throw new IllegalStateException("A value is required for setStatus");
        }
    }

    /**
     * Listener fields count in equals and hashCode only by presence, so setting or clearing one
     * changes equality but replacing one does not.
     */
    public AlbumDetailApkModel setOnBindListener(OnModelBoundListener<AlbumDetailApkModel, RvItemAlbumDetailApk> listener) {
        onMutation();
        this.onBindListener = listener;
        return this;
    }

    public AlbumDetailApkModel setOnUnbindListener(OnModelUnboundListener<AlbumDetailApkModel, RvItemAlbumDetailApk> listener) {
        onMutation();
        this.onUnbindListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float visibilityPercentage, float viewWidthPercentage, int left, int right, RvItemAlbumDetailApk v) {
        super.onVisibilityChanged(visibilityPercentage, viewWidthPercentage, left, right, v);
    }

    /**
     * The model's own listener is called before the base class handles the visibility change.
     */
    @Override
    public void onVisibilityStateChanged(int visibility, RvItemAlbumDetailApk object) {
        OnModelVisibilityStateChangedListener<AlbumDetailApkModel, RvItemAlbumDetailApk> listener = onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibility);
        }
        super.onVisibilityStateChanged(visibility, object);
    }

    /**
     * The unbind listener runs after the base unbind; then only the two click listeners are
     * cleared on the view, while info and status stay on it until the next bind.
     */
    @Override
    public void unbind(RvItemAlbumDetailApk object) {
        super.unbind(object);
        OnModelUnboundListener<AlbumDetailApkModel, RvItemAlbumDetailApk> listener = onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        object.setBtnClick(null);
        object.setClick(null);
    }

    /**
     * Two models whose click or bound listeners differ but are both non-null still compare equal,
     * so a listener swap alone does not break equality.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AlbumDetailApkModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AlbumDetailApkModel that = (AlbumDetailApkModel) o;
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
        if (status != null ? !status.equals(that.status) : that.status != null) {
            return false;
        }
        if ((btnClickListener == null) != (that.btnClickListener == null)) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals: data fields add their own hash, and each listener adds 1 if set and 0 if
     * not.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (btnClickListener != null ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    /**
     * Prints info, status and both click listeners, then the base model's own text.
     */
    @Override
    public String toString() {
        return "RvItemAlbumDetailApkModel_{" +
                "info_AlbumApkInfo=" + info +
                ", status_ApkBtnStatus=" + status +
                ", btnClick_OnClickListener=" + btnClickListener +
                ", click_OnClickListener=" + clickListener +
                "}" + super.toString();
    }
}
