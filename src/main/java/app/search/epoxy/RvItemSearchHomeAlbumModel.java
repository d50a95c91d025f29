/*
 * Epoxy model that carries one IndexAlbumInfo and an optional click handler into an
 * RvItemSearchHomeAlbum view built in code. A controller fills the model through the chained
 * setters, and addTo then hands it over, refusing it if setInfo never ran. On bind the stored
 * values are pushed into the view. Against a previous model of this class, only the values that
 * differ are pushed. unbind removes the click handler again. equals and hashCode cover info but
 * only the presence of each listener, and the pre- and post-bind checks catch changes made after
 * the model was added.
 */
package app.search.epoxy;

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
import com.lantalin.ui.element.traditional.page.search.rv.RvItemSearchHomeAlbum;

import java.util.BitSet;

import homeindex.IndexAlbumInfo;

public class RvItemSearchHomeAlbumModel extends EpoxyModel<RvItemSearchHomeAlbum> implements GeneratedModel<RvItemSearchHomeAlbum> {
    /**
     * Bit 0 records that setInfo ran, and addTo rejects the model while it is clear. No other bit is
     * touched.
     */
    private final BitSet requiredFlags = new BitSet(2);
    /**
     * Compared in equals and hashCode only by whether it is null. When set, handlePostBind calls
     * it after each bind.
     */
    private OnModelBoundListener<RvItemSearchHomeAlbumModel, RvItemSearchHomeAlbum> bindListener;
    private OnModelUnboundListener<RvItemSearchHomeAlbumModel, RvItemSearchHomeAlbum> unbindListener;
    private OnModelVisibilityStateChangedListener<RvItemSearchHomeAlbumModel, RvItemSearchHomeAlbum> visibilityListener;
    /**
     * Stays null until setInfo runs, and addTo refuses the model in that state.
     */
    @NonNull
    private IndexAlbumInfo info;
    /**
     * Holds the wrapper built in setClickListener, not the listener that was passed in.
     */
    @Nullable
    private View.OnClickListener clickListener = null;

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RvItemSearchHomeAlbum object, int position) {
        // Runs before bind, so a model changed after addTo fails here instead of drawing stale
        // data.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RvItemSearchHomeAlbumModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Takes the id from a char sequence through the base class and returns this model so calls can
     * be chained.
     */
    public RvItemSearchHomeAlbumModel withSequenceId(@Nullable CharSequence idSequence) {
        super.id(idSequence);
        return this;
    }

    public RvItemSearchHomeAlbumModel setInfo(@NonNull IndexAlbumInfo info) {
        // Checked explicitly because the NonNull annotation does not stop a null at run time.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.requiredFlags.set(0);
        // Called before the field is written, so the base class can reject the change while the
        // old state is still intact.
        this.onMutation();
        this.info = info;
        return this;
    }

    @NonNull
    public IndexAlbumInfo getInfo() {
        return this.info;
    }

    @Override
    public void onVisibilityChanged(float x, float y, int width, int height, RvItemSearchHomeAlbum object) {
        super.onVisibilityChanged(x, y, width, height, object);
    }

    @Override
    public void onVisibilityStateChanged(int state, RvItemSearchHomeAlbum object) {
        // The listener is told first and the base class afterwards.
        if (this.visibilityListener != null) {
            this.visibilityListener.onVisibilityStateChanged(this, object, state);
        }

        super.onVisibilityStateChanged(state, object);
    }

    @Override
    public void unbind(RvItemSearchHomeAlbum object) {
        super.unbind(object);
        if (this.unbindListener != null) {
            this.unbindListener.onModelUnbound(this, object);
        }

        // Clears the handler so a recycled view does not keep calling back into a model it no
        // longer shows.
        object.setClick(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is handed to the controller before the required check, so a missing info
        // throws only after the model has been added.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof RvItemSearchHomeAlbumModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            RvItemSearchHomeAlbumModel that = (RvItemSearchHomeAlbumModel)o;
            // Listeners count only by presence, so two models with different non-null listeners
            // still compare equal.
            if ((this.bindListener == null) != (that.bindListener == null)) {
                return false;
            } else if ((this.unbindListener == null) != (that.unbindListener == null)) {
                return false;
            } else if ((this.visibilityListener == null) != (that.visibilityListener == null)) {
                return false;
            } else {
                // Null-safe comparison of info. Two null values count as equal.
                if (this.info != null) {
                    if (!this.info.equals(that.info)) {
                        return false;
                    }
                } else if (that.info != null) {
                    return false;
                }

                // The click listener also counts only by presence.
                return (this.clickListener == null) == (that.clickListener == null);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds 1 or 0, which matches what equals compares. For example, with only
        // the click listener set and info hashing to h, the last two steps give 31 * (31 * r + h)
        // + 1, where r is the value before info.
        result = 31 * result + (this.bindListener != null ? 1 : 0);
        result = 31 * result + (this.unbindListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.info != null ? this.info.hashCode() : 0);
        result = 31 * result + (this.clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the stored wrapper rather than the caller's listener, followed by the base class
        // text.
        return "RvItemSearchHomeAlbumModel_{info_IndexAlbumInfo=" + this.info + ", click_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public void bind(RvItemSearchHomeAlbum object) {
        // A full bind writes every field, whatever the view currently shows.
        super.bind(object);
        object.setClick(this.clickListener);
        object.setInfo(this.info);
    }

    /**
     * Against a previous model of a different class, all fields are set via bind(view). Against one of
     * this class, only differing fields are re-applied after super.bind(view).
     */
    @Override
    public void bind(RvItemSearchHomeAlbum object, EpoxyModel previousModel) {
        if (!(previousModel instanceof RvItemSearchHomeAlbumModel)) {
            this.bind(object);
        } else {
            RvItemSearchHomeAlbumModel that = (RvItemSearchHomeAlbumModel)previousModel;
            super.bind(object);
            // The click is re-applied only when its presence changes. If one non-null listener
            // replaces another, the view keeps the one it already holds.
            if ((this.clickListener == null) != (that.clickListener == null)) {
                object.setClick(this.clickListener);
            }

            // info is pushed when it no longer equals the previous model's value, including the
            // case where only one of the two is null.
            if (this.info != null) {
                if (!this.info.equals(that.info)) {
                    object.setInfo(this.info);
                }
            } else if (that.info != null) {
                object.setInfo(this.info);
            }

        }
    }

    @Override
    public RvItemSearchHomeAlbum buildView(ViewGroup parent) {
        RvItemSearchHomeAlbum view = new RvItemSearchHomeAlbum(parent.getContext());
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height, so the row fills
        // its parent's width.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * The view is built in buildView, so there is no layout id to return and this always throws.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Returns 0 rather than a layout id, since getDefaultLayout cannot supply one.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The item takes the whole row in a grid. With totalSpanCount 3 it returns 3, whatever the
        // position or item count.
        return totalSpanCount;
    }

    /**
     * null clears the handler. A non-null listener is stored wrapped in WrappedEpoxyModelClickListener.
     */
    public RvItemSearchHomeAlbumModel setClickListener(@Nullable OnModelClickListener<RvItemSearchHomeAlbumModel, RvItemSearchHomeAlbum> clickListener) {
        // Marks the change before the field is replaced, in the same order setInfo uses.
        this.onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            // bind hands this wrapper to the view's setClick.
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }

        return this;
    }

    @Override
    public void handlePostBind(RvItemSearchHomeAlbum object, int position) {
        // The bind listener runs before the final validation, so a change it makes to the model is
        // caught as well.
        if (this.bindListener != null) {
            this.bindListener.onModelBound(this, object, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
}
