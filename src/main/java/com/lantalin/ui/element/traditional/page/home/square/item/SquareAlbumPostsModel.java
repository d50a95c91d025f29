/*
 * Epoxy list model that fills an RvItemSquareAlbumPosts view, built in code at full row width. The
 * view gets album and post data, one of a time, a like count or a verification status, a flag for
 * the verify buttons, and pass, refuse and item click handlers. The setters call onMutation and
 * record which values were set in setFlags: bits 0 and 1 stand for the required album and post
 * info that addTo checks, and bits 2 to 4 pick which of the three exclusive values the view shows.
 * bind reads those bits to choose the matching view setter. The two-argument bind compares bits
 * and values with the previous model so it pushes only what changed.
 */
package com.lantalin.ui.element.traditional.page.home.square.item;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.lantalin.data.entity.square.SquareItem;

import java.util.BitSet;

import period.PeriodData;
import verify.VerifyPostsStatus;

public class SquareAlbumPostsModel extends com.airbnb.epoxy.EpoxyModel<RvItemSquareAlbumPosts>
        implements GeneratedModel<RvItemSquareAlbumPosts> {

    // Bits 2, 3 and 4 (time, likeCount, verifyStatus) are mutually exclusive.
    private final BitSet setFlags = new BitSet(9);
    /**
     * Optional callbacks for bind, unbind and visibility-state events, invoked only when non-null
     * and compared only by presence in equals and hashCode.
     */
    private OnModelBoundListener<SquareAlbumPostsModel, RvItemSquareAlbumPosts> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SquareAlbumPostsModel, RvItemSquareAlbumPosts> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<SquareAlbumPostsModel, RvItemSquareAlbumPosts> onVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Required, bit 0; this stays null until setAlbumInfo runs, and addTo refuses the model while
     * it is unset.
     */
    @NonNull
    private SquareItem.Posts.AlbumInfo albumInfo;
    /**
     * Required, bit 1, and checked the same way in addTo.
     */
    @NonNull
    private SquareItem.Posts.PostsInfo postsInfo;
    /**
     * Bit 2 of the exclusive group; reset to null whenever setLikeCount or setVerifyStatus is
     * called.
     */
    @NonNull
    private PeriodData time;
    /**
     * Bit 3 of the group; reset to 0 when setTime or setVerifyStatus is called. It is also the
     * value shown when none of the three group setters has run.
     */
    private long likeCount = 0L;
    /**
     * Bit 4 of the group; reset to null by setTime and setLikeCount.
     */
    @NonNull
    private VerifyPostsStatus verifyStatus;
    /**
     * Has no flag bit, so its current value, false by default, is pushed on every full bind.
     */
    private boolean verifyBtnVisible = false;
    /**
     * The pass, refuse and item click fields hold the wrapped listeners from their setters; unbind
     * clears all three on the view.
     */
    @Nullable
    private View.OnClickListener passClickListener = null;
    @Nullable
    private View.OnClickListener refuseClickListener = null;
    @Nullable
    private View.OnClickListener clickListener = null;

    @Override
    public void handlePostBind(RvItemSquareAlbumPosts object, int position) {
        OnModelBoundListener<SquareAlbumPostsModel, RvItemSquareAlbumPosts> listener = onBindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyHolder, RvItemSquareAlbumPosts object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SquareAlbumPostsModel id(long id) {
        super.id(id);
        return this;
    }

    public SquareAlbumPostsModel setId(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Switches the group to the like count. After setTime(t) and then setLikeCount(5), the flags
     * hold bit 3 alone, time is null and bind calls setLikeCount(5).
     */
    public SquareAlbumPostsModel setLikeCount(long likeCount) {
        this.setFlags.set(3);
        this.setFlags.clear(2);
        this.time = null;
        this.setFlags.clear(4);
        this.verifyStatus = null;
        onMutation();
        this.likeCount = likeCount;
        return this;
    }

    @Override
    public void onVisibilityChanged(float zoomPercentage, float offsetPx, int left, int top, RvItemSquareAlbumPosts object) {
        super.onVisibilityChanged(zoomPercentage, offsetPx, left, top, object);
    }

    @Override
    public void onVisibilityStateChanged(int width, RvItemSquareAlbumPosts object) {
        OnModelVisibilityStateChangedListener<SquareAlbumPostsModel, RvItemSquareAlbumPosts> listener = onVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, width);
        }
        super.onVisibilityStateChanged(width, object);
    }

    /**
     * Wraps the model-aware listener into a View.OnClickListener for the pass action; passing null
     * removes it on the next bind.
     */
    public SquareAlbumPostsModel setPassClickListener(
            @Nullable OnModelClickListener<SquareAlbumPostsModel, RvItemSquareAlbumPosts> passClickListener) {
        onMutation();
        if (passClickListener == null) {
            this.passClickListener = null;
        } else {
            this.passClickListener = new WrappedEpoxyModelClickListener<>(passClickListener);
        }
        return this;
    }

    @NonNull
    public SquareItem.Posts.PostsInfo getPostsInfo() {
        return this.postsInfo;
    }

    /**
     * Rejects null at run time and sets bit 1, which addTo requires.
     */
    public SquareAlbumPostsModel setPostsInfo(@NonNull SquareItem.Posts.PostsInfo postsInfo) {
        if (postsInfo == null) {
            throw new IllegalArgumentException("postsInfo cannot be null");
        }
        this.setFlags.set(1);
        onMutation();
        this.postsInfo = postsInfo;
        return this;
    }

    public SquareAlbumPostsModel setRefuseClickListener(
            @Nullable OnModelClickListener<SquareAlbumPostsModel, RvItemSquareAlbumPosts> refuseClickListener) {
        onMutation();
        if (refuseClickListener == null) {
            this.refuseClickListener = null;
        } else {
            this.refuseClickListener = new WrappedEpoxyModelClickListener<>(refuseClickListener);
        }
        return this;
    }

    /**
     * Switches the group to the time: bit 2 is set, bits 3 and 4 are cleared, likeCount goes back
     * to 0 and verifyStatus to null, so equals sees no stale value from the earlier choice.
     */
    public SquareAlbumPostsModel setTime(@NonNull PeriodData time) {
        if (time == null) {
            throw new IllegalArgumentException("time cannot be null");
        }
        this.setFlags.set(2);
        this.setFlags.clear(3);
        this.likeCount = 0L;
        this.setFlags.clear(4);
        this.verifyStatus = null;
        onMutation();
        this.time = time;
        return this;
    }

    @Override
    public void unbind(RvItemSquareAlbumPosts object) {
        super.unbind(object);
        OnModelUnboundListener<SquareAlbumPostsModel, RvItemSquareAlbumPosts> listener = onUnbindListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        object.setPassClick(null);
        object.setRefuseClick(null);
        object.setClick(null);
    }

    /**
     * Not part of the exclusive group, so this leaves time, likeCount and verifyStatus as they
     * are.
     */
    public SquareAlbumPostsModel setVerifyBtnVisible(boolean verifyBtnVisible) {
        onMutation();
        this.verifyBtnVisible = verifyBtnVisible;
        return this;
    }

    /**
     * Switches the group to the verification status, clearing the time and resetting likeCount to
     * 0; null is rejected.
     */
    public SquareAlbumPostsModel setVerifyStatus(@NonNull VerifyPostsStatus verifyStatus) {
        if (verifyStatus == null) {
            throw new IllegalArgumentException("verifyStatus cannot be null");
        }
        this.setFlags.set(4);
        this.setFlags.clear(2);
        this.time = null;
        this.setFlags.clear(3);
        this.likeCount = 0L;
        onMutation();
        this.verifyStatus = verifyStatus;
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setAlbumInfo");
        }
        if (!this.setFlags.get(1)) {
            throw new IllegalStateException("A value is required for setPostsInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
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
        if (!(o instanceof SquareAlbumPostsModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SquareAlbumPostsModel that = (SquareAlbumPostsModel) o;
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (albumInfo != null ? !albumInfo.equals(that.albumInfo) : that.albumInfo != null) {
            return false;
        }
        if (postsInfo != null ? !postsInfo.equals(that.postsInfo) : that.postsInfo != null) {
            return false;
        }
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
        if ((passClickListener == null) != (that.passClickListener == null)) {
            return false;
        }
        if ((refuseClickListener == null) != (that.refuseClickListener == null)) {
            return false;
        }
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (albumInfo != null ? albumInfo.hashCode() : 0);
        result = 31 * result + (postsInfo != null ? postsInfo.hashCode() : 0);
        result = 31 * result + (time != null ? time.hashCode() : 0);
        result = 31 * result + (int) (likeCount ^ (likeCount >>> 32));
        result = 31 * result + (verifyStatus != null ? verifyStatus.hashCode() : 0);
        result = 31 * result + (verifyBtnVisible ? 1 : 0);
        result = 31 * result + (passClickListener != null ? 1 : 0);
        result = 31 * result + (refuseClickListener != null ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemSquareAlbumPostsModel_{" +
                "albumInfo_AlbumInfo=" + albumInfo +
                ", postsInfo_PostsInfo=" + postsInfo +
                ", time_PeriodData=" + time +
                ", likeCount_Long=" + likeCount +
                ", verifyStatus_VerifyPostsStatus=" + verifyStatus +
                ", verifyBtnVisible_Boolean=" + verifyBtnVisible +
                ", passClick_OnClickListener=" + passClickListener +
                ", refuseClick_OnClickListener=" + refuseClickListener +
                ", click_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    public SquareAlbumPostsModel setAlbumInfo(@NonNull SquareItem.Posts.AlbumInfo albumInfo) {
        if (albumInfo == null) {
            throw new IllegalArgumentException("albumInfo cannot be null");
        }
        this.setFlags.set(0);
        onMutation();
        this.albumInfo = albumInfo;
        return this;
    }

    @Override
    public void bind(RvItemSquareAlbumPosts object) {
        super.bind(object);
        object.setVerifyBtnVisible(verifyBtnVisible);
        object.setAlbumInfo(albumInfo);
        object.setRefuseClick(refuseClickListener);
        object.setPostsInfo(postsInfo);
        object.setPassClick(passClickListener);
        if (setFlags.get(2)) {
            object.setTime(time);
        } else if (setFlags.get(3)) {
            object.setLikeCount(likeCount);
        } else if (setFlags.get(4)) {
            object.setVerifyStatus(verifyStatus);
        } else {
            object.setLikeCount(likeCount);
        }
        object.setClick(clickListener);
    }

    @Override
    public void bind(RvItemSquareAlbumPosts object, com.airbnb.epoxy.EpoxyModel previousModel) {
        if (!(previousModel instanceof SquareAlbumPostsModel)) {
            bind(object);
            return;
        }
        SquareAlbumPostsModel that = (SquareAlbumPostsModel) previousModel;
        super.bind(object);
        if (verifyBtnVisible != that.verifyBtnVisible) {
            object.setVerifyBtnVisible(verifyBtnVisible);
        }
        if (albumInfo != null ? !albumInfo.equals(that.albumInfo) : that.albumInfo != null) {
            object.setAlbumInfo(albumInfo);
        }
        if ((refuseClickListener == null) != (that.refuseClickListener == null)) {
            object.setRefuseClick(refuseClickListener);
        }
        if (postsInfo != null ? !postsInfo.equals(that.postsInfo) : that.postsInfo != null) {
            object.setPostsInfo(postsInfo);
        }
        if ((passClickListener == null) != (that.passClickListener == null)) {
            object.setPassClick(passClickListener);
        }
        // For the group, a value is pushed when the chosen kind differs from the previous model's
        // or the value itself differs. If the previous model showed a time and this one has
        // likeCount 7, bit 3 is new and setLikeCount(7) runs; if both have likeCount 7, nothing is
        // called.
        if (setFlags.get(2)) {
            if (that.setFlags.get(2)) {
                if (time != null ? !time.equals(that.time) : that.time != null) {
                    object.setTime(time);
                }
            } else {
                object.setTime(time);
            }
        } else if (setFlags.get(3)) {
            if (!that.setFlags.get(3) || likeCount != that.likeCount) {
                object.setLikeCount(likeCount);
            }
        } else if (setFlags.get(4)) {
            if (that.setFlags.get(4)) {
                if (verifyStatus != null ? !verifyStatus.equals(that.verifyStatus) : that.verifyStatus != null) {
                    object.setVerifyStatus(verifyStatus);
                }
            } else {
                object.setVerifyStatus(verifyStatus);
            }
        } else if (that.setFlags.get(2) || that.setFlags.get(3) || that.setFlags.get(4)) {
            object.setLikeCount(likeCount);
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            object.setClick(clickListener);
        }
    }

    @Override
    public RvItemSquareAlbumPosts buildView(ViewGroup parent) {
        RvItemSquareAlbumPosts view = new RvItemSquareAlbumPosts(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * Wraps the model-aware listener for the item click; passing null leaves no click handler
     * after the next bind.
     */
    public SquareAlbumPostsModel setClickListener(
            @Nullable OnModelClickListener<SquareAlbumPostsModel, RvItemSquareAlbumPosts> clickListener) {
        onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }
}
