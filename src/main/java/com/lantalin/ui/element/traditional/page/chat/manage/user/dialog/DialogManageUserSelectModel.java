/*
 * Describes one full-width, checkable row for an Epoxy-driven list. It holds an int info, a
 * checked flag and an optional click listener, builds an RvItemDialogManageUserSelect in code, and
 * sets those values on it when bound. Setters call onMutation and belong before the model is
 * added: addTo records the model's state, and handlePreBind and handlePostBind compare hashCode
 * against it. When a view is rebound from an earlier model of this class, only the differing
 * values are set, and unbind clears the view's click listener.
 */
package com.lantalin.ui.element.traditional.page.chat.manage.user.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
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

/**
 * A [EpoxyModel] representing a [View] that can be added to [EpoxyController]s.
 */
public class DialogManageUserSelectModel extends EpoxyModel<RvItemDialogManageUserSelect> implements GeneratedModel<RvItemDialogManageUserSelect>, DialogManageUserSelectModelBuilder {
  private OnModelBoundListener<DialogManageUserSelectModel, RvItemDialogManageUserSelect> boundListener;

  private OnModelUnboundListener<DialogManageUserSelectModel, RvItemDialogManageUserSelect> unboundListener;

  private OnModelVisibilityStateChangedListener<DialogManageUserSelectModel, RvItemDialogManageUserSelect> visibilityChangedListener;

  /**
   * Defaults to 0 and is bound as 0 when setInfo is never called; unlike the required fields of
   * other item models, nothing checks that it was set.
   */
  private int info = 0;

  private boolean checked = false;

  @Nullable
  private View.OnClickListener clickListener = null;

  /**
   * Runs after bind: the bound listener, when set, sees the view first, and the check after it
   * throws if bind or that listener changed any value that hashCode covers.
   */
  @Override
  public void handlePostBind(RvItemDialogManageUserSelect rvItemDialogManageUserSelect, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, rvItemDialogManageUserSelect, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs before bind and throws if a setter changed the model after addTo recorded its state.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder,
                            RvItemDialogManageUserSelect rvItemDialogManageUserSelect,
                            int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DialogManageUserSelectModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Every number passed goes to super.id(Number...), which combines them into the model's single
   * id.
   */
  @Override
  public DialogManageUserSelectModel setIds(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  public int getInfo() {
    return info;
  }

  @Override
  public DialogManageUserSelectModel setInfo(int info) {
    // onMutation runs before the write, so if Epoxy rejects the change, the old value stays in
    // place.
    onMutation();
    this.info = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RvItemDialogManageUserSelect rvItemDialogManageUserSelect) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, rvItemDialogManageUserSelect);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemDialogManageUserSelect rvItemDialogManageUserSelect) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, rvItemDialogManageUserSelect, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, rvItemDialogManageUserSelect);
  }

  @Override
  public void unbind(RvItemDialogManageUserSelect rvItemDialogManageUserSelect) {
    super.unbind(rvItemDialogManageUserSelect);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, rvItemDialogManageUserSelect);
    }
    // Clearing the listener keeps a recycled view from calling back into a model it no longer
    // shows.
    rvItemDialogManageUserSelect.setClick(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state at add time; handlePreBind and handlePostBind compare against it.
    addWithDebugValidation(controller);
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // This row has no layout resource; buildView creates its view in code instead.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span, e.g. 3 of 3 in a three-column grid, so the row always fills the full
    // width.
    return totalSpanCount;
  }

  /**
   * Listeners count only as set or unset, so two models with different non-null click listeners
   * are equal when info, checked and the base state match.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DialogManageUserSelectModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DialogManageUserSelectModel that = (DialogManageUserSelectModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if (info != that.info) {
      return false;
    }
    if (checked != that.checked) {
      return false;
    }
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override
  public int hashCode() {
    // Each slot multiplies the running total by 31 and adds one value; listener slots add only 1
    // or 0, so swapping one non-null click listener for another changes neither the hash nor the
    // add-time check.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // constant slot, always 0
    result = 31 * result + 0;
    result = 31 * result + (info);
    result = 31 * result + (checked ? 1 : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints info, checked and the wrapped click listener, then the base model's own string.
    return "RvItemDialogManageUserSelectModel_{"
        + "info_Int=" + (info)
        + ", checked_Boolean=" + (checked)
        + ", click_OnClickListener=" + (clickListener)
        + "}"
        + super.toString();
  }

  /**
   * Full bind sets every value on the view, so a new or recycled view matches this model whatever
   * it showed before.
   */
  @Override
  public void bind(final RvItemDialogManageUserSelect object) {
    super.bind(object);
    object.setClick(this.clickListener);
    object.setChecked(this.checked);
    object.setInfo(this.info);
  }

  @Override
  public void bind(final RvItemDialogManageUserSelect object,
                   final EpoxyModel lastBoundModel) {
    // A null or different-type previous model gives nothing to compare, so bind(view) sets every field on
    // the view.
    if (!(lastBoundModel instanceof DialogManageUserSelectModel)) {
      bind(object);
      return;
    }
    final DialogManageUserSelectModel that = (DialogManageUserSelectModel) lastBoundModel;
    // super.bind(view) is called directly, so only the fields that differ from the last bound model are
    // pushed below.
    super.bind(object);
    // Only a switch between set and unset calls setClick here; a different non-null listener is
    // not pushed on this path.
    if ((this.clickListener == null) != (that.clickListener == null)) {
        object.setClick(this.clickListener);
    }
    // checked and info are primitives compared by value; e.g. info 3 after a previous 5 calls
    // setInfo(3), while 5 after 5 sets nothing.
    if (this.checked != that.checked) {
        object.setChecked(this.checked);
    }
    if (this.info != that.info) {
        object.setInfo(this.info);
    }
  }

  @Override
  public RvItemDialogManageUserSelect buildView(ViewGroup parent) {
    // Created with the parent's Context and given margin layout params of full width and content
    // height.
    RvItemDialogManageUserSelect rvItemDialogManageUserSelect = new RvItemDialogManageUserSelect(parent.getContext());
    rvItemDialogManageUserSelect.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ));

    return rvItemDialogManageUserSelect;
  }

  /**
   * 设置是否已经选择
   */
  @Override
  public DialogManageUserSelectModel setChecked(boolean checked) {
    // As in setInfo, onMutation runs before the write; the view gets the new value on its next
    // bind.
    onMutation();
    this.checked = checked;
    return this;
  }

  /**
   * 点击事件
   */
  @Override
  public DialogManageUserSelectModel setClickListener(
      @Nullable
      OnModelClickListener<DialogManageUserSelectModel, RvItemDialogManageUserSelect> clickListener) {
    onMutation();

    // A null argument clears the listener; otherwise the model-level listener is wrapped into a
    // View.OnClickListener, which is what the view's setClick takes.
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
    }
    return this;
  }

}
