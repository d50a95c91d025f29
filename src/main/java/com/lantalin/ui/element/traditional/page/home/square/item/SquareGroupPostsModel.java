/*
 * Describes a list row for a group post. It holds group and post info, one of a time, a like count
 * or a verification status, a verify-button flag and three click listeners. Setters store values
 * and mark bits in assignedFields. setTime, setLikeCount and setVerifyStatus form a group: calling
 * one clears the other two and their bits, so the last call wins. addTo throws unless postsInfo
 * and groupInfo were set. bind writes every value into a view from buildView, while the
 * two-argument bind writes only what changed, using both models' bits to choose which group member
 * to push. unbind clears the view's click listeners.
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

public class SquareGroupPostsModel extends com.airbnb.epoxy.EpoxyModel<RvItemSquareGroupPosts>
    implements GeneratedModel<RvItemSquareGroupPosts> {

  /**
   * This is null until setGroupInfo is called, despite the annotation. addTo rejects a model in that
   * state.
   */
  @NonNull
  private SquareItem.Posts.GroupInfo groupInfo;
  /**
   * Null until setPostsInfo runs. addTo rejects a model in that state.
   */
  @NonNull
  private SquareItem.Posts.PostsInfo postsInfo;
  /**
   * Non-null only while setTime was the last group setter called, because setLikeCount and
   * setVerifyStatus reset it to null.
   */
  @NonNull
  private PeriodData time;
  /**
   * Holds a set value only while setLikeCount was the last group setter called, because setTime
   * and setVerifyStatus reset it to 0. Both binds also push this value when no group setter was
   * called.
   */
  private long likeCount = 0;
  /**
   * Non-null only while setVerifyStatus was the last group setter called, because setTime and
   * setLikeCount reset it to null.
   */
  @NonNull
  private VerifyPostsStatus verifyStatus;

  /**
   * control verify button visible or not
   */
  private boolean verifyBtnVisible = false;

  /**
   * Holds the wrapped listener from setPassClick. equals, hashCode and the two-argument bind look
   * only at whether it is null.
   */
  @Nullable
  private View.OnClickListener passClick = null;

  /**
   * Holds the wrapped listener from setRefuseClick and is compared only by null-ness.
   */
  @Nullable
  private View.OnClickListener refuseClick = null;

  /**
   * Holds the wrapped listener from setClick and is compared only by null-ness.
   */
  @Nullable
  private View.OnClickListener click = null;

  private OnModelBoundListener<SquareGroupPostsModel, RvItemSquareGroupPosts> onBindListener_epoxyGeneratedModel;
  private OnModelUnboundListener<SquareGroupPostsModel, RvItemSquareGroupPosts> onUnbindListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<SquareGroupPostsModel, RvItemSquareGroupPosts> onVisibilityStateChangedListener_epoxyGeneratedModel;
  // bits 0..4: groupInfo, postsInfo, time, likeCount, verifyStatus
  private final BitSet assignedFields = new BitSet(9);

  @Override
  public void handlePostBind(RvItemSquareGroupPosts object, int position) {
    // The bind listener runs before the validation, so a mutation made inside it is caught for
    // this position.
    OnModelBoundListener<SquareGroupPostsModel, RvItemSquareGroupPosts> bind = this.onBindListener_epoxyGeneratedModel;
    if (bind != null) {
      bind.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemSquareGroupPosts object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * long 参数的id设置方法
   */
  @Override
  public SquareGroupPostsModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * CharSequence 参数的id设置方法
   */
  public SquareGroupPostsModel setIdText(@Nullable java.lang.CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }

  public SquareGroupPostsModel setLikeCount(long likeCount) {
    // Marks bit 3 and clears bits 2 and 4 along with their values. Example:
    // setTime(t).setLikeCount(5) leaves time null, likeCount 5 and only bit 3 set among the three.
    this.assignedFields.set(3);
    this.assignedFields.clear(2);
    this.time = null;
    this.assignedFields.clear(4);
    this.verifyStatus = null;
    onMutation();
    this.likeCount = likeCount;
    return this;
  }

  @Override
  public void onVisibilityChanged(float xvel, float yvel, int totalWidth, int totalHeight,
      RvItemSquareGroupPosts object) {
    super.onVisibilityChanged(xvel, yvel, totalWidth, totalHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemSquareGroupPosts object) {
    OnModelVisibilityStateChangedListener<SquareGroupPostsModel, RvItemSquareGroupPosts> visibilityChanged = this.onVisibilityStateChangedListener_epoxyGeneratedModel;
    if (visibilityChanged != null) {
      visibilityChanged.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  /**
   * A null argument clears the stored listener. Otherwise the listener is wrapped in WrappedEpoxyModelClickListener before
   * it is stored.
   */
  public SquareGroupPostsModel setPassClick(@Nullable
  OnModelClickListener<SquareGroupPostsModel, RvItemSquareGroupPosts> passClick) {
    // onMutation runs before the stored listener is replaced.
    onMutation();
    if (passClick == null) {
      this.passClick = null;
    } else {
      this.passClick = new WrappedEpoxyModelClickListener<SquareGroupPostsModel, RvItemSquareGroupPosts>(passClick);
    }
    return this;
  }

  @NonNull
  public SquareItem.Posts.PostsInfo getPostsInfo() {
    // Returns null before setPostsInfo runs, despite the annotation.
    return postsInfo;
  }

  public SquareGroupPostsModel setPostsInfo(@NonNull SquareItem.Posts.PostsInfo info) {
    // Null is rejected before bit 1 or any state changes.
    if (info == null) {
      throw new IllegalArgumentException("postsInfo cannot be null");
    }
    this.assignedFields.set(1);
    onMutation();
    this.postsInfo = info;
    return this;
  }

  public SquareGroupPostsModel setRefuseClick(@Nullable
  OnModelClickListener<SquareGroupPostsModel, RvItemSquareGroupPosts> refuseClick) {
    onMutation();
    if (refuseClick == null) {
      this.refuseClick = null;
    } else {
      this.refuseClick = new WrappedEpoxyModelClickListener<SquareGroupPostsModel, RvItemSquareGroupPosts>(refuseClick);
    }
    return this;
  }

  public SquareGroupPostsModel setTime(@NonNull PeriodData time) {
    if (time == null) {
      throw new IllegalArgumentException("time cannot be null");
    }
    // Example: setLikeCount(5).setTime(t) sets likeCount back to 0, clears bit 3 and leaves only
    // bit 2 set.
    this.assignedFields.set(2);
    this.assignedFields.clear(3);
    this.likeCount = 0;
    this.assignedFields.clear(4);
    this.verifyStatus = null;
    onMutation();
    this.time = time;
    return this;
  }

  @Override
  public void unbind(RvItemSquareGroupPosts object) {
    super.unbind(object);
    OnModelUnboundListener<SquareGroupPostsModel, RvItemSquareGroupPosts> unbind = this.onUnbindListener_epoxyGeneratedModel;
    if (unbind != null) {
      unbind.onModelUnbound(this, object);
    }
    // After the unbind listener runs, the view's three click listeners are cleared, so a recycled
    // view holds no listener from this model until it is bound again.
    object.setPassClick(null);
    object.setRefuseClick(null);
    object.setClick(null);
  }

  public SquareGroupPostsModel setVerifyBtnVisible(boolean verifyBtnVisible) {
    onMutation();
    this.verifyBtnVisible = verifyBtnVisible;
    return this;
  }

  public SquareGroupPostsModel setVerifyStatus(@NonNull VerifyPostsStatus status) {
    if (status == null) {
      throw new IllegalArgumentException("verifyStatus cannot be null");
    }
    // Example: setTime(t).setVerifyStatus(s) leaves time null, likeCount 0 and only bit 4 set.
    this.assignedFields.set(4);
    this.assignedFields.clear(2);
    this.time = null;
    this.assignedFields.clear(3);
    this.likeCount = 0;
    onMutation();
    this.verifyStatus = status;
    return this;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Only postsInfo and groupInfo are required. postsInfo is checked first, so a model missing
    // both reports setPostsInfo. None of the group is required, and without it bind shows
    // likeCount 0.
    if (!this.assignedFields.get(1)) {
      throw new IllegalStateException("A value is required for setPostsInfo");
    }
    if (!this.assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for setGroupInfo");
    }
  }

  /**
   * Always throws, because the view comes from buildView and not from a layout resource.
   */
  @LayoutRes
  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int width, int height, int position) {
    // Returns its first argument unchanged. Epoxy passes the total span count there, so the row
    // spans the whole grid width.
    return width;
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
    if (!(o instanceof SquareGroupPostsModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SquareGroupPostsModel that = (SquareGroupPostsModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (groupInfo != null ? !groupInfo.equals(that.groupInfo) : that.groupInfo != null) {
      return false;
    }
    if (postsInfo != null ? !postsInfo.equals(that.postsInfo) : that.postsInfo != null) {
      return false;
    }
    // time, likeCount and verifyStatus are all compared, so models that set different group
    // members are unequal even though the view shows only one of them.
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
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (groupInfo != null ? groupInfo.hashCode() : 0);
    result = 31 * result + (postsInfo != null ? postsInfo.hashCode() : 0);
    result = 31 * result + (time != null ? time.hashCode() : 0);
    // Folds the long into an int the way Long.hashCode does. Example: likeCount 4294967297 has
    // high word 1 and low word 1, whose xor gives 0.
    result = 31 * result + (int) (this.likeCount ^ (this.likeCount >>> 32));
    result = 31 * result + (verifyStatus != null ? verifyStatus.hashCode() : 0);
    result = 31 * result + (verifyBtnVisible ? 1 : 0);
    result = 31 * result + (passClick != null ? 1 : 0);
    result = 31 * result + (refuseClick != null ? 1 : 0);
    result = 31 * result + (click != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemSquareGroupPostsModel_{" + "groupInfo_GroupInfo=" + groupInfo + ", "
        + "postsInfo_PostsInfo=" + postsInfo + ", " + "time_PeriodData=" + time + ", "
        + "likeCount_Long=" + likeCount + ", " + "verifyStatus_VerifyPostsStatus=" + verifyStatus
        + ", " + "verifyBtnVisible_Boolean=" + verifyBtnVisible + ", "
        + "passClick_OnClickListener=" + passClick + ", " + "refuseClick_OnClickListener="
        + refuseClick + ", " + "click_OnClickListener=" + click + "}" + super.toString();
  }

  @Override
  public void bind(RvItemSquareGroupPosts object) {
    super.bind(object);
    object.setVerifyBtnVisible(verifyBtnVisible);
    object.setRefuseClick(refuseClick);
    object.setPostsInfo(postsInfo);
    object.setPassClick(passClick);
    // Bits are tested in the order 2, 3, 4. Because the setters keep at most one bit set, the view
    // shows time, likeCount or verifyStatus, falling back to likeCount (0) when none was set.
    if (assignedFields.get(2)) {
      object.setTime(time);
    } else if (assignedFields.get(3)) {
      object.setLikeCount(likeCount);
    } else if (assignedFields.get(4)) {
      object.setVerifyStatus(verifyStatus);
    } else {
      object.setLikeCount(likeCount);
    }
    object.setClick(click);
    object.setGroupInfo(groupInfo);
  }

  /**
   * Partial rebind against the model previously bound to this view. A previous model of another
   * type gets a full bind(view) instead.
   */
  @Override
  public void bind(RvItemSquareGroupPosts object, com.airbnb.epoxy.EpoxyModel previousModel) {
    if (!(previousModel instanceof SquareGroupPostsModel)) {
      bind(object);
      return;
    }
    SquareGroupPostsModel that = (SquareGroupPostsModel) previousModel;
    super.bind(object);
    if (verifyBtnVisible != that.verifyBtnVisible) {
      object.setVerifyBtnVisible(verifyBtnVisible);
    }
    if ((refuseClick == null) != (that.refuseClick == null)) {
      object.setRefuseClick(refuseClick);
    }
    if (postsInfo != null ? !postsInfo.equals(that.postsInfo) : that.postsInfo != null) {
      object.setPostsInfo(postsInfo);
    }
    if ((passClick == null) != (that.passClick == null)) {
      object.setPassClick(passClick);
    }
    // If the current model set time, setTime is called when the previous model also set time but
    // with a different value, or always when the previous model showed likeCount or a status.
    if (assignedFields.get(2)) {
      if (that.assignedFields.get(2)) {
        if (time != null ? !time.equals(that.time) : that.time != null) {
          object.setTime(time);
        }
      } else {
        object.setTime(time);
      }
    } else if (assignedFields.get(3)) {
      // Example: the previous model set time and the current one calls setLikeCount(0). The count
      // equals the previous 0, but that.assignedFields.get(2) forces setLikeCount(0), replacing
      // the time on the view.
      if (likeCount != that.likeCount || that.assignedFields.get(2) || that.assignedFields.get(4)) {
        object.setLikeCount(likeCount);
      }
    } else if (assignedFields.get(4)) {
      if (that.assignedFields.get(4)) {
        if (verifyStatus != null ? !verifyStatus.equals(that.verifyStatus) : that.verifyStatus != null) {
          object.setVerifyStatus(verifyStatus);
        }
      } else {
        object.setVerifyStatus(verifyStatus);
      }
    } else if (that.assignedFields.get(2) || that.assignedFields.get(3) || that.assignedFields.get(4)) {
      object.setLikeCount(likeCount);
    }
    // Only a change in whether click is null reaches the view here.
    if ((click == null) != (that.click == null)) {
      object.setClick(click);
    }
    if (groupInfo != null ? !groupInfo.equals(that.groupInfo) : that.groupInfo != null) {
      object.setGroupInfo(groupInfo);
    }
  }

  @Override
  public RvItemSquareGroupPosts buildView(ViewGroup parent) {
    // The view is built in code at full parent width and wrapped height, and shows nothing until
    // bind runs.
    RvItemSquareGroupPosts v = new RvItemSquareGroupPosts(parent.getContext());
    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    v.setLayoutParams(layoutParams);
    return v;
  }

  /**
   * Like setPassClick, a null argument clears the listener, and any other listener is wrapped
   * before it is stored.
   */
  public SquareGroupPostsModel setClick(@Nullable OnModelClickListener<SquareGroupPostsModel, RvItemSquareGroupPosts> click) {
    onMutation();
    if (click == null) {
      this.click = null;
    } else {
      this.click = new WrappedEpoxyModelClickListener<SquareGroupPostsModel, RvItemSquareGroupPosts>(click);
    }
    return this;
  }

  public SquareGroupPostsModel setGroupInfo(@NonNull SquareItem.Posts.GroupInfo info) {
    if (info == null) {
      throw new IllegalArgumentException("groupInfo cannot be null");
    }
    // Bit 0 is the one addTo checks before accepting the model.
    this.assignedFields.set(0);
    onMutation();
    this.groupInfo = info;
    return this;
  }
}
