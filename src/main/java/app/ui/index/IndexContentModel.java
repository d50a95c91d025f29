/*
 * Describes one RvItemIndexTypeContent row as an Epoxy model. It holds a required IndexAlbumInfo,
 * a required list of child Epoxy models and an optional click listener, and applies them to a view
 * built in code. setInfo and setModelList each set a bit in requiredFlags, and addTo throws if
 * either is missing. equals and hashCode include the child list, so a change in any child makes
 * this model differ and, on rebind over a model of this class, triggers setModelList. The click
 * listener is compared only by whether it is set.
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
import com.lantalin.ui.element.traditional.page.home.index.type.rv.RvItemIndexTypeContent;

import homeindex.IndexAlbumInfo;

import java.util.BitSet;
import java.util.List;

public class IndexContentModel extends EpoxyModel<RvItemIndexTypeContent> implements GeneratedModel<RvItemIndexTypeContent> {
    /**
     * Optional callbacks; their identity is ignored, and only whether each is set enters equals
     * and hashCode.
     */
    private OnModelBoundListener<IndexContentModel, RvItemIndexTypeContent> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<IndexContentModel, RvItemIndexTypeContent> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<IndexContentModel, RvItemIndexTypeContent> onVisibilityChangedListener_epoxyGeneratedModel;
    @Nullable
    private View.OnClickListener clickListener_OnClickListener = null;
    /**
     * Null until setInfo runs; addTo fails without it.
     */
    @NonNull
    private IndexAlbumInfo info_IndexAlbumInfo;
    /**
     * Child models handed to the view; the given list object itself is stored, and its elements'
     * equals decide whether this model changed.
     */
    @NonNull
    private List<? extends EpoxyModel<?>> modelList_List;
    /**
     * Bit 0 marks setInfo done and bit 1 marks setModelList done.
     */
    private final BitSet requiredFlags = new BitSet(3);

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, RvItemIndexTypeContent object, int position) {
        // Raises an error when the model changed after it was added to the controller but before
        // binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public IndexContentModel id(long id) {
        super.id(id);
        return this;
    }

    public IndexContentModel setIdText(@Nullable CharSequence idText) {
        // The id is a hash of the text, so the same text keeps the same id across rebuilds.
        super.id(idText);
        return this;
    }

    @NonNull
    public IndexAlbumInfo getInfo() {
        return info_IndexAlbumInfo;
    }

    public IndexContentModel setInfo(@NonNull IndexAlbumInfo info_IndexAlbumInfo) {
        // Rejects null before flagging, so the required check in addTo still fails after a null
        // call.
        if (info_IndexAlbumInfo == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.requiredFlags.set(0);
        onMutation();
        this.info_IndexAlbumInfo = info_IndexAlbumInfo;
        return this;
    }

    public IndexContentModel setModelList(@NonNull List<? extends EpoxyModel<?>> modelList_List) {
        // Same null guard; an empty list is accepted and counts as set.
        if (modelList_List == null) {
            throw new IllegalArgumentException("modelList cannot be null");
        }
        this.requiredFlags.set(1);
        // Lets the library flag an edit to a model already added to a controller.
        onMutation();
        this.modelList_List = modelList_List;
        return this;
    }

    @Override
    public void onVisibilityChanged(float x, float y, int width, int height, RvItemIndexTypeContent object) {
        super.onVisibilityChanged(x, y, width, height, object);
    }

    @Override
    public void onVisibilityStateChanged(int position, RvItemIndexTypeContent object) {
        OnModelVisibilityStateChangedListener<IndexContentModel, RvItemIndexTypeContent> onVisibilityChanged = onVisibilityChangedListener_epoxyGeneratedModel;
        if (onVisibilityChanged != null) {
            // Forwards the visibility state to the optional listener before the base class sees
            // it.
            onVisibilityChanged.onVisibilityStateChanged(this, object, position);
        }
        super.onVisibilityStateChanged(position, object);
    }

    @Override
    public void unbind(RvItemIndexTypeContent object) {
        super.unbind(object);
        OnModelUnboundListener<IndexContentModel, RvItemIndexTypeContent> onUnbind = onUnbindListener_epoxyGeneratedModel;
        if (onUnbind != null) {
            onUnbind.onModelUnbound(this, object);
        }
        // Removes the handler from the view being recycled.
        object.setClick(null);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // modelList is checked before info, so a model missing both reports setModelList; both
        // checks run after the add.
        if (!requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for setModelList");
        }
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views are built by buildView, so no layout resource id is available.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every column: for a span count of 2 it returns 2.
        return totalSpanCount;
    }

    @Override protected int getViewType() {
        // Stops the view type being taken from getDefaultLayout, which throws.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof IndexContentModel)) return false;
        if (!super.equals(o)) return false;
        IndexContentModel that = (IndexContentModel) o;
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (info_IndexAlbumInfo != null ? !info_IndexAlbumInfo.equals(that.info_IndexAlbumInfo) : that.info_IndexAlbumInfo != null) {
            return false;
        }
        // List.equals compares element by element with each child model's equals, so [a, b] and
        // [a, b'] are unequal when b' differs from b, even if the list object is new.
        if (modelList_List != null ? !modelList_List.equals(that.modelList_List) : that.modelList_List != null) {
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
        result = 31 * result + (info_IndexAlbumInfo != null ? info_IndexAlbumInfo.hashCode() : 0);
        // The list hash is built from each child's hashCode, so a child edited after the add
        // changes this model's hash and the bind-time validation sees it.
        result = 31 * result + (modelList_List != null ? modelList_List.hashCode() : 0);
        result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemIndexTypeContentModel_{" +
                "info_IndexAlbumInfo=" + info_IndexAlbumInfo +
                ", modelList_List=" + modelList_List +
                ", click_OnClickListener=" + clickListener_OnClickListener +
                "}" + super.toString();
    }

    @Override
    public void bind(RvItemIndexTypeContent object) {
        super.bind(object);
        // A full bind sets the list, then the handler, then the info, each unconditionally.
        object.setModelList(modelList_List);
        object.setClick(clickListener_OnClickListener);
        object.setInfo(info_IndexAlbumInfo);
    }

    @Override
    public void bind(RvItemIndexTypeContent object, EpoxyModel previousModel) {
        // With no previous model of this class there is nothing to diff against, so all three
        // values are pushed.
        if (!(previousModel instanceof IndexContentModel)) {
            bind(object);
            return;
        }
        IndexContentModel that = (IndexContentModel) previousModel;
        super.bind(object);
        // For example, previous list [a, b] and new list [a, b, c]: setModelList runs with the
        // three-item list, while an unchanged info is skipped.
        if (modelList_List != null ? !modelList_List.equals(that.modelList_List) : that.modelList_List != null) {
            object.setModelList(modelList_List);
        }
        // Only a switch between having and lacking a listener updates the view.
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            object.setClick(clickListener_OnClickListener);
        }
        if (info_IndexAlbumInfo != null ? !info_IndexAlbumInfo.equals(that.info_IndexAlbumInfo) : that.info_IndexAlbumInfo != null) {
            object.setInfo(info_IndexAlbumInfo);
        }
    }

    @Override
    public RvItemIndexTypeContent buildView(ViewGroup parent) {
        RvItemIndexTypeContent view = new RvItemIndexTypeContent(parent.getContext());
        // Full width, height from content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public IndexContentModel setClickListener(@Nullable OnModelClickListener<IndexContentModel, RvItemIndexTypeContent> clickListener) {
        onMutation();
        if (clickListener == null) {
            clickListener_OnClickListener = null;
        } else {
            // Wrapped so a click reaches the model listener together with this model and its view.
            clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public void handlePostBind(RvItemIndexTypeContent object, int position) {
        OnModelBoundListener<IndexContentModel, RvItemIndexTypeContent> onBind = onBindListener_epoxyGeneratedModel;
        if (onBind != null) {
            // Called before validation, so a setter invoked from here is reported as a change
            // during bind.
            onBind.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

}
