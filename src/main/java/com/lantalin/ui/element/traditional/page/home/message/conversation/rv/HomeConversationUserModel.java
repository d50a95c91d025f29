/*
 * Builds and binds one full-width RvItemHomeConversationUser row for an Epoxy list from a
 * ConversationItem.ConversationUserInfo and optional click and long-click listeners. A controller
 * first calls addTo, which fails unless setInfo ran. Epoxy then creates the view in code through
 * buildView and calls handlePreBind, bind, handlePostBind and later unbind. Each setter calls
 * onMutation before changing state, and the validation hooks compare state against what it was
 * when the model was added. equals and hashCode compare info by value but compare listeners only
 * by whether they are present.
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
import conversation.ConversationItem;

import java.util.BitSet;

public class HomeConversationUserModel extends EpoxyModel<RvItemHomeConversationUser> implements GeneratedModel<RvItemHomeConversationUser> {

    /**
     * These three listeners are invoked from handlePostBind, unbind and onVisibilityStateChanged
     * only when non-null, and equals and hashCode count only whether each is present.
     */
    private OnModelBoundListener<HomeConversationUserModel, RvItemHomeConversationUser> boundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<HomeConversationUserModel, RvItemHomeConversationUser> unboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<HomeConversationUserModel, RvItemHomeConversationUser> visibilityStateChangedListener_epoxyGeneratedModel;
    // Bit 0 records whether info has been set.
    private final BitSet requiredSet = new BitSet(3);
    /**
     * Stays null until setInfo is called, despite the annotation, and bind passes it to the view
     * as it is.
     */
    @NonNull
    private ConversationItem.ConversationUserInfo info;
    /**
     * Holds the wrapped listener built by setClickListener, and null means no click handler is
     * pushed to the view.
     */
    private @Nullable View.OnClickListener clickListener_epoxyGeneratedModel = null;
    private @Nullable View.OnLongClickListener longClickListener_epoxyGeneratedModel = null;

    /**
     * Throws IllegalStateException if setInfo was never called. The check runs after the
     * superclass call and addWithDebugValidation, so a model without info never stays on the controller.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!requiredSet.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    /**
     * Full bind pushes all three properties every time, so a freshly built or recycled view ends
     * up with this model's listeners and info.
     */
    @Override
    public void bind(@NonNull RvItemHomeConversationUser view) {
        super.bind(view);
        view.setClick(clickListener_epoxyGeneratedModel);
        view.setInfo(info);
        view.setLongClick(longClickListener_epoxyGeneratedModel);
    }

    /**
     * Partial rebind pushes only what differs from the previous model of this type. Listeners are
     * compared only for presence, so an old non-null and a new non-null listener skip setClick,
     * while a change from null to non-null calls it.
     */
    @Override
    public void bind(@NonNull RvItemHomeConversationUser view, @NonNull EpoxyModel previousModel) {
        if (!(previousModel instanceof HomeConversationUserModel)) {
            bind(view);
            return;
        }
        HomeConversationUserModel that = (HomeConversationUserModel) previousModel;
        // Calls the superclass directly, because this.bind(view) would set all three properties again.
        super.bind(view);
        if ((clickListener_epoxyGeneratedModel == null) != (that.clickListener_epoxyGeneratedModel == null)) {
            view.setClick(clickListener_epoxyGeneratedModel);
        }
        // info is compared with equals, so an equal value from the previous model leaves the
        // view's info untouched.
        if (info != null ? !info.equals(that.info) : that.info != null) {
            view.setInfo(info);
        }
        if ((longClickListener_epoxyGeneratedModel == null) != (that.longClickListener_epoxyGeneratedModel == null)) {
            view.setLongClick(longClickListener_epoxyGeneratedModel);
        }
    }

    /**
     * The view is created in code with MATCH_PARENT width and WRAP_CONTENT height, which is why
     * getDefaultLayout throws instead of returning a resource.
     */
    @NonNull
    @Override
    public RvItemHomeConversationUser buildView(@NonNull ViewGroup parent) {
        RvItemHomeConversationUser result = new RvItemHomeConversationUser(parent.getContext());
        result.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return result;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returning totalSpanCount makes the row fill every column in a grid layout, for example all 3
     * when the span count is 3.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Runs before bind, so a setter called after addTo is reported here instead of producing a
     * silently stale row.
     */
    @Override
    public void handlePreBind(@NonNull EpoxyViewHolder holder, @NonNull RvItemHomeConversationUser view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The bound listener runs before the check, so any change it makes to the model is caught by
     * the validation that follows.
     */
    @Override
    public void handlePostBind(@NonNull RvItemHomeConversationUser view, int position) {
        if (boundListener_epoxyGeneratedModel != null) {
            boundListener_epoxyGeneratedModel.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Listeners are cleared so a recycled view does not keep this model's handlers, while info is
     * left on the view until the next bind.
     */
    @Override
    public void unbind(@NonNull RvItemHomeConversationUser view) {
        super.unbind(view);
        if (unboundListener_epoxyGeneratedModel != null) {
            unboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }
        view.setClick(null);
        view.setLongClick(null);
    }

    /**
     * Two models with equal info, where both have a click listener and neither has a long-click
     * listener, are equal even if the listener objects differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HomeConversationUserModel)) return false;
        if (!super.equals(o)) return false;
        HomeConversationUserModel that = (HomeConversationUserModel) o;
        if ((boundListener_epoxyGeneratedModel == null) != (that.boundListener_epoxyGeneratedModel == null))
            return false;
        if ((unboundListener_epoxyGeneratedModel == null) != (that.unboundListener_epoxyGeneratedModel == null))
            return false;
        if ((visibilityStateChangedListener_epoxyGeneratedModel == null) != (that.visibilityStateChangedListener_epoxyGeneratedModel == null))
            return false;
        if (info != null ? !info.equals(that.info) : that.info != null) return false;
        if ((clickListener_epoxyGeneratedModel == null) != (that.clickListener_epoxyGeneratedModel == null))
            return false;
        return (longClickListener_epoxyGeneratedModel == null) == (that.longClickListener_epoxyGeneratedModel == null);
    }

    /**
     * Listeners add only 1 or 0, so the hash agrees with the presence-only comparison in equals
     * and listener identity never changes it.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (unboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (clickListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (longClickListener_epoxyGeneratedModel != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemHomeConversationUserModel_{" +
                "info_User=" + info +
                ", click_OnClickListener=" + clickListener_epoxyGeneratedModel +
                ", longClick_OnLongClickListener=" + longClickListener_epoxyGeneratedModel +
                "}" +
                super.toString();
    }

    /**
     * Returns null if setInfo has not been called yet.
     */
    @NonNull
    public ConversationItem.ConversationUserInfo getInfo() {
        return info;
    }

    /**
     * Narrows the return type so id can be chained with this class's setters.
     */
    @Override
    public HomeConversationUserModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Rejects null and sets bit 0, which the check in addTo requires. onMutation runs before the field is
     * written.
     */
    public HomeConversationUserModel setInfo(@NonNull ConversationItem.ConversationUserInfo info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        requiredSet.set(0);
        onMutation();
        this.info = info;
        return this;
    }

    /**
     * A non-null listener is wrapped in WrappedEpoxyModelClickListener so the callback receives
     * this model and its view, and null clears it. onMutation runs first, before the field
     * changes.
     */
    public HomeConversationUserModel setClickListener(@Nullable OnModelClickListener<HomeConversationUserModel, RvItemHomeConversationUser> clickListener) {
        onMutation();
        if (clickListener == null) {
            this.clickListener_epoxyGeneratedModel = null;
        } else {
            this.clickListener_epoxyGeneratedModel = new WrappedEpoxyModelClickListener<HomeConversationUserModel, RvItemHomeConversationUser>(clickListener);
        }
        return this;
    }

    /**
     * Same pattern as setClickListener, applied to long clicks.
     */
    public HomeConversationUserModel setLongClickListener(@Nullable OnModelLongClickListener<HomeConversationUserModel, RvItemHomeConversationUser> longClickListener) {
        onMutation();
        if (longClickListener == null) {
            this.longClickListener_epoxyGeneratedModel = null;
        } else {
            this.longClickListener_epoxyGeneratedModel = new WrappedEpoxyModelClickListener<HomeConversationUserModel, RvItemHomeConversationUser>(longClickListener);
        }
        return this;
    }

    /**
     * Sets the model id from a text key instead of a number and returns this for chaining.
     */
    public HomeConversationUserModel idText(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, @NonNull RvItemHomeConversationUser view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * The model's own listener is notified before the superclass handling runs.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull RvItemHomeConversationUser view) {
        if (visibilityStateChangedListener_epoxyGeneratedModel != null) {
            visibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }
}
