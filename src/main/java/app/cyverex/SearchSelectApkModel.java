/*
 * Describes one full-width row in a list for choosing an APK, built with Epoxy. Callers set a
 * required TalsaTroInfo and an optional select click listener, either through the
 * TalsaTroModelBuilder interface or directly, then add the model to an EpoxyController. addTo
 * fails if apkInfo was never set and records the model's hash, which handlePreBind and
 * handlePostBind compare again so any later setter call is caught. buildView creates
 * RvItemSearchSelectApk in code, bind copies apkInfo and the listener onto it, and unbind drops
 * the listener again.
 */
package app.cyverex;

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
import com.lantalin.ui.element.traditional.page.dialog.select_apk.RvItemSearchSelectApk;

import java.util.BitSet;

/**
 * Model for {@link com.lantalin.ui.element.traditional.page.dialog.select_apk.RvItemSearchSelectApk}.
 */
public class SearchSelectApkModel extends EpoxyModel<RvItemSearchSelectApk>
    implements GeneratedModel<RvItemSearchSelectApk>, TalsaTroModelBuilder {

  /**
   * Only bit 0 is used here, standing for apkInfo having been set.
   */
  private final BitSet assignedFlags = new BitSet(2);
  private @NonNull TalsaTroInfo apkInfo;
  /**
   * Holds the wrapped form made by setSelectClickListener; only its presence affects equality,
   * hashing and the diffing bind.
   */
  private @androidx.annotation.Nullable View.OnClickListener selectClick = null;

  private OnModelBoundListener<SearchSelectApkModel, RvItemSearchSelectApk> boundListener;
  private OnModelUnboundListener<SearchSelectApkModel, RvItemSearchSelectApk> unboundListener;
  private OnModelVisibilityStateChangedListener<SearchSelectApkModel, RvItemSearchSelectApk> visibilityStateListener;

  @Override
  public void handlePostBind(RvItemSearchSelectApk object, int position) {
    // The bound listener may run app code, so the hash check that follows also catches setters
    // called from it.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemSearchSelectApk object,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SearchSelectApkModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Narrows the builder method's return type so chains keep this class.
   */
  @Override
  public SearchSelectApkModel setIdString(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityChanged(float visibilityPercentHeight, float visibilityPercentWidth,
      int visibleWidth, int visibleHeight, RvItemSearchSelectApk view) {
    super.onVisibilityChanged(visibilityPercentHeight, visibilityPercentWidth, visibleWidth, visibleHeight, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemSearchSelectApk view) {
    if (visibilityStateListener != null) {
      visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public SearchSelectApkModel setSelectClickListener(
      @androidx.annotation.Nullable OnModelClickListener<SearchSelectApkModel, RvItemSearchSelectApk> selectClick) {
    // Checked before the field changes, so a model already added to a controller is rejected
    // unmodified.
    onMutation();
    if (selectClick == null) {
      this.selectClick = null;
    } else {
      this.selectClick = new WrappedEpoxyModelClickListener<>(selectClick);
    }
    return this;
  }

  @Override
  public void unbind(RvItemSearchSelectApk object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    // The view may be rebound to another item, so its handler is cleared rather than left pointing
    // at this model.
    object.setSelectClick(null);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
    // Runs after super.addTo and the debug registration, so setApkInfo must be called before the
    // model is added.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setApkInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Every span is taken, so the row spans the full grid width whatever the span count; with 2
    // spans it returns 2.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SearchSelectApkModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchSelectApkModel that = (SearchSelectApkModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null) {
      return false;
    }
    if ((selectClick == null) != (that.selectClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, with listeners counted as 1 or 0, so models that compare
    // equal hash the same.
    int _result = super.hashCode();
    _result = 31 * _result + (boundListener != null ? 1 : 0);
    _result = 31 * _result + (unboundListener != null ? 1 : 0);
    _result = 31 * _result + (visibilityStateListener != null ? 1 : 0);
    // slot that always contributes 0
    _result = 31 * _result + 0;
    _result = 31 * _result + (apkInfo != null ? apkInfo.hashCode() : 0);
    _result = 31 * _result + (selectClick != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "RvItemSearchSelectApkModel_{"
        + "apkInfo_TalsaTroInfo=" + apkInfo
        + ", selectClick_OnClickListener=" + selectClick
        + "}"
        + super.toString();
  }

  public @NonNull TalsaTroInfo getApkInfo() {
    return apkInfo;
  }

  @Override
  public SearchSelectApkModel setApkInfo(@NonNull TalsaTroInfo apkInfo) {
    // The null check comes first, so a null argument throws without marking the flag or calling
    // onMutation.
    if (apkInfo == null) {
      throw new IllegalArgumentException("apkInfo cannot be null");
    }
    this.assignedFlags.set(0);
    onMutation();
    this.apkInfo = apkInfo;
    return this;
  }

  @Override
  public void bind(RvItemSearchSelectApk object) {
    super.bind(object);
    // Sets both values unconditionally, including a null listener, so nothing from a previous
    // binding remains.
    object.setApkInfo(apkInfo);
    object.setSelectClick(selectClick);
  }

  @Override
  public void bind(RvItemSearchSelectApk object, EpoxyModel previousModel) {
    if (!(previousModel instanceof SearchSelectApkModel)) {
      bind(object);
      return;
    }
    SearchSelectApkModel that = (SearchSelectApkModel) previousModel;
    super.bind(object);
    // Only fields that differ from the previous model are pushed; an equal apkInfo leaves the
    // view's data untouched.
    if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null) {
      object.setApkInfo(apkInfo);
    }
    // A listener is pushed only when it appears or disappears, since equality tracks presence
    // alone.
    if ((selectClick == null) != (that.selectClick == null)) {
      object.setSelectClick(selectClick);
    }
  }

  @Override
  public RvItemSearchSelectApk buildView(ViewGroup parent) {
    RvItemSearchSelectApk root = new RvItemSearchSelectApk(parent.getContext());
    // Matches the parent's width and wraps its content in height; getDefaultLayout throws because
    // no layout resource is used.
    root.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return root;
  }
}
