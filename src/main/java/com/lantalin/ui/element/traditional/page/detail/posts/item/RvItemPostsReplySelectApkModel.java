/*
 * Describes one list row that shows a TalsaTroInfo with a button, for an Epoxy controller. setInfo
 * is required and sets bit 0 of assignedFlags, which addTo checks after adding the model.
 * setBtnClick is optional and wraps the model-aware listener into a plain View.OnClickListener.
 * Binding pushes info and the handler to a view built in code by buildView, either in full or only
 * for fields that differ from the previous model, and unbind clears the handler.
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
import com.lantalin.data.entity.apk.TalsaTroInfo;

import java.util.BitSet;

public class RvItemPostsReplySelectApkModel extends EpoxyModel<RvItemPostsReplySelectApk>
    implements GeneratedModel<RvItemPostsReplySelectApk> {
  private OnModelBoundListener<RvItemPostsReplySelectApkModel, RvItemPostsReplySelectApk> bindListener;

  private OnModelUnboundListener<RvItemPostsReplySelectApkModel, RvItemPostsReplySelectApk> unbindListener;

  private OnModelVisibilityStateChangedListener<RvItemPostsReplySelectApkModel, RvItemPostsReplySelectApk> visibilityChangedListener;

  /**
   * Bit 0 records that setInfo was called, and addTo reads it to reject a model built without
   * info.
   */
  private final BitSet assignedFlags = new BitSet(2);

  /**
   * This starts null. setInfo refuses null, so after a successful setInfo it stays non-null.
   */
  @NonNull
  private TalsaTroInfo info;

  /**
   * This holds the wrapped form of the listener given to setBtnClick, or null.
   */
  @Nullable
  private View.OnClickListener btnClick = null;

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder,
      RvItemPostsReplySelectApk object, int position) {
    // With debug validation on, this throws if the hashCode differs from the one recorded in
    // addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RvItemPostsReplySelectApkModel id(long id) {
    super.id(id);
    return this;
  }

  public RvItemPostsReplySelectApkModel setIdText(@Nullable CharSequence key) {
    // This uses the text key as the model id and returns this for chaining.
    super.id(key);
    return this;
  }

  @NonNull
  public TalsaTroInfo getInfo() {
    return info;
  }

  public RvItemPostsReplySelectApkModel setInfo(@NonNull TalsaTroInfo info) {
    // The null check comes first, so a rejected call leaves both the flag and the old info
    // untouched.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    assignedFlags.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int visibleWidth, int visibleHeight,
      RvItemPostsReplySelectApk object) {
    super.onVisibilityChanged(x, y, visibleWidth, visibleHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemPostsReplySelectApk object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(RvItemPostsReplySelectApk object) {
    // The unbind listener is told before the handler is removed from the view.
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
    // Only the click handler is cleared. The info stays on the view until the next bind(view) or bind(view, previousModel).
    object.setBtnClick(null);
  }

  @Override
  public void addTo(EpoxyController helper) {
    // The flag check runs after the model has been added, so a missing setInfo throws from inside
    // the controller's model building.
    super.addTo(helper);
    addWithDebugValidation(helper);
    // addTo rejects a model whose setInfo was never called.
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
    if (!(o instanceof RvItemPostsReplySelectApkModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RvItemPostsReplySelectApkModel that = (RvItemPostsReplySelectApkModel) o;
    if ((bindListener == null) != (that.bindListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
    return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
    return false;
    }
    // info is compared with TalsaTroInfo.equals, so equal values held in different instances still
    // match. btnClick is compared only as null or set.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if ((btnClick == null) != (that.btnClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // info adds its own hashCode, and btnClick adds 1 or 0, matching equals. For example, if only
    // btnClick differs between null and set, the hashes differ by exactly 1, because it is the
    // last step.
    _result = 31 * _result + (bindListener != null ? 1 : 0);
    _result = 31 * _result + (unbindListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityChangedListener != null ? 1 : 0);
    _result = 31 * _result + 0;
    _result = 31 * _result + (info != null ? info.hashCode() : 0);
    _result = 31 * _result + (btnClick != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // For btnClick this prints the wrapper object, not the listener that was passed in.
    return "RvItemPostsReplySelectApkModel_{" +
        "info_TalsaTroInfo=" + info +
        ", btnClick_OnClickListener=" + btnClick +
        "}" + super.toString();
  }

  @Override
  public void bind(RvItemPostsReplySelectApk object) {
    super.bind(object);
    // Both values are pushed even if the view already has them.
    object.setInfo(info);
    object.setBtnClick(btnClick);
  }

  @Override
  public void bind(RvItemPostsReplySelectApk object, EpoxyModel previousModel) {
    if (!(previousModel instanceof RvItemPostsReplySelectApkModel)) {
      bind(object);
      return;
    }
    RvItemPostsReplySelectApkModel that = (RvItemPostsReplySelectApkModel)previousModel;
    super.bind(object);
    // For example, if the previous info is equal by equals and btnClick is set in both models,
    // neither setter runs and the view keeps what it shows.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
    if ((btnClick == null) != (that.btnClick == null)) {
      object.setBtnClick(btnClick);
    }
  }

  public RvItemPostsReplySelectApkModel setBtnClick(
      @Nullable OnModelClickListener<RvItemPostsReplySelectApkModel, RvItemPostsReplySelectApk> listener) {
    onMutation();
    // Null clears the handler. Otherwise Epoxy's wrapper calls the listener with the model, the
    // bound view, the clicked view and the adapter position.
    if (listener == null) {
      this.btnClick = null;
    } else {
      this.btnClick = new WrappedEpoxyModelClickListener<RvItemPostsReplySelectApkModel, RvItemPostsReplySelectApk>(listener);
    }
    return this;
  }

  @Override
  public RvItemPostsReplySelectApk buildView(ViewGroup parent) {
    // The view is built in code, full width and as tall as its content.
    RvItemPostsReplySelectApk v = new RvItemPostsReplySelectApk(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(RvItemPostsReplySelectApk object, int position) {
    // The listener runs before the check, so a listener that changes the model trips the "during
    // the bind call" message.
    if (bindListener != null) {
      bindListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
}
