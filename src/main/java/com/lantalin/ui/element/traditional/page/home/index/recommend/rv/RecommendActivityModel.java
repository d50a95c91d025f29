/*
 * Describes a full-width row for an Epoxy-driven RecyclerView that shows an
 * IndexRecommendItem.ActivityInfo on an RvItemElriFenActivity built in code, with optional click
 * and visibility-state listeners. A controller sets the info, which is required or addTo throws,
 * plus optionally an id from text and the listeners, then adds the model. Epoxy then calls
 * handlePreBind, a bind method and handlePostBind, and later unbind, which clears the view's
 * click. equals and hashCode drive the diffing that decides whether the row is rebound, comparing
 * info by value and listeners by presence.
 */
package com.lantalin.ui.element.traditional.page.home.index.recommend.rv;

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

import homeindex.IndexRecommendItem;

import java.util.BitSet;

/**
 * Model that binds an {@link RvItemElriFenActivity} view created in code.
 */
public class RecommendActivityModel extends EpoxyModel<RvItemElriFenActivity> implements GeneratedModel<RvItemElriFenActivity> {
    private OnModelBoundListener<RecommendActivityModel, RvItemElriFenActivity> boundListener;
    private OnModelUnboundListener<RecommendActivityModel, RvItemElriFenActivity> unboundListener;
    private OnModelVisibilityStateChangedListener<RecommendActivityModel, RvItemElriFenActivity> visibilityChangedListener;
    /**
     * Bit 0 records that setInfo has been called. addTo throws while it is still clear.
     */
    private final BitSet setFlags = new BitSet(2);
    /**
     * Null until setInfo is called despite the annotation; equals, hashCode and the partial bind
     * all allow for that.
     */
    @NonNull private IndexRecommendItem.ActivityInfo info;
    @Nullable private View.OnClickListener clickListener = null;

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, RvItemElriFenActivity object, int position) {
        // Verifies the model still matches the state recorded at addTo, so a setter called after
        // the model was added is caught before the view is filled.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller " + "and being bound.", position);
    }

    @Override
    public RecommendActivityModel id(long id) {
        super.id(id);
        return this;
    }

    public RecommendActivityModel setText(@Nullable CharSequence text) {
        // The text goes to EpoxyModel's CharSequence id overload, so it identifies the model for
        // diffing; nothing here puts it on the view.
        super.id(text);
        return this;
    }

    public RecommendActivityModel setInfo(@NonNull IndexRecommendItem.ActivityInfo info) {
        // Rejecting null before the flag is set keeps bit 0 clear, so addTo still fails for a
        // model that only ever received null.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.setFlags.set(0);
        this.onMutation();
        this.info = info;
        return this;
    }

    public @NonNull IndexRecommendItem.ActivityInfo getInfo() {
        return info;
    }

    @Override
    public void onVisibilityChanged(float totalWidth, float spanWidth, int position, int totalSpans,
                   RvItemElriFenActivity object) {
        super.onVisibilityChanged(totalWidth, spanWidth, position, totalSpans, object);
    }

    public RecommendActivityModel setVisibilityChangedListener(
            OnModelVisibilityStateChangedListener<RecommendActivityModel, RvItemElriFenActivity> listener) {
        // Stored unwrapped and may be null, which turns the visibility callback off; like the
        // other listeners it enters equals only by presence, so swapping one non-null listener for
        // another is not a change.
        this.onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int zeroBasedPosition, RvItemElriFenActivity object) {
        OnModelVisibilityStateChangedListener<RecommendActivityModel, RvItemElriFenActivity> c = this.visibilityChangedListener;
        if (c != null) {
            // The listener runs before super.onVisibilityStateChanged.
            c.onVisibilityStateChanged(this, object, zeroBasedPosition);
        }
        super.onVisibilityStateChanged(zeroBasedPosition, object);
    }

    @Override
    public void unbind(RvItemElriFenActivity object) {
        // The click is cleared last, after the base unbind and the unbound listener, so a recycled
        // view does not fire this model's click for another row.
        super.unbind(object);
        OnModelUnboundListener<RecommendActivityModel, RvItemElriFenActivity> l = this.unboundListener;
        if (l != null) {
            l.onModelUnbound(this, object);
        }
        object.setClick(null);
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
        // Runs after super.addTo and addWithDebugValidation. A model whose setInfo was never called fails here with
        // IllegalStateException.
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Example: in a grid of 3 spans this returns 3, so the row takes a whole line whatever its
        // position or the item count.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RecommendActivityModel)) return false;
        if (!super.equals(o)) return false;
        RecommendActivityModel that = (RecommendActivityModel) o;
        // Listener fields count only by being null or not, so two models with different non-null
        // listener instances compare equal.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
        if (info != null ? !info.equals(that.info) : that.info != null) return false;
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        // Uses exactly the inputs equals compares, so equal models hash alike. Example with base
        // hash s and every field null: each of the six steps multiplies by 31 and adds 0, giving
        // s·31^6 in wrapping int arithmetic.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemElriFenActivityModel_{" + "info_ActivityInfo=" + info +
                ", click_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    public void bind(RvItemElriFenActivity object) {
        // Sets both the click and the info on the view unconditionally; the partial bind falls
        // back here when the previous model is of another type.
        super.bind(object);
        object.setClick(clickListener);
        object.setInfo(info);
    }

    @Override
    public void bind(RvItemElriFenActivity object, EpoxyModel previousModel) {
        if (!(previousModel instanceof RecommendActivityModel)) {
            // A previous model of any other type gets a full bind through bind(view).
            bind(object);
            return;
        }
        // From here only changed fields reach the view: the click when exactly one of the two
        // listeners is null, and info when it differs by equals from the previous model's info.
        RecommendActivityModel that = (RecommendActivityModel) previousModel;
        super.bind(object);
        { View.OnClickListener l = clickListener; if ((l == null) != (that.clickListener == null)) { object.setClick(l); } }
        { if (info != null ? !info.equals(that.info) : that.info != null) object.setInfo(this.info); }
    }

    @Override
    public RvItemElriFenActivity buildView(ViewGroup parent) {
        RvItemElriFenActivity v = new RvItemElriFenActivity(parent.getContext());
        // -1 and -2 are ViewGroup's MATCH_PARENT and WRAP_CONTENT: full parent width, height from
        // the content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    public RecommendActivityModel setClickListener(
            @Nullable OnModelClickListener<RecommendActivityModel, RvItemElriFenActivity> clickListener) {
        this.onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            // A non-null listener is stored wrapped in WrappedEpoxyModelClickListener. Null clears the field, and the next
            // bind then sets a null click on the view.
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public void handlePostBind(RvItemElriFenActivity object, int position) {
        // The bound listener runs after bind has filled the view, and the state check after it
        // catches any setter called during bind or by this listener.
        OnModelBoundListener<RecommendActivityModel, RvItemElriFenActivity> b = this.boundListener;
        if (b != null) {
            b.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
}
