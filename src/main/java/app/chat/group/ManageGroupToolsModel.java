/*
 * Describes an Epoxy list row whose only content is a list of child models handed to its view. It
 * implements ManageGroupToolsModelBuilder, so callers can set the key and the list through that
 * interface. setModels must run before addTo, which throws otherwise. After that, bind passes the
 * list to the view; when a previous model exists, the two-argument bind passes it only if the two
 * lists are not equal. equals and hashCode depend on the list and on whether each listener is set,
 * which drives Epoxy's change detection and the checks made around each bind.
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
import com.lantalin.ui.element.traditional.page.chat.manage.group.rv.RvItemManageGroupTools;

import java.util.BitSet;
import java.util.List;

public class ManageGroupToolsModel extends EpoxyModel<RvItemManageGroupTools>
    implements GeneratedModel<RvItemManageGroupTools>, ManageGroupToolsModelBuilder {
  /**
   * One bit, set by setModels and read in addTo, records that the required list was supplied.
   */
  private final BitSet assignedFlags = new BitSet(1);

  private @NonNull List<? extends EpoxyModel<?>> models_List;

  private OnModelBoundListener<ManageGroupToolsModel, RvItemManageGroupTools> onBindListener;

  private OnModelUnboundListener<ManageGroupToolsModel, RvItemManageGroupTools> onUnbindListener;

  private OnModelVisibilityStateChangedListener<ManageGroupToolsModel, RvItemManageGroupTools> onVisibilityChangedListener;

  @Override
  public ManageGroupToolsModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ManageGroupToolsModel setKey(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ManageGroupToolsModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
    // Annotations are not enforced at run time, so a null list is rejected here instead of
    // reaching the view.
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    assignedFlags.set(0);
    // Lets Epoxy reject the change if this model is already in a controller, before the list is
    // replaced.
    onMutation();
    models_List = models;
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, RvItemManageGroupTools view) {
    super.onVisibilityChanged(x, y, width, height, view);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemManageGroupTools object) {
    // Copies the listener into a local before the null check, notifies it, then passes the event
    // to the base class.
    OnModelVisibilityStateChangedListener<ManageGroupToolsModel, RvItemManageGroupTools> onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChangedListener;
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(RvItemManageGroupTools object) {
    // This row holds no handler, so unbinding only notifies the optional listener.
    super.unbind(object);
    OnModelUnboundListener<ManageGroupToolsModel, RvItemManageGroupTools> onUnbindListener_epoxyGeneratedModel = onUnbindListener;
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController c) {
    super.addTo(c);
    addWithDebugValidation(c);
    // Runs after the model is registered; adding the row without setModels throws an exception
    // that names that setter.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The view is built in code by buildView, so there is no layout id to return.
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
    if (!(o instanceof ManageGroupToolsModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ManageGroupToolsModel that = (ManageGroupToolsModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    // List equality is element by element, so a fresh list of equal child models compares equal.
    if (models_List != null ? !models_List.equals(that.models_List) : that.models_List != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners add only 1 or 0 for being set, matching equals; the list adds its own
    // element-based hash.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (models_List != null ? models_List.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemManageGroupToolsModel_{"
        + "models_List=" + models_List
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemManageGroupTools object) {
    super.bind(object);
    object.setModels(models_List);
  }

  @Override
  public void bind(RvItemManageGroupTools object, EpoxyModel previousModel) {
    // A previous model of another class offers nothing to compare, so the list is pushed.
    if (!(previousModel instanceof ManageGroupToolsModel)) {
      bind(object);
      return;
    }
    ManageGroupToolsModel that = (ManageGroupToolsModel) previousModel;
    super.bind(object);
    // Equal lists skip setModels, so the view is not handed an unchanged child list again.
    if (models_List != null ? !models_List.equals(that.models_List) : that.models_List != null) {
      object.setModels(models_List);
    }
  }

  @Override
  public RvItemManageGroupTools buildView(ViewGroup parent) {
    Context c = parent.getContext();
    RvItemManageGroupTools view = new RvItemManageGroupTools(c);
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row spans the parent's width and sizes its
    // height to its content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return view;
  }

  @Override
  public void handlePostBind(RvItemManageGroupTools object, int position) {
    // The bound listener runs before the final check, so a setter called from inside it makes the
    // check fail.
    OnModelBoundListener<ManageGroupToolsModel, RvItemManageGroupTools> onBindListener_epoxyGeneratedModel = onBindListener;
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemManageGroupTools object, int position) {
    // Epoxy keeps the hash taken when the model was added; a setter call since then makes this
    // check fail before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
