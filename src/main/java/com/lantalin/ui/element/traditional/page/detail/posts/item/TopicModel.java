/*
 * Epoxy model that binds a single required CharSequence into an RvItemGaltaFenTopic view created
 * in code. setInfo rejects null, marks bit 0 of requiredFields and flags the mutation; addTo
 * registers the model and then throws if setInfo was never called. The pre- and post-bind hooks
 * confirm the model did not change after being added. A rebind against a previous TopicModel calls
 * the view's setInfo only when the text differs.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item;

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

public class TopicModel
        extends EpoxyModel<RvItemGaltaFenTopic>
        implements GeneratedModel<RvItemGaltaFenTopic> {

    /**
     * Bit 0 records that setInfo ran; addTo reads it.
     */
    private final BitSet requiredFields = new BitSet(1);

    /**
     * Record info of topic
     */
    @NonNull
    private CharSequence info_CharSequence;

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come from buildView, so no layout resource exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Zero makes Epoxy assign a view type from the model class.
        return 0;
    }

    @Override
    public int getSpanSize(int numSpans, int position, int totalSpanCount) {
        // Spans the full grid row: with numSpans of 2 it takes both.
        return numSpans;
    }

    @Override
    public void onVisibilityChanged(float xvel, float yvel, int totalWidth, int totalHeight, RvItemGaltaFenTopic object) {
        super.onVisibilityChanged(xvel, yvel, totalWidth, totalHeight, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibility, RvItemGaltaFenTopic object) {
        OnModelVisibilityStateChangedListener<TopicModel, RvItemGaltaFenTopic> l = this.onVisibilityChanged;

        if (l != null) l.onVisibilityStateChanged(this, object, visibility);
        super.onVisibilityStateChanged(visibility, object);
    }

    @Override
    public void unbind(RvItemGaltaFenTopic object) {
        super.unbind(object);

        OnModelUnboundListener<TopicModel, RvItemGaltaFenTopic> l = this.onUnbind;
        // The listener runs after Epoxy's own unbind work.
        if (l != null) l.onModelUnbound(this, object);
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);

        // Throws after super.addTo, so the model is already with the controller when this fails.
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    public TopicModel id(long id) {
        super.id(id);
        return this;
    }

    public TopicModel setKey(@Nullable CharSequence key) {
        // Uses Epoxy's CharSequence id overload, which turns the key into the model's numeric id.
        super.id(key);
        return this;
    }

    /**
     * Record info of topic
     */
    public TopicModel setInfo(@NonNull CharSequence info) {
        // Runtime null check, since the annotation alone does not stop null; it fails before any
        // state is touched.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        // Marks info as set, which the check in addTo needs.
        requiredFields.set(0);
        // onMutation precedes the write, so a rejected change keeps the old text.
        onMutation();
        this.info_CharSequence = info;
        return this;
    }

    private OnModelBoundListener<TopicModel, RvItemGaltaFenTopic> onBind;
    private OnModelUnboundListener<TopicModel, RvItemGaltaFenTopic> onUnbind;
    private OnModelVisibilityStateChangedListener<TopicModel, RvItemGaltaFenTopic> onVisibilityChanged;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TopicModel)) return false;
        if (!super.equals(o)) return false;
        TopicModel that = (TopicModel) o;
        if ((onBind == null) != (that.onBind == null)) {
            return false;
        }
        if ((onUnbind == null) != (that.onUnbind == null)) {
            return false;
        }
        if ((onVisibilityChanged == null) != (that.onVisibilityChanged == null)) {
            return false;
        }
        // Uses the CharSequence's own equals: a String and a StringBuilder with the same text are
        // not equal, since String.equals accepts only Strings.
        if (info_CharSequence != null ? !info_CharSequence.equals(that.info_CharSequence) : that.info_CharSequence != null) {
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
        result = 31 * result + (info_CharSequence != null ? info_CharSequence.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemGaltaFenTopicModel_{" +
                "info_CharSequence=" + info_CharSequence +
                "}" + super.toString();
    }

    @Override
    public void bind(RvItemGaltaFenTopic object) {
        super.bind(object);
        object.setInfo(info_CharSequence);
    }

    @Override
    public void bind(RvItemGaltaFenTopic object, EpoxyModel previousModel) {
        // Any other previous model class forces a full bind.
        if (!(previousModel instanceof TopicModel)) {
            bind(object);
            return;
        }
        TopicModel that = (TopicModel) previousModel;
        super.bind(object);
        // Only differing text reaches the view; the String "a" followed by the String "a" skips
        // setInfo.
        if (info_CharSequence != null ? !info_CharSequence.equals(that.info_CharSequence) : that.info_CharSequence != null) {
            object.setInfo(info_CharSequence);
        }
    }

    @Override
    public RvItemGaltaFenTopic buildView(ViewGroup parent) {
        RvItemGaltaFenTopic view = new RvItemGaltaFenTopic(parent.getContext());
        // Full parent width, height wrapped to content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(RvItemGaltaFenTopic object, int position) {
        OnModelBoundListener<TopicModel, RvItemGaltaFenTopic> l = this.onBind;
        if (l != null) l.onModelBound(this, object, position);
        // Checked after the listener, so a listener that mutates the model is caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RvItemGaltaFenTopic object, int position) {
        // Catches changes made between addTo and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
}
