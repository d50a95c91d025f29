/*
 * Holds the state of one RvItemShareDialogImMore row for an Epoxy controller: a showBtn flag,
 * false by default, and an optional no-argument Kotlin callback. The setters run before the model
 * joins a controller. Epoxy then builds the view in code and binds both fields, or only the
 * changed ones when it has a previous model of the same class. Unbind clears the callback. Checks
 * before and after binding report any change made after the model was added.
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
import com.lantalin.ui.element.traditional.page.dialog.share.RvItemShareDialogImMore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ShareDialogImMoreModel extends EpoxyModel<RvItemShareDialogImMore>
        implements GeneratedModel<RvItemShareDialogImMore> {

  private OnModelBoundListener<ShareDialogImMoreModel, RvItemShareDialogImMore> boundListener;
  private OnModelUnboundListener<ShareDialogImMoreModel, RvItemShareDialogImMore> unbindListener;
  private OnModelVisibilityStateChangedListener<ShareDialogImMoreModel, RvItemShareDialogImMore> visibilityListener;
  /**
   * Compared and hashed by value, so toggling it changes both equality and hash: true adds 1 in
   * its hash step, false adds 0.
   */
  private boolean showBtn = false;
  /**
   * Passed to the view unchanged, but compared only by presence.
   */
  @Nullable
  private Function0<Unit> click = null;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemShareDialogImMore object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ShareDialogImMoreModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Uses the title as the item id through the base class, so equal titles give equal ids.
   */
  public ShareDialogImMoreModel setTitle(@Nullable CharSequence title) {
    super.id(title);
    return this;
  }

  @Override
  public void onVisibilityChanged(float totalModelSize, float currentPosition, int firstVisibleIndex,
  int lastVisibleIndex, RvItemShareDialogImMore object) {
    super.onVisibilityChanged(totalModelSize, currentPosition, firstVisibleIndex, lastVisibleIndex, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemShareDialogImMore object) {
    OnModelVisibilityStateChangedListener<ShareDialogImMoreModel, RvItemShareDialogImMore> listener = visibilityListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  /**
   * onMutation runs before the write so Epoxy can flag a change made after the model was added to
   * a controller.
   */
  public ShareDialogImMoreModel setShowBtn(boolean showBtn) {
    onMutation();
    this.showBtn = showBtn;
    return this;
  }

  /**
   * The callback is cleared after the listener runs, so the recycled view holds no handler from
   * this model.
   */
  @Override
  public void unbind(RvItemShareDialogImMore object) {
    super.unbind(object);
    OnModelUnboundListener<ShareDialogImMoreModel, RvItemShareDialogImMore> listener = unbindListener;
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
    if (!(o instanceof ShareDialogImMoreModel)) return false;
    if (!super.equals(o)) return false;
    ShareDialogImMoreModel that = (ShareDialogImMoreModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unbindListener == null) != (that.unbindListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if (showBtn != that.showBtn) {
      return false;
    }
    // Presence-only check: two different non-null callbacks compare equal.
    if ((click == null) != (that.click == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // constant slot kept in the hash layout
    result = 31 * result + 0;
    // For example, showBtn true with click set adds 1 in each of the last two terms. showBtn false
    // with no click adds 0 in both.
    result = 31 * result + (showBtn ? 1 : 0);
    result = 31 * result + (click == null ? 0 : 1);
    return result;
  }

  /**
   * Prints only showBtn and leaves out the callback and listeners.
   */
  @Override
  public String toString() {
    return "RvItemShareDialogImMoreModel_{" +
        "showBtn_Boolean=" + showBtn +
        "}" + super.toString();
  }

  @Override
  public void bind(RvItemShareDialogImMore object) {
    super.bind(object);
    object.setClick(click);
    object.setShowBtn(showBtn);
  }

  /**
   * Diff bind for a previous model of the same class. Any other previous model falls back to the
   * full bind.
   */
  @Override
  public void bind(RvItemShareDialogImMore object, EpoxyModel previousModel) {
    if (!(previousModel instanceof ShareDialogImMoreModel)) {
      bind(object);
      return;
    }
    ShareDialogImMoreModel that = (ShareDialogImMoreModel) previousModel;
    super.bind(object);
    // The callback reaches the view only when its presence changes, not when one non-null callback
    // replaces another.
    if ((click == null) != (that.click == null)) {
      object.setClick(click);
    }
    if (showBtn != that.showBtn) {
      object.setShowBtn(showBtn);
    }
  }

  @Override
  public RvItemShareDialogImMore buildView(ViewGroup parent) {
    RvItemShareDialogImMore v = new RvItemShareDialogImMore(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public ShareDialogImMoreModel setClick(@Nullable Function0<Unit> click) {
    onMutation();
    this.click = click;
    return this;
  }

  /**
   * The listener is notified before the check, so a change it makes during bind is also reported.
   */
  @Override
  public void handlePostBind(RvItemShareDialogImMore object, int position) {
    OnModelBoundListener<ShareDialogImMoreModel, RvItemShareDialogImMore> listener = boundListener;
    if (listener != null) {
      listener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

}
