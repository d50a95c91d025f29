/*
 * Describes one update-record row for Epoxy: a required UpdateRecordItem and ApkBtnStatus plus an
 * optional click listener, with the row view built in code and filled in when bound. Callers use
 * the chained setters. Each setter calls onMutation, and the two required ones also mark a bit in
 * assignedFlags, which addTo checks before it accepts the model. Binding either pushes every value
 * or, given the previous model for the same view, pushes only the values that differ by equals.
 * Unbinding clears the view's click handler.
 */
package com.lantalin.ui.element.traditional.page.manage.record.rv;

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

import java.util.BitSet;

import apkstatus.ApkBtnStatus;
import updaterecord.UpdateRecordItem;

/**
 * Epoxy model for {@link RvItemManageRecordUpdate}.
 */
public class ManageRecordUpdateModel extends EpoxyModel<RvItemManageRecordUpdate> implements GeneratedModel<RvItemManageRecordUpdate> {

    /**
     * Records which required setters have run: bit 0 for setInfo and bit 1 for setBtnStatus. addTo
     * reads these bits, so a value the caller never set is caught when the model is added rather
     * than when it is bound.
     */
    private final BitSet assignedFlags = new BitSet(3);


    @NonNull
    private UpdateRecordItem info;

    /**
     * The three listener fields are compared and hashed only by whether they are null. Two models
     * that differ only in which non-null listener they hold therefore count as equal.
     */
    private OnModelBoundListener<ManageRecordUpdateModel, RvItemManageRecordUpdate> onBindListener;

    private OnModelUnboundListener<ManageRecordUpdateModel, RvItemManageRecordUpdate> onUnbindListener;

    private OnModelVisibilityStateChangedListener<ManageRecordUpdateModel, RvItemManageRecordUpdate> onVisibilityStateChangedListener;

    @NonNull
    private ApkBtnStatus btnStatus;

    /**
     * Holds the caller's OnModelClickListener as wrapped by setBtnClick, or null when none was
     * given. bind passes this value to the view.
     */
    @Nullable
    private View.OnClickListener btnClick = null;

    /**
     * Creates the row in code instead of inflating a layout. -1 and -2 are MATCH_PARENT and
     * WRAP_CONTENT, so the row spans the list's width and is as tall as its content.
     */
    @Override
    public RvItemManageRecordUpdate buildView(ViewGroup viewGroup) {
        RvItemManageRecordUpdate rvItemManageRecordUpdate = new RvItemManageRecordUpdate(viewGroup.getContext());
        rvItemManageRecordUpdate.setLayoutParams(
                new ViewGroup.MarginLayoutParams(-1, -2));
        return rvItemManageRecordUpdate;
    }

    /**
     * Runs after bind. The bound listener is told first, and the check afterwards catches a
     * listener or setter that altered the model during binding.
     */
    @Override
    public void handlePostBind(RvItemManageRecordUpdate rvItemManageRecordUpdate, int position) {
        if (this.onBindListener != null) {
            this.onBindListener.onModelBound(this, rvItemManageRecordUpdate, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RvItemManageRecordUpdate rvItemManageRecordUpdate, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ManageRecordUpdateModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the id from text. Epoxy turns the text into a long id, so equal keys give equal ids.
     */
    public ManageRecordUpdateModel setKey(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * Rejects null explicitly because the annotation alone does not stop a null at run time, then
     * marks bit 0 so that addTo accepts the model.
     */
    public ManageRecordUpdateModel setInfo(@NonNull UpdateRecordItem info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.assignedFlags.set(0);
        onMutation();
        this.info = info;
        return this;
    }

    @NonNull
    public UpdateRecordItem getInfo() {
        return this.info;
    }

    public ManageRecordUpdateModel setOnBindListener(
            OnModelBoundListener<ManageRecordUpdateModel, RvItemManageRecordUpdate> listener) {
        onMutation();
        this.onBindListener = listener;
        return this;
    }

    public ManageRecordUpdateModel setOnUnbindListener(
            OnModelUnboundListener<ManageRecordUpdateModel, RvItemManageRecordUpdate> listener) {
        onMutation();
        this.onUnbindListener = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemManageRecordUpdate rvItemManageRecordUpdate) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, rvItemManageRecordUpdate);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemManageRecordUpdate rvItemManageRecordUpdate) {
        if (this.onVisibilityStateChangedListener != null) {
            this.onVisibilityStateChangedListener.onVisibilityStateChanged(this, rvItemManageRecordUpdate, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, rvItemManageRecordUpdate);
    }

    /**
     * Runs the base unbind and the unbind listener first, then detaches the click handler so the
     * recycled view is left without this model's handler.
     */
    @Override
    public void unbind(RvItemManageRecordUpdate rvItemManageRecordUpdate) {
        super.unbind(rvItemManageRecordUpdate);
        if (this.onUnbindListener != null) {
            this.onUnbindListener.onModelUnbound(this, rvItemManageRecordUpdate);
        }
        rvItemManageRecordUpdate.setBtnClick(null);
    }

    /**
     * Checks the required values after registering with the controller. A missing btnStatus is
     * reported before a missing info, so with neither set the message names setBtnStatus.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setBtnStatus");
        }
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    /**
     * Throws on every call because buildView creates the view directly and this row uses no layout
     * resource.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Takes the full grid width: with a span count of 3 it returns 3, whatever the position or
     * item count.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * info and btnStatus are compared by value, while the listeners and btnClick are compared only
     * by null-ness. Epoxy's diff uses this result to decide whether a row changed.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ManageRecordUpdateModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ManageRecordUpdateModel that = (ManageRecordUpdateModel) o;
        if ((this.onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((this.onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((this.onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if (this.info != null ? !this.info.equals(that.info) : that.info != null) {
            return false;
        }
        if (this.btnStatus != null ? !this.btnStatus.equals(that.btnStatus) : that.btnStatus != null) {
            return false;
        }
        if ((this.btnClick == null) != (that.btnClick == null)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals field by field and uses 1 or 0 for each listener, which keeps it consistent
     * with the null-only comparison there.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (btnStatus != null ? btnStatus.hashCode() : 0);
        result = 31 * result + (btnClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemManageRecordUpdateModel_{" +
                "info_UpdateRecordItem=" + info +
                ", btnStatus_ApkBtnStatus=" + btnStatus +
                ", btnClick_OnClickListener=" + btnClick +
                "}" + super.toString();
    }

    @Override
    public void bind(RvItemManageRecordUpdate rvItemManageRecordUpdate) {
        super.bind(rvItemManageRecordUpdate);
        rvItemManageRecordUpdate.setBtnStatus(btnStatus);
        rvItemManageRecordUpdate.setInfo(info);
        rvItemManageRecordUpdate.setBtnClick(btnClick);
    }

    /**
     * Partial rebind, used when the view last showed previousModel. A model of another type falls
     * back to a full bind. Otherwise each value is pushed only if it differs: if only info
     * changed, just setInfo runs. btnClick is reset only when it switches between null and
     * non-null.
     */
    @Override
    public void bind(RvItemManageRecordUpdate rvItemManageRecordUpdate, EpoxyModel previousModel) {
        if (!(previousModel instanceof ManageRecordUpdateModel)) {
            bind(rvItemManageRecordUpdate);
            return;
        }
        ManageRecordUpdateModel that = (ManageRecordUpdateModel) previousModel;
        super.bind(rvItemManageRecordUpdate);
        if (this.btnStatus != null ? !this.btnStatus.equals(that.btnStatus) : that.btnStatus != null) {
            rvItemManageRecordUpdate.setBtnStatus(btnStatus);
        }
        if (this.info != null ? !this.info.equals(that.info) : that.info != null) {
            rvItemManageRecordUpdate.setInfo(info);
        }
        if ((this.btnClick == null) != (that.btnClick == null)) {
            rvItemManageRecordUpdate.setBtnClick(btnClick);
        }
    }

    /**
     * A null listener clears the handler. A non-null listener is wrapped so that a click hands it
     * this model, the row view and the clicked view along with the adapter position.
     */
    public ManageRecordUpdateModel setBtnClick(@Nullable OnModelClickListener<ManageRecordUpdateModel, RvItemManageRecordUpdate> clickListener) {
        onMutation();
        if (clickListener == null) {
            this.btnClick = null;
        } else {
            this.btnClick = new WrappedEpoxyModelClickListener<ManageRecordUpdateModel, RvItemManageRecordUpdate>(clickListener);
        }
        return this;
    }

    @NonNull
    public ApkBtnStatus getBtnStatus() {
        return this.btnStatus;
    }

    /**
     * Same contract as setInfo, but marks bit 1.
     */
    public ManageRecordUpdateModel setBtnStatus(@NonNull ApkBtnStatus apkBtnStatus) {
        if (apkBtnStatus == null) {
            throw new IllegalArgumentException("btnStatus cannot be null");
        }
        this.assignedFlags.set(1);
        onMutation();
        this.btnStatus = apkBtnStatus;
        return this;
    }
}
