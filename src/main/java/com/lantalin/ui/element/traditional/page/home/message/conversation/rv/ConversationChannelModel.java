/*
 * Drives one conversation-channel row in an Epoxy list. A required ConversationChannel and
 * optional click and long-click handlers are stored here and copied onto an
 * RvItemHomeConversationChannel that buildView creates in code. Setters call onMutation before
 * they change a field, and addTo throws if setInfo was never called. equals and hashCode compare
 * info by value but the callbacks and both handlers only by whether they are set. The bind that
 * receives the previous model uses the same comparison to skip unchanged values, and the row takes
 * a whole grid line.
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

import conversation.ConversationItem.ConversationChannel;

import java.util.BitSet;

public class ConversationChannelModel extends EpoxyModel<RvItemHomeConversationChannel> implements GeneratedModel<RvItemHomeConversationChannel> {
    /**
     * Optional callbacks for bind, unbind and visibility changes; each is invoked only when
     * non-null, and equals looks only at whether it is set.
     */
    private OnModelBoundListener<ConversationChannelModel, RvItemHomeConversationChannel> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ConversationChannelModel, RvItemHomeConversationChannel> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<ConversationChannelModel, RvItemHomeConversationChannel> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Only bit 0 is used: setInfo sets it, and addTo requires it.
     */
    private final BitSet requiredFlags = new BitSet(3);
    /**
     * Required channel data. setInfo rejects null, and the partial bind compares it with equals to
     * decide whether to send it to the view again.
     */
    @NonNull
    private ConversationChannel info;
    /**
     * Wrapped click handler, or null; only its presence affects equality, the hash and the partial
     * bind.
     */
    @Nullable
    private View.OnClickListener click;
    /**
     * Long-click counterpart of click, handled the same way in equality, binding and unbind.
     */
    @Nullable
    private View.OnLongClickListener longClick;

    /**
     * A null argument throws IllegalArgumentException. A valid channel marks the required bit,
     * passes through onMutation and is stored, and the method returns this for chaining.
     */
    public ConversationChannelModel setInfo(@NonNull ConversationChannel info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.requiredFlags.set(0);
        this.onMutation();
        this.info = info;
        return this;
    }

    @NonNull
    public ConversationChannel getInfo() {
        return this.info;
    }

    /**
     * Clears the handler on null, otherwise wraps the model-aware listener so the view gets a
     * plain View.OnClickListener.
     */
    public ConversationChannelModel setClickListener(@Nullable OnModelClickListener<ConversationChannelModel, RvItemHomeConversationChannel> listener) {
        this.onMutation();
        if (listener == null) {
            this.click = null;
        } else {
            this.click = new WrappedEpoxyModelClickListener<>(listener);
        }

        return this;
    }

    /**
     * Uses the same WrappedEpoxyModelClickListener wrapper, stored here as a
     * View.OnLongClickListener; null clears it.
     */
    public ConversationChannelModel setLongClickListener(@Nullable OnModelLongClickListener<ConversationChannelModel, RvItemHomeConversationChannel> listener) {
        this.onMutation();
        if (listener == null) {
            this.longClick = null;
        } else {
            this.longClick = new WrappedEpoxyModelClickListener<>(listener);
        }

        return this;
    }

    @Override
    public void onVisibilityChanged(float x, float y, int z, int height, RvItemHomeConversationChannel rvitemhomeconversationchannel) {
        super.onVisibilityChanged(x, y, z, height, rvitemhomeconversationchannel);
    }

    @Override
    public void onVisibilityStateChanged(int position, RvItemHomeConversationChannel obj) {
        if (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            this.onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, obj, position);
        }

        super.onVisibilityStateChanged(position, obj);
    }

    @Override
    public void unbind(RvItemHomeConversationChannel rvitemhomeconversationchannel) {
        super.unbind(rvitemhomeconversationchannel);
        if (this.onModelUnboundListener_epoxyGeneratedModel != null) {
            this.onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, rvitemhomeconversationchannel);
        }

        rvitemhomeconversationchannel.setClick((View.OnClickListener)null);
        rvitemhomeconversationchannel.setLongClick((View.OnLongClickListener)null);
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
        } else if (!(o instanceof ConversationChannelModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            ConversationChannelModel that = (ConversationChannelModel)o;
            if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else {
                label71: {
                    if (this.info != null) {
                        if (this.info.equals(that.info)) {
                            break label71;
                        }
                    } else if (that.info == null) {
                        break label71;
                    }

                    return false;
                }

                if ((this.click == null) != (that.click == null)) {
                    return false;
                } else if ((this.longClick == null) != (that.longClick == null)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Each step computes 31 * result plus the field's value, and every handler or callback
        // counts as 1 or 0. With only longClick set among the handlers, the last two steps add 0
        // and then 1.
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.info != null ? this.info.hashCode() : 0);
        result = 31 * result + (this.click != null ? 1 : 0);
        result = 31 * result + (this.longClick != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemHomeConversationChannelModel_{info_Channel=" + this.info + ", click_OnClickListener=" + this.click + ", longClick_OnLongClickListener=" + this.longClick + "}" + super.toString();
    }

    @Override
    public void bind(RvItemHomeConversationChannel object) {
        super.bind(object);
        object.setClick(this.click);
        object.setInfo(this.info);
        object.setLongClick(this.longClick);
    }

    @Override
    public void bind(RvItemHomeConversationChannel object, EpoxyModel previousModel) {
        if (!(previousModel instanceof ConversationChannelModel)) {
            this.bind(object);
        } else {
            ConversationChannelModel that = (ConversationChannelModel)previousModel;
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

            if ((this.longClick == null) != (that.longClick == null)) {
                object.setLongClick(this.longClick);
            }

        }
    }

    @Override
    public RvItemHomeConversationChannel buildView(ViewGroup parent) {
        // Width MATCH_PARENT (-1) and height WRAP_CONTENT (-2).
        RvItemHomeConversationChannel view = new RvItemHomeConversationChannel(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public ConversationChannelModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemHomeConversationChannel object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(RvItemHomeConversationChannel object, int position) {
        if (this.onModelBoundListener_epoxyGeneratedModel != null) {
            this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Sets the id from text instead of a long, for callers that key rows by a string.
     */
    public ConversationChannelModel setKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }
}
