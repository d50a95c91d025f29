/*
 * Describes one full-width row in a post detail list that shows a course video in a RecyclerView
 * item view built in code. Callers set a Video and a VideoPrepareInfo with the chained setters,
 * then add the model to an EpoxyController, and addTo rejects the model if either value was never
 * set. Epoxy then builds the view and binds both values to it. It compares models with equals and
 * hashCode to decide whether a row must be rebound, so those two methods must keep covering the
 * same fields.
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

import model.course.video.Video;
import player.prepare.VideoPrepareInfo;

/**
 * 帖子详情页数据
 * 视频内容
 */
public class CourseDetailVideoModel extends EpoxyModel<RvItemCourseDetailVideo> implements GeneratedModel<RvItemCourseDetailVideo> {

    /**
     * Optional callbacks, each called only when non-null; equals and hashCode look only at whether
     * each one is present, not at which instance it is.
     */
    private OnModelBoundListener<CourseDetailVideoModel, RvItemCourseDetailVideo> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<CourseDetailVideoModel, RvItemCourseDetailVideo> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<CourseDetailVideoModel, RvItemCourseDetailVideo> onVisibilityStateListener_epoxyGeneratedModel;
    @NonNull
    private Video info_Video;
    @NonNull
    private VideoPrepareInfo prepareInfo_VideoPrepareInfo;
    /**
     * Records which required setters were called: bit 0 for setInfo and bit 1 for setPrepareInfo.
     * addTo reads both bits.
     */
    private final BitSet setFlags = new BitSet(2);

    @Override
    public CourseDetailVideoModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Epoxy folds the key and any extra keys into one long id, so rows built from the same keys
     * keep the same id across rebuilds.
     */
    public CourseDetailVideoModel idWithKeys(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
        super.id(key, otherKeys);
        return this;
    }

    public CourseDetailVideoModel setInfo(@NonNull Video info) {
        // The explicit check backs the annotation, which is not enforced at runtime.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.setFlags.set(0);
        // onMutation lets Epoxy catch a change to a model that has already been added to a
        // controller, outside of model building.
        this.onMutation();
        this.info_Video = info;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemCourseDetailVideo object) {
        // The view gets the raw visible fractions and pixel sizes first, then super keeps Epoxy's
        // own handling.
        object.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemCourseDetailVideo object) {
        if (this.onVisibilityStateListener_epoxyGeneratedModel != null) {
            this.onVisibilityStateListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public CourseDetailVideoModel setPrepareInfo(@NonNull VideoPrepareInfo prepareInfo) {
        if (prepareInfo == null) {
            throw new IllegalArgumentException("prepareInfo cannot be null");
        }
        this.setFlags.set(1);
        this.onMutation();
        this.prepareInfo_VideoPrepareInfo = prepareInfo;
        return this;
    }

    @Override
    public void unbind(RvItemCourseDetailVideo object) {
        super.unbind(object);
        if (this.onUnbindListener_epoxyGeneratedModel != null) {
            this.onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view is created in buildView, so there is no layout resource, and asking for one
        // fails fast.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void handlePostBind(final RvItemCourseDetailVideo object, final int position) {
        // The bind listener runs before the check, so a listener that changes the model is caught
        // by the validation that follows.
        if (this.onBindListener_epoxyGeneratedModel != null) {
            this.onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final RvItemCourseDetailVideo view, final int position) {
        // The validation compares the model's current hashCode with the one recorded by
        // addWithDebugValidation, so a setter called after adding is reported here, before the
        // view is touched.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getSpanSize(final int totalSpanCount, final int position, final int itemCount) {
        // Returning the whole span count makes the row fill a full line in a grid layout.
        return totalSpanCount;
    }

    @Override
    public void addTo(final EpoxyController controller) {
        // The model is added and its hash recorded before the required-value checks. If both
        // values are missing, the call throws "A value is required for setInfo", because that
        // check comes first.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
        if (!this.setFlags.get(1)) {
            throw new IllegalStateException("A value is required for setPrepareInfo");
        }
    }

    @Override
    protected int getViewType() {
        // Returning 0 leaves the view type to Epoxy, which assigns one per model class.
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CourseDetailVideoModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final CourseDetailVideoModel that = (CourseDetailVideoModel) o;
        // Each listener block passes only when both models have the listener or both lack it, so
        // two models holding different listener instances still count as equal.
        bindListenerCheck:
        {
            if (this.onBindListener_epoxyGeneratedModel == null) {
                if (that.onBindListener_epoxyGeneratedModel == null) {
                    break bindListenerCheck;
                }
            } else if (that.onBindListener_epoxyGeneratedModel != null) {
                break bindListenerCheck;
            }
            return false;
        }
        unbindListenerCheck:
        {
            if (this.onUnbindListener_epoxyGeneratedModel == null) {
                if (that.onUnbindListener_epoxyGeneratedModel == null) {
                    break unbindListenerCheck;
                }
            } else if (that.onUnbindListener_epoxyGeneratedModel != null) {
                break unbindListenerCheck;
            }
            return false;
        }
        visibilityListenerCheck:
        {
            if (this.onVisibilityStateListener_epoxyGeneratedModel == null) {
                if (that.onVisibilityStateListener_epoxyGeneratedModel == null) {
                    break visibilityListenerCheck;
                }
            } else if (that.onVisibilityStateListener_epoxyGeneratedModel != null) {
                break visibilityListenerCheck;
            }
            return false;
        }
        // Data fields are compared with equals, so a new but equal Video does not make the models
        // differ, and Epoxy can skip the rebind.
        infoCheck:
        {
            if (this.info_Video != null) {
                if (this.info_Video.equals(that.info_Video)) {
                    break infoCheck;
                }
            } else if (that.info_Video == null) {
                break infoCheck;
            }
            return false;
        }
        prepareInfoCheck:
        {
            if (this.prepareInfo_VideoPrepareInfo != null) {
                if (this.prepareInfo_VideoPrepareInfo.equals(that.prepareInfo_VideoPrepareInfo)) {
                    break prepareInfoCheck;
                }
            } else if (that.prepareInfo_VideoPrepareInfo == null) {
                break prepareInfoCheck;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each listener adds 1 or 0 for its presence, a constant 0 term follows,
        // and the two data fields add their own hashes, so equal models always hash alike.
        int result1 = super.hashCode();
        result1 = 31 * result1 + ((this.onBindListener_epoxyGeneratedModel != null) ? 1 : 0);
        result1 = 31 * result1 + ((this.onUnbindListener_epoxyGeneratedModel != null) ? 1 : 0);
        result1 = 31 * result1 + ((this.onVisibilityStateListener_epoxyGeneratedModel != null) ? 1 : 0);
        result1 = 31 * result1 + 0;
        result1 = 31 * result1 + ((this.info_Video != null) ? this.info_Video.hashCode() : 0);
        result1 = 31 * result1 + ((this.prepareInfo_VideoPrepareInfo != null) ? this.prepareInfo_VideoPrepareInfo.hashCode() : 0);
        return result1;
    }

    @Override
    public String toString() {
        return "RvItemCourseDetailVideoModel_{info_Video=" + this.info_Video + ", prepareInfo_VideoPrepareInfo=" + this.prepareInfo_VideoPrepareInfo + "}" + super.toString();
    }

    @Override
    public void bind(final RvItemCourseDetailVideo object) {
        super.bind(object);
        // A full bind pushes both values to the view, info first.
        object.setInfo(this.info_Video);
        object.setPrepareInfo(this.prepareInfo_VideoPrepareInfo);
    }

    @Override
    public void bind(final RvItemCourseDetailVideo object, final EpoxyModel previousModel) {
        // A previous model of another class gives nothing to compare against, so every value is
        // bound.
        if (!(previousModel instanceof CourseDetailVideoModel)) {
            bind(object);
            return;
        }
        final CourseDetailVideoModel that = (CourseDetailVideoModel) previousModel;
        super.bind(object);
        // Only changed fields are pushed. For example, if the old and new models hold equal Video
        // objects but different prepare info, only setPrepareInfo reaches the view.
        if (this.info_Video != null) {
            if (!this.info_Video.equals(that.info_Video)) {
                object.setInfo(this.info_Video);
            }
        } else if (that.info_Video != null) {
            object.setInfo(this.info_Video);
        }
        if (this.prepareInfo_VideoPrepareInfo != null) {
            if (!this.prepareInfo_VideoPrepareInfo.equals(that.prepareInfo_VideoPrepareInfo)) {
                object.setPrepareInfo(this.prepareInfo_VideoPrepareInfo);
            }
        } else if (that.prepareInfo_VideoPrepareInfo != null) {
            object.setPrepareInfo(this.prepareInfo_VideoPrepareInfo);
        }
    }

    @Override
    public RvItemCourseDetailVideo buildView(final ViewGroup parent) {
        final RvItemCourseDetailVideo view = new RvItemCourseDetailVideo(parent.getContext());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the row spans the parent's width and takes
        // its height from its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }
}
