/*
 * Describes one RvItemIndexTypeApk item in an Epoxy list. It holds a required SimpleApkInfo2 and
 * an optional click listener, builds the view in code and copies both onto it when bound. setInfo
 * must be called before the model is added, and addTo enforces this through a bit in
 * requiredFlags. When rebinding over another model of this class, only a changed info, or a change
 * in whether a click listener is set, reaches the view. equals and hashCode follow the same
 * fields.
 */
package app.ui.index;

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
import com.lantalin.data.entity.apk.simple.SimpleApkInfo2;
import com.lantalin.ui.element.traditional.page.home.index.type.rv.RvItemIndexTypeApk;

import java.util.BitSet;

public class IndexApkModel extends EpoxyModel<RvItemIndexTypeApk> implements GeneratedModel<RvItemIndexTypeApk> {
    /**
     * Optional lifecycle callbacks; only their presence affects equals and hashCode.
     */
    private OnModelBoundListener<IndexApkModel, RvItemIndexTypeApk> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<IndexApkModel, RvItemIndexTypeApk> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<IndexApkModel, RvItemIndexTypeApk> onVisibilityChangedListener_epoxyGeneratedModel;
    @Nullable
    private View.OnClickListener clickListener_OnClickListener = null;
    /**
     * Starts null and stays null until setInfo runs; addTo rejects the model if it was never set.
     */
    @NonNull
    private SimpleApkInfo2 info_SimpleApkInfo2;
    /**
     * Bit 0 turns on once setInfo succeeds, and addTo reads it.
     */
    private final BitSet requiredFlags = new BitSet(2);

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, RvItemIndexTypeApk object, int position) {
        // Raises an error when the state changed between being added and being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public IndexApkModel id(long id) {
        super.id(id);
        return this;
    }

    public IndexApkModel setIdText(@Nullable CharSequence idText) {
        // The id comes from a hash of the text, so equal text yields the same id when diffing.
        super.id(idText);
        return this;
    }

    @NonNull
    public SimpleApkInfo2 getInfo() {
        return info_SimpleApkInfo2;
    }

    public IndexApkModel setInfo(@NonNull SimpleApkInfo2 info_SimpleApkInfo2) {
        // A null argument throws before the flag is set, so a failed call leaves the model still
        // missing info.
        if (info_SimpleApkInfo2 == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.requiredFlags.set(0);
        onMutation();
        this.info_SimpleApkInfo2 = info_SimpleApkInfo2;
        return this;
    }

    @Override
    public void onVisibilityChanged(float x, float y, int width, int height, RvItemIndexTypeApk object) {
        super.onVisibilityChanged(x, y, width, height, object);
    }

    @Override
    public void onVisibilityStateChanged(int position, RvItemIndexTypeApk object) {
        OnModelVisibilityStateChangedListener<IndexApkModel, RvItemIndexTypeApk> onVisibilityChanged = onVisibilityChangedListener_epoxyGeneratedModel;
        if (onVisibilityChanged != null) {
            // The model's visibility listener, when set, is told before the base class handles the
            // state change.
            onVisibilityChanged.onVisibilityStateChanged(this, object, position);
        }
        super.onVisibilityStateChanged(position, object);
    }

    @Override
    public void unbind(RvItemIndexTypeApk object) {
        super.unbind(object);
        OnModelUnboundListener<IndexApkModel, RvItemIndexTypeApk> onUnbind = onUnbindListener_epoxyGeneratedModel;
        if (onUnbind != null) {
            onUnbind.onModelUnbound(this, object);
        }
        // Clears the handler so a recycled view is not left clickable with this model's listener.
        object.setClick(null);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // A model built without setInfo throws here, after the add has already run.
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come from buildView, so no layout resource exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override protected int getViewType() {
        // Keeps the view type from being looked up through getDefaultLayout, which throws.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof IndexApkModel)) return false;
        if (!super.equals(o)) return false;
        IndexApkModel that = (IndexApkModel) o;
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // info is compared with its own equals, so a new but equal SimpleApkInfo2 leaves the model
        // equal and needs no rebind.
        if (info_SimpleApkInfo2 != null ? !info_SimpleApkInfo2.equals(that.info_SimpleApkInfo2) : that.info_SimpleApkInfo2 != null) {
            return false;
        }
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0; // fixed slot, always 0
        // Null-safe hash of info; a model never given info hashes this slot as 0.
        result = 31 * result + (info_SimpleApkInfo2 != null ? info_SimpleApkInfo2.hashCode() : 0);
        result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemIndexTypeApkModel_{" +
                "info_SimpleApkInfo2=" + info_SimpleApkInfo2 +
                ", click_OnClickListener=" + clickListener_OnClickListener +
                "}" + super.toString();
    }

    @Override
    public void bind(RvItemIndexTypeApk object) {
        super.bind(object);
        // A full bind pushes the click handler and the info unconditionally.
        object.setClick(clickListener_OnClickListener);
        object.setInfo(info_SimpleApkInfo2);
    }

    @Override
    public void bind(RvItemIndexTypeApk object, EpoxyModel previousModel) {
        // A previous model of another class gives no basis for a diff, so everything is rebound.
        if (!(previousModel instanceof IndexApkModel)) {
            bind(object);
            return;
        }
        IndexApkModel that = (IndexApkModel) previousModel;
        super.bind(object);
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            object.setClick(clickListener_OnClickListener);
        }
        // For example, previous info A and new info B with A.equals(B) false: setInfo(B) runs. If
        // they are equal, the view keeps what it has.
        if (info_SimpleApkInfo2 != null ? !info_SimpleApkInfo2.equals(that.info_SimpleApkInfo2) : that.info_SimpleApkInfo2 != null) {
            object.setInfo(info_SimpleApkInfo2);
        }
    }

    @Override
    public RvItemIndexTypeApk buildView(ViewGroup parent) {
        RvItemIndexTypeApk view = new RvItemIndexTypeApk(parent.getContext());
        // Sized to its content in both directions.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public IndexApkModel setClickListener(@Nullable OnModelClickListener<IndexApkModel, RvItemIndexTypeApk> clickListener) {
        onMutation();
        if (clickListener == null) {
            clickListener_OnClickListener = null;
        } else {
            // Adapts the model listener to a plain View.OnClickListener that reports this model
            // and its view.
            clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public void handlePostBind(RvItemIndexTypeApk object, int position) {
        OnModelBoundListener<IndexApkModel, RvItemIndexTypeApk> onBind = onBindListener_epoxyGeneratedModel;
        if (onBind != null) {
            // The listener runs before the post-bind check, so a setter called from it is reported
            // as a change during bind.
            onBind.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

}
