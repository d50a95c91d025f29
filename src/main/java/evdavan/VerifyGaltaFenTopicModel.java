/*
 * Describes one list row built in code that shows a topic KeyValue in an RvItemVerifyGaltaFenTopic
 * view, with a selected state and an optional click handler. Only the topic is required: addTo
 * throws if setTopic was never called. The selected flag stays false and the click listener stays
 * null unless they are set. A full bind pushes the selected state, the click handler and the
 * topic, in that order; a rebind against an earlier model of this class pushes only what changed.
 * Unbinding detaches the click handler, and the pre- and post-bind hooks check that the model was
 * not changed after it was added.
 */
package evdavan;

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
import com.lantalin.data.entity.common.KeyValue;
import com.lantalin.ui.element.traditional.page.verify.posts.detail.rv.RvItemVerifyGaltaFenTopic;

import java.util.BitSet;

/**
 * Binds one RvItemVerifyGaltaFenTopic row from a required topic, a selected flag that starts
 * false, and an optional click listener. Changes are refused once the model is in a controller.
 */
public class VerifyGaltaFenTopicModel extends EpoxyModel<RvItemVerifyGaltaFenTopic>
        implements GeneratedModel<RvItemVerifyGaltaFenTopic> {
    // Tracks which required attributes have been assigned
    private final BitSet assignedFlags = new BitSet(3);
    @NonNull
    private KeyValue topic;
    /**
     * Optional. It has no assigned flag and needs no setter call before addTo.
     */
    private boolean selected = false;
    /**
     * Holds the wrapped form built by setClickListener, or null for no handler.
     */
    @Nullable
    private View.OnClickListener clickListener = null;
    /**
     * These listeners count in equals and hashCode only as set or unset.
     */
    private OnModelBoundListener<VerifyGaltaFenTopicModel, RvItemVerifyGaltaFenTopic> onBindListener;
    private OnModelUnboundListener<VerifyGaltaFenTopicModel, RvItemVerifyGaltaFenTopic> onUnbindListener;
    private OnModelVisibilityStateChangedListener<VerifyGaltaFenTopicModel, RvItemVerifyGaltaFenTopic> onVisibilityChangedListener;

    /**
     * Runs before bind and catches changes made between addTo and the bind call.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RvItemVerifyGaltaFenTopic object,
            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position);
    }

    @Override
    public VerifyGaltaFenTopicModel id(long id) {
        super.id(id);
        return this;
    }

    public VerifyGaltaFenTopicModel withKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Sets no flag, because selected has a default. onMutation runs before the new value is
     * stored.
     */
    public VerifyGaltaFenTopicModel setSelected(boolean selected) {
        onMutation();
        this.selected = selected;
        return this;
    }

    @Override
    public void onVisibilityChanged(float xvel, float yvel, int totalWidth, int totalHeight,
            RvItemVerifyGaltaFenTopic object) {
        super.onVisibilityChanged(xvel, yvel, totalWidth, totalHeight, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemVerifyGaltaFenTopic object) {
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @NonNull
    public KeyValue getTopic() {
        return topic;
    }

    /**
     * Rejects null before any state changes. Bit 0 is set ahead of onMutation, so a throw there
     * leaves the flag set while topic keeps its earlier value.
     */
    public VerifyGaltaFenTopicModel setTopic(@NonNull KeyValue topic) {
        if (topic == null) {
            throw new IllegalArgumentException("topic cannot be null");
        }
        this.assignedFlags.set(0);
        onMutation();
        this.topic = topic;
        return this;
    }

    @Override
    public void unbind(RvItemVerifyGaltaFenTopic object) {
        super.unbind(object);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, object);
        }
        // The handler is cleared after the unbind listener runs, so a recycled view keeps no click
        // handler from this model.
        object.setClick(null);
    }

    @Override
    public void addTo(EpoxyController holder) {
        // The topic check comes after the model has been handed to the controller, so a missing
        // topic throws only once the model is already added.
        super.addTo(holder);
        addWithDebugValidation(holder);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTopic");
        }
    }

    /**
     * Views come from buildView, so asking for a layout resource throws.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Returns a constant instead of a layout-derived type, since getDefaultLayout throws.
     * getSpanSize is not overridden here, so the base class decides this row's grid span.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VerifyGaltaFenTopicModel)) return false;
        if (!super.equals(o)) return false;
        VerifyGaltaFenTopicModel that = (VerifyGaltaFenTopicModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) return false;
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
        if (topic != null ? !topic.equals(that.topic) : that.topic != null) return false;
        // The selected flag is compared by value, but the click listener only by presence, so two
        // different non-null handlers compare equal.
        if (selected != that.selected) return false;
        if ((clickListener == null) != (that.clickListener == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // With a base hash of 1, no listeners, a topic hash of 5, selected true and no click
        // handler, the steps run 31, 961, 29791, 923521 and 28629156, then 887503837. The last
        // step is 27512618947, which wraps in int to 1742815171.
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (topic != null ? topic.hashCode() : 0);
        result = 31 * result + (selected ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemVerifyGaltaFenTopicModel_{"
            + "topic_KeyValue=" + topic
            + ", isSelect_Boolean=" + selected
            + ", click_OnClickListener=" + clickListener
            + "}" + super.toString();
    }

    @Override
    public void bind(RvItemVerifyGaltaFenTopic object) {
        super.bind(object);
        // The order here is selected state, click handler, topic. The rebind below keeps the same
        // order.
        object.setIsSelect(selected);
        object.setClick(clickListener);
        object.setTopic(topic);
    }

    @Override
    public void bind(RvItemVerifyGaltaFenTopic object, EpoxyModel previousModel) {
        if (!(previousModel instanceof VerifyGaltaFenTopicModel)) {
            bind(object);
            return;
        }
        VerifyGaltaFenTopicModel that = (VerifyGaltaFenTopicModel) previousModel;
        super.bind(object);
        if (selected != that.selected) {
            object.setIsSelect(selected);
        }
        // A handler is pushed only when its presence changes. Swapping one non-null handler for
        // another leaves the view's current handler in place.
        if ((clickListener == null) != (that.clickListener == null)) {
            object.setClick(clickListener);
        }
        // The topic is pushed when it differs by equals. When both are null the view is left
        // alone.
        if (topic != null ? !topic.equals(that.topic) : that.topic != null) {
            object.setTopic(topic);
        }
    }

    @Override
    public RvItemVerifyGaltaFenTopic buildView(ViewGroup parent) {
        RvItemVerifyGaltaFenTopic view = new RvItemVerifyGaltaFenTopic(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * onMutation runs first. A non-null model listener is wrapped so the view receives a plain
     * View.OnClickListener, and null clears the handler.
     */
    public VerifyGaltaFenTopicModel setClickListener(@Nullable OnModelClickListener<VerifyGaltaFenTopicModel, RvItemVerifyGaltaFenTopic> clickListener
        ) {
        onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public void handlePostBind(RvItemVerifyGaltaFenTopic object, int position) {
        // The bound listener runs before validation, so a change it makes is still caught.
        if (onBindListener != null) {
            onBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
}
