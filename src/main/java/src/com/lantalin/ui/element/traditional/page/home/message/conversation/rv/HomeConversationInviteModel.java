/*
 * Describes one group-invite row in an Epoxy list, carrying a required GroupInviteRecord and an
 * optional click listener into an RvItemHomeConversationInvite view built in code. Setters are
 * chained before the model is added to an EpoxyController, and addTo throws if setInfo was never
 * called. Epoxy diffs consecutive models through equals and hashCode, then either binds every
 * value or only those that changed since the previous model. Unbind clears the view's handlers
 * before reuse.
 */
package com.lantalin.ui.element.traditional.page.home.message.conversation.rv;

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

import java.util.BitSet;

import message.GroupInviteRecord;

public class HomeConversationInviteModel extends EpoxyModel<RvItemHomeConversationInvite> implements GeneratedModel<RvItemHomeConversationInvite> {
    private OnModelBoundListener<HomeConversationInviteModel, RvItemHomeConversationInvite> onModelBoundListener;
    private OnModelUnboundListener<HomeConversationInviteModel, RvItemHomeConversationInvite> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<HomeConversationInviteModel, RvItemHomeConversationInvite> onModelVisibilityStateChangedListener;
    /**
     * Bit 0 records that setInfo ran; addTo reads it and no other bit is consulted in this class.
     */
    private final BitSet setFlags = new BitSet(3);
    @NonNull
    private GroupInviteRecord info;
    /**
     * Interaction
     */
    @Nullable
    private View.OnClickListener clickListener = null;
    @Nullable
    private View.OnLongClickListener longClickListener = null;

    @Override
    public HomeConversationInviteModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Converts a string key into the numeric model id through Epoxy's CharSequence overload, so
     * rows can be matched by key across updates.
     */
    public HomeConversationInviteModel setKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    public HomeConversationInviteModel setInfo(@NonNull GroupInviteRecord groupInviteRecord) {
        // Rejects null explicitly because the annotation alone does not stop a Java caller.
        if (groupInviteRecord == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        setFlags.set(0);
        // onMutation gives Epoxy a chance to refuse changes once the model is added; assigning
        // afterwards means a refused call leaves the previous record in place.
        onMutation();
        this.info = groupInviteRecord;
        return this;
    }

    @NonNull
    public GroupInviteRecord getInfo() {
        return this.info;
    }

    /**
     * The model-aware listener is wrapped into the View.OnClickListener form the view takes; null
     * removes it. Since equals only checks whether a listener is present, replacing one non-null
     * listener with another is not seen as a change.
     */
    public HomeConversationInviteModel setClick(@Nullable OnModelClickListener<HomeConversationInviteModel, RvItemHomeConversationInvite> listener) {
        onMutation();
        if (listener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    /**
     * Invoked after bind with the adapter position; the bound callback runs first, then the check
     * throws if the model's hash drifted during binding.
     */
    @Override
    public void handlePostBind(RvItemHomeConversationInvite rvItemHomeConversationInvite, int position) {
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, rvItemHomeConversationInvite, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemHomeConversationInvite rvItemHomeConversationInvite) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, rvItemHomeConversationInvite);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemHomeConversationInvite rvItemHomeConversationInvite) {
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, rvItemHomeConversationInvite, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, rvItemHomeConversationInvite);
    }

    /**
     * Handlers are nulled after the unbound callback so a recycled view cannot route clicks to
     * this model.
     */
    @Override
    public void unbind(RvItemHomeConversationInvite rvItemHomeConversationInvite) {
        super.unbind(rvItemHomeConversationInvite);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, rvItemHomeConversationInvite);
        }
        rvItemHomeConversationInvite.setClick(null);
        rvItemHomeConversationInvite.setLongClick(null);
    }

    /**
     * Debug validation is enabled after adding, so later setter calls throw; a model with no
     * setInfo call fails the flag check with IllegalStateException.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    /**
     * Throws if the hash differs from the one captured when the model was added, i.e. a setter ran
     * between adding and binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemHomeConversationInvite object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * The row always takes every span, e.g. 3 of 3 in a three-column grid.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Zero tells Epoxy to assign a view type per model class, since getDefaultLayout cannot supply
     * one.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * The record is compared with its own equals, listeners only by presence, so two models that
     * pass the base checks with equal records skip rebinding.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HomeConversationInviteModel)) return false;
        if (!super.equals(o)) return false;
        HomeConversationInviteModel that = (HomeConversationInviteModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if (info != null ? !info.equals(that.info) : that.info != null) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        if ((longClickListener == null) != (that.longClickListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Built from the same fields as equals, with 1 or 0 per listener, so equal models share a hash
     * and the state checks notice a changed record.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        result = 31 * result + (longClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemHomeConversationInviteModel_{" +
                "info_GroupInviteRecord=" + info +
                ", click_OnClickListener=" + clickListener +
                ", longClick_OnLongClickListener=" + longClickListener +
                "}" + super.toString();
    }

    /**
     * Full bind for a new or recycled view; null listeners are pushed too, clearing anything left
     * from an earlier row.
     */
    @Override
    public void bind(RvItemHomeConversationInvite rvItemHomeConversationInvite) {
        super.bind(rvItemHomeConversationInvite);
        rvItemHomeConversationInvite.setClick(clickListener);
        rvItemHomeConversationInvite.setInfo(info);
        rvItemHomeConversationInvite.setLongClick(longClickListener);
    }

    /**
     * When the previous model is of another class every value is bound; otherwise each value is
     * pushed only if it differs. Example: same record, click listener newly set, so only setClick
     * is called.
     */
    @Override
    public void bind(RvItemHomeConversationInvite rvItemHomeConversationInvite, EpoxyModel epoxyModel) {
        if (!(epoxyModel instanceof HomeConversationInviteModel)) {
            bind(rvItemHomeConversationInvite);
            return;
        }
        HomeConversationInviteModel that = (HomeConversationInviteModel) epoxyModel;
        super.bind(rvItemHomeConversationInvite);
        if ((clickListener == null) != (that.clickListener == null)) {
            rvItemHomeConversationInvite.setClick(clickListener);
        }
        if (info != null ? !info.equals(that.info) : that.info != null) {
            rvItemHomeConversationInvite.setInfo(info);
        }
        if ((longClickListener == null) != (that.longClickListener == null)) {
            rvItemHomeConversationInvite.setLongClick(longClickListener);
        }
    }


    /**
     * Built in code from the parent's context, full parent width and content height.
     */
    @Override
    public RvItemHomeConversationInvite buildView(ViewGroup parent) {
        RvItemHomeConversationInvite view = new RvItemHomeConversationInvite(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
