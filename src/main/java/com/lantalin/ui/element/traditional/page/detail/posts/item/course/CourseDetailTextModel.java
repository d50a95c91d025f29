/*
 * Describes a full-width text row holding either a plain Text or a RichText, and binds whichever
 * was set last to an RvItemCourseDetailText built in code. The two setters share setFlags: each
 * sets its own bit, clears the other bit and nulls the other field, so at most one value is held.
 * addTo requires one of the bits, the one-argument bind chooses the value by bit 0, and the
 * two-argument bind pushes a value only when the kind or the content differs from the previous
 * model. Listeners take part in equality only by presence.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item.course;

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

public class CourseDetailTextModel extends EpoxyModel<RvItemCourseDetailText>
implements GeneratedModel<RvItemCourseDetailText> {

    private OnModelBoundListener<CourseDetailTextModel, RvItemCourseDetailText> boundListener;
    private OnModelUnboundListener<CourseDetailTextModel, RvItemCourseDetailText> unboundListener;
    private OnModelVisibilityStateChangedListener<CourseDetailTextModel, RvItemCourseDetailText> visibilityListener;
    // Bit 0: plain text info was set, bit 1: rich text info was set
    private final BitSet setFlags = new BitSet(2);
    @NonNull
    private content.text.model.Text textInfo;
    @NonNull
    private content.text.model.RichText richTextInfo;

    @Override
    public CourseDetailTextModel id(long id) {
        super.id(id);
        return this;
    }

    public CourseDetailTextModel setIdKeys(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    /**
     * Choosing rich text discards any plain text: bit 1 is set, bit 0 is cleared and textInfo is
     * nulled, so bind and equals see only the rich value. A null argument throws before anything
     * changes.
     */
    public CourseDetailTextModel setRichTextInfo(@NonNull content.text.model.RichText info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.setFlags.set(1);
        this.setFlags.clear(0);
        textInfo = null;
        this.onMutation();
        this.richTextInfo = info;
        return this;
    }

    /**
     * Mirrors setRichTextInfo, so the last of the two setters wins. For example,
     * setRichTextInfo(r) followed by setTextInfo(t) leaves bit 0 set, bit 1 clear, richTextInfo
     * null and textInfo t.
     */
    public CourseDetailTextModel setTextInfo(@NonNull content.text.model.Text info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.setFlags.set(0);
        this.setFlags.clear(1);
        richTextInfo = null;
        this.onMutation();
        this.textInfo = info;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemCourseDetailText target_, int position) {
        // Throws if the hashCode differs from the one recorded when the model was added, meaning a
        // setter ran after adding.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemCourseDetailText target_) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, target_);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemCourseDetailText target_) {
        OnModelVisibilityStateChangedListener<CourseDetailTextModel, RvItemCourseDetailText> visibilityChangedListener_ = this.visibilityListener;
        if (visibilityChangedListener_ != null) {
            visibilityChangedListener_.onVisibilityStateChanged(this, target_, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, target_);
    }

    @Override
    public void handlePostBind(RvItemCourseDetailText target_, int position) {
        // The listener runs before validation, so a mutation made by bind or by the listener is
        // caught as a change during binding.
        OnModelBoundListener<CourseDetailTextModel, RvItemCourseDetailText> listener_ = this.boundListener;
        if (listener_ != null) {
            listener_.onModelBound(this, target_, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(RvItemCourseDetailText target_) {
        // No view state is reset on unbind; only the optional listener is notified.
        super.unbind(target_);
        OnModelUnboundListener<CourseDetailTextModel, RvItemCourseDetailText> listener_ = this.unboundListener;
        if (listener_ != null) {
            listener_.onModelUnbound(this, target_);
        }

    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Either setter satisfies this check. With neither called, both bits are clear and adding
        // throws IllegalStateException; otherwise bind's else branch would hand the view a null
        // richTextInfo.
        if (!this.setFlags.get(0) && !setFlags.get(1)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The row is built in code by buildView, so a layout resource request throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Defines the default span size for this model.
     *
     * @param totalSpanCount The total span count in the grid
     * @param position       The position of this model in the grid
     * @param itemCount      The total number of items in the grid
     * @return The span size for this model. This is the total span count, so the item takes up
     * the whole row
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CourseDetailTextModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        CourseDetailTextModel that = (CourseDetailTextModel) other;
        // Listeners count only by presence; the text values are compared with their own equals.
        if ((this.boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        // Because each setter nulls the other field, a plain-text model never equals a rich-text
        // model: one side's textInfo is null and the other's is not.
        if (this.textInfo != null ? !this.textInfo.equals(that.textInfo) : that.textInfo != null) {
            return false;
        }
        if (this.richTextInfo != null ? !this.richTextInfo.equals(that.richTextInfo) : that.richTextInfo != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // With no listeners, a plain-text model hashes to super.hashCode()×31⁶ + 31×text hash, and
        // a rich-text model to super.hashCode()×31⁶ + rich hash, with int overflow wrapping.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (textInfo != null ? textInfo.hashCode() : 0);
        result = 31 * result + (richTextInfo != null ? richTextInfo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemCourseDetailTextModel_{"
                + "info_Text=" + textInfo
                + ", info_RichText=" + richTextInfo
                + "}" + super.toString();
    }

    @Override
    public void bind(RvItemCourseDetailText target_) {
        super.bind(target_);
        // Bit 0 selects plain text. Otherwise bit 1 must be set, since addTo refuses a model with
        // neither bit, so richTextInfo is non-null here.
        if (setFlags.get(0)) {
            target_.setInfo(textInfo);
        }
        else {
            target_.setInfo(richTextInfo);
        }
    }

    @Override
    public void bind(RvItemCourseDetailText target_, EpoxyModel previousModel_) {
        if (!(previousModel_ instanceof CourseDetailTextModel)) {
            bind(target_);
            return;
        }
        CourseDetailTextModel that = (CourseDetailTextModel) previousModel_;

        super.bind(target_);
        // The value is pushed when the previous model held the other kind or different content.
        // For example, previous rich r and current plain t: that bit 0 is clear, so setInfo(t)
        // runs without comparing. Previous plain t and current equal plain t: nothing is pushed.
        if (setFlags.get(0)) {
            if (!that.setFlags.get(0) || (textInfo != null ? !textInfo.equals(that.textInfo) : that.textInfo != null)) {
                target_.setInfo(textInfo);
            }
        }
        else if (setFlags.get(1)) {
            if (!that.setFlags.get(1) || (richTextInfo != null ? !richTextInfo.equals(that.richTextInfo) : that.richTextInfo != null)) {
                target_.setInfo(richTextInfo);
            }
        }
    }

    @Override
    public RvItemCourseDetailText buildView(ViewGroup parent) {
        // The view takes the parent's context, spans the list's width and wraps its content's
        // height; MarginLayoutParams permits margins.
        RvItemCourseDetailText view = new RvItemCourseDetailText(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
