/*
 * Describes the top row of the related-info list. setInfo supplies the required ApkRelatedArgs and
 * setUserClick an optional View.OnClickListener. An EpoxyController adds the model, and Epoxy
 * builds an RvItemApkRelatedTop view and binds both values onto it. addTo rejects a model without
 * info, and every setter calls onMutation so that changes made after adding are caught. equals and
 * hashCode compare info by value but the listener only by presence, and handlePreBind and
 * handlePostBind use them to check that the model's state still matches what was added.
 */
package mg;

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
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.lantalin.ui.element.traditional.page.apk.related.RvItemApkRelatedTop;
import com.lantalin.ui.holder.impl.apk.related.ApkRelatedArgs;

import java.util.BitSet;

/**
 * 应用相关信息-Top Model
 */
public class ApkRelatedTopModel
    extends EpoxyModel<RvItemApkRelatedTop>
    implements GeneratedModel<RvItemApkRelatedTop> {
  /**
   * Bit 0 marks that setInfo has run; addTo throws while it is clear.
   */
  private final BitSet requiredFlags = new BitSet(2);
  private OnModelBoundListener<ApkRelatedTopModel, RvItemApkRelatedTop> onBindListener;
  private OnModelUnboundListener<ApkRelatedTopModel, RvItemApkRelatedTop> onUnbindListener;
  private OnModelVisibilityStateChangedListener<ApkRelatedTopModel, RvItemApkRelatedTop> onVisibilityChangedListener;
  @NonNull
  private ApkRelatedArgs info;
  @Nullable
  private View.OnClickListener userClickListener = null;

  @Override
  public ApkRelatedTopModel id(long id) {
    super.id(id);
    return this;
  }

  public ApkRelatedTopModel setDescription(@Nullable CharSequence description) {
    // The id comes from the text through Epoxy's CharSequence id overload, so equal text yields
    // equal ids.
    super.id(description);
    return this;
  }

  public ApkRelatedTopModel setInfo(@NonNull ApkRelatedArgs info) {
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    // Flag and onMutation come before the assignment, so a change rejected by onMutation leaves
    // info unchanged.
    this.requiredFlags.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  public ApkRelatedTopModel setUserClick(@Nullable View.OnClickListener userClickListener) {
    onMutation();
    // Stored as given, with no model-aware wrapper, so the listener receives only the clicked
    // view.
    this.userClickListener = userClickListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float fromX, float fromY, int fromWidth, int fromHeight,
                 RvItemApkRelatedTop object) {
    super.onVisibilityChanged(fromX, fromY, fromWidth, fromHeight, object);
  }

  @Override
  public void onVisibilityStateChanged(int floatingPointFraction, RvItemApkRelatedTop object) {
    if (onVisibilityChangedListener != null) {
      onVisibilityChangedListener.onVisibilityStateChanged(this, object, floatingPointFraction);
    }
    super.onVisibilityStateChanged(floatingPointFraction, object);
  }

  @Override
  public void unbind(RvItemApkRelatedTop object) {
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
    // Clears the handler so a recycled view cannot fire it for a model it no longer shows.
    object.setUserClick(null);
  }

  @Override
  public void addTo(EpoxyController diff) {
    super.addTo(diff);
    addWithDebugValidation(diff);
    // The info check runs after the model is handed to the controller; the click handler may stay
    // null.
    if (!this.requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // buildView creates the view in code, so there is no layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int width, int widthMode, int heightMode) {
    // Full width makes the row span every column of a grid.
    return width;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ApkRelatedTopModel)) return false;
    if (!super.equals(o)) return false;
    ApkRelatedTopModel that = (ApkRelatedTopModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) return false;
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) return false;
    if (info != null ? !info.equals(that.info) : that.info != null) return false;
    // Only presence counts. Two models with equal info and different non-null click handlers are
    // equal.
    if ((userClickListener == null) != (that.userClickListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    // The listener adds 1 when present and 0 when null, matching equals.
    result = 31 * result + (userClickListener == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemApkRelatedTopModel_{"
        + "info_ApkRelatedArgs=" + info
        + ", userClick_OnClickListener=" + userClickListener
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemApkRelatedTop object) {
    super.bind(object);
    // A full bind sets the click handler and then the info; it is used for new views or a previous
    // model of another class.
    object.setUserClick(userClickListener);
    object.setInfo(info);
  }

  @Override
  public void bind(RvItemApkRelatedTop object, EpoxyModel previousModel) {
    if (!(previousModel instanceof ApkRelatedTopModel)) {
      bind(object);
      return;
    }
    ApkRelatedTopModel that = (ApkRelatedTopModel) previousModel;
    super.bind(object);
    // Only changes are pushed. A null handler becoming non-null calls setUserClick, but one
    // non-null handler replacing another does not.
    if ((userClickListener == null) != (that.userClickListener == null)) {
      object.setUserClick(userClickListener);
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
  }

  @Override
  public RvItemApkRelatedTop buildView(ViewGroup parent) {
    RvItemApkRelatedTop view = new RvItemApkRelatedTop(parent.getContext());
    // Width fills the parent, height wraps the content, and margin params allow margins.
    view.setLayoutParams(
        new ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    );
    return view;
  }

  @Override
  public void handlePostBind(RvItemApkRelatedTop object, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, object, position);
    }
    // Runs after the bind listener, so a mutation it makes during bind is caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemApkRelatedTop object, int position) {
    // Epoxy calls this before binding, even though it sits last in the class; it fails if the
    // model changed after addTo.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
