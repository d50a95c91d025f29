/*
 * Backs a container row that carries a list of child Epoxy models and an optional no-argument
 * Kotlin callback, moreClick, both handed to an RvItemHomeConversationFindContainer built in code
 * at full width. The list is required: setInfo rejects null and marks it as set, and addTo throws
 * when it is missing. The list is compared with List.equals, which compares the child models,
 * while moreClick counts only by whether it is present. The partial bind uses these comparisons to
 * decide whether to pass the list or the callback to the view again.
 */
package com.lantalin.ui.element.traditional.page.home.message.conversation.rv;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.BitSet;
import java.util.List;

public class ConversationFindContainerModel extends EpoxyModel<RvItemHomeConversationFindContainer> implements GeneratedModel<RvItemHomeConversationFindContainer> {
    /**
     * Optional bind, unbind and visibility callbacks; each is called only when non-null, and
     * equality and the hash see only whether each is set.
     */
    private OnModelBoundListener<ConversationFindContainerModel, RvItemHomeConversationFindContainer> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ConversationFindContainerModel, RvItemHomeConversationFindContainer> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ConversationFindContainerModel, RvItemHomeConversationFindContainer> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Bit 0 flags that setInfo has run, and addTo throws while it is clear.
     */
    private final BitSet requiredFlags = new BitSet(2);
    @NonNull
    private List<? extends EpoxyModel<?>> info;
    @Nullable
    private Function0<Unit> moreClick;

    /**
     * Null throws IllegalArgumentException with nothing changed. Otherwise the required bit is
     * set, onMutation runs and the list is stored; an empty list is accepted.
     */
    public ConversationFindContainerModel setInfo(@NonNull List<? extends EpoxyModel<?>> info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.requiredFlags.set(0);
        this.onMutation();
        this.info = info;
        return this;
    }

    /**
     * Unlike the listener setters in this package, the function is stored directly. onMutation
     * still runs first so a change after adding can be detected.
     */
    public ConversationFindContainerModel setMoreClick(@Nullable Function0<Unit> moreClick) {
        this.onMutation();
        this.moreClick = moreClick;
        return this;
    }

    @Override
    public void onVisibilityChanged(float x, float y, int z, int height, RvItemHomeConversationFindContainer rvitemhomeconversationfindcontainer) {
        super.onVisibilityChanged(x, y, z, height, rvitemhomeconversationfindcontainer);
    }

    @Override
    public void onVisibilityStateChanged(int position, RvItemHomeConversationFindContainer obj) {
        if (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            this.onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, obj, position);
        }

        super.onVisibilityStateChanged(position, obj);
    }

    @Override
    public void unbind(RvItemHomeConversationFindContainer rvitemhomeconversationfindcontainer) {
        super.unbind(rvitemhomeconversationfindcontainer);
        if (this.onModelUnboundListener_epoxyGeneratedModel != null) {
            this.onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, rvitemhomeconversationfindcontainer);
        }

        rvitemhomeconversationfindcontainer.setMoreClick((Function0<Unit>)null);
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
        } else if (!(o instanceof ConversationFindContainerModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            ConversationFindContainerModel that = (ConversationFindContainerModel)o;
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

                if ((this.moreClick == null) != (that.moreClick == null)) {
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
        result = 31 * result + (this.moreClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemHomeConversationFindContainerModel_{info_List=" + this.info + "}" + super.toString();
    }

    @Override
    public void bind(RvItemHomeConversationFindContainer object) {
        super.bind(object);
        object.setMoreClick(this.moreClick);
        object.setInfo(this.info);
    }

    @Override
    public void bind(RvItemHomeConversationFindContainer object, EpoxyModel previousModel) {
        if (!(previousModel instanceof ConversationFindContainerModel)) {
            this.bind(object);
        } else {
            ConversationFindContainerModel that = (ConversationFindContainerModel)previousModel;
            super.bind(object);
            if ((this.moreClick == null) != (that.moreClick == null)) {
                object.setMoreClick(this.moreClick);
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
    public RvItemHomeConversationFindContainer buildView(ViewGroup parent) {
        RvItemHomeConversationFindContainer view = new RvItemHomeConversationFindContainer(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public ConversationFindContainerModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemHomeConversationFindContainer object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(RvItemHomeConversationFindContainer object, int position) {
        if (this.onModelBoundListener_epoxyGeneratedModel != null) {
            this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Uses the text key to derive the model id and returns this for chaining.
     */
    public ConversationFindContainerModel setKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }
}
