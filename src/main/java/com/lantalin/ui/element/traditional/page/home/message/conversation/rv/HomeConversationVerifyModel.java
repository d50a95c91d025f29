/*
 * Builds and binds one full-width RvItemHomeConversationVerify row in an Epoxy list, driven by a
 * message.GroupVerifyCountInfo and an optional click listener. addTo rejects the model unless
 * setInfo was called. Epoxy creates the view in code with buildView, validates around bind, and
 * clears listeners in unbind. Setters call onMutation first so later changes are detected.
 * Equality uses info's value and only the presence of each listener, and the class has a setter
 * for the click listener but none for long click.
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
import message.GroupVerifyCountInfo;

import java.util.BitSet;

public class HomeConversationVerifyModel extends EpoxyModel<RvItemHomeConversationVerify> implements GeneratedModel<RvItemHomeConversationVerify> {

    /**
     * The bound, unbound and visibility listeners are called only when non-null, and only their
     * presence affects equals and hashCode.
     */
    private OnModelBoundListener<HomeConversationVerifyModel, RvItemHomeConversationVerify> boundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<HomeConversationVerifyModel, RvItemHomeConversationVerify> unboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<HomeConversationVerifyModel, RvItemHomeConversationVerify> visibilityStateChangedListener_epoxyGeneratedModel;
    // Bit 0 records whether info has been set.
    private final BitSet requiredSet = new BitSet(3);
    /**
     * Null until setInfo runs, despite the annotation, and bind passes it straight to the view.
     */
    @NonNull
    private GroupVerifyCountInfo info;
    private @Nullable View.OnClickListener clickListener_epoxyGeneratedModel = null;
    /**
     * Only ever assigned null in this class, so bind and unbind always push null for long click.
     */
    private @Nullable View.OnLongClickListener longClickListener_epoxyGeneratedModel = null;

    /**
     * Throws IllegalStateException when setInfo was never called. The check follows the superclass
     * call and addWithDebugValidation.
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
     * Pushes click, info and long click in that order on every full bind.
     */
    @Override
    public void bind(@NonNull RvItemHomeConversationVerify view) {
        super.bind(view);
        view.setClick(clickListener_epoxyGeneratedModel);
        view.setInfo(info);
        view.setLongClick(longClickListener_epoxyGeneratedModel);
    }

    /**
     * Updates only properties that differ from the previous model of this class. A switch from one
     * non-null click listener to another is not a difference, because only presence is compared.
     */
    @Override
    public void bind(@NonNull RvItemHomeConversationVerify view, @NonNull EpoxyModel previousModel) {
        if (!(previousModel instanceof HomeConversationVerifyModel)) {
            bind(view);
            return;
        }
        HomeConversationVerifyModel that = (HomeConversationVerifyModel) previousModel;
        // Uses the superclass directly to avoid the full property push in this.bind(view).
        super.bind(view);
        if ((clickListener_epoxyGeneratedModel == null) != (that.clickListener_epoxyGeneratedModel == null)) {
            view.setClick(clickListener_epoxyGeneratedModel);
        }
        // A previous model with equal info leaves the view's info unchanged, so no redundant
        // setInfo call is made.
        if (info != null ? !info.equals(that.info) : that.info != null) {
            view.setInfo(info);
        }
        if ((longClickListener_epoxyGeneratedModel == null) != (that.longClickListener_epoxyGeneratedModel == null)) {
            view.setLongClick(longClickListener_epoxyGeneratedModel);
        }
    }

    /**
     * Creates the view programmatically at full width and content height, and getDefaultLayout
     * throws because no layout resource exists.
     */
    @NonNull
    @Override
    public RvItemHomeConversationVerify buildView(@NonNull ViewGroup parent) {
        RvItemHomeConversationVerify result = new RvItemHomeConversationVerify(parent.getContext());
        result.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return result;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Spans every column, for example 4 of 4 when the span count is 4.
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
     * Catches a setter called after addTo and before the bind starts.
     */
    @Override
    public void handlePreBind(@NonNull EpoxyViewHolder holder, @NonNull RvItemHomeConversationVerify view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The check runs after the bound listener, so a mutation made inside that listener is also
     * reported.
     */
    @Override
    public void handlePostBind(@NonNull RvItemHomeConversationVerify view, int position) {
        if (boundListener_epoxyGeneratedModel != null) {
            boundListener_epoxyGeneratedModel.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Click handlers are removed before the view is reused, while info stays set until the next
     * bind.
     */
    @Override
    public void unbind(@NonNull RvItemHomeConversationVerify view) {
        super.unbind(view);
        if (unboundListener_epoxyGeneratedModel != null) {
            unboundListener_epoxyGeneratedModel.onModelUnbound(this, view);
        }
        view.setClick(null);
        view.setLongClick(null);
    }

    /**
     * Info is compared by value and listeners by presence, so two models with equal info that both
     * have some click listener are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HomeConversationVerifyModel)) return false;
        if (!super.equals(o)) return false;
        HomeConversationVerifyModel that = (HomeConversationVerifyModel) o;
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
     * Listeners contribute only 1 or 0, keeping the hash consistent with equals.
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
        return "RvItemHomeConversationVerifyModel_{" +
                "info_GroupVerifyCountInfo=" + info +
                ", click_OnClickListener=" + clickListener_epoxyGeneratedModel +
                ", longClick_OnLongClickListener=" + longClickListener_epoxyGeneratedModel +
                "}" +
                super.toString();
    }

    /**
     * Returns this class so id chains with setInfo and setClickListener.
     */
    @Override
    public HomeConversationVerifyModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Null is rejected. Bit 0 is set so the check in addTo passes, and onMutation runs before the assignment.
     */
    public HomeConversationVerifyModel setInfo(@NonNull GroupVerifyCountInfo info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        requiredSet.set(0);
        onMutation();
        this.info = info;
        return this;
    }

    /**
     * A non-null listener is wrapped so the callback gets this model and view, and null clears it.
     * onMutation runs before the field changes.
     */
    public HomeConversationVerifyModel setClickListener(@Nullable OnModelClickListener<HomeConversationVerifyModel, RvItemHomeConversationVerify> clickListener) {
        onMutation();
        if (clickListener == null) {
            this.clickListener_epoxyGeneratedModel = null;
        } else {
            this.clickListener_epoxyGeneratedModel = new WrappedEpoxyModelClickListener<HomeConversationVerifyModel, RvItemHomeConversationVerify>(clickListener);
        }
        return this;
    }

    /**
     * Uses a text key as the model id and returns this for chaining.
     */
    public HomeConversationVerifyModel idText(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, @NonNull RvItemHomeConversationVerify view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    /**
     * The model's visibility listener is notified before the superclass handling.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull RvItemHomeConversationVerify view) {
        if (visibilityStateChangedListener_epoxyGeneratedModel != null) {
            visibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }
}
