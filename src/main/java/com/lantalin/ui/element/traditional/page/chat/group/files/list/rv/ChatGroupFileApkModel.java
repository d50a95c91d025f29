/*
 * Epoxy model that creates an RvItemChatGroupFileApk in code and sets APK details, a search item,
 * period data, a delete flag and two click handlers on it. Each chained setter runs onMutation,
 * and the apkInfo, info and period setters also mark bits in assignedFlags that addTo requires.
 * validateStateHasNotChangedSinceAdded, run from handlePreBind and handlePostBind, reports any
 * change made after the model was added or during binding. equals and hashCode feed Epoxy's change
 * detection, bind(view, previousModel) uses the same checks to update only differing properties,
 * and unbind removes the click handlers from the view before it is reused.
 */
package com.lantalin.ui.element.traditional.page.chat.group.files.list.rv;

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

import period.PeriodData;

import java.util.BitSet;

/**
 * Binds an RvItemChatGroupFileApk view to apkInfo, info, period, showDelete and two click
 * handlers. addTo rejects the model until apkInfo, info and period have all been set.
 */
public class ChatGroupFileApkModel extends EpoxyModel<RvItemChatGroupFileApk>
    implements GeneratedModel<RvItemChatGroupFileApk> {
  /**
   * Each lifecycle listener is called from its matching hook when set, and only its presence takes
   * part in equals and hashCode.
   */
  private OnModelBoundListener<ChatGroupFileApkModel, RvItemChatGroupFileApk> boundListener;

  private OnModelUnboundListener<ChatGroupFileApkModel, RvItemChatGroupFileApk> unboundListener;

  private OnModelVisibilityStateChangedListener<ChatGroupFileApkModel, RvItemChatGroupFileApk> visibilityListener;

  private final BitSet assignedFlags = new BitSet(6);

  private @NonNull groupfile.GroupFileInfo.ApkInfo apkInfo;

  private @NonNull docs.DocSearchItem info;

  private @NonNull PeriodData period;

  /**
   * Optional values default to false and null, which bind pushes when they are never set.
   */
  private boolean showDelete = false;

  private @Nullable View.OnClickListener delClick = null;

  private @Nullable View.OnClickListener click = null;

  /**
   * A null listener clears the stored handler, which equals and bind(view, previousModel) then treat as absent.
   */
  public ChatGroupFileApkModel setClick(
      @Nullable OnModelClickListener<ChatGroupFileApkModel, RvItemChatGroupFileApk> clickListener) {
    // onMutation fires before the field is touched, so a model already added to a controller
    // cannot be changed.
    onMutation();
    if (clickListener == null) {
      this.click = null;
    } else {
      this.click = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  /**
   * Wraps a non-null listener so the delete click reaches it with this model and the view; null
   * removes the handler.
   */
  public ChatGroupFileApkModel setDelClick(
      @Nullable OnModelClickListener<ChatGroupFileApkModel, RvItemChatGroupFileApk> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.delClick = null;
    } else {
      this.delClick = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

  @Override
  public void handlePostBind(RvItemChatGroupFileApk object, int position) {
    OnModelBoundListener<ChatGroupFileApkModel, RvItemChatGroupFileApk> listener = this.boundListener;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    // Checked after the bound listener, so changes made inside that listener are also reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder epoxyHolder, RvItemChatGroupFileApk object, int position) {
    // Reports changes made between addTo and the bind at this position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ChatGroupFileApkModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The text goes through Epoxy's CharSequence id overload, which derives the long id from it.
   */
  public ChatGroupFileApkModel idText(@Nullable CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * The null check comes before the flag and onMutation, so a rejected call changes nothing.
   */
  public ChatGroupFileApkModel info(@NonNull docs.DocSearchItem info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    assignedFlags.set(1);
    onMutation();
    this.info = info;
    return this;
  }

  public @NonNull docs.DocSearchItem getInfo() {
    return info;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RvItemChatGroupFileApk object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemChatGroupFileApk object) {
    // The listener is notified before super handles the new visibility state.
    OnModelVisibilityStateChangedListener<ChatGroupFileApkModel, RvItemChatGroupFileApk> listener = this.visibilityListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public ChatGroupFileApkModel period(@NonNull PeriodData period) {
    if (period == null) {
      throw new IllegalArgumentException("period cannot be null");
    }
    assignedFlags.set(2);
    onMutation();
    this.period = period;
    return this;
  }

  /**
   * Not a required property, so addTo accepts a model that never calls it.
   */
  public ChatGroupFileApkModel showDelete(boolean showDelete) {
    onMutation();
    this.showDelete = showDelete;
    return this;
  }

  @Override
  public void unbind(RvItemChatGroupFileApk object) {
    super.unbind(object);
    OnModelUnboundListener<ChatGroupFileApkModel, RvItemChatGroupFileApk> listener = this.unboundListener;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
    // Cleared after the unbound listener, so the reused view no longer triggers handlers tied to
    // this model.
    object.setDelClick(null);
    object.setClick(null);
  }

  @Override
  public void addTo(EpoxyController group) {
    // The required fields are checked only after the model is added; with none set, the first
    // failure names setApkInfo.
    super.addTo(group);
    addWithDebugValidation(group);
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setApkInfo");
    }
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
    if (!assignedFlags.get(2)) {
      throw new IllegalStateException("A value is required for setPeriod");
    }
  }

  @LayoutRes
  @Override
  protected int getDefaultLayout() {
    // Throws because the view comes from buildView rather than a layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    // Returns 0 rather than a layout id, as getDefaultLayout throws here.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ChatGroupFileApkModel)) {
      return false;
    }
    // Base state from super, such as the id, must match before this class's fields are compared.
    if (!super.equals(o)) {
      return false;
    }
    ChatGroupFileApkModel that = (ChatGroupFileApkModel) o;
    // Handlers and listeners are compared only by presence, so replacing one non-null handler with
    // another keeps the models equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if (period != null ? !period.equals(that.period) : that.period != null) {
      return false;
    }
    if (showDelete != that.showDelete) {
      return false;
    }
    if ((delClick == null) != (that.delClick == null)) {
      return false;
    }
    if ((click == null) != (that.click == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Built in the same order as equals, each term multiplied through by 31; showDelete has two
    // terms after it, so flipping it moves the hash by 961.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // empty slot that is always hashed as 0
    result = 31 * result + 0;
    result = 31 * result + (apkInfo != null ? apkInfo.hashCode() : 0);
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (period != null ? period.hashCode() : 0);
    result = 31 * result + (showDelete ? 1 : 0);
    result = 31 * result + (delClick != null ? 1 : 0);
    result = 31 * result + (click != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // super's description follows the closing brace.
    return "RvItemChatGroupFileApkModel_{"
        + "apkInfo_Apk=" + apkInfo
        + ", info_GroupFileListItem=" + info
        + ", period_PeriodData=" + period
        + ", showDelete_Boolean=" + showDelete
        + ", delClick_OnClickListener=" + delClick
        + ", click_OnClickListener=" + click
        + "}"
        + super.toString();
  }

  /**
   * Marks bit 0, the first flag addTo checks.
   */
  public ChatGroupFileApkModel apkInfo(@NonNull groupfile.GroupFileInfo.ApkInfo apkInfo) {
    if (apkInfo == null) {
      throw new IllegalArgumentException("apkInfo cannot be null");
    }
    assignedFlags.set(0);
    onMutation();
    this.apkInfo = apkInfo;
    return this;
  }

  public @NonNull groupfile.GroupFileInfo.ApkInfo getApkInfo() {
    return apkInfo;
  }

  @Override
  public void bind(RvItemChatGroupFileApk object) {
    // Sets every property, null handlers included, so nothing from an earlier model stays on a
    // recycled view.
    super.bind(object);
    object.setDelClick(delClick);
    object.setClick(click);
    object.setApkInfo(apkInfo);
    object.setShowDelete(showDelete);
    object.setInfo(info);
    object.setPeriod(period);
  }

  /**
   * A previous model of another class triggers a full bind(view). Otherwise super.bind(view) runs, and only fields
   * that differ under the equals comparisons are set on the view.
   */
  @Override
  public void bind(RvItemChatGroupFileApk object, EpoxyModel model) {
    if (!(model instanceof ChatGroupFileApkModel)) {
      bind(object);
      return;
    }
    ChatGroupFileApkModel that = (ChatGroupFileApkModel) model;
    super.bind(object);
    // A handler is set again only when its presence changes, so one non-null handler replacing
    // another is not pushed here.
    if ((delClick == null) != (that.delClick == null)) {
      object.setDelClick(delClick);
    }
    if ((click == null) != (that.click == null)) {
      object.setClick(click);
    }
    if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null) {
      object.setApkInfo(apkInfo);
    }
    if (showDelete != that.showDelete) {
      object.setShowDelete(showDelete);
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
    if (period != null ? !period.equals(that.period) : that.period != null) {
      object.setPeriod(period);
    }
  }

  @Override
  public RvItemChatGroupFileApk buildView(ViewGroup parent) {
    // The row fills the parent's width and wraps its content height; MarginLayoutParams allows
    // margins from the parent.
    RvItemChatGroupFileApk v = new RvItemChatGroupFileApk(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }
}
