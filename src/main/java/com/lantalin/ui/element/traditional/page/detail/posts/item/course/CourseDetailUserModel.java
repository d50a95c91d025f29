/*
 * Describes a full-width row that shows a SimpleUserInfo3 in an RvItemCourseDetailUser built in
 * code, with an optional click callback. Callers set info, which addTo requires, and may set a
 * click listener, then add the model to an EpoxyController. equals and hashCode use info's value
 * but only the presence of each listener, and that drives Epoxy's diffing. The two-argument bind
 * then pushes only what changed, and unbind removes the click handler from the view.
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
import com.lantalin.data.entity.user.simple.SimpleUserInfo3;

import java.util.BitSet;

public class CourseDetailUserModel extends EpoxyModel<RvItemCourseDetailUser>
implements GeneratedModel<RvItemCourseDetailUser> {

    /**
     * Optional callbacks for bind, unbind and visibility state changes; only their presence
     * affects equality.
     */
    private OnModelBoundListener<CourseDetailUserModel, RvItemCourseDetailUser> boundListener;
    private OnModelUnboundListener<CourseDetailUserModel, RvItemCourseDetailUser> unboundListener;
    private OnModelVisibilityStateChangedListener<CourseDetailUserModel, RvItemCourseDetailUser> visibilityListener;
    /**
     * Bit 0 marks that setInfo ran, which addTo checks.
     */
    private final BitSet setFlags = new BitSet(2);
    @NonNull
    private SimpleUserInfo3 info;
    @Nullable
    private View.OnClickListener click_OnClickListener = null;

    @Override
    public CourseDetailUserModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Epoxy combines the given keys into the model's long id, which diffing uses to recognise the
     * same user row.
     */
    public CourseDetailUserModel setIdKeys(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    @NonNull
    public SimpleUserInfo3 getInfo() {
        return info;
    }

    /**
     * Null throws before the flag or field changes. onMutation lets Epoxy reject edits to a model
     * already added to a controller.
     */
    public CourseDetailUserModel setInfo(@NonNull SimpleUserInfo3 info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.setFlags.set(0);
        this.onMutation();
        this.info = info;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemCourseDetailUser target_, int position) {
        // Throws if the hashCode changed since the model was added to the controller.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemCourseDetailUser target_) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, target_);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemCourseDetailUser target_) {
        OnModelVisibilityStateChangedListener<CourseDetailUserModel, RvItemCourseDetailUser> visibilityChangedListener_ = this.visibilityListener;
        if (visibilityChangedListener_ != null) {
            visibilityChangedListener_.onVisibilityStateChanged(this, target_, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, target_);
    }

    @Override
    public void handlePostBind(RvItemCourseDetailUser target_, int position) {
        // The listener runs first, so changes it makes to the model are caught by the check that
        // follows.
        OnModelBoundListener<CourseDetailUserModel, RvItemCourseDetailUser> listener_ = this.boundListener;
        if (listener_ != null) {
            listener_.onModelBound(this, target_, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(RvItemCourseDetailUser target_) {
        super.unbind(target_);
        OnModelUnboundListener<CourseDetailUserModel, RvItemCourseDetailUser> listener_ = this.unboundListener;
        if (listener_ != null) {
            listener_.onModelUnbound(this, target_);
        }
        // Clearing the handler stops a recycled view from calling into this row's listener after
        // it is reused.
        target_.setClick(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // A model added without setInfo throws IllegalStateException, so every user row must carry
        // info.
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The row is built programmatically in buildView, so a layout resource request throws.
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
        if (!(other instanceof CourseDetailUserModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        CourseDetailUserModel that = (CourseDetailUserModel) other;
        // Swapping one non-null listener for another leaves two models equal, since only presence
        // is compared; info uses its own equals.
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
        // For example, with no listeners and a click listener set, the result is
        // super.hashCode()×31⁶ + 31×info.hashCode() + 1, using wrapping int arithmetic.
        int result = super.hashCode();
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
        return "RvItemCourseDetailUserModel_{"
                + "info_SimpleUserInfo3=" + info
                + ", click_OnClickListener=" + click_OnClickListener
                + "}" + super.toString();
    }

    @Override
    public void bind(RvItemCourseDetailUser target_) {
        super.bind(target_);
        // A full bind pushes the handler and info unconditionally, because the view may have been
        // showing a different row.
        target_.setClick(click_OnClickListener);
        target_.setInfo(info);
    }

    @Override
    public void bind(RvItemCourseDetailUser target_, EpoxyModel previousModel_) {
        // If the previous model is not a user row, a full bind runs. Otherwise, equal info and the
        // same click presence leave the view untouched.
        if (!(previousModel_ instanceof CourseDetailUserModel)) {
            bind(target_);
            return;
        }
        CourseDetailUserModel that = (CourseDetailUserModel) previousModel_;

        super.bind(target_);
        // Only a null to non-null change, or the reverse, updates the view's handler.
        if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
            target_.setClick(click_OnClickListener);
        }
        if (info != null ? !info.equals(that.info) : that.info != null) {
            target_.setInfo(info);
        }
    }

    @Override
    public RvItemCourseDetailUser buildView(ViewGroup parent) {
        // Uses the parent's context, full width and content height; MarginLayoutParams lets
        // margins be set.
        RvItemCourseDetailUser view = new RvItemCourseDetailUser(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * onMutation runs for null too. A non-null listener is wrapped into a View.OnClickListener for
     * the view, and null clears the handler on the next bind.
     */
    public CourseDetailUserModel setClickListener(@Nullable OnModelClickListener<CourseDetailUserModel, RvItemCourseDetailUser> listener) {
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
