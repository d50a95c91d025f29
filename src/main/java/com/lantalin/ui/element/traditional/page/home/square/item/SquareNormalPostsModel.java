/*
 * Epoxy model for a post row: post data, optional app info, a verify-button flag, three click
 * listeners and one of three exclusive values, time, like count or verify status. assignedFlags
 * records what was set; addTo needs setPostsInfo, and each of setTime, setLikeCount and
 * setVerifyStatus marks its own member active while clearing and resetting the other two. bind
 * pushes every field but only the active member, falling back to likeCount, while the diffing bind
 * pushes only what changed from the previous model. unbind drops all three clicks from the view.
 */
package com.lantalin.ui.element.traditional.page.home.square.item;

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
import com.lantalin.data.entity.apk.simple.SimpleApkInfo10;
import com.lantalin.data.entity.square.SquareItem;

import verify.VerifyPostsStatus;
import period.PeriodData;

import java.util.BitSet;

public class SquareNormalPostsModel extends EpoxyModel<RvItemSquareNormalPosts>
        implements GeneratedModel<RvItemSquareNormalPosts> {

    /**
     * Bit 1 marks setPostsInfo; bits 2, 3 and 4 mark time, likeCount and verifyStatus as active,
     * and at most one of those three is set at a time, since each group setter clears the other
     * two.
     */
    private final BitSet assignedFlags = new BitSet(9);
    /**
     * No default: null until setPostsInfo, which also sets bit 1.
     */
    @NonNull
    private SquareItem.Posts.PostsInfo postsInfo;
    /**
     * Optional and tracked by no flag; bind pushes it even when null.
     */
    @Nullable
    private SimpleApkInfo10 apkInfo = null;
    /**
     * 0 is what the view shows when no group setter has run, and what setTime and setVerifyStatus
     * reset it to.
     */
    private long likeCount = 0;
    private boolean verifyBtnVisible = false;
    /**
     * Each click is null or a fresh wrapper from its setter; equals, hashCode and the diffing bind
     * look only at whether it is null.
     */
    @Nullable
    private View.OnClickListener passClick = null;
    @Nullable
    private View.OnClickListener refuseClick = null;
    @Nullable
    private View.OnClickListener click = null;
    private OnModelBoundListener<SquareNormalPostsModel, RvItemSquareNormalPosts> bindListener;
    private OnModelUnboundListener<SquareNormalPostsModel, RvItemSquareNormalPosts> unbindListener;
    private OnModelVisibilityStateChangedListener<SquareNormalPostsModel, RvItemSquareNormalPosts> visibilityListener;
    /**
     * Only shown while bit 2 is set; setLikeCount and setVerifyStatus put it back to null.
     */
    @NonNull
    private PeriodData time;
    /**
     * Only shown while bit 4 is set; setTime and setLikeCount put it back to null.
     */
    @NonNull
    private VerifyPostsStatus verifyStatus;

    public SquareNormalPostsModel() {
    }

    @Override
    public void handlePostBind(RvItemSquareNormalPosts posts, int position) {
        OnModelBoundListener<SquareNormalPostsModel, RvItemSquareNormalPosts> listener =
                bindListener;
        if (listener != null) {
            // The bound listener runs before the check, so one that changes the model in
            // onModelBound makes the check fail.
            listener.onModelBound(this, posts, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(
            EpoxyViewHolder holder, RvItemSquareNormalPosts posts, int position) {
        // Runs before each bind and fails with this message if a setter changed the model after
        // addTo.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.",
                position);

    }

    @Override
    public SquareNormalPostsModel id(long id) {
        super.id(id);
        return this;
    }

    public SquareNormalPostsModel setSequenceId(@Nullable CharSequence sequenceId) {
        super.id(sequenceId);
        return this;
    }

    public SquareNormalPostsModel setLikeCount(long likeCount) {
        // Example: after setTime(t), setLikeCount(7) sets bit 3, clears bit 2 and time, clears bit
        // 4 and verifyStatus, so bind then calls posts.setLikeCount(7) and not setTime.
        this.assignedFlags.set(3);
        this.assignedFlags.clear(2);
        this.time = null;
        this.assignedFlags.clear(4);
        this.verifyStatus = null;
        this.onMutation();
        this.likeCount = likeCount;
        return this;
    }

    @Override
    public void onVisibilityChanged(
            float percentVisibleHeight,
            float percentVisibleWidth,
            int visibleHeight,
            int visibleWidth,
            RvItemSquareNormalPosts posts) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, posts);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemSquareNormalPosts posts) {
        OnModelVisibilityStateChangedListener<SquareNormalPostsModel, RvItemSquareNormalPosts> listener = this.visibilityListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, posts, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, posts);
    }

    public SquareNormalPostsModel setPassClickListener(@Nullable OnModelClickListener<SquareNormalPostsModel, RvItemSquareNormalPosts> passClickListener) {
        // onMutation comes first; a non-null listener is wrapped anew, so the view receives the
        // wrapper rather than the listener given here.
        onMutation();
        if (passClickListener == null) {
            passClick = null;
        } else {
            passClick = new WrappedEpoxyModelClickListener<>(passClickListener);
        }
        return this;
    }

    @NonNull
    public SquareItem.Posts.PostsInfo getPostsInfo() {
        return postsInfo;
    }

    /**
     * 帖子数据
     */
    public SquareNormalPostsModel setPostsInfo(@NonNull SquareItem.Posts.PostsInfo postsInfo) {
        // The check backs bit 1: addTo only sees that the setter ran, so a null would otherwise
        // reach bind.
        if (postsInfo == null) {
            throw new IllegalArgumentException("postsInfo cannot be null");
        }
        this.assignedFlags.set(1);
        this.onMutation();
        this.postsInfo = postsInfo;
        return this;
    }

    public SquareNormalPostsModel setRefuseClickListener(@Nullable OnModelClickListener<SquareNormalPostsModel, RvItemSquareNormalPosts> refuseClickListener) {
        onMutation();
        if (refuseClickListener == null) {
            refuseClick = null;
        } else {
            refuseClick = new WrappedEpoxyModelClickListener<>(refuseClickListener);
        }
        return this;
    }

    public SquareNormalPostsModel setTime(@NonNull PeriodData time) {
        if (time == null) {
            throw new IllegalArgumentException("time cannot be null");
        }
        // Makes time the active member: likeCount goes back to 0 and verifyStatus to null, with
        // their bits cleared.
        this.assignedFlags.set(2);
        this.assignedFlags.clear(3);
        this.likeCount = 0L;
        this.assignedFlags.clear(4);
        this.verifyStatus = null;
        this.onMutation();
        this.time = time;
        return this;
    }

    @Override
    public void unbind(RvItemSquareNormalPosts posts) {
        super.unbind(posts);
        OnModelUnboundListener<SquareNormalPostsModel, RvItemSquareNormalPosts> listener = unbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, posts);
        }

        // All three clicks are cleared after the unbind listener, so a recycled view runs none of
        // this model's listeners.
        posts.setPassClick(null);
        posts.setRefuseClick(null);
        posts.setClick(null);
    }

    /**
     * Not part of the group and not required, so no flag changes.
     */
    public SquareNormalPostsModel setVerifyBtnVisible(boolean verifyBtnVisible) {
        this.onMutation();
        this.verifyBtnVisible = verifyBtnVisible;
        return this;
    }

    public SquareNormalPostsModel setVerifyStatus(@NonNull VerifyPostsStatus verifyStatus) {
        if (verifyStatus == null) {
            throw new IllegalArgumentException("verifyStatus cannot be null");
        }
        // Makes verifyStatus the active member: time goes back to null and likeCount to 0, with
        // their bits cleared.
        this.assignedFlags.set(4);
        this.assignedFlags.clear(2);
        this.time = null;
        this.assignedFlags.clear(3);
        this.likeCount = 0L;
        this.onMutation();
        this.verifyStatus = verifyStatus;
        return this;
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
        // postsInfo is the only required value; no group member is, because bind falls back to
        // likeCount.
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setPostsInfo");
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
        // With 2 spans this returns 2, so the post takes a whole line of the grid.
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
        if (!(o instanceof SquareNormalPostsModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SquareNormalPostsModel that = (SquareNormalPostsModel) o;

        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }

        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }

        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }

        if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null) {
            return false;
        }

        if (postsInfo != null ? !postsInfo.equals(that.postsInfo) : that.postsInfo != null) {
            return false;
        }

        // All three group members are compared whatever the flags say; since inactive ones hold
        // null or 0, a time model never equals a verifyStatus model, while setLikeCount(0) and no
        // group setter compare equal and also bind the same, as a like count of 0.
        if (time != null ? !time.equals(that.time) : that.time != null) {
            return false;
        }

        if (likeCount != that.likeCount) {
            return false;
        }

        if (verifyStatus != null ? !verifyStatus.equals(that.verifyStatus) : that.verifyStatus != null) {
            return false;
        }

        if (verifyBtnVisible != that.verifyBtnVisible) {
            return false;
        }

        // The clicks count only as set or unset, so replacing one non-null click with another
        // keeps the models equal.
        if ((passClick == null) != (that.passClick == null)) {
            return false;
        }

        if ((refuseClick == null) != (that.refuseClick == null)) {
            return false;
        }

        if ((click == null) != (that.click == null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each term mirrors a check in equals, so equal models hash the same; listeners and clicks
        // add only 1 or 0.
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (apkInfo != null ? apkInfo.hashCode() : 0);
        result = 31 * result + (postsInfo != null ? postsInfo.hashCode() : 0);
        result = 31 * result + (time != null ? time.hashCode() : 0);
        // The long is folded into an int by XOR of its two halves: 5 gives 5, and 1L << 32 gives
        // 1.
        result = 31 * result + (int) (likeCount ^ (likeCount >>> 32));
        result = 31 * result + (verifyStatus != null ? verifyStatus.hashCode() : 0);
        result = 31 * result + (verifyBtnVisible ? 1 : 0);
        result = 31 * result + (passClick != null ? 1 : 0);
        result = 31 * result + (refuseClick != null ? 1 : 0);
        result = 31 * result + (click != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemSquareNormalPostsModel_{" +
                "apkInfo_SimpleApkInfo10=" + apkInfo +
                ", postsInfo_PostsInfo=" + postsInfo +
                ", time_PeriodData=" + time +
                ", likeCount_Long=" + likeCount +
                ", verifyStatus_VerifyPostsStatus=" + verifyStatus +
                ", verifyBtnVisible_Boolean=" + verifyBtnVisible +
                ", passClick_OnClickListener=" + passClick +
                ", refuseClick_OnClickListener=" + refuseClick +
                ", click_OnClickListener=" + click +
                "}" + super.toString();
    }

    public SquareNormalPostsModel setApkInfo(@Nullable SimpleApkInfo10 apkInfo) {
        onMutation();
        this.apkInfo = apkInfo;
        return this;
    }

    @Override
    public void bind(RvItemSquareNormalPosts posts) {
        super.bind(posts);
        // Every field is pushed on a full bind, nulls included, except the group, where only one
        // member reaches the view.
        posts.setVerifyBtnVisible(verifyBtnVisible);
        posts.setRefuseClick(refuseClick);
        posts.setPostsInfo(postsInfo);
        posts.setPassClick(passClick);
        // Flags are tried in the order time, likeCount, verifyStatus; with none set, the else
        // branch shows likeCount, which is then 0.
        if (this.assignedFlags.get(2)) {
            posts.setTime(time);
        } else if (this.assignedFlags.get(3)) {
            posts.setLikeCount(likeCount);
        } else if (this.assignedFlags.get(4)) {
            posts.setVerifyStatus(verifyStatus);
        } else {
            posts.setLikeCount(likeCount);
        }
        posts.setClick(click);
        posts.setApkInfo(apkInfo);
    }

    @Override
    public void bind(RvItemSquareNormalPosts posts, EpoxyModel previousModel) {
        // A previous model of another type gives nothing to compare against, so every field is
        // rebound through bind(view).
        if (!(previousModel instanceof SquareNormalPostsModel)) {
            bind(posts);
            return;
        }

        SquareNormalPostsModel that = (SquareNormalPostsModel) previousModel;
        // This calls super.bind(view) rather than bind(view), so only the fields found different below reach the
        // view.
        super.bind(posts);

        if (verifyBtnVisible != that.verifyBtnVisible) {
            posts.setVerifyBtnVisible(verifyBtnVisible);
        }

        // Clicks are pushed only on a switch between set and unset; a new non-null click after an
        // old non-null one is not sent.
        if ((refuseClick == null) != (that.refuseClick == null)) {
            posts.setRefuseClick(refuseClick);
        }

        // postsInfo is pushed only when it differs from the previous model's by equals.
        if (postsInfo != null ? !postsInfo.equals(that.postsInfo) : that.postsInfo != null) {
            posts.setPostsInfo(postsInfo);
        }

        if ((passClick == null) != (that.passClick == null)) {
            posts.setPassClick(passClick);
        }

        // When time is active it is pushed if the previous model had another member or none
        // active, else only if the two times differ.
        if (this.assignedFlags.get(2)) {
            if (!that.assignedFlags.get(2)) {
                posts.setTime(time);
            } else if (time != null ? !time.equals(that.time) : that.time != null) {
                posts.setTime(time);
            }
        } else if (this.assignedFlags.get(3)) {
            // LikeCount is pushed when the previous model used another group member, else compared by value.
            if (!that.assignedFlags.get(3)) {
                posts.setLikeCount(likeCount);
            } else if (likeCount != that.likeCount) {
                posts.setLikeCount(likeCount);
            }
        } else if (this.assignedFlags.get(4)) {
            // verifyStatus follows the same rule: pushed outright if the previous model did not
            // have bit 4, else only when the values differ.
            if (!that.assignedFlags.get(4)) {
                posts.setVerifyStatus(verifyStatus);
            } else if (verifyStatus != null ? !verifyStatus.equals(that.verifyStatus) : that.verifyStatus != null) {
                posts.setVerifyStatus(verifyStatus);
            }
        } else if (that.assignedFlags.get(2) || that.assignedFlags.get(3) || that.assignedFlags.get(4)) {
            // No member is active here, so the view should show likeCount 0; it is sent only when
            // the previous model had a member active, e.g. a previous time model makes this call
            // setLikeCount(0), while two models with no flags both showed 0 already.
            posts.setLikeCount(likeCount);
        }

        if ((click == null) != (that.click == null)) {
            posts.setClick(click);
        }

        if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null) {
            posts.setApkInfo(apkInfo);
        }
    }

    @Override
    public RvItemSquareNormalPosts buildView(ViewGroup parent) {
        RvItemSquareNormalPosts view = new RvItemSquareNormalPosts(parent.getContext());
        // The row fills its parent's width and takes the height its content needs.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Null clears click. Any other listener gets a new WrappedEpoxyModelClickListener wrapper on each call.
     */
    public SquareNormalPostsModel setClickListener(@Nullable OnModelClickListener<SquareNormalPostsModel, RvItemSquareNormalPosts> clickListener) {
        onMutation();
        if (clickListener == null) {
            click = null;
        } else {
            click = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }
}
