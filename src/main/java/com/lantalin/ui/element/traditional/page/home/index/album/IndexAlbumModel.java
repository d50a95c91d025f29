/*
 * Describes one row for an Epoxy-driven RecyclerView: it holds an IndexAlbumInfo and an optional
 * click listener, builds an RvItemIndexAlbum in code, and copies both values onto that view. A
 * controller must call setInfo before addTo, or addTo throws. Epoxy then runs handlePreBind, one
 * of the bind methods and handlePostBind, and later unbind, which clears the view's click. equals
 * and hashCode decide through diffing whether the row is rebound; they compare info by value and
 * listeners only by whether they are present.
 */
package com.lantalin.ui.element.traditional.page.home.index.album;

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

import homeindex.IndexAlbumInfo;

import java.util.BitSet;

/**
 * Model that binds an {@link RvItemIndexAlbum} view created in code.
 */
public class IndexAlbumModel extends EpoxyModel<RvItemIndexAlbum>
        implements GeneratedModel<RvItemIndexAlbum> {
    /**
     * Each of these listeners enters equals and hashCode only by whether it is null, never by
     * identity.
     */
    private OnModelBoundListener<IndexAlbumModel, RvItemIndexAlbum> boundListener;
    private OnModelUnboundListener<IndexAlbumModel, RvItemIndexAlbum> unboundListener;
    private OnModelVisibilityStateChangedListener<IndexAlbumModel, RvItemIndexAlbum> visibilityChangedListener;
    /**
     * Bit 0 records that setInfo has been called. addTo throws while it is still clear.
     */
    private final BitSet setFlags = new BitSet(2);
    /**
     * Stays null until setInfo runs despite the annotation; equals, hashCode and the partial bind
     * each handle that null case.
     */
    @NonNull
    private IndexAlbumInfo info;
    @Nullable
    private View.OnClickListener clickListener = null;

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder,
                   RvItemIndexAlbum object, int position) {
        // Checks that the model still matches the state recorded when it was added to the
        // controller, so a setter called between addTo and binding is caught here.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller " +
                "and being bound.", position);
    }

    @Override
    public IndexAlbumModel id(long id) {
        super.id(id);
        return this;
    }

    public IndexAlbumModel setIds(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    public IndexAlbumModel setInfo(@NonNull IndexAlbumInfo info) {
        // The check comes before the flag is set, so a rejected null leaves bit 0 clear and addTo
        // still fails.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.setFlags.set(0);
        this.onMutation();
        this.info = info;
        return this;
    }

    public @NonNull IndexAlbumInfo getInfo() {
        return info;
    }

    @Override
    public void onVisibilityChanged(float totalWidth, float spanWidth,
                   int position, int totalSpans, RvItemIndexAlbum object) {
        super.onVisibilityChanged(totalWidth, spanWidth, position, totalSpans, object);
    }

    @Override
    public void onVisibilityStateChanged(int zeroBasedPosition, RvItemIndexAlbum object) {
        OnModelVisibilityStateChangedListener<IndexAlbumModel, RvItemIndexAlbum>
                c = this.visibilityChangedListener;
        if (c != null) {
            c.onVisibilityStateChanged(this, object, zeroBasedPosition);
        }
        super.onVisibilityStateChanged(zeroBasedPosition, object);
    }

    @Override
    public void unbind(RvItemIndexAlbum object) {
        // Order is the base unbind, then the unbound listener, then clearing the click, so a
        // recycled view bound to another model does not keep this model's click handler.
        super.unbind(object);
        OnModelUnboundListener<IndexAlbumModel, RvItemIndexAlbum>
                l = this.unboundListener;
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
        // Views come only from buildView, so any path that asks this model for a layout resource
        // fails at once.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof IndexAlbumModel)) return false;
        if (!super.equals(o)) return false;
        IndexAlbumModel that = (IndexAlbumModel) o;
        // Two models holding different non-null listener instances still compare equal here, so
        // replacing one listener with another does not by itself make the models unequal.
        if ((boundListener == null) !=
                (that.boundListener == null)) return false;
        if ((unboundListener == null) !=
                (that.unboundListener == null)) return false;
        if ((visibilityChangedListener == null) !=
                (that.visibilityChangedListener == null)) return false;
        if (info != null ? !info.equals(that.info) : that.info != null)
            return false;
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        // Mirrors equals field for field, so equal models hash alike. Example with base hash s,
        // only info (hash h) and a click listener set: four slots add 0, then h, then 1, giving
        // s·31^6 + h·31 + 1 in wrapping int arithmetic.
        int result = super.hashCode();
        result = 31 * result +
                (boundListener != null ? 1 : 0);
        result = 31 * result +
                (unboundListener != null ? 1 : 0);
        result = 31 * result +
                (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result +
                (info != null ? info.hashCode() : 0);
        result = 31 * result +
                (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemIndexAlbumModel_{" +
                "info_IndexAlbumInfo=" + info +
                ", click_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    public void bind(RvItemIndexAlbum object) {
        // Full bind, used for a first bind and for a previous model of another type: both values
        // go to the view whatever it held before.
        super.bind(object);
        object.setClick(clickListener);
        object.setInfo(info);
    }

    @Override
    public void bind(RvItemIndexAlbum object,
                   EpoxyModel previousModel) {
        // A previous model of any other type gets a full bind through bind(view).
        if (!(previousModel instanceof IndexAlbumModel)) {
            bind(object);
            return;
        }
        IndexAlbumModel that = (IndexAlbumModel) previousModel;
        super.bind(object);
        {
            View.OnClickListener l = clickListener;
            // Same rule as equals: the click is reapplied only when exactly one of the two
            // listeners is null.
            if ((l == null) != (that.clickListener == null)) {
                object.setClick(l);
            }
        }
        {
            // For example, an old and a new info that are equal by equals leave the view
            // untouched; any difference, including one side being null, pushes this.info.
            if (info != null ? !info.equals(that.info) : that.info != null)
                object.setInfo(this.info);
        }
    }

    @Override
    public RvItemIndexAlbum buildView(ViewGroup parent) {
        RvItemIndexAlbum v =
                new RvItemIndexAlbum(parent.getContext());
        // -1 and -2 are ViewGroup's MATCH_PARENT and WRAP_CONTENT, so the row fills the parent's
        // width and takes its content's height.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    public IndexAlbumModel setClickListener(
            @Nullable OnModelClickListener<IndexAlbumModel,
                    RvItemIndexAlbum> clickListener) {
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
    public void handlePostBind(RvItemIndexAlbum object, int position) {
        OnModelBoundListener<IndexAlbumModel, RvItemIndexAlbum>
                b = this.boundListener;
        if (b != null) {
            // The bound listener sees the view after bind has filled it; the check that follows
            // catches a setter called during bind or from this listener.
            b.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
}
