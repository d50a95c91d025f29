/*
 * Holds the state for one Epoxy list row that shows an ApkInfo with delete and top click actions,
 * and applies that state to an RvItemCreateAlbumSelectApk view. Chained setters store values and
 * call onMutation first, and addTo requires that setApkInfo was called. The list creates the row
 * with buildView and fills it with bind, or with the diffing bind that compares against the
 * previously bound model; unbind detaches the click listeners. equals and hashCode decide when a
 * row counts as changed: they compare apkInfo by value but listeners only by whether they are set.
 */
package app.album;

import apk.ApkInfo;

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
import com.lantalin.ui.element.traditional.page.create.album.RvItemCreateAlbumSelectApk;

import java.util.BitSet;

public class CreateAlbumSelectApkModel extends EpoxyModel<RvItemCreateAlbumSelectApk>
    implements GeneratedModel<RvItemCreateAlbumSelectApk> {
  // Tracks which required attributes have been assigned
  private final BitSet assignedFlags = new BitSet(3);
  /**
   * Null until setApkInfo runs, despite the annotation; addTo throws if it was never set.
   */
  @NonNull
  private ApkInfo apkInfo;

  /**
   * Kept already wrapped as a View.OnClickListener so bind can hand it straight to the view; null
   * means no action, and topClick follows the same rule.
   */
  @Nullable
  private View.OnClickListener deleteClick = null;

  @Nullable
  private View.OnClickListener topClick = null;

  /**
   * These three listeners are only invoked when non-null, and equals and hashCode look only at
   * whether each one is set.
   */
  private OnModelBoundListener<CreateAlbumSelectApkModel, RvItemCreateAlbumSelectApk> bindListener;

  private OnModelUnboundListener<CreateAlbumSelectApkModel, RvItemCreateAlbumSelectApk> unbindListener;

  private OnModelVisibilityStateChangedListener<CreateAlbumSelectApkModel, RvItemCreateAlbumSelectApk> visibilityListener;

  @Override
  public void handlePostBind(@NonNull RvItemCreateAlbumSelectApk rvItemCreateAlbumSelectApk, int i) {
    // The listener runs before the check, so the check also catches changes the listener makes to
    // the model during bind.
    if (bindListener != null) {
      bindListener.onModelBound(this, rvItemCreateAlbumSelectApk, i);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
  }

  @Override
  public void handlePreBind(@NonNull EpoxyViewHolder viewHolder,
      @NonNull RvItemCreateAlbumSelectApk rvItemCreateAlbumSelectApk, int i) {
    // Fails if a setter changed the model after it was added to the controller, because its hash
    // then no longer matches the one taken at add time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  /**
   * Narrows the return type so a chain can go on with this model's own setters.
   */
  @Override
  public CreateAlbumSelectApkModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Stores no description: the text goes to the base id(CharSequence), so it sets this model's id,
   * and two models given equal text get the same id.
   */
  public CreateAlbumSelectApkModel setDescription(@Nullable CharSequence description) {
    super.id(description);
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int w, int h, @NonNull RvItemCreateAlbumSelectApk view) {
    super.onVisibilityChanged(x, y, w, h, view);
  }

  @Override
  public void onVisibilityStateChanged(int i, @NonNull RvItemCreateAlbumSelectApk object) {
    // The listener sees the new visibility state before the base class handles it.
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, i);
    }
    super.onVisibilityStateChanged(i, object);
  }

  public CreateAlbumSelectApkModel setDeleteClick(@Nullable OnModelClickListener<CreateAlbumSelectApkModel, RvItemCreateAlbumSelectApk> deleteClick) {
    // onMutation runs before the field changes, so the base class can reject edits to an already
    // added model before any state is altered.
    onMutation();
    if (deleteClick == null) {
      this.deleteClick = null;
    } else {
      // Each call makes a new wrapper that adapts the model-aware listener to a plain
      // View.OnClickListener.
      this.deleteClick = new WrappedEpoxyModelClickListener<>(deleteClick);
    }
    return this;
  }

  public CreateAlbumSelectApkModel setTopClick(@Nullable OnModelClickListener<CreateAlbumSelectApkModel, RvItemCreateAlbumSelectApk> topClick) {
    onMutation();
    if (topClick == null) {
      this.topClick = null;
    } else {
      this.topClick = new WrappedEpoxyModelClickListener<>(topClick);
    }
    return this;
  }

  @Override
  public void unbind(@NonNull RvItemCreateAlbumSelectApk object) {
    super.unbind(object);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, object);
    }
    // Clearing both listeners stops a recycled view from firing this model's actions; apkInfo
    // stays on the view until the next bind replaces it.
    object.setDeleteClick(null);
    object.setTopClick(null);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
    // setApkInfo is the only place that sets bit 0, so a model built without it throws
    // IllegalStateException here.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setApkInfo");
    }
  }

  @LayoutRes
  @Override
  protected int getDefaultLayout() {
    // Rows come from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    // A fixed 0 is returned rather than a value tied to a layout, which getDefaultLayout cannot
    // supply.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CreateAlbumSelectApkModel)) return false;
    if (!super.equals(o)) return false;
    CreateAlbumSelectApkModel that = (CreateAlbumSelectApkModel) o;
    // Listeners are compared by presence only
    if ((bindListener == null) != (that.bindListener == null)) return false;
    if ((unbindListener == null) != (that.unbindListener == null)) return false;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    // apkInfo is compared with its own equals, so new content in an equal-looking ApkInfo still
    // counts as a change.
    if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null) return false;
    // Swapping one set click listener for another leaves the models equal, so that change alone
    // does not rebind the row.
    if ((deleteClick == null) != (that.deleteClick == null)) return false;
    if ((topClick == null) != (that.topClick == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Folds in the same fields that equals checks, multiplying by 31 at each step, so equal models
    // hash equally. A set listener adds 1 and a null one adds 0; for example, deleteClick being
    // set raises the final hash by 31, because one more ×31 step follows it.
    int _result = super.hashCode();
    _result = 31 * _result + (bindListener != null ? 1 : 0);
    _result = 31 * _result + (unbindListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityListener != null ? 1 : 0);
    _result = 31 * _result + 0;
    _result = 31 * _result + (apkInfo != null ? apkInfo.hashCode() : 0);
    _result = 31 * _result + (deleteClick != null ? 1 : 0);
    _result = 31 * _result + (topClick != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "RvItemCreateAlbumSelectApkModel_{"
        + "apkInfo_CreateAlbumApkInfo=" + apkInfo
        + ", deleteClick_OnClickListener=" + deleteClick
        + ", topClick_OnClickListener=" + topClick
        + "}"
        + super.toString();
  }

  @NonNull
  public ApkInfo getApkInfo() {
    // Returns null if setApkInfo was never called.
    return apkInfo;
  }

  public CreateAlbumSelectApkModel setApkInfo(@NonNull ApkInfo apkInfo) {
    // The check comes before bit 0 is set, so a rejected call leaves the model still lacking a
    // required value.
    if (apkInfo == null) {
      throw new IllegalArgumentException("apkInfo cannot be null");
    }
    assignedFlags.set(0);
    onMutation();
    this.apkInfo = apkInfo;
    return this;
  }

  @Override
  public void bind(RvItemCreateAlbumSelectApk object) {
    // Full bind that pushes every field. It is used for a fresh view and whenever the previous
    // model is of another class.
    super.bind(object);
    object.setDeleteClick(deleteClick);
    object.setTopClick(topClick);
    object.setApkInfo(apkInfo);
  }

  @Override
  public void bind(RvItemCreateAlbumSelectApk object, EpoxyModel lastModel) {
    // A previous model of another class gives nothing to compare against, so every field is bound.
    if (!(lastModel instanceof CreateAlbumSelectApkModel)) {
      bind(object);
      return;
    }
    CreateAlbumSelectApkModel that = (CreateAlbumSelectApkModel) lastModel;
    super.bind(object);
    // A listener is sent only when it switches between null and set, which matches equals; apkInfo
    // is sent only when equals finds it different.
    if ((deleteClick == null) != (that.deleteClick == null)) {
      object.setDeleteClick(deleteClick);
    }
    if ((topClick == null) != (that.topClick == null)) {
      object.setTopClick(topClick);
    }
    if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null) {
      object.setApkInfo(apkInfo);
    }
  }

  @Override
  public RvItemCreateAlbumSelectApk buildView(ViewGroup parent) {
    RvItemCreateAlbumSelectApk rvItemCreateAlbumSelectApk = new RvItemCreateAlbumSelectApk(parent.getContext());
    // The row fills the parent's width and wraps its content's height.
    rvItemCreateAlbumSelectApk.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    return rvItemCreateAlbumSelectApk;
  }
}
