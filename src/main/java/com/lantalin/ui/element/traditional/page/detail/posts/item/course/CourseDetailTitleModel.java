/*
 * Describes a full-width title row whose only content is a String, shown in an
 * RvItemCourseDetailTitle that buildView creates in code. setInfo must be called before the model
 * is added to an EpoxyController. Apart from whether each optional listener is present, the string
 * is the only value used by equals, hashCode and binding. On rebind against a previous title
 * model, the text is pushed only if the strings differ.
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

public class CourseDetailTitleModel extends EpoxyModel<RvItemCourseDetailTitle>
implements GeneratedModel<RvItemCourseDetailTitle> {

    private OnModelBoundListener<CourseDetailTitleModel, RvItemCourseDetailTitle> boundListener;
    private OnModelUnboundListener<CourseDetailTitleModel, RvItemCourseDetailTitle> unboundListener;
    private OnModelVisibilityStateChangedListener<CourseDetailTitleModel, RvItemCourseDetailTitle> visibilityListener;
    /**
     * Its single bit records that setInfo was called; addTo throws without it.
     */
    private final BitSet setFlags = new BitSet(1);
    @NonNull
    private String info;

    @Override
    public CourseDetailTitleModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Takes one text key, from which Epoxy derives the model's long id used to match the row
     * across rebuilds.
     */
    public CourseDetailTitleModel setIdKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Null throws IllegalArgumentException before any state changes. Any other string, including
     * an empty one, sets the flag and is stored.
     */
    public CourseDetailTitleModel setInfo(@NonNull String info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.setFlags.set(0);
        this.onMutation();
        this.info = info;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemCourseDetailTitle target_, int position) {
        // Throws if the current hashCode differs from the value recorded at add time, which
        // catches setter calls made after adding.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemCourseDetailTitle target_) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, target_);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemCourseDetailTitle target_) {
        OnModelVisibilityStateChangedListener<CourseDetailTitleModel, RvItemCourseDetailTitle> visibilityChangedListener_ = this.visibilityListener;
        if (visibilityChangedListener_ != null) {
            visibilityChangedListener_.onVisibilityStateChanged(this, target_, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, target_);
    }

    @Override
    public void handlePostBind(RvItemCourseDetailTitle target_, int position) {
        // Validation follows the listener, so a change made during bind or by the listener is
        // reported.
        OnModelBoundListener<CourseDetailTitleModel, RvItemCourseDetailTitle> listener_ = this.boundListener;
        if (listener_ != null) {
            listener_.onModelBound(this, target_, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(RvItemCourseDetailTitle target_) {
        // Nothing on the view is reset; the text stays until the next bind replaces it.
        super.unbind(target_);
        OnModelUnboundListener<CourseDetailTitleModel, RvItemCourseDetailTitle> listener_ = this.unboundListener;
        if (listener_ != null) {
            listener_.onModelUnbound(this, target_);
        }

    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The requirement is enforced here, after the model has been handed to the controller, so
        // a missing title makes model building throw IllegalStateException.
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return and this throws.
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
        if (!(other instanceof CourseDetailTitleModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        CourseDetailTitleModel that = (CourseDetailTitleModel) other;
        // Listeners are compared only by whether they are null; the title is compared with
        // String.equals.
        if ((this.boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if (this.info != null ? !this.info.equals(that.info) : that.info != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With no listeners, the result is super.hashCode()×31⁵ + info.hashCode(), computed in
        // wrapping int arithmetic.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemCourseDetailTitleModel_{"
                + "info_String=" + info
                + "}" + super.toString();
    }

    @Override
    public void bind(RvItemCourseDetailTitle target_) {
        // The string is pushed unconditionally, because the view may be showing a previous model's
        // title.
        super.bind(target_);
        target_.setInfo(info);
    }

    @Override
    public void bind(RvItemCourseDetailTitle target_, EpoxyModel previousModel_) {
        // Example: previous title "Intro" and new "Intro" compare equal, so setInfo is skipped;
        // "Intro" to "Outline" pushes the new text. A previous model of another class forces a
        // full bind.
        if (!(previousModel_ instanceof CourseDetailTitleModel)) {
            bind(target_);
            return;
        }
        CourseDetailTitleModel that = (CourseDetailTitleModel) previousModel_;

        super.bind(target_);
        if (info != null ? !info.equals(that.info) : that.info != null) {
            target_.setInfo(info);
        }
    }

    @Override
    public RvItemCourseDetailTitle buildView(ViewGroup parent) {
        // Created with the parent's context, full width and content height; MarginLayoutParams
        // allows margins to be applied.
        RvItemCourseDetailTitle view = new RvItemCourseDetailTitle(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
