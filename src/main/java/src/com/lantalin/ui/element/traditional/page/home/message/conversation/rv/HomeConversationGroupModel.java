/*
 * Describes one group-conversation row in an Epoxy list. The model holds a required
 * ConversationItem.GroupConversation and optional click and long-click listeners, and pushes them
 * onto an RvItemHomeConversationGroup view that it builds in code. Callers chain the setters and
 * then add the model to an EpoxyController, where addTo throws unless setInfo ran. Epoxy compares
 * successive models through equals and hashCode to decide whether to rebind. Unbind strips the
 * listeners before the view is reused.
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
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

import conversation.ConversationItem;

public class HomeConversationGroupModel extends EpoxyModel<RvItemHomeConversationGroup> implements GeneratedModel<RvItemHomeConversationGroup> {
    private OnModelBoundListener<HomeConversationGroupModel, RvItemHomeConversationGroup> onModelBoundListener;
    private OnModelUnboundListener<HomeConversationGroupModel, RvItemHomeConversationGroup> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<HomeConversationGroupModel, RvItemHomeConversationGroup> onModelVisibilityStateChangedListener;
    /**
     * Tracks which required setters have run; only bit 0 is read here, set by setInfo and checked
     * in addTo.
     */
    private final BitSet setFlags = new BitSet(3);
    @NonNull
    private ConversationItem.GroupConversation info;
    /**
     * Interaction
     */
    @Nullable
    private View.OnClickListener clickListener = null;
    @Nullable
    private View.OnLongClickListener longClickListener = null;

    @Override
    public HomeConversationGroupModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Hands the key to Epoxy's CharSequence id overload, which hashes it into the numeric id used
     * to match this row across list updates.
     */
    public HomeConversationGroupModel setKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    public HomeConversationGroupModel setInfo(@NonNull ConversationItem.GroupConversation group) {
        // The NonNull annotation is not enforced at runtime, so a Java caller passing null is
        // rejected here instead of being stored.
        if (group == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        setFlags.set(0);
        // onMutation lets Epoxy reject changes to a model already added to a controller; the field
        // is written only after it returns, so a rejected call keeps the old info.
        onMutation();
        this.info = group;
        return this;
    }

    @NonNull
    public ConversationItem.GroupConversation getInfo() {
        return this.info;
    }

    /**
     * Wrapping adapts the model-aware listener to the plain View.OnClickListener the view takes,
     * and null clears it. In equals any non-null listener counts the same, so swapping one
     * listener for another does not by itself mark the model as changed.
     */
    public HomeConversationGroupModel setClick(@Nullable OnModelClickListener<HomeConversationGroupModel, RvItemHomeConversationGroup> listener) {
        onMutation();
        if (listener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    public HomeConversationGroupModel setLongClick(@Nullable OnModelLongClickListener<HomeConversationGroupModel, RvItemHomeConversationGroup> listener) {
        onMutation();
        if (listener == null) {
            this.longClickListener = null;
        } else {
            this.longClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    /**
     * Runs right after bind: the bound listener, if set, receives the view and adapter position.
     * The state check then throws if bind or that listener altered the model, because its hash no
     * longer matches the one recorded when it was added.
     */
    @Override
    public void handlePostBind(RvItemHomeConversationGroup rvItemHomeConversationGroup, int position) {
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, rvItemHomeConversationGroup, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemHomeConversationGroup rvItemHomeConversationGroup) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, rvItemHomeConversationGroup);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemHomeConversationGroup rvItemHomeConversationGroup) {
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, rvItemHomeConversationGroup, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, rvItemHomeConversationGroup);
    }

    /**
     * After the unbound callback, both handlers are cleared so a recycled view showing another row
     * cannot fire this model's listeners.
     */
    @Override
    public void unbind(RvItemHomeConversationGroup rvItemHomeConversationGroup) {
        super.unbind(rvItemHomeConversationGroup);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, rvItemHomeConversationGroup);
        }
        rvItemHomeConversationGroup.setClick(null);
        rvItemHomeConversationGroup.setLongClick(null);
    }

    /**
     * Adding comes first, then debug validation is switched on so later setter calls are caught; a
     * model built as id(5) with no setInfo call still reaches the flag check and throws
     * IllegalStateException.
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
     * Before binding, the hash must still equal the value taken at add time, which catches setter
     * calls made between adding and binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemHomeConversationGroup object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returning the full count makes the row fill a whole grid line, e.g. 4 of 4 spans in a
     * four-column grid.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Zero lets Epoxy assign a view type per model class rather than deriving one from
     * getDefaultLayout, which would throw.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Only whether each listener is set is compared, while info uses its own equals; models
     * passing the base checks with equal info count as unchanged and are not rebound.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HomeConversationGroupModel)) return false;
        if (!super.equals(o)) return false;
        HomeConversationGroupModel that = (HomeConversationGroupModel) o;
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
     * Mirrors equals, adding 1 or 0 per listener and info's own hash, so equal models hash alike
     * and a change of info is visible to the state checks.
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
        return "RvItemHomeConversationGroupModel_{" +
                "info_Group=" + info +
                ", click_OnClickListener=" + clickListener +
                ", longClick_OnLongClickListener=" + longClickListener +
                "}" + super.toString();
    }

    @Override
    public void bind(RvItemHomeConversationGroup rvItemHomeConversationGroup) {
        super.bind(rvItemHomeConversationGroup);
        rvItemHomeConversationGroup.setClick(clickListener);
        rvItemHomeConversationGroup.setInfo(info);
        rvItemHomeConversationGroup.setLongClick(longClickListener);
    }

    /**
     * Partial rebind against the model last shown in this view: another model type falls back to
     * the full bind, otherwise only differing values are pushed. If just the click listener went
     * from null to set, setClick runs while setInfo and setLongClick are skipped.
     */
    @Override
    public void bind(RvItemHomeConversationGroup rvItemHomeConversationGroup, EpoxyModel epoxyModel) {
        if (!(epoxyModel instanceof HomeConversationGroupModel)) {
            bind(rvItemHomeConversationGroup);
            return;
        }
        HomeConversationGroupModel that = (HomeConversationGroupModel) epoxyModel;
        super.bind(rvItemHomeConversationGroup);
        if ((clickListener == null) != (that.clickListener == null)) {
            rvItemHomeConversationGroup.setClick(clickListener);
        }
        if (info != null ? !info.equals(that.info) : that.info != null) {
            rvItemHomeConversationGroup.setInfo(info);
        }
        if ((longClickListener == null) != (that.longClickListener == null)) {
            rvItemHomeConversationGroup.setLongClick(longClickListener);
        }
    }


    /**
     * The view is created from the parent's context, filling the parent's width and wrapping its
     * content height.
     */
    @Override
    public RvItemHomeConversationGroup buildView(ViewGroup parent) {
        RvItemHomeConversationGroup view = new RvItemHomeConversationGroup(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
