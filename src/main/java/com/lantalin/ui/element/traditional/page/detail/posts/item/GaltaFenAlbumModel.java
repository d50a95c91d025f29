/*
 * Describes a full-width album item for an Epoxy-driven list. It holds a required
 * PostsDetailAlbumInfo and an optional click listener, builds an RvItemGaltaFenAlbum in code, and
 * hands both to it when bound. setInfo must run before addTo, which otherwise throws; a bit set
 * tracks this. Setters call onMutation, and the pre- and post-bind checks compare hashCode against
 * what addTo recorded. On a rebind from an earlier album model, only an unequal info or a switch
 * between having and lacking a listener reaches the view, and unbind clears the button click.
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
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

import entity.PostsDetailAlbumInfo;

/**
 * A [EpoxyModel] representing a [View] that can be added to [EpoxyController]s.
 */
public class GaltaFenAlbumModel extends EpoxyModel<RvItemGaltaFenAlbum> implements GeneratedModel<RvItemGaltaFenAlbum> {
  private OnModelBoundListener<GaltaFenAlbumModel, RvItemGaltaFenAlbum> boundListener;

  private OnModelUnboundListener<GaltaFenAlbumModel, RvItemGaltaFenAlbum> unboundListener;

  private OnModelVisibilityStateChangedListener<GaltaFenAlbumModel, RvItemGaltaFenAlbum> visibilityChangedListener;

  /**
   * Required. addTo throws until setInfo has run, and setInfo refuses null, so info is non-null
   * whenever addTo succeeds.
   */
  @NonNull
  private PostsDetailAlbumInfo info;

  /**
   * Bit 0 records that setInfo ran; addTo reads it.
   */
  private final BitSet assignedFields = new BitSet(2);

  @Nullable
  private View.OnClickListener clickListener = null;

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder,
                            RvItemGaltaFenAlbum rvItemGaltaFenAlbum,
                            int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public GaltaFenAlbumModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The key becomes the model's id through super.id(CharSequence).
   */
  public GaltaFenAlbumModel setKey(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  public GaltaFenAlbumModel setInfo(@NonNull PostsDetailAlbumInfo info) {
    // The check runs at run time because Java callers can pass null despite @NonNull; it throws
    // before any state changes.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    // The required bit is set before onMutation, so it stays set even if onMutation throws and
    // info keeps its old value.
    assignedFields.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  @NonNull
  public PostsDetailAlbumInfo getInfo() {
    return info;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RvItemGaltaFenAlbum rvItemGaltaFenAlbum) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, rvItemGaltaFenAlbum);
  }

  /**
   * The model-level listener, when set, hears of the new state before the base class handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemGaltaFenAlbum rvItemGaltaFenAlbum) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, rvItemGaltaFenAlbum, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, rvItemGaltaFenAlbum);
  }

  @Override
  public void unbind(RvItemGaltaFenAlbum rvItemGaltaFenAlbum) {
    super.unbind(rvItemGaltaFenAlbum);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, rvItemGaltaFenAlbum);
    }
    // Drops the button listener so a recycled view holds no callback from this model.
    rvItemGaltaFenAlbum.setBtnClick(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Reached only after the add and validation steps, so a model built without setInfo fails on
    // its first addTo.
    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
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

  /**
   * info is compared with equals, so a different PostsDetailAlbumInfo object that is equal by
   * value counts as unchanged; listeners count only as set or unset.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GaltaFenAlbumModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GaltaFenAlbumModel that = (GaltaFenAlbumModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // constant slot, always 0
    result = 31 * result + 0;
    // info's own hashCode feeds the add-time check, so any change in it after addTo makes a bind
    // check throw.
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints info and the click listener, then the base model's string.
    return "RvItemGaltaFenAlbumModel_{"
        + "info_GaltaFenAlbumInfo=" + (info)
        + ", btnClick_OnClickListener=" + (clickListener)
        + "}"
        + super.toString();
  }

  /**
   * Full bind always sets info first and then the button click.
   */
  @Override
  public void bind(final RvItemGaltaFenAlbum object) {
      super.bind(object);
      object.setInfo(this.info);
      object.setBtnClick(this.clickListener);
  }

  @Override
  public void bind(final RvItemGaltaFenAlbum object,
                   final EpoxyModel lastBoundModel) {
      // A null or different-type previous model gives nothing to compare, so bind(view) sets every field.
      if (!(lastBoundModel instanceof GaltaFenAlbumModel)) {
          bind(object);
          return;
      }
      final GaltaFenAlbumModel that = (GaltaFenAlbumModel) lastBoundModel;
      super.bind(object);
      // info is pushed only when it is not equal to the last model's; rebinding with an equal
      // album leaves the view's info untouched.
      if ((this.info != null ? !this.info.equals(that.info) : that.info != null)) {
          object.setInfo(this.info);
      }
      // Only a switch between set and unset reaches setBtnClick on this path.
      if ((this.clickListener == null) != (that.clickListener == null)) {
          object.setBtnClick(this.clickListener);
      }
  }

  /**
   * 点击事件
   */
  public GaltaFenAlbumModel setClickListener(
      @Nullable
      OnModelClickListener<GaltaFenAlbumModel, RvItemGaltaFenAlbum> clickListener) {
    onMutation();

    if (clickListener == null) {
      this.clickListener = null;
    } else {
      // Wrapping turns the model-level listener into the View.OnClickListener that setBtnClick
      // accepts.
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public RvItemGaltaFenAlbum buildView(ViewGroup parent) {
    // Created with the parent's Context and given margin layout params of full width and content
    // height.
    RvItemGaltaFenAlbum rvItemGaltaFenAlbum = new RvItemGaltaFenAlbum(parent.getContext());
    rvItemGaltaFenAlbum.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ));

    return rvItemGaltaFenAlbum;
  }

  /**
   * The bound listener, when set, runs first; the check afterwards throws if bind or that listener
   * changed info or listener presence.
   */
  @Override
  public void handlePostBind(RvItemGaltaFenAlbum rvItemGaltaFenAlbum, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, rvItemGaltaFenAlbum, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

}
