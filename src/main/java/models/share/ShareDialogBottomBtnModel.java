/*
 * Describes one bottom-row button of the share dialog for an Epoxy controller: an icon resource,
 * an optional icon tint, a string-resource label and an optional click callback. Callers fill the
 * fields through the chaining setters before the model is added to a controller. After that its
 * state must stay as it was. Epoxy creates the RvItemShareDialogBottomBtn in code through
 * buildView. The one-argument bind pushes every field, while the two-argument bind pushes only the
 * fields that differ from the previously bound model. Unbind clears the callback so a recycled
 * view keeps no stale handler.
 */
package models.share;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.lantalin.ui.element.traditional.page.dialog.share.RvItemShareDialogBottomBtn;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ShareDialogBottomBtnModel extends EpoxyModel<RvItemShareDialogBottomBtn>
        implements GeneratedModel<RvItemShareDialogBottomBtn> {

  private OnModelBoundListener<ShareDialogBottomBtnModel, RvItemShareDialogBottomBtn> boundListener;
  private OnModelUnboundListener<ShareDialogBottomBtnModel, RvItemShareDialogBottomBtn> unbindListener;
  private OnModelVisibilityStateChangedListener<ShareDialogBottomBtnModel, RvItemShareDialogBottomBtn> visibilityListener;
  @androidx.annotation.DrawableRes
  private int iconRes = 0;
  @androidx.annotation.ColorRes
  @Nullable
  private Integer iconTintRes = null;
  /**
   * Starts with a null value. setBtnTxt stores a string resource id in it, and bind resolves that
   * id to text with the view's context, so the label is looked up only at bind time.
   */
  private StringAttributeData btnTxt = new StringAttributeData(null);
  @Nullable
  private Function0<Unit> click = null;

  /**
   * Notifies the bound listener first, then compares the model's state with the state recorded
   * when it was added. A change made during the bind, including one made by the listener, is
   * reported with the message below.
   */
  @Override
  public void handlePostBind(RvItemShareDialogBottomBtn object, int position) {
    OnModelBoundListener<ShareDialogBottomBtnModel, RvItemShareDialogBottomBtn> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemShareDialogBottomBtn object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * onMutation runs before the write so Epoxy can flag a change made after the model joined a
   * controller. Every setter here keeps that order and returns this for chaining.
   */
  public ShareDialogBottomBtnModel setIconRes(@androidx.annotation.DrawableRes int iconRes) {
    onMutation();
    this.iconRes = iconRes;
    return this;
  }

  public ShareDialogBottomBtnModel setIconTintRes(@Nullable @androidx.annotation.ColorRes Integer iconTintRes) {
    onMutation();
    this.iconTintRes = iconTintRes;
    return this;
  }

  @Override
  public ShareDialogBottomBtnModel id(long id) {
    super.id(id);
    return this;
  }

  public ShareDialogBottomBtnModel setIds(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public void onVisibilityChanged(float totalModelSize, float currentPosition, int firstVisibleIndex,
  int lastVisibleIndex, RvItemShareDialogBottomBtn object) {
    super.onVisibilityChanged(totalModelSize, currentPosition, firstVisibleIndex, lastVisibleIndex, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemShareDialogBottomBtn object) {
    OnModelVisibilityStateChangedListener<ShareDialogBottomBtnModel, RvItemShareDialogBottomBtn> listener = visibilityListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * The listener runs after the base unbind. Clearing the click last stops the recycled view from
   * calling a handler that belongs to this model.
   */
  @Override
  public void unbind(RvItemShareDialogBottomBtn object) {
    super.unbind(object);
    OnModelUnboundListener<ShareDialogBottomBtnModel, RvItemShareDialogBottomBtn> listener = unbindListener;
    if (listener != null) {
      listener.onModelUnbound(this, object);
    }
    object.setClick(null);
  }

  @Override
  public void addTo(EpoxyController holder) {
      super.addTo(holder);
      addWithDebugValidation(holder);
  }

  /**
   * No layout resource is ever used, because buildView constructs the view in code, so asking for
   * one is an error.
   */
  @Override
  @androidx.annotation.LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShareDialogBottomBtnModel)) return false;
    if (!super.equals(o)) return false;
    ShareDialogBottomBtnModel that = (ShareDialogBottomBtnModel) o;
    // Listeners and click are compared only by whether they are set. Two models with different
    // non-null click lambdas still count as equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (iconRes != that.iconRes) {
      return false;
    }
    if (iconTintRes != null ? !iconTintRes.equals(that.iconTintRes) : that.iconTintRes != null) {
      return false;
    }
    if (btnTxt != null ? !btnTxt.equals(that.btnTxt) : that.btnTxt != null) {
      return false;
    }
    if ((click == null) != (that.click == null)) {
      return false;
    }
    return true;
  }

  /**
   * Mirrors equals field by field, using 0 or 1 for the presence-only fields so equal models hash
   * alike. For example, a model with click set differs from one without only in the last step: 31
   * * result + 1 versus + 0.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // constant slot kept in the hash layout
    result = 31 * result + 0;
    result = 31 * result + iconRes;
    result = 31 * result + (iconTintRes != null ? iconTintRes.hashCode() : 0);
    result = 31 * result + (btnTxt != null ? btnTxt.hashCode() : 0);
    result = 31 * result + (click == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemShareDialogBottomBtnModel_{" +
        "iconRes_Int=" + iconRes +
        ", iconTintRes_Integer=" + iconTintRes +
        ", btnTxt_StringAttributeData=" + btnTxt +
        "}" + super.toString();
  }

  /**
   * Full bind, used on first binding or when the previous model is of another class. The label is
   * resolved here from the view's context.
   */
  @Override
  public void bind(RvItemShareDialogBottomBtn object) {
    super.bind(object);
    object.setIconTintRes(iconTintRes);
    object.setClick(click);
    object.setIconRes(iconRes);
    object.setBtnTxt(btnTxt.toString(object.getContext()));
  }

  /**
   * Compares each field with the previous model and calls only the setters whose values differ, so
   * unchanged icon, tint and text are not re-applied.
   */
  @Override
  public void bind(RvItemShareDialogBottomBtn object, EpoxyModel previousModel) {
    if (!(previousModel instanceof ShareDialogBottomBtnModel)) {
      bind(object);
      return;
    }
    ShareDialogBottomBtnModel that = (ShareDialogBottomBtnModel) previousModel;
    super.bind(object);
    if (iconTintRes != null ? !iconTintRes.equals(that.iconTintRes) : that.iconTintRes != null) {
      object.setIconTintRes(iconTintRes);
    }
    // Following the presence-only rule of equals, the click reaches the view only when it goes
    // from null to set or back. A replaced non-null callback is not pushed here.
    if ((click == null) != (that.click == null)) {
      object.setClick(click);
    }
    if (iconRes != that.iconRes) {
      object.setIconRes(iconRes);
    }
    if (btnTxt != null ? !btnTxt.equals(that.btnTxt) : that.btnTxt != null) {
      object.setBtnTxt(btnTxt.toString(object.getContext()));
    }
  }

  public ShareDialogBottomBtnModel setBtnTxt(@androidx.annotation.StringRes int stringRes) {
    onMutation();
    this.btnTxt.setValue(stringRes);
    return this;
  }

  @Override
  public RvItemShareDialogBottomBtn buildView(ViewGroup parent) {
    RvItemShareDialogBottomBtn v = new RvItemShareDialogBottomBtn(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public ShareDialogBottomBtnModel setClick(@Nullable Function0<Unit> click) {
    onMutation();
    this.click = click;
    return this;
  }

}
