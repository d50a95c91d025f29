/*
 * Epoxy model for one group-relation row. It holds a ChatGroupInfo.GroupItem and an optional click
 * handler, builds an RvItemManageGroupRelation in code, and sets both on it during bind. Setters
 * call onMutation and return this, and addTo throws unless setInfo ran first. equals and hashCode
 * compare the item by value but the handler and listeners by presence. The diff-aware bind relies
 * on the same rule to push only what changed since the previous model, and unbind clears the
 * handler from the view.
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
import com.lantalin.ui.element.traditional.page.chat.manage.group.rv.RvItemManageGroupRelation;

import java.util.BitSet;

public class GroupRelationModel extends EpoxyModel<RvItemManageGroupRelation> implements GeneratedModel<RvItemManageGroupRelation> {
    /**
     * Bit 0 alone is consulted: it is set by setInfo and demanded by addTo.
     */
    private final BitSet assignedFlags = new BitSet(2);
    /**
     * The lifecycle callbacks fire only when non-null. Only whether each one is set enters equals
     * and hashCode.
     */
    private OnModelBoundListener<GroupRelationModel, RvItemManageGroupRelation> boundListener;
    private OnModelUnboundListener<GroupRelationModel, RvItemManageGroupRelation> unboundListener;
    private OnModelVisibilityStateChangedListener<GroupRelationModel, RvItemManageGroupRelation> visibilityListener;
    @NonNull
    private ChatGroupInfo.GroupItem info;
    @Nullable
    private View.OnClickListener click = null;

    public GroupRelationModel setClick(@Nullable OnModelClickListener<GroupRelationModel, RvItemManageGroupRelation> onModelClickListener) {
        // onMutation is called ahead of the assignment so an edit to a model already in a
        // controller can be detected.
        this.onMutation();
        if (onModelClickListener == null) {
            this.click = null;
        } else {
            // The wrapper turns the model-aware listener into a View.OnClickListener.
            this.click = new WrappedEpoxyModelClickListener<>(onModelClickListener);
        }
        return this;
    }

    @Override
    public void handlePostBind(RvItemManageGroupRelation info, int position) {
        // The optional bound callback runs, and then the model's state is checked against what it
        // was when added.
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, info, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemManageGroupRelation info, int position) {
        // A setter call between addTo and bind is reported here, before the view is updated.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public GroupRelationModel id(long id) {
        super.id(id);
        return this;
    }

    public GroupRelationModel setModelId(@Nullable CharSequence id) {
        // A text id is passed to the base class, which derives the model's id.
        super.id(id);
        return this;
    }

    @NonNull
    public ChatGroupInfo.GroupItem getInfo() {
        return this.info;
    }

    public GroupRelationModel setInfo(@NonNull ChatGroupInfo.GroupItem info) {
        // Null is refused explicitly in addition to the annotation.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        } else {
            // addTo reads only this flag to decide whether info was supplied.
            this.assignedFlags.set(0);
            this.onMutation();
            this.info = info;
            return this;
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemManageGroupRelation info) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, info);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemManageGroupRelation info) {
        // The custom callback gets the new visibility state before the base class does.
        if (this.visibilityListener != null) {
            this.visibilityListener.onVisibilityStateChanged(this, info, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, info);
    }

    @Override
    public void unbind(RvItemManageGroupRelation info) {
        super.unbind(info);
        if (this.unboundListener != null) {
            this.unboundListener.onModelUnbound(this, info);
        }

        // The view's handler is removed so that the recycled view does not keep this row's click.
        info.setClick(null);
    }

    @Override
    public void addTo(EpoxyController holder) {
        // The model is added and then the missing-info check runs, which throws
        // IllegalStateException if setInfo was skipped.
        super.addTo(holder);
        this.addWithDebugValidation(holder);
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // buildView creates the view, so no layout resource exists to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // This returns 0 instead of a layout id, matching the absence of a layout resource.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof GroupRelationModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            GroupRelationModel that = (GroupRelationModel)o;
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

                // Replacing one non-null handler with another does not by itself make two models
                // unequal.
                return (this.click == null) == (that.click == null);
            }
        }
    }

    @Override
    public int hashCode() {
        // The hash follows equals: 1 or 0 for each listener and the handler, plus the item's hash,
        // combined with factor 31.
        int result = super.hashCode();
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        result = 31 * result + (this.unboundListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.info != null ? this.info.hashCode() : 0);
        result = 31 * result + (this.click != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemManageGroupRelationModel_{" + "info_GroupItem=" + this.info + ", click_OnClickListener=" + this.click + "}" + super.toString();
    }

    @Override
    public void bind(RvItemManageGroupRelation info) {
        // All fields are set on the view. This path is used for a fresh view or a previous model
        // of another class.
        super.bind(info);
        info.setClick(this.click);
        info.setInfo(this.info);
    }

    @Override
    public void bind(RvItemManageGroupRelation info, EpoxyModel<?> previousModel) {
        if (!(previousModel instanceof GroupRelationModel)) {
            this.bind(info);
        } else {
            GroupRelationModel that = (GroupRelationModel)previousModel;
            super.bind(info);
            // The handler is re-set only when it appears or disappears.
            if ((this.click == null) != (that.click == null)) {
                info.setClick(this.click);
            }

            // The item is pushed only when it differs from the previous model's by equals.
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
    public RvItemManageGroupRelation buildView(ViewGroup parent) {
        RvItemManageGroupRelation view = new RvItemManageGroupRelation(parent.getContext());
        // The row gets full parent width (MATCH_PARENT, -1) and its content height (WRAP_CONTENT,
        // -2).
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }
}
