/*
 * Describes one Epoxy list row that holds a nested list of child models, a hasMore flag and an
 * optional click handler. Callers chain the setters, of which only setModels is required, and then
 * add the model to a controller. Epoxy calls buildView for each new view and then bind to copy
 * every stored value onto it. When a previous model exists, the two-argument bind copies only the
 * values that differ from it. equals and hashCode cover the same fields, which lets Epoxy spot
 * changed rows and, around each bind, detect a model changed after it was added.
 */
package app.chat.group;

import android.content.Context;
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
import com.lantalin.ui.element.traditional.page.chat.manage.group.rv.RvItemManageGroupRelations;

import java.util.BitSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ManageGroupRelationsModel extends EpoxyModel<RvItemManageGroupRelations>
    implements GeneratedModel<RvItemManageGroupRelations> {
  /**
   * Tracks which required setters have run; only bit 1, set by setModels and read in addTo, is
   * used.
   */
  private final BitSet assignedFlags = new BitSet(3);

  private boolean hasMore_Boolean = false;

  private @NonNull List<? extends EpoxyModel<?>> models_List;

  /**
   * Compared only as null or non-null in equals, hashCode and the diffing bind, so swapping one
   * non-null handler for another is not seen as a change.
   */
  private @Nullable Function0<Unit> clickListener_ClickHandler = null;

  private OnModelBoundListener<ManageGroupRelationsModel, RvItemManageGroupRelations> onBindListener;

  private OnModelUnboundListener<ManageGroupRelationsModel, RvItemManageGroupRelations> onUnbindListener;

  private OnModelVisibilityStateChangedListener<ManageGroupRelationsModel, RvItemManageGroupRelations> onVisibilityChangedListener;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemManageGroupRelations object, int position) {
    // Epoxy keeps the hash taken when the model was added; if a setter ran since then, the hash
    // differs and this check fails before the view is touched.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ManageGroupRelationsModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Uses the text as the row's id; Epoxy hashes it into the same long id space as id(long), so
   * keys should be unique within one controller for diffing to follow rows.
   */
  public ManageGroupRelationsModel setKey(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  public ManageGroupRelationsModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
    // Annotations are not enforced at run time, so a null list is rejected here instead of
    // reaching the view in bind.
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    // Marks the required value as supplied so addTo accepts the model.
    assignedFlags.set(1);
    // Lets Epoxy reject the change if this model is already in a controller, before the field is
    // overwritten.
    onMutation();
    models_List = models;
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, RvItemManageGroupRelations view) {
    super.onVisibilityChanged(x, y, width, height, view);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemManageGroupRelations object) {
    // Copies the listener into a local before the null check, notifies it first, then lets the
    // base class handle the state change.
    OnModelVisibilityStateChangedListener<ManageGroupRelationsModel, RvItemManageGroupRelations> onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChangedListener;
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(RvItemManageGroupRelations object) {
    super.unbind(object);
    OnModelUnboundListener<ManageGroupRelationsModel, RvItemManageGroupRelations> onUnbindListener_epoxyGeneratedModel = onUnbindListener;
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Drops the handler from the view being recycled so it keeps no callback from this row.
    object.setClick(null);
  }

  @Override
  public void addTo(EpoxyController c) {
    super.addTo(c);
    addWithDebugValidation(c);
    // Runs after the model is registered; a controller that adds this row without calling
    // setModels gets an exception naming that setter.
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The view is created in code by buildView, so there is no layout id to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int paramThis, int widthSpec, int totalSpanCount) {
    // Returns the first argument unchanged; Epoxy passes the total span count first, so in a grid
    // this row fills a full line.
    return paramThis;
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
    if (!(o instanceof ManageGroupRelationsModel)) {
      return false;
    }
    // The base class compares its own state, such as the id, before the fields declared here.
    if (!super.equals(o)) {
      return false;
    }
    ManageGroupRelationsModel that = (ManageGroupRelationsModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if (hasMore_Boolean != that.hasMore_Boolean) {
      return false;
    }
    // List equality is element by element, so a new list holding equal child models counts as
    // unchanged.
    if (models_List != null ? !models_List.equals(that.models_List) : that.models_List != null) {
      return false;
    }
    if ((clickListener_ClickHandler == null) != (that.clickListener_ClickHandler == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds only 1 or 0 for being set, matching equals, so two models that differ
    // only in which listener instance they hold get the same hash.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (hasMore_Boolean ? 1 : 0);
    result = 31 * result + (models_List != null ? models_List.hashCode() : 0);
    result = 31 * result + (clickListener_ClickHandler != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemManageGroupRelationsModel_{"
        + "hasMore_Boolean=" + hasMore_Boolean
        + ", models_List=" + models_List
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemManageGroupRelations object) {
    super.bind(object);
    // A full bind copies all three values: handler first, then the flag, then the child list.
    object.setClick(clickListener_ClickHandler);
    object.setHasMore(hasMore_Boolean);
    object.setModels(models_List);
  }

  @Override
  public void bind(RvItemManageGroupRelations object, EpoxyModel previousModel) {
    // A previous model of another class offers nothing to compare, so every value is pushed.
    if (!(previousModel instanceof ManageGroupRelationsModel)) {
      bind(object);
      return;
    }
    ManageGroupRelationsModel that = (ManageGroupRelationsModel) previousModel;
    super.bind(object);
    // Follows the same null-only rule as equals: the view gets a new handler only when one side
    // has none.
    if ((clickListener_ClickHandler == null) != (that.clickListener_ClickHandler == null)) {
      object.setClick(clickListener_ClickHandler);
    }
    if (hasMore_Boolean != that.hasMore_Boolean) {
      object.setHasMore(hasMore_Boolean);
    }
    // Equal lists skip setModels, so the view is not handed an unchanged child list again.
    if (models_List != null ? !models_List.equals(that.models_List) : that.models_List != null) {
      object.setModels(models_List);
    }
  }

  @Override
  public RvItemManageGroupRelations buildView(ViewGroup parent) {
    Context c = parent.getContext();
    RvItemManageGroupRelations view = new RvItemManageGroupRelations(c);
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row spans the parent's width and sizes its
    // height to its content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return view;
  }

  public ManageGroupRelationsModel setClick(@Nullable Function0<Unit> handler) {
    onMutation();
    this.clickListener_ClickHandler = handler;
    return this;
  }

  /**
   * Optional; left unset, the row binds false.
   */
  public ManageGroupRelationsModel setHasMore(boolean hasMore) {
    onMutation();
    this.hasMore_Boolean = hasMore;
    return this;
  }

  @Override
  public void handlePostBind(RvItemManageGroupRelations object, int position) {
    // The bound listener runs before the final check, so a setter called from inside that listener
    // makes the check fail.
    OnModelBoundListener<ManageGroupRelationsModel, RvItemManageGroupRelations> onBindListener_epoxyGeneratedModel = onBindListener;
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
}
