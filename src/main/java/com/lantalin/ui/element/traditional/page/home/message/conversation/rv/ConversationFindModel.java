/*
 * Models one GroupRecommendInfo entry as an RvItemHomeConversationFind view that buildView makes
 * in code and sizes to its content in both directions. A required info record and an optional
 * click listener, wrapped for Epoxy, are set through chaining setters that call onMutation first,
 * and addTo throws if info was never set. equals and hashCode use info's own equality but only the
 * presence of the click listener and the three callbacks. The bind that receives the previous
 * model applies the same checks to avoid redundant view updates, and unbind removes the click
 * handler.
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

import message.GroupRecommendInfo;

import java.util.BitSet;

public class ConversationFindModel extends EpoxyModel<RvItemHomeConversationFind> implements GeneratedModel<RvItemHomeConversationFind> {
    /**
     * Bound, unbound and visibility callbacks. Each is used only when non-null, and only its
     * presence takes part in equals and hashCode.
     */
    private OnModelBoundListener<ConversationFindModel, RvItemHomeConversationFind> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ConversationFindModel, RvItemHomeConversationFind> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ConversationFindModel, RvItemHomeConversationFind> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Bit 0 becomes true once setInfo succeeds, and addTo checks it.
     */
    private final BitSet requiredFlags = new BitSet(2);
    /**
     * Required record for the entry; it can only be set to a non-null value, and the partial bind
     * compares it with equals.
     */
    @NonNull
    private GroupRecommendInfo info;
    /**
     * Null or a wrapped listener. The partial bind resends it only when it switches between null
     * and non-null.
     */
    @Nullable
    private View.OnClickListener click;

    /**
     * Throws IllegalArgumentException on null without touching state. Otherwise the required bit
     * is set, onMutation runs and the record is stored before this is returned.
     */
    public ConversationFindModel setInfo(@NonNull GroupRecommendInfo info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.requiredFlags.set(0);
        this.onMutation();
        this.info = info;
        return this;
    }

    @NonNull
    public GroupRecommendInfo getInfo() {
        return this.info;
    }

    /**
     * A non-null listener is wrapped so the view can hold a View.OnClickListener; null removes the
     * handler.
     */
    public ConversationFindModel setClickListener(@Nullable OnModelClickListener<ConversationFindModel, RvItemHomeConversationFind> listener) {
        this.onMutation();
        if (listener == null) {
            this.click = null;
        } else {
            this.click = new WrappedEpoxyModelClickListener<>(listener);
        }

        return this;
    }

    @Override
    public void onVisibilityChanged(float x, float y, int z, int height, RvItemHomeConversationFind rvitemhomeconversationfind) {
        super.onVisibilityChanged(x, y, z, height, rvitemhomeconversationfind);
    }

    @Override
    public void onVisibilityStateChanged(int position, RvItemHomeConversationFind obj) {
        if (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            this.onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, obj, position);
        }

        super.onVisibilityStateChanged(position, obj);
    }

    @Override
    public void unbind(RvItemHomeConversationFind rvitemhomeconversationfind) {
        super.unbind(rvitemhomeconversationfind);
        if (this.onModelUnboundListener_epoxyGeneratedModel != null) {
            this.onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, rvitemhomeconversationfind);
        }

        rvitemhomeconversationfind.setClick((View.OnClickListener)null);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        if (!this.requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ConversationFindModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            ConversationFindModel that = (ConversationFindModel)o;
            if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else {
                label53: {
                    if (this.info != null) {
                        if (this.info.equals(that.info)) {
                            break label53;
                        }
                    } else if (that.info == null) {
                        break label53;
                    }

                    return false;
                }

                if ((this.click == null) != (that.click == null)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.info != null ? this.info.hashCode() : 0);
        result = 31 * result + (this.click != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemHomeConversationFindModel_{info_GroupRecommendInfo=" + this.info + ", click_OnClickListener=" + this.click + "}" + super.toString();
    }

    @Override
    public void bind(RvItemHomeConversationFind object) {
        super.bind(object);
        object.setClick(this.click);
        object.setInfo(this.info);
    }

    @Override
    public void bind(RvItemHomeConversationFind object, EpoxyModel previousModel) {
        if (!(previousModel instanceof ConversationFindModel)) {
            this.bind(object);
        } else {
            ConversationFindModel that = (ConversationFindModel)previousModel;
            super.bind(object);
            if ((this.click == null) != (that.click == null)) {
                object.setClick(this.click);
            }

            if (this.info != null) {
                if (!this.info.equals(that.info)) {
                    object.setInfo(this.info);
                }
            } else if (that.info != null) {
                object.setInfo(this.info);
            }

        }
    }

    @Override
    public RvItemHomeConversationFind buildView(ViewGroup parent) {
        // Both dimensions are WRAP_CONTENT (-2), so the view is as wide and as tall as its
        // content.
        RvItemHomeConversationFind view = new RvItemHomeConversationFind(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    @Override
    public ConversationFindModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemHomeConversationFind object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(RvItemHomeConversationFind object, int position) {
        if (this.onModelBoundListener_epoxyGeneratedModel != null) {
            this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Derives the model id from the text key and returns this for chaining.
     */
    public ConversationFindModel setKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }
}
