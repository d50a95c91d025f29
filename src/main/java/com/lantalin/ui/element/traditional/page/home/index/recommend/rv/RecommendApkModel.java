/*
 * Describes a full-width row for an Epoxy-driven RecyclerView that shows an
 * IndexRecommendItem.ApkInfo on an RvItemElriFenApk built in code, with optional click and
 * visibility-state listeners. setApkInfo must run before addTo, which otherwise throws; setText
 * and id supply the identity used for diffing. Epoxy then runs handlePreBind, a bind method and
 * handlePostBind, and unbind later clears the view's click. equals and hashCode decide through
 * diffing whether the row is rebound, comparing apkInfo by value and every listener only by
 * presence.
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
 * Model that binds an {@link RvItemElriFenApk} view created in code.
 */
public class RecommendApkModel extends EpoxyModel<RvItemElriFenApk>
        implements GeneratedModel<RvItemElriFenApk> {
    /**
     * These listeners take part in equals and hashCode only by whether each is null.
     */
    private OnModelBoundListener<RecommendApkModel, RvItemElriFenApk> boundListener;
    private OnModelUnboundListener<RecommendApkModel, RvItemElriFenApk> unboundListener;
    private OnModelVisibilityStateChangedListener<RecommendApkModel, RvItemElriFenApk> visibilityChangedListener;
    /**
     * Bit 0 records that setApkInfo has been called. addTo throws while it is still clear.
     */
    private final BitSet setFlags = new BitSet(2);
    /**
     * Null until setApkInfo runs despite the annotation; equals, hashCode and the partial bind
     * each handle the null case.
     */
    @NonNull
    private IndexRecommendItem.ApkInfo apkInfo;
    @Nullable
    private View.OnClickListener clickListener = null;

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder,
                   RvItemElriFenApk object, int position) {
        // Checks that the model matches the state recorded when it was added to the controller, so
        // a setter called after addTo is caught before the view is filled.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller " +
                "and being bound.", position);
    }

    @Override
    public RecommendApkModel id(long id) {
        super.id(id);
        return this;
    }

    public RecommendApkModel setText(@Nullable CharSequence text) {
        // The text is passed to EpoxyModel's CharSequence id overload, so it becomes the model's
        // identity for diffing; the view never receives it here.
        super.id(text);
        return this;
    }

    public RecommendApkModel setApkInfo(@NonNull IndexRecommendItem.ApkInfo apk) {
        // Because the null check precedes setting the flag, a rejected call leaves bit 0 clear and
        // addTo still throws.
        if (apk == null) {
            throw new IllegalArgumentException("apkInfo cannot be null");
        }
        this.setFlags.set(0);
        this.onMutation();
        this.apkInfo = apk;
        return this;
    }

    public @NonNull IndexRecommendItem.ApkInfo getApkInfo() {
        return apkInfo;
    }

    @Override
    public void onVisibilityChanged(float totalWidth, float spanWidth,
                   int position, int totalSpans, RvItemElriFenApk object) {
        super.onVisibilityChanged(totalWidth, spanWidth, position, totalSpans, object);
    }

    public RecommendApkModel setVisibilityChangedListener(
            OnModelVisibilityStateChangedListener<RecommendApkModel, RvItemElriFenApk> listener) {
        // onMutation runs before the store, and a null listener simply turns visibility callbacks
        // off for this model.
        this.onMutation();
        this.visibilityChangedListener = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int zeroBasedPosition, RvItemElriFenApk object) {
        OnModelVisibilityStateChangedListener<RecommendApkModel, RvItemElriFenApk> c =
                this.visibilityChangedListener;
        // The listener runs before super.onVisibilityStateChanged.
        if (c != null) {
            c.onVisibilityStateChanged(this, object, zeroBasedPosition);
        }
        super.onVisibilityStateChanged(zeroBasedPosition, object);
    }

    @Override
    public void unbind(RvItemElriFenApk object) {
        super.unbind(object);
        OnModelUnboundListener<RecommendApkModel, RvItemElriFenApk>
                l = this.unboundListener;
        if (l != null) {
            l.onModelUnbound(this, object);
        }
        // Runs after the base unbind and the unbound listener; clearing the click keeps a recycled
        // view from firing this model's handler for another row.
        object.setClick(null);
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
        // Runs after super.addTo and addWithDebugValidation. A model whose setApkInfo was never called fails here with
        // IllegalStateException.
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setApkInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view is built by buildView, so asking this model for a layout resource fails
        // immediately.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Example: with a grid of 2 spans this returns 2, so the row occupies a full line
        // regardless of position or item count.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RecommendApkModel)) return false;
        if (!super.equals(o)) return false;
        RecommendApkModel that = (RecommendApkModel) o;
        // Listener instances are not compared, so two models with different non-null listeners are
        // equal and diffing does not rebind for that alone.
        if ((boundListener == null) !=
                (that.boundListener == null)) return false;
        if ((unboundListener == null) !=
                (that.unboundListener == null)) return false;
        if ((visibilityChangedListener == null) !=
                (that.visibilityChangedListener == null)) return false;
        if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null)
            return false;
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        // Follows the same inputs as equals, so equal models hash alike. Example with base hash s,
        // only apkInfo (hash a) set: the three listener slots and the fixed slot add 0, then a,
        // then 0 for the missing click, giving s·31^6 + a·31.
        int result = super.hashCode();
        result = 31 * result +
                (boundListener != null ? 1 : 0);
        result = 31 * result +
                (unboundListener != null ? 1 : 0);
        result = 31 * result +
                (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result +
                (apkInfo != null ? apkInfo.hashCode() : 0);
        result = 31 * result +
                (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemElriFenApkModel_{" +
                "apkInfo_IndexApkInfo=" + apkInfo +
                ", click_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    public void bind(RvItemElriFenApk object) {
        // Full bind: the click and apkInfo are set on the view whatever it showed before; also the
        // fallback for a previous model of another type.
        super.bind(object);
        object.setClick(clickListener);
        object.setApkInfo(apkInfo);
    }

    @Override
    public void bind(RvItemElriFenApk object,
                   EpoxyModel previousModel) {
        // A previous model of any other type gets a full bind through bind(view).
        if (!(previousModel instanceof RecommendApkModel)) {
            bind(object);
            return;
        }
        RecommendApkModel that = (RecommendApkModel) previousModel;
        super.bind(object);
        {
            View.OnClickListener l = clickListener;
            // The click is reapplied only when exactly one of this and the previous listener is
            // null, matching equals.
            if ((l == null) != (that.clickListener == null)) {
                object.setClick(l);
            }
        }
        {
            // An apkInfo equal to the previous model's leaves the view unchanged; any difference,
            // including one side being null, pushes this.apkInfo.
            if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null)
                object.setApkInfo(this.apkInfo);
        }
    }

    @Override
    public RvItemElriFenApk buildView(ViewGroup parent) {
        RvItemElriFenApk v =
                new RvItemElriFenApk(parent.getContext());
        // -1 and -2 are ViewGroup's MATCH_PARENT and WRAP_CONTENT, so the row spans the parent's
        // width and wraps its content vertically.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    public RecommendApkModel setClickListener(
            @Nullable OnModelClickListener<RecommendApkModel,
                    RvItemElriFenApk> clickListener) {
        // Called before either branch, so clearing the listener is treated as a mutation just as
        // setting one is.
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
    public void handlePostBind(RvItemElriFenApk object, int position) {
        OnModelBoundListener<RecommendApkModel, RvItemElriFenApk>
                b = this.boundListener;
        if (b != null) {
            // Receives the view after bind has filled it; the state check afterwards catches a
            // setter called during bind or from this listener.
            b.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
}
