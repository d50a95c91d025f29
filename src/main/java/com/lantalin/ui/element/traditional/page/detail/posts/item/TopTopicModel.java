/*
 * Epoxy model for a topic row that must be given a KeyValue and may carry a top flag and a click
 * callback, all pushed into an RvItemGaltaFenTopTopic view built in code. It implements
 * TopTopicModelBuilder, so callers chain setKey, setInfo, setIsTop and setClick; addTo then throws
 * unless setInfo was called. Each setter goes through onMutation, and the pre- and post-bind hooks
 * verify the model has not changed since it was added. Binding against a previous TopTopicModel
 * updates only the view properties whose values differ, and unbinding detaches the click listener
 * from the recycled view.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item;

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

import java.util.BitSet;

public class TopTopicModel
        extends EpoxyModel<RvItemGaltaFenTopTopic>
        implements GeneratedModel<RvItemGaltaFenTopTopic>, TopTopicModelBuilder {

    /**
     * Bit 0 is set by setInfo and read by addTo to enforce that info was supplied.
     */
    private final BitSet requiredFields = new BitSet(3);

    /**
     * Record info of topic
     */
    @NonNull
    private KeyValue info_KeyValue;

    /**
     * Check if is top
     */
    private boolean isTop_Boolean = false;

    /**
     * Action: click
     */
    @Nullable
    private View.OnClickListener click_OnClickListener = null;

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view is made in buildView, so there is no layout resource to give.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Zero lets Epoxy pick a view type per model class, as there is no layout id.
        return 0;
    }

    @Override
    public void onVisibilityChanged(float xvel, float yvel, int totalWidth, int totalHeight, RvItemGaltaFenTopTopic object) {
        super.onVisibilityChanged(xvel, yvel, totalWidth, totalHeight, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibility, RvItemGaltaFenTopTopic object) {
        OnModelVisibilityStateChangedListener<TopTopicModel, RvItemGaltaFenTopTopic> l = this.onVisibilityChanged;

        if (l != null) l.onVisibilityStateChanged(this, object, visibility);
        super.onVisibilityStateChanged(visibility, object);
    }

    @Override
    public void unbind(RvItemGaltaFenTopTopic object) {
        super.unbind(object);

        OnModelUnboundListener<TopTopicModel, RvItemGaltaFenTopTopic> l = this.onUnbind;
        if (l != null) l.onModelUnbound(this, object);

        // Clears the click listener after unbinding, so the recycled view does not keep calling
        // back for this model.
        object.setClick(null);
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);

        // This check runs after super.addTo, so the exception comes after the model was already
        // passed to the controller.
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    public TopTopicModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopTopicModel setKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Record info of topic
     *
     * @return The current value.
     */
    @NonNull
    public KeyValue getInfo() {
        // Returns null if setInfo has not been called, since the field has no initializer.
        return info_KeyValue;
    }

    /**
     * Record info of topic
     */
    @Override
    public TopTopicModel setInfo(@NonNull KeyValue info) {
        // The annotation is not enforced at run time. This check throws before any state changes,
        // so bit 0 stays clear.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        // Marks info as set, which the check in addTo needs.
        requiredFields.set(0);
        onMutation();
        this.info_KeyValue = info;
        return this;
    }

    /**
     * Check if is top
     *
     * @return The current value.
     */
    public boolean isTop() {
        return isTop_Boolean;
    }

    /**
     * Check if is top
     */
    @Override
    public TopTopicModel setIsTop(boolean isTop) {
        // onMutation comes before the write, so a rejected change leaves the old flag.
        onMutation();
        this.isTop_Boolean = isTop;
        return this;
    }

    /**
     * Action: click
     */
    @Override
    public TopTopicModel setClick(@Nullable OnModelClickListener<TopTopicModel, RvItemGaltaFenTopTopic> click) {
        onMutation();
        if (click == null) {
            this.click_OnClickListener = null;
        } else {
            // Wraps the model-aware callback in a plain View.OnClickListener that the view can
            // hold; a null callback stores null instead.
            this.click_OnClickListener = new WrappedEpoxyModelClickListener<TopTopicModel, RvItemGaltaFenTopTopic>(click);
        }
        return this;
    }

    private OnModelBoundListener<TopTopicModel, RvItemGaltaFenTopTopic> onBind;
    private OnModelUnboundListener<TopTopicModel, RvItemGaltaFenTopTopic> onUnbind;
    private OnModelVisibilityStateChangedListener<TopTopicModel, RvItemGaltaFenTopTopic> onVisibilityChanged;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TopTopicModel)) return false;
        if (!super.equals(o)) return false;
        TopTopicModel that = (TopTopicModel) o;
        if ((onBind == null) != (that.onBind == null)) {
            return false;
        }
        if ((onUnbind == null) != (that.onUnbind == null)) {
            return false;
        }
        if ((onVisibilityChanged == null) != (that.onVisibilityChanged == null)) {
            return false;
        }
        // KeyValue equality decides whether the info has changed, which also drives the diff bind
        // below.
        if (info_KeyValue != null ? !info_KeyValue.equals(that.info_KeyValue) : that.info_KeyValue != null) {
            return false;
        }
        if (isTop_Boolean != that.isTop_Boolean) {
            return false;
        }
        // Listeners are compared only as present or absent, so two models with different non-null
        // click callbacks are equal.
        if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBind != null ? 1 : 0);
        result = 31 * result + (onUnbind != null ? 1 : 0);
        result = 31 * result + (onVisibilityChanged != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (info_KeyValue != null ? info_KeyValue.hashCode() : 0);
        result = 31 * result + (isTop_Boolean ? 1 : 0);
        // Mirrors equals: the listener adds only 1 or 0, so models that are equal under equals
        // hash alike.
        result = 31 * result + (click_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemGaltaFenTopTopicModel_{" +
                "info_KeyValue=" + info_KeyValue +
                ", isTop_Boolean=" + isTop_Boolean +
                ", click_OnClickListener=" + click_OnClickListener +
                "}" + super.toString();
    }

    @Override
    public void bind(RvItemGaltaFenTopTopic object) {
        super.bind(object);
        object.setIsTop(isTop_Boolean);
        object.setClick(click_OnClickListener);
        object.setInfo(info_KeyValue);
    }

    @Override
    public void bind(RvItemGaltaFenTopTopic object, EpoxyModel previousModel) {
        if (!(previousModel instanceof TopTopicModel)) {
            bind(object);
            return;
        }
        TopTopicModel that = (TopTopicModel) previousModel;
        super.bind(object);
        if (isTop_Boolean != that.isTop_Boolean) {
            object.setIsTop(isTop_Boolean);
        }
        // Only a switch between null and non-null pushes the listener; replacing one non-null
        // callback with another does not call setClick.
        if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
            object.setClick(click_OnClickListener);
        }
        if (info_KeyValue != null ? !info_KeyValue.equals(that.info_KeyValue) : that.info_KeyValue != null) {
            object.setInfo(info_KeyValue);
        }
    }

    @Override
    public RvItemGaltaFenTopTopic buildView(ViewGroup parent) {
        RvItemGaltaFenTopTopic view = new RvItemGaltaFenTopTopic(parent.getContext());
        // Full parent width, content height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(RvItemGaltaFenTopTopic object, int position) {
        OnModelBoundListener<TopTopicModel, RvItemGaltaFenTopTopic> l = this.onBind;
        // Listener first, then the check, so a listener that mutates the model is detected.
        if (l != null) l.onModelBound(this, object, position);
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RvItemGaltaFenTopTopic object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
}
