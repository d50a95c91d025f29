/*
 * Epoxy model that holds one topic string and pushes it to an RvItemSquareLinearTopic view it
 * builds in code. Each setter calls onMutation, and the pre- and post-bind hooks check that the
 * model did not change after addTo. equals and hashCode compare the topic by value and the three
 * listeners only by presence, and the diffing bind skips the topic when it is unchanged. The view
 * wraps its width and fills its parent's height, yet getSpanSize still claims every span.
 */
package com.lantalin.ui.element.traditional.page.home.square.item;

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

import java.util.BitSet;

public class SquareLinearTopicModel extends EpoxyModel<RvItemSquareLinearTopic>
        implements GeneratedModel<RvItemSquareLinearTopic> {

    /**
     * Bit 0 records that setInfo was called. Info has no default, and addTo rejects a model without
     * it.
     */
    private final BitSet assignedFlags = new BitSet(1);
    /**
     * bindListener runs in handlePostBind, unbindListener in unbind and visibilityListener in
     * onVisibilityStateChanged; equals and hashCode see each only as null or not.
     */
    private OnModelBoundListener<SquareLinearTopicModel, RvItemSquareLinearTopic> bindListener;
    private OnModelUnboundListener<SquareLinearTopicModel, RvItemSquareLinearTopic> unbindListener;
    private OnModelVisibilityStateChangedListener<SquareLinearTopicModel, RvItemSquareLinearTopic> visibilityListener;
    /**
     * No default: null until setInfo, which also sets bit 0.
     */
    @NonNull
    private String info;

    public SquareLinearTopicModel() {
    }

    @Override
    public SquareLinearTopicModel id(long id) {
        super.id(id);
        return this;
    }

    public SquareLinearTopicModel setSequenceId(@Nullable CharSequence sequenceId) {
        super.id(sequenceId);
        return this;
    }

    public SquareLinearTopicModel setSequenceIds(@Nullable CharSequence sequenceId, @Nullable CharSequence... otherIds) {
        super.id(sequenceId, otherIds);
        return this;
    }

    /**
     * 话题
     */
    public SquareLinearTopicModel setInfo(@NonNull String info) {
        if (info == null) {
            // The check backs the flag: addTo only sees that setInfo ran, so without it a null
            // topic would reach bind.
            throw new IllegalArgumentException("info cannot be null");
        }
        this.assignedFlags.set(0);
        // Called before the write, so a model already added to a controller can be rejected with
        // its old topic intact.
        this.onMutation();
        this.info = info;
        return this;
    }

    @Override
    public void onVisibilityChanged(
            float percentVisibleHeight,
            float percentVisibleWidth,
            int visibleHeight,
            int visibleWidth,
            RvItemSquareLinearTopic dataBinding) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemSquareLinearTopic dataBinding) {
        OnModelVisibilityStateChangedListener<SquareLinearTopicModel, RvItemSquareLinearTopic> listener = this.visibilityListener;
        if (listener != null) {
            // The listener is told first, with this model as its first argument, then the base
            // class handles the state.
            listener.onVisibilityStateChanged(this, dataBinding, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, dataBinding);
    }

    /**
     * No view field is reset here, as this row has no click; the view keeps its topic until a
     * later bind overwrites it.
     */
    @Override
    public void unbind(RvItemSquareLinearTopic dataBinding) {
        super.unbind(dataBinding);
        OnModelUnboundListener<SquareLinearTopicModel, RvItemSquareLinearTopic> listener = unbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, dataBinding);
        }

    }

    @Override
    public void addTo(EpoxyController holder) {
        // The model is added and debug-checked before a missing setInfo throws.
        super.addTo(holder);
        addWithDebugValidation(holder);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }

    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically."
        );
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // With 3 spans this returns 3, so the item takes a whole line of the grid even though its
        // view wraps its width.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SquareLinearTopicModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SquareLinearTopicModel that = (SquareLinearTopicModel) o;

        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }

        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }

        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }

        // The topic is compared with String.equals, so two models holding the same text in
        // different String objects are equal.
        if (info != null ? !info.equals(that.info) : that.info != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemSquareLinearTopicModel_{" +
                "info_String=" + info +
                "}" + super.toString();
    }

    @Override
    public void bind(RvItemSquareLinearTopic dataBinding) {
        super.bind(dataBinding);
        dataBinding.setInfo(info);
    }

    @Override
    public void bind(RvItemSquareLinearTopic dataBinding, EpoxyModel previousModel) {
        // A view last bound to a different model class gets a full bind, with nothing to compare.
        if (!(previousModel instanceof SquareLinearTopicModel)) {
            bind(dataBinding);
            return;
        }

        SquareLinearTopicModel that = (SquareLinearTopicModel) previousModel;
        // super.bind rather than bind(view) here, so the topic goes to the view only when it
        // differs from the previous model's.
        super.bind(dataBinding);

        if (info != null ? !info.equals(that.info) : that.info != null) {
            dataBinding.setInfo(info);
        }
    }

    @Override
    public RvItemSquareLinearTopic buildView(ViewGroup parent) {
        RvItemSquareLinearTopic view = new RvItemSquareLinearTopic(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void handlePostBind(RvItemSquareLinearTopic dataBinding, int position) {
        OnModelBoundListener<SquareLinearTopicModel, RvItemSquareLinearTopic> listener =
                bindListener;
        if (listener != null) {
            // The bound listener runs before the check, so one that changes the model in
            // onModelBound makes the check fail.
            listener.onModelBound(this, dataBinding, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(
            EpoxyViewHolder holder, RvItemSquareLinearTopic dataBinding, int position) {
        // Runs before each bind and fails with this message if the model changed after being added
        // to a controller.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);

    }
}
