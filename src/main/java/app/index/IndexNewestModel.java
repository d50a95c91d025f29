/*
 * Describes one entry of the newest-items section for an Epoxy RecyclerView list: it builds an
 * RvItemIndexNewest in code at full width and wrap-content height and pushes an IndexItemApk and
 * an optional click handler into it. setInfo must be called before addTo, which otherwise throws.
 * On a rebind where the previous model is of this class, the click handler and the info are each
 * pushed only if they changed. equals and hashCode back that diffing, comparing info by value and
 * listeners only by whether they are set.
 */
package app.index;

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
import com.lantalin.ui.element.traditional.page.home.index.newest.RvItemIndexNewest;

import java.util.BitSet;

import indexdata.IndexItemApk;

/**
 * Epoxy model that creates a {@link RvItemIndexNewest} in code and binds its attributes to it.
 */
public class IndexNewestModel extends EpoxyModel<RvItemIndexNewest>
        implements GeneratedModel<RvItemIndexNewest> {
    /**
     * Bit 0 marks that setInfo was called; it is the only bit addTo checks.
     */
    private final BitSet requiredFields = new BitSet(2);
    private OnModelBoundListener<IndexNewestModel, RvItemIndexNewest> onBindListener;
    private OnModelUnboundListener<IndexNewestModel, RvItemIndexNewest> onUnbindListener;
    private OnModelVisibilityStateChangedListener<IndexNewestModel, RvItemIndexNewest> onVisibilityChangedListener;
    /**
     * Assigned only by setInfo, which rejects null; until then it stays null and addTo throws.
     */
    @NonNull
    private IndexItemApk info;

    /**
     * Already wrapped by setClickListener; null leaves the view with no click handler.
     */
    @Nullable
    private View.OnClickListener clickListener = null;

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemIndexNewest object, int position) {
        // Throws if the model was mutated between addTo and binding, so the bound view matches the
        // diffed list.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public IndexNewestModel id(long id) {
        super.id(id);
        return this;
    }

    public IndexNewestModel setSummary(@Nullable CharSequence summary) {
        // Derives the row id from the text through Epoxy's id(CharSequence); equal texts give
        // equal ids.
        super.id(summary);
        return this;
    }

    @NonNull
    public IndexItemApk getInfo() {
        return info;
    }

    public IndexNewestModel setInfo(@NonNull IndexItemApk info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        // The required bit is set before onMutation and the assignment, so any later addTo passes
        // its check.
        requiredFields.set(0);
        onMutation();
        this.info = info;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemIndexNewest object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int position, RvItemIndexNewest object) {
        // The optional visibility listener is called before the base class handles the new state.
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityStateChanged(this, object, position);
        }
        super.onVisibilityStateChanged(position, object);
    }

    @Override
    public void unbind(RvItemIndexNewest object) {
        super.unbind(object);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, object);
        }
        // Removing the handler stops a recycled view from invoking this model's listener after
        // unbind.
        object.setClick(null);
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
        // Checked after the model is added; a model with no info throws IllegalStateException.
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views are created only in buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans every column: with 3 spans in the grid the entry takes all 3.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof IndexNewestModel)) return false;
        if (!super.equals(o)) return false;
        IndexNewestModel that = (IndexNewestModel) o;
        // Listeners are compared by presence alone, so replacing one non-null click listener with
        // another leaves the models equal if their info is equal.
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
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        // Each listener contributes 1 when set and 0 when not, and info contributes its hash,
        // keeping the result consistent with equals.
        _result = 31 * _result + (onBindListener != null ? 1 : 0);
        _result = 31 * _result + (onUnbindListener != null ? 1 : 0);
        _result = 31 * _result + (onVisibilityChangedListener != null ? 1 : 0);
        _result = 31 * _result + 0;
        _result = 31 * _result + (info != null ? info.hashCode() : 0);
        _result = 31 * _result + (clickListener != null ? 1 : 0);
        return _result;
    }

    @Override
    public String toString() {
        return "RvItemIndexNewestModel_{"
                + "info_IndexItemApk=" + info
                + ", click_OnClickListener=" + clickListener
                + "}"
                + super.toString();
    }

    @Override
    public void bind(RvItemIndexNewest object) {
        // A full bind sets the click handler and then the info unconditionally.
        super.bind(object);
        object.setClick(clickListener);
        object.setInfo(info);
    }

    @Override
    public void bind(RvItemIndexNewest object, EpoxyModel previousModel) {
        // Falls back to a full bind when there is no earlier model of this class to compare.
        if (!(previousModel instanceof IndexNewestModel)) {
            bind(object);
            return;
        }
        IndexNewestModel that = (IndexNewestModel) previousModel;
        super.bind(object);
        // Example: previous click listener set and this one null, so null is pushed and the view
        // loses its handler; both set means no call and the existing handler stays.
        if ((clickListener == null) != (that.clickListener == null)) {
            object.setClick(clickListener);
        }
        // info is pushed only when it is not equal to the previous model's info.
        if (info != null ? !info.equals(that.info) : that.info != null) {
            object.setInfo(info);
        }
    }

    @Override
    public RvItemIndexNewest buildView(ViewGroup parent) {
        RvItemIndexNewest v = new RvItemIndexNewest(parent.getContext());
        // Full width, wrap-content height, with margin-capable layout params.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return v;
    }

    public IndexNewestModel setClickListener(@Nullable OnModelClickListener<IndexNewestModel, RvItemIndexNewest> clickListener) {
        onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            // The wrapper adapts the model-level listener into a View.OnClickListener; null clears
            // the field.
            this.clickListener = new WrappedEpoxyModelClickListener<IndexNewestModel, RvItemIndexNewest>(clickListener);
        }
        return this;
    }

    @Override
    public void handlePostBind(RvItemIndexNewest object, int position) {
        // The bound listener runs first, then the check fails if the model was mutated during
        // bind.
        if (onBindListener != null) {
            onBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
}
