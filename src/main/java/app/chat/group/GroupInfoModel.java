/*
 * Epoxy model for one full-width group-info row in a RecyclerView. It holds a ChatGroupInfo and up
 * to three click handlers, builds an RvItemManageGroupInfo in code, and copies those values onto
 * it when bound. Setters mark the model as mutated and return this for chaining, and addTo rejects
 * a model whose info was never set. equals and hashCode compare info by value but compare click
 * handlers and listeners only by whether they are present. The two-argument bind follows the same
 * rule so that it touches only what differs from the previously bound model, and unbind strips the
 * handlers from the view.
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
import com.lantalin.ui.element.traditional.page.chat.manage.group.rv.RvItemManageGroupInfo;

import java.util.BitSet;

public class GroupInfoModel extends EpoxyModel<RvItemManageGroupInfo> implements GeneratedModel<RvItemManageGroupInfo>, GroupInfoModelBuilder {
    /**
     * Only bit 0 is read: it records that setInfo has run, and addTo checks it.
     */
    private final BitSet assignedFlags = new BitSet(4);
    /**
     * Lifecycle callbacks are invoked only when non-null: after bind, on unbind and on
     * visibility-state changes. equals and hashCode count only whether each one is set.
     */
    private OnModelBoundListener<GroupInfoModel, RvItemManageGroupInfo> boundListener;
    private OnModelUnboundListener<GroupInfoModel, RvItemManageGroupInfo> unboundListener;
    private OnModelVisibilityStateChangedListener<GroupInfoModel, RvItemManageGroupInfo> visibilityListener;
    @NonNull
    private ChatGroupInfo info;
    @Nullable
    private View.OnClickListener editTitleClick = null;
    @Nullable
    private View.OnClickListener editDescClick = null;
    @Nullable
    private View.OnClickListener avatarClick = null;

    @Override
    public GroupInfoModel setEditTitleClick(@Nullable OnModelClickListener<GroupInfoModel, RvItemManageGroupInfo> onModelClickListener) {
        // onMutation runs before the field changes so Epoxy can detect an edit to a model that was
        // already added to a controller.
        this.onMutation();
        if (onModelClickListener == null) {
            this.editTitleClick = null;
        } else {
            // The wrapper adapts the model-aware listener into a plain View.OnClickListener that
            // the view accepts.
            this.editTitleClick = new WrappedEpoxyModelClickListener<>(onModelClickListener);
        }
        return this;
    }

    @Override
    public void handlePostBind(RvItemManageGroupInfo info, int position) {
        // The bound callback runs first, and then the state check fails if either bind or that
        // callback changed the model since it was added.
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, info, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemManageGroupInfo info, int position) {
        // Any setter call made between addTo and binding is caught here, before the view is
        // touched.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public GroupInfoModel id(long id) {
        // This overrides only to return the concrete type so the id call can chain with the
        // setters.
        super.id(id);
        return this;
    }

    @Override
    public GroupInfoModel setModelId(@Nullable CharSequence id) {
        // The id can be given as text. The base class turns it into the model's id.
        super.id(id);
        return this;
    }

    @NonNull
    public ChatGroupInfo getInfo() {
        return this.info;
    }

    @Override
    public GroupInfoModel setInfo(@NonNull ChatGroupInfo info) {
        // Null is rejected at runtime despite the annotation, so a caller that ignores it fails
        // here instead of at bind.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        } else {
            // Setting the flag is what lets addTo pass; the flag is never cleared afterwards.
            this.assignedFlags.set(0);
            this.onMutation();
            this.info = info;
            return this;
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemManageGroupInfo info) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, info);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemManageGroupInfo info) {
        // The custom visibility callback sees the new state before the base class handles it.
        if (this.visibilityListener != null) {
            this.visibilityListener.onVisibilityStateChanged(this, info, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, info);
    }

    @Override
    public void unbind(RvItemManageGroupInfo info) {
        // All three handlers are cleared so a recycled view cannot fire this model's clicks after
        // it is reused for another row.
        super.unbind(info);
        if (this.unboundListener != null) {
            this.unboundListener.onModelUnbound(this, info);
        }

        info.setEditTitleClick(null);
        info.setEditDescClick(null);
        info.setAvatarClick(null);
    }

    @Override
    public void addTo(EpoxyController holder) {
        // The model is added first and the info check follows. If setInfo was never called, addTo
        // ends with an IllegalStateException.
        super.addTo(holder);
        this.addWithDebugValidation(holder);
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row always spans the whole grid width: with 3 columns this returns 3 and the item
        // fills a full line.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // This returns 0 instead of a layout id, because this view has no layout resource.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof GroupInfoModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            GroupInfoModel that = (GroupInfoModel)o;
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

                // A model with one non-null handler equals a model with a different non-null
                // handler, so swapping handlers alone does not mark the row as changed.
                if ((this.editTitleClick == null) != (that.editTitleClick == null)) {
                    return false;
                } else if ((this.editDescClick == null) != (that.editDescClick == null)) {
                    return false;
                } else {
                    return (this.avatarClick == null) == (that.avatarClick == null);
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // hashCode mirrors equals: each listener or handler adds 1 when set and 0 when not, and
        // info adds its own hash, each step scaled by 31.
        int result = super.hashCode();
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        result = 31 * result + (this.unboundListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.info != null ? this.info.hashCode() : 0);
        result = 31 * result + (this.editTitleClick != null ? 1 : 0);
        result = 31 * result + (this.editDescClick != null ? 1 : 0);
        result = 31 * result + (this.avatarClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemManageGroupInfoModel_{" + "info_ChatGroupInfo=" + this.info + ", editTitleClick_OnClickListener=" + this.editTitleClick + ", editDescClick_OnClickListener=" + this.editDescClick + ", avatarClick_OnClickListener=" + this.avatarClick + "}" + super.toString();
    }

    @Override
    public GroupInfoModel setAvatarClick(@Nullable OnModelClickListener<GroupInfoModel, RvItemManageGroupInfo> onModelClickListener) {
        this.onMutation();
        if (onModelClickListener == null) {
            this.avatarClick = null;
        } else {
            this.avatarClick = new WrappedEpoxyModelClickListener<>(onModelClickListener);
        }
        return this;
    }

    @Override
    public void bind(RvItemManageGroupInfo info) {
        // The full bind copies every field onto the view. It is used for a fresh view and whenever
        // the previous model is of another type.
        super.bind(info);
        info.setAvatarClick(this.avatarClick);
        info.setEditTitleClick(this.editTitleClick);
        info.setInfo(this.info);
        info.setEditDescClick(this.editDescClick);
    }

    @Override
    public void bind(RvItemManageGroupInfo info, EpoxyModel<?> previousModel) {
        // A previous model of another class offers nothing to compare against, so everything is
        // bound.
        if (!(previousModel instanceof GroupInfoModel)) {
            this.bind(info);
        } else {
            GroupInfoModel that = (GroupInfoModel)previousModel;
            super.bind(info);
            // A handler is re-set only when it appears or disappears, matching equals. A different
            // non-null handler leaves the view's current one in place.
            if ((this.avatarClick == null) != (that.avatarClick == null)) {
                info.setAvatarClick(this.avatarClick);
            }

            if ((this.editTitleClick == null) != (that.editTitleClick == null)) {
                info.setEditTitleClick(this.editTitleClick);
            }

            // info is pushed only when it is not equal to the previous model's, so rebinding
            // identical group data skips setInfo.
            if (this.info != null) {
                if (!this.info.equals(that.info)) {
                    info.setInfo(this.info);
                }
            } else if (that.info != null) {
                info.setInfo(this.info);
            }

            if ((this.editDescClick == null) != (that.editDescClick == null)) {
                info.setEditDescClick(this.editDescClick);
            }

        }
    }

    @Override
    public RvItemManageGroupInfo buildView(ViewGroup parent) {
        RvItemManageGroupInfo rvItemManageGroupInfo = new RvItemManageGroupInfo(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row takes the full parent width and its
        // height comes from its content.
        rvItemManageGroupInfo.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return rvItemManageGroupInfo;
    }

    @Override
    public GroupInfoModel setEditDescClick(@Nullable OnModelClickListener<GroupInfoModel, RvItemManageGroupInfo> onModelClickListener) {
        this.onMutation();
        if (onModelClickListener == null) {
            this.editDescClick = null;
        } else {
            this.editDescClick = new WrappedEpoxyModelClickListener<>(onModelClickListener);
        }
        return this;
    }
}
