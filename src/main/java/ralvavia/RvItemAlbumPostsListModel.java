/*
 * Describes one post in an album post list for an Epoxy controller. It carries a required
 * AlbumPostsListItem and a required text content, plus up to four optional click handlers for the
 * user, like, image and whole-item actions. Setters record required fields in a BitSet and call
 * onMutation, and addTo throws unless content and info are both set. bind pushes every field onto
 * an RvItemAlbumPostsList built in code. The two-argument bind compares field by field with the
 * previous model and pushes only what differs, while unbind clears all four handlers from the
 * view. getSpanSize makes the item take a whole row in a grid.
 */
package ralvavia;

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
import com.lantalin.ui.element.traditional.page.posts.album.list.RvItemAlbumPostsList;

import java.util.BitSet;

import albumposts.AlbumPostsListItem;

public class RvItemAlbumPostsListModel extends EpoxyModel<RvItemAlbumPostsList>
    implements GeneratedModel<RvItemAlbumPostsList> {
  /**
   * Bit 0 marks info as set and bit 1 marks content as set; addTo checks both.
   */
  private final BitSet flags = new BitSet(6);

  private OnModelBoundListener<RvItemAlbumPostsListModel, RvItemAlbumPostsList> onBindListener_Epoxy_Generated = null;

  private OnModelUnboundListener<RvItemAlbumPostsListModel, RvItemAlbumPostsList> onUnboundListener_Epoxy_Generated = null;

  private OnModelVisibilityStateChangedListener<RvItemAlbumPostsListModel, RvItemAlbumPostsList> onVisibilityChangedListener_Epoxy_Generated = null;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemAlbumPostsList object, final int position) {
    // Reports any setter called between addTo and binding, using the hashCode recorded when the
    // model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RvItemAlbumPostsListModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * 使用字符串键设置模型 id
   */
  public RvItemAlbumPostsListModel setLabel(@Nullable CharSequence label) {
    // The text key is hashed into the long id, so two posts given the same label would share an
    // id.
    super.id(label);
    return this;
  }

  /**
   * 设置点击图片的回调
   */
  public RvItemAlbumPostsListModel setImageClick(@Nullable OnModelClickListener<RvItemAlbumPostsListModel, RvItemAlbumPostsList> listener) {
    onMutation();
    if (listener == null) {
      imageClick = null;
    } else {
      // Wrapping lets the listener receive this model, the view and the adapter position instead
      // of only the view.
      imageClick = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  /**
   * 获取信息
   */
  public @NonNull AlbumPostsListItem getInfo() {
    return info;
  }

  /**
   * 设置帖子列表信息
   */
  public RvItemAlbumPostsListModel setInfo(@NonNull AlbumPostsListItem info) {
    // Rejected before the flag is set, so a null call does not mark info as provided.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    // The flag is set before onMutation, so it is already on if onMutation throws for a model that
    // was already added.
    this.flags.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  /**
   * 设置按下喜欢时的回调
   */
  public RvItemAlbumPostsListModel setLikeClick(@Nullable OnModelClickListener<RvItemAlbumPostsListModel, RvItemAlbumPostsList> listener) {
    onMutation();
    if (listener == null) {
      likeClick = null;
    } else {
      likeClick = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, RvItemAlbumPostsList object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemAlbumPostsList object) {
    if (onVisibilityChangedListener_Epoxy_Generated != null) {
      onVisibilityChangedListener_Epoxy_Generated.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(RvItemAlbumPostsList object) {
    super.unbind(object);
    if (onUnboundListener_Epoxy_Generated != null) {
      onUnboundListener_Epoxy_Generated.onModelUnbound(this, object);
    }
    // All four handlers are cleared, so a recycled view keeps no callback from this model.
    object.setUserClick(null);
    object.setLikeClick(null);
    object.setImageClick(null);
    object.setClick(null);
  }

  /**
   * 设置按下用户的回调
   */
  public RvItemAlbumPostsListModel setUserClick(@Nullable OnModelClickListener<RvItemAlbumPostsListModel, RvItemAlbumPostsList> listener) {
    onMutation();
    if (listener == null) {
      userClick = null;
    } else {
      userClick = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  /**
   * 设置文字内容
   */
  public RvItemAlbumPostsListModel setContent(@NonNull CharSequence content) {
    // A null content is rejected outright; an empty sequence passes and still satisfies the
    // required check.
    if (content == null) {
      throw new IllegalArgumentException("content cannot be null");
    }
    this.flags.set(1);
    onMutation();
    this.content = content;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Content is checked before info, so a model missing both reports content first.
    if (!flags.get(1)) {
      throw new IllegalStateException("A value is required for setContent");
    }
    if (!flags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The item view is built in code by buildView, so no layout resource exists to return.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int width, int height, int position) {
    // Returns its first argument, which Epoxy passes as the total span count, so the post fills a
    // full row; with 3 spans it takes all 3.
    return width;
  }

  @Override
  protected int getViewType() {
    // Zero lets Epoxy derive the view type from the model class.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RvItemAlbumPostsListModel)) return false;
    if (!super.equals(o)) return false;
    RvItemAlbumPostsListModel that = (RvItemAlbumPostsListModel) o;
    if ((onBindListener_Epoxy_Generated == null) != (that.onBindListener_Epoxy_Generated == null)) return false;
    if ((onUnboundListener_Epoxy_Generated == null) != (that.onUnboundListener_Epoxy_Generated == null)) return false;
    if ((onVisibilityChangedListener_Epoxy_Generated == null) != (that.onVisibilityChangedListener_Epoxy_Generated == null)) return false;
    // Info and content are compared by value, so a new but equal AlbumPostsListItem keeps the
    // models equal and avoids a rebind.
    if (info != null ? !info.equals(that.info) : that.info != null) return false;
    if (content != null ? !content.equals(that.content) : that.content != null) return false;
    // Each handler counts only as present or absent, because a fresh wrapper object is made
    // whenever a setter runs.
    if ((userClick == null) != (that.userClick == null)) {
      return false;
    }
    if ((likeClick == null) != (that.likeClick == null)) {
      return false;
    }
    if ((imageClick == null) != (that.imageClick == null)) {
      return false;
    }
    if ((clickEventHookHandler == null) != (that.clickEventHookHandler == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_Epoxy_Generated != null ? 1 : 0);
    result = 31 * result + (onUnboundListener_Epoxy_Generated != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_Epoxy_Generated != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (content != null ? content.hashCode() : 0);
    result = 31 * result + (userClick != null ? 1 : 0);
    result = 31 * result + (likeClick != null ? 1 : 0);
    result = 31 * result + (imageClick != null ? 1 : 0);
    // With every listener and handler set, the four handler slots add 1 each at successive
    // multiples of 31, so the result differs from a model with none.
    result = 31 * result + (clickEventHookHandler != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemAlbumPostsListModel_{"
        + "info_AlbumPostsListItem=" + info
        + ", content_CharSequence=" + content
        + ", userClick_OnClickListener=" + userClick
        + ", likeClick_OnClickListener=" + likeClick
        + ", imageClick_OnClickListener=" + imageClick
        + ", click_OnClickListener=" + clickEventHookHandler
        + "}"
         + super.toString();
  }

  @Override
  public void bind(RvItemAlbumPostsList object) {
    super.bind(object);
    // A full bind sets all six view properties whether or not they changed.
    object.setContent(content);
    object.setUserClick(userClick);
    object.setClick(clickEventHookHandler);
    object.setImageClick(imageClick);
    object.setInfo(info);
    object.setLikeClick(likeClick);
  }

  @Override
  public void bind(RvItemAlbumPostsList object, EpoxyModel previousModel) {
    // A previous model of another class cannot be diffed, so the full bind runs.
    if (!(previousModel instanceof RvItemAlbumPostsListModel)) {
      bind(object);
      return;
    }
    RvItemAlbumPostsListModel that = (RvItemAlbumPostsListModel) previousModel;
    super.bind(object);
    // Content is pushed only when it differs by equals from the previous model's content.
    if (content != null ? !content.equals(that.content) : that.content != null) {
      object.setContent(content);
    }
    if ((userClick == null) != (that.userClick == null)) {
      object.setUserClick(userClick);
    }
    // Handlers are pushed only when their presence changes; a view that already holds a handler
    // keeps the one it was bound with.
    if ((clickEventHookHandler == null) != (that.clickEventHookHandler == null)) {
      object.setClick(clickEventHookHandler);
    }
    if ((imageClick == null) != (that.imageClick == null)) {
      object.setImageClick(imageClick);
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
    if ((likeClick == null) != (that.likeClick == null)) {
      object.setLikeClick(likeClick);
    }
  }

  @Override
  public RvItemAlbumPostsList buildView(ViewGroup parent) {
    RvItemAlbumPostsList v = new RvItemAlbumPostsList(parent.getContext());
    // Fills the parent's width and wraps its content height.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * 设置帖子列表项的点击回调
   */
  public RvItemAlbumPostsListModel setClick(@Nullable OnModelClickListener<RvItemAlbumPostsListModel, RvItemAlbumPostsList> listener) {
    // onMutation runs before the field changes, so a change to an already added model is reported
    // before it takes effect.
    onMutation();
    if (listener == null) {
      clickEventHookHandler = null;
    } else {
      clickEventHookHandler = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public void handlePostBind(RvItemAlbumPostsList object, int position) {
    // Any change the bound listener makes to this model is caught by the hash check that follows.
    if (onBindListener_Epoxy_Generated != null) {
      onBindListener_Epoxy_Generated.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Content and info have no initial value; addTo refuses a model where either setter has not run.
   */
  private @NonNull CharSequence content;
  private @NonNull AlbumPostsListItem info;
  private @Nullable View.OnClickListener userClick = null;
  private @Nullable View.OnClickListener likeClick = null;
  private @Nullable View.OnClickListener imageClick = null;
  /**
   * Handler for a click on the whole post, set through setClick and bound with the view's
   * setClick.
   */
  private @Nullable View.OnClickListener clickEventHookHandler = null;
}
