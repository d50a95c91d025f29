/*
 * Epoxy model for a full-width group-notice row. It keeps a ChatGroupInfo and an optional
 * edit-notice click handler, creates an RvItemManageGroupNotice in code, and hands both values to
 * it on bind. Setters flag a mutation and return this, and addTo throws if info was never
 * supplied. Equality and hashing compare info by value and the handler and listeners only by
 * presence. The bind that takes a previous model uses that same rule to update only the fields
 * that differ, while unbind removes the handler from the view.
 */
package app.chat.group;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chat.model.ChatGroupInfo;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.lantalin.ui.element.traditional.page.chat.manage.group.rv.RvItemManageGroupNotice;

import java.util.BitSet;

public class GroupNoticeModel extends EpoxyModel<RvItemManageGroupNotice> implements GeneratedModel<RvItemManageGroupNotice>, GroupNoticeModelBuilder {
    /**
     * Only bit 0 is used, set by setInfo and required by addTo.
     */
    private final BitSet assignedFlags = new BitSet(2);
    /**
     * These callbacks are called only when non-null. Their presence, not their identity, affects
     * equals and hashCode.
     */
    private OnModelBoundListener<GroupNoticeModel, RvItemManageGroupNotice> boundListener;
    private OnModelUnboundListener<GroupNoticeModel, RvItemManageGroupNotice> unboundListener;
    private OnModelVisibilityStateChangedListener<GroupNoticeModel, RvItemManageGroupNotice> visibilityListener;
    @NonNull
    private ChatGroupInfo info;
    @Nullable
    private View.OnClickListener editNoticeClick = null;

    @Override
    public GroupNoticeModel setEditNoticeClick(@Nullable OnModelClickListener<GroupNoticeModel, RvItemManageGroupNotice> onModelClickListener) {
        // Epoxy is told about the change before it happens, so a model already added to a
        // controller can be caught being edited.
        this.onMutation();
        if (onModelClickListener == null) {
            this.editNoticeClick = null;
        } else {
            // The model-aware listener is wrapped so the view can take it as an ordinary click
            // listener.
            this.editNoticeClick = new WrappedEpoxyModelClickListener<>(onModelClickListener);
        }
        return this;
    }

    @Override
    public void handlePostBind(RvItemManageGroupNotice info, int position) {
        // The bound callback runs, and then the check confirms that neither bind nor the callback
        // altered the model.
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, info, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemManageGroupNotice info, int position) {
        // This guards the gap between addTo and binding: a setter called in between fails here.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public GroupNoticeModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public GroupNoticeModel setModelId(@Nullable CharSequence id) {
        // A text id is handed to the base class, which derives the model's id from it.
        super.id(id);
        return this;
    }

    @NonNull
    public ChatGroupInfo getInfo() {
        return this.info;
    }

    @Override
    public GroupNoticeModel setInfo(@NonNull ChatGroupInfo info) {
        // An explicit null check backs up the annotation for callers that ignore it.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        } else {
            // This flag, not the value itself, is what addTo tests.
            this.assignedFlags.set(0);
            this.onMutation();
            this.info = info;
            return this;
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemManageGroupNotice info) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, info);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemManageGroupNotice info) {
        // The visibility callback runs before the base class processes the new state.
        if (this.visibilityListener != null) {
            this.visibilityListener.onVisibilityStateChanged(this, info, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, info);
    }

    @Override
    public void unbind(RvItemManageGroupNotice info) {
        super.unbind(info);
        if (this.unboundListener != null) {
            this.unboundListener.onModelUnbound(this, info);
        }

        // The handler is cleared so a recycled view does not keep firing this model's click.
        info.setEditNoticeClick(null);
    }

    @Override
    public void addTo(EpoxyController holder) {
        // If info is missing, the exception is thrown after the model has been added.
        super.addTo(holder);
        this.addWithDebugValidation(holder);
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // There is no layout resource because buildView creates the view directly.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row always fills the grid row, for example 2 of 2 columns.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // This returns 0 instead of a layout id, since the view has no layout resource.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof GroupNoticeModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            GroupNoticeModel that = (GroupNoticeModel)o;
            if ((this.boundListener == null) != (that.boundListener == null)) {
                return false;
            } else if ((this.unboundListener == null) != (that.unboundListener == null)) {
                return false;
            } else if ((this.visibilityListener == null) != (that.visibilityListener == null)) {
                return false;
            } else {
                if (this.info != null) {
                    if (!this.info.equals(that.info)) {
                        return false;
                    }
                } else if (that.info != null) {
                    return false;
                }

                // Two different non-null handlers count as equal, so replacing one with another
                // alone does not make the row differ.
                return (this.editNoticeClick == null) == (that.editNoticeClick == null);
            }
        }
    }

    @Override
    public int hashCode() {
        // The hash is consistent with equals: presence flags of 1 or 0 for listeners and the
        // handler, and info's hash, combined with factor 31.
        int result = super.hashCode();
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        result = 31 * result + (this.unboundListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.info != null ? this.info.hashCode() : 0);
        result = 31 * result + (this.editNoticeClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemManageGroupNoticeModel_{" + "info_ChatGroupInfo=" + this.info + ", editNoticeClick_OnClickListener=" + this.editNoticeClick + "}" + super.toString();
    }

    @Override
    public void bind(RvItemManageGroupNotice info) {
        // Every field goes to the view. This path serves new views and a previous model of another
        // class.
        super.bind(info);
        info.setEditNoticeClick(this.editNoticeClick);
        info.setInfo(this.info);
    }

    @Override
    public void bind(RvItemManageGroupNotice info, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof GroupNoticeModel)) {
            this.bind(info);
        } else {
            GroupNoticeModel that = (GroupNoticeModel)previousModel;
            super.bind(info);
            // The handler is updated only when it appears or disappears, in line with equals.
            if ((this.editNoticeClick == null) != (that.editNoticeClick == null)) {
                info.setEditNoticeClick(this.editNoticeClick);
            }

            // setInfo on the view is skipped when the new info equals the previous one, so
            // unchanged notice data is not rebound.
            if (this.info != null) {
                if (!this.info.equals(that.info)) {
                    info.setInfo(this.info);
                }
            } else if (that.info != null) {
                info.setInfo(this.info);
            }

        }
    }

    @Override
    public RvItemManageGroupNotice buildView(ViewGroup parent) {
        RvItemManageGroupNotice rvItemManageGroupNotice = new RvItemManageGroupNotice(parent.getContext());
        // The row takes MATCH_PARENT (-1) width and WRAP_CONTENT (-2) height.
        rvItemManageGroupNotice.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return rvItemManageGroupNotice;
    }
}
