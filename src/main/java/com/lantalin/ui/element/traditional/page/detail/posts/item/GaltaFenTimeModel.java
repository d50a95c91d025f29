/*
 * Epoxy model that binds one long value into an RvItemGaltaFenTime view built in code rather than
 * inflated. Setters mark the model mutated through onMutation, addTo registers it with the
 * controller and records its state, and the pre- and post-bind hooks check that the state has not
 * changed since. On rebind against a previous model of the same class, only a changed value is
 * pushed to the view; any other previous model triggers a full bind. equals and hashCode drive
 * Epoxy's diffing, so the value that bind uses takes part in them.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item;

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

public class GaltaFenTimeModel
        extends EpoxyModel<RvItemGaltaFenTime>
        implements GeneratedModel<RvItemGaltaFenTime> {

    /**
     * Value handed to the view's setInfo. It starts at 0, and addTo does not require setInfo to
     * have been called.
     */
    private long info_Long = 0L;

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view comes from buildView in code, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Zero tells Epoxy to derive the view type from the model class, since there is no layout
        // id to use.
        return 0;
    }

    @Override
    public int getSpanSize(int numSpans, int position, int totalSpanCount) {
        // Takes the whole row in a grid: with numSpans of 3 the item gets all 3 spans.
        return numSpans;
    }

    @Override
    public void onVisibilityChanged(float xvel, float yvel, int totalWidth, int totalHeight, RvItemGaltaFenTime object) {
        super.onVisibilityChanged(xvel, yvel, totalWidth, totalHeight, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibility, RvItemGaltaFenTime object) {
        OnModelVisibilityStateChangedListener<GaltaFenTimeModel, RvItemGaltaFenTime> l = this.onVisibilityChanged;

        // The optional listener is told first, then Epoxy's base handling runs.
        if (l != null) l.onVisibilityStateChanged(this, object, visibility);
        super.onVisibilityStateChanged(visibility, object);
    }

    @Override
    public void unbind(RvItemGaltaFenTime object) {
        super.unbind(object);

        OnModelUnboundListener<GaltaFenTimeModel, RvItemGaltaFenTime> l = this.onUnbind;
        if (l != null) l.onModelUnbound(this, object);
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        // Records the model's current state so the later validateStateHasNotChangedSinceAdded
        // calls can detect a mutation made after adding.
        addWithDebugValidation(holder);
    }

    @Override
    public GaltaFenTimeModel id(long id) {
        super.id(id);
        return this;
    }

    public GaltaFenTimeModel setKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    public GaltaFenTimeModel setInfo(long info) {
        // onMutation runs before the assignment, so if Epoxy rejects a change to an already added
        // model, the old value is kept.
        onMutation();
        this.info_Long = info;
        return this;
    }

    /**
     * Only whether these listeners are set, not which listener, counts in equals and hashCode.
     */
    private OnModelBoundListener<GaltaFenTimeModel, RvItemGaltaFenTime> onBind;
    private OnModelUnboundListener<GaltaFenTimeModel, RvItemGaltaFenTime> onUnbind;
    private OnModelVisibilityStateChangedListener<GaltaFenTimeModel, RvItemGaltaFenTime> onVisibilityChanged;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GaltaFenTimeModel)) return false;
        if (!super.equals(o)) return false;
        GaltaFenTimeModel that = (GaltaFenTimeModel) o;
        if ((onBind == null) != (that.onBind == null)) {
            return false;
        }
        if ((onUnbind == null) != (that.onUnbind == null)) {
            return false;
        }
        if ((onVisibilityChanged == null) != (that.onVisibilityChanged == null)) {
            return false;
        }
        if (info_Long != that.info_Long) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBind != null ? 1 : 0);
        result = 31 * result + (onUnbind != null ? 1 : 0);
        result = 31 * result + (onVisibilityChanged != null ? 1 : 0);
        result = 31 * result + 0;
        // Folds the 64-bit value into 32 bits by XOR of its halves; for example, 1L << 32 becomes
        // 0x100000001, which casts to 1.
        result = 31 * result + (int) (info_Long ^ (info_Long >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "RvItemGaltaFenTimeModel_{" +
                "info_Long=" + info_Long +
                "}" + super.toString();
    }

    @Override
    public void bind(RvItemGaltaFenTime object) {
        super.bind(object);
        object.setInfo(info_Long);
    }

    @Override
    public void bind(RvItemGaltaFenTime object, EpoxyModel previousModel) {
        // A previous model of another class gives no values to compare, so everything is bound
        // afresh.
        if (!(previousModel instanceof GaltaFenTimeModel)) {
            bind(object);
            return;
        }
        GaltaFenTimeModel that = (GaltaFenTimeModel) previousModel;
        super.bind(object);
        // Skips the view call when nothing changed: previous 5 and new 5 leaves the view alone,
        // while previous 5 and new 7 calls setInfo(7).
        if (info_Long != that.info_Long) {
            object.setInfo(info_Long);
        }
    }

    @Override
    public RvItemGaltaFenTime buildView(ViewGroup parent) {
        RvItemGaltaFenTime view = new RvItemGaltaFenTime(parent.getContext());
        // The view takes the full parent width and its content height; MarginLayoutParams gives it
        // a place for margins.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(RvItemGaltaFenTime object, int position) {
        OnModelBoundListener<GaltaFenTimeModel, RvItemGaltaFenTime> l = this.onBind;
        // The listener runs before the check, so a listener that changes the model is caught by
        // it.
        if (l != null) l.onModelBound(this, object, position);
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RvItemGaltaFenTime object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
}
