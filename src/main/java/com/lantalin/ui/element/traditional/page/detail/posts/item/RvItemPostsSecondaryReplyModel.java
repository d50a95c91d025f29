/*
 * Describes one secondary reply row for an Epoxy controller: a PostsReplySecondaryItem, its
 * content text, optional parent text, and optional click and long-click handlers. setInfo and
 * setContent are required and mark bits 0 and 1 of assignedFlags, which addTo checks after adding
 * the model. The two listener setters wrap Epoxy model listeners into plain view listeners. bind
 * pushes all five values to a view built in code by buildView, or, given a previous model of the
 * same type, only the values that changed. unbind removes the two handlers.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item;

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
import com.airbnb.epoxy.OnModelLongClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import reply.PostsReplySecondaryItem;

import java.util.BitSet;

public class RvItemPostsSecondaryReplyModel extends EpoxyModel<RvItemPostsSecondaryReply>
    implements GeneratedModel<RvItemPostsSecondaryReply> {
  private OnModelBoundListener<RvItemPostsSecondaryReplyModel, RvItemPostsSecondaryReply> bindListener;

  private OnModelUnboundListener<RvItemPostsSecondaryReplyModel, RvItemPostsSecondaryReply> unbindListener;

  private OnModelVisibilityStateChangedListener<RvItemPostsSecondaryReplyModel, RvItemPostsSecondaryReply> visibilityChangedListener;

  /**
   * Bit 0 marks setInfo and bit 1 marks setContent, and addTo fails if either bit is clear.
   */
  private final BitSet assignedFlags = new BitSet(5);

  @NonNull
  private PostsReplySecondaryItem info;

  /**
   * This starts null. setContent refuses null, so any model that got through addTo has content.
   */
  @NonNull
  private CharSequence content;

  /**
   * This is optional, and null is passed to the view as it is.
   */
  @Nullable
  private CharSequence parentContent = null;

  @Nullable
  private View.OnClickListener contentClick = null;

  @Nullable
  private View.OnLongClickListener longClick = null;

  @Override
  public void handlePostBind(RvItemPostsSecondaryReply object, int position) {
    // The bind listener runs before the check, so with debug validation on, a listener that
    // changes the model fails here.
    if (bindListener != null) {
      bindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder,
      RvItemPostsSecondaryReply object, int position) {
    // With debug validation on, this throws if the hashCode no longer matches the one recorded in
    // addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RvItemPostsSecondaryReplyModel id(long id) {
    super.id(id);
    return this;
  }

  public RvItemPostsSecondaryReplyModel setIdText(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  public RvItemPostsSecondaryReplyModel setInfo(@NonNull PostsReplySecondaryItem info) {
    // The null check comes first, so a rejected call leaves both bit 0 and the old info unchanged.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    assignedFlags.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  @NonNull
  public PostsReplySecondaryItem getInfo() {
    return info;
  }

  public RvItemPostsSecondaryReplyModel setLongClick(
      @Nullable OnModelLongClickListener<RvItemPostsSecondaryReplyModel, RvItemPostsSecondaryReply> listener) {
    onMutation();
    // Null clears the handler. Otherwise the same wrapper class used for clicks calls the listener
    // with the model, the bound view, the pressed view and the adapter position.
    if (listener == null) {
      this.longClick = null;
    } else {
      this.longClick = new WrappedEpoxyModelClickListener<RvItemPostsSecondaryReplyModel, RvItemPostsSecondaryReply>(listener);
    }
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int visibleWidth, int visibleHeight,
      RvItemPostsSecondaryReply object) {
    super.onVisibilityChanged(x, y, visibleWidth, visibleHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemPostsSecondaryReply object) {
    // The listener is told before the base class handles the new state.
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public RvItemPostsSecondaryReplyModel setParentContent(@Nullable CharSequence parentContent) {
    onMutation();
    this.parentContent = parentContent;
    return this;
  }

  @Override
  public void unbind(RvItemPostsSecondaryReply object) {
    super.unbind(object);
    if (unbindListener != null) {
      // The unbind listener runs while the view still holds both handlers.
      unbindListener.onModelUnbound(this, object);
    }
    // Only the two handlers are cleared. The content, parent content and info stay on the view
    // until the next bind(view) or bind(view, previousModel).
    object.setContentClick(null);
    object.setLongClick(null);
  }

  @Override
  public void addTo(EpoxyController helper) {
    super.addTo(helper);
    addWithDebugValidation(helper);
    // content is checked before info, so a model missing both reports setContent first.
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for setContent");
    }
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int width, int height, int position) {
    // This returns the total span count Epoxy passes first, so the row fills a grid's full width.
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
    if (!(o instanceof RvItemPostsSecondaryReplyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RvItemPostsSecondaryReplyModel that = (RvItemPostsSecondaryReplyModel) o;
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
    return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
    return false;
    }
    // info, content and parentContent are compared with equals, and a null parentContent matches
    // only null. The two handlers count only as set or unset.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if (content != null ? !content.equals(that.content) : that.content != null) {
      return false;
    }
    if (parentContent != null ? !parentContent.equals(that.parentContent) : that.parentContent != null) {
      return false;
    }
    if ((contentClick == null) != (that.contentClick == null)) {
      return false;
    }
    if ((longClick == null) != (that.longClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // Each step multiplies by 31 and adds the field's hash, or 1 or 0 for a handler. For example,
    // two models that differ only in whether contentClick is set differ by 31, since longClick is
    // the one step after it.
    _result = 31 * _result + (bindListener != null ? 1 : 0);
    _result = 31 * _result + (unbindListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityChangedListener != null ? 1 : 0);
    _result = 31 * _result + 0;
    _result = 31 * _result + (info != null ? info.hashCode() : 0);
    _result = 31 * _result + (content != null ? content.hashCode() : 0);
    _result = 31 * _result + (parentContent != null ? parentContent.hashCode() : 0);
    _result = 31 * _result + (contentClick != null ? 1 : 0);
    _result = 31 * _result + (longClick != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // Unlike equals, this prints the handler wrappers themselves, along with the three values.
    return "RvItemPostsSecondaryReplyModel_{" +
        "info_PostsReplySecondaryItem=" + info +
        ", content_CharSequence=" + content +
        ", parentContent_CharSequence=" + parentContent +
        ", contentClick_OnClickListener=" + contentClick +
        ", longClick_OnLongClickListener=" + longClick +
        "}" + super.toString();
  }

  @Override
  public void bind(RvItemPostsSecondaryReply object) {
    super.bind(object);
    // All five values are pushed every time, even when they have not changed.
    object.setContent(content);
    object.setContentClick(contentClick);
    object.setParentContent(parentContent);
    object.setInfo(info);
    object.setLongClick(longClick);
  }

  @Override
  public void bind(RvItemPostsSecondaryReply object, EpoxyModel previousModel) {
    if (!(previousModel instanceof RvItemPostsSecondaryReplyModel)) {
      bind(object);
      return;
    }
    RvItemPostsSecondaryReplyModel that = (RvItemPostsSecondaryReplyModel)previousModel;
    super.bind(object);
    // For example, if only parentContent changed from null to a text, only setParentContent runs,
    // and the content, info and handlers already on the view stay as they are.
    if (content != null ? !content.equals(that.content) : that.content != null) {
      object.setContent(content);
    }
    if ((contentClick == null) != (that.contentClick == null)) {
      object.setContentClick(contentClick);
    }
    if (parentContent != null ? !parentContent.equals(that.parentContent) : that.parentContent != null) {
      object.setParentContent(parentContent);
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
    if ((longClick == null) != (that.longClick == null)) {
      object.setLongClick(longClick);
    }
  }

  @Override
  public RvItemPostsSecondaryReply buildView(ViewGroup parent) {
    // The view is built in code from the parent's context, full width and as tall as its content.
    RvItemPostsSecondaryReply v = new RvItemPostsSecondaryReply(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public RvItemPostsSecondaryReplyModel setContent(@NonNull CharSequence content) {
    // The null check runs before bit 1 is set, so a rejected call never counts as assigned.
    if (content == null) {
      throw new IllegalArgumentException("content cannot be null");
    }
    assignedFlags.set(1);
    onMutation();
    this.content = content;
    return this;
  }

  public RvItemPostsSecondaryReplyModel setContentClick(
      @Nullable OnModelClickListener<RvItemPostsSecondaryReplyModel, RvItemPostsSecondaryReply> listener) {
    onMutation();
    // Null clears the handler. Otherwise Epoxy's wrapper passes the model, the bound view, the
    // clicked view and the adapter position to the listener.
    if (listener == null) {
      this.contentClick = null;
    } else {
      this.contentClick = new WrappedEpoxyModelClickListener<RvItemPostsSecondaryReplyModel, RvItemPostsSecondaryReply>(listener);
    }
    return this;
  }
}
