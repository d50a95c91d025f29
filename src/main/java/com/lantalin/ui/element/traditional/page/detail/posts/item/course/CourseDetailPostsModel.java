/*
 * Describes one full-width row of the course detail list: it holds a SelectPostsInfo and an
 * optional click callback, builds an RvItemCourseDetailPosts in code, and pushes both values into
 * it on bind. Callers chain setInfo and setClickListener, then add the model to an
 * EpoxyController, which fails if setInfo was never called. Epoxy compares models through equals
 * and hashCode, where listeners count only by whether they are present. On rebind, the
 * two-argument bind compares against the previous model so only changed values reach the view.
 * Unbinding clears the view's click handler so a recycled view keeps no reference to it.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item.course;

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
import com.lantalin.data.entity.posts.SelectPostsInfo;

import java.util.BitSet;

public class CourseDetailPostsModel extends EpoxyModel<RvItemCourseDetailPosts>
implements GeneratedModel<RvItemCourseDetailPosts> {

    /**
     * Optional callbacks for bind, unbind and visibility state changes; equals and hashCode look
     * only at whether each one is null.
     */
    private OnModelBoundListener<CourseDetailPostsModel, RvItemCourseDetailPosts> boundListener;
    private OnModelUnboundListener<CourseDetailPostsModel, RvItemCourseDetailPosts> unboundListener;
    private OnModelVisibilityStateChangedListener<CourseDetailPostsModel, RvItemCourseDetailPosts> visibilityListener;
    /**
     * Bit 0 is set once setInfo has been called, and addTo reads it to require info.
     */
    private final BitSet setFlags = new BitSet(2);
    @NonNull
    private SelectPostsInfo info;
    @Nullable
    private View.OnClickListener click_OnClickListener = null;

    @Override
    public CourseDetailPostsModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Epoxy turns the given text keys into the model's long id, which is what diffing uses to
     * match this row across rebuilds.
     */
    public CourseDetailPostsModel setIdKeys(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @NonNull
    public SelectPostsInfo getInfo() {
        return info;
    }

    /**
     * The explicit null check matters because the annotation does not stop a Java caller.
     * onMutation lets Epoxy refuse changes to a model already added to a controller, and the flag
     * set here is what lets addTo pass.
     */
    public CourseDetailPostsModel setInfo(@NonNull SelectPostsInfo info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.setFlags.set(0);
        this.onMutation();
        this.info = info;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemCourseDetailPosts target_, int position) {
        // Throws if the model's hashCode no longer matches the one recorded when it was added,
        // which is what a setter call after adding would cause.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemCourseDetailPosts target_) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, target_);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemCourseDetailPosts target_) {
        // The optional listener is told first, then the base class handles the new state.
        OnModelVisibilityStateChangedListener<CourseDetailPostsModel, RvItemCourseDetailPosts> visibilityChangedListener_ = this.visibilityListener;
        if (visibilityChangedListener_ != null) {
            visibilityChangedListener_.onVisibilityStateChanged(this, target_, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, target_);
    }

    @Override
    public void handlePostBind(RvItemCourseDetailPosts target_, int position) {
        // The bound listener runs before the check, so a change that bind or the listener makes to
        // this model is reported as a change during the bind call.
        OnModelBoundListener<CourseDetailPostsModel, RvItemCourseDetailPosts> listener_ = this.boundListener;
        if (listener_ != null) {
            listener_.onModelBound(this, target_, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(RvItemCourseDetailPosts target_) {
        super.unbind(target_);
        OnModelUnboundListener<CourseDetailPostsModel, RvItemCourseDetailPosts> listener_ = this.unboundListener;
        if (listener_ != null) {
            listener_.onModelUnbound(this, target_);
        }
        // Clearing the handler keeps a recycled view from calling back into this model's listener
        // once it shows another row.
        target_.setClick(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The info requirement is checked here, so any model without setInfo makes model building
        // fail with IllegalStateException.
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // This row has no layout resource, because buildView constructs the view, so asking for a
        // layout throws.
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
        if (!(other instanceof CourseDetailPostsModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        CourseDetailPostsModel that = (CourseDetailPostsModel) other;
        // Listeners are compared by presence, not identity, so replacing one non-null listener
        // with another does not make two models differ; info is compared with its own equals.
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
        if ((this.click_OnClickListener == null) != (that.click_OnClickListener == null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mirrors equals: each listener adds 1 or 0, and info adds its own hash, with int overflow
        // wrapping. For example, with no listeners and no click, the result is
        // super.hashCode()×31⁶ + 31×info.hashCode().
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (click_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemCourseDetailPostsModel_{"
                + "info_SelectPostsInfo=" + info
                + ", click_OnClickListener=" + click_OnClickListener
                + "}" + super.toString();
    }

    @Override
    public void bind(RvItemCourseDetailPosts target_) {
        super.bind(target_);
        // Both values are pushed unconditionally, because the view may have been showing another
        // model's data.
        target_.setClick(click_OnClickListener);
        target_.setInfo(info);
    }

    @Override
    public void bind(RvItemCourseDetailPosts target_, EpoxyModel previousModel_) {
        // A previous model of another class gives nothing to compare, so a full bind runs.
        // Otherwise only differences are pushed: if both models carry equal info and both have a
        // click listener, the view is not touched.
        if (!(previousModel_ instanceof CourseDetailPostsModel)) {
            bind(target_);
            return;
        }
        CourseDetailPostsModel that = (CourseDetailPostsModel) previousModel_;

        super.bind(target_);
        // Only a switch between null and non-null reaches the view; a different non-null listener
        // leaves the handler already on the view in place.
        if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
            target_.setClick(click_OnClickListener);
        }
        if (info != null ? !info.equals(that.info) : that.info != null) {
            target_.setInfo(info);
        }
    }

    @Override
    public RvItemCourseDetailPosts buildView(ViewGroup parent) {
        RvItemCourseDetailPosts view = new RvItemCourseDetailPosts(parent.getContext());
        // The view uses the parent's context; MATCH_PARENT width makes the row span the list,
        // WRAP_CONTENT height sizes it to its content, and MarginLayoutParams allows margins.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * onMutation is called even when clearing. A non-null listener is wrapped so the view gets a
     * plain View.OnClickListener; null removes the handler on the next bind.
     */
    public CourseDetailPostsModel setClickListener(@Nullable OnModelClickListener<CourseDetailPostsModel, RvItemCourseDetailPosts> listener) {
        this.onMutation();
        if (listener == null) {
            this.click_OnClickListener = null;
        }
        else {
            this.click_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }
}
