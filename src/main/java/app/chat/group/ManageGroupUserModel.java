/*
 * Describes an Epoxy list row that shows one SimpleUserInfo and can react to clicks. setInfo is
 * required and is checked in addTo. setClick wraps a model-aware listener into a plain
 * View.OnClickListener before storing it. bind copies the click listener and then the info. When a
 * previous model exists, the two-argument bind copies the info only if it is not equal to the
 * previous one, and the listener only when it changes between null and set. equals and hashCode
 * follow the same rules, giving Epoxy the change detection it checks before and after each bind.
 */
package app.chat.group;

import android.content.Context;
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
import com.lantalin.data.entity.user.simple.SimpleUserInfo;
import com.lantalin.ui.element.traditional.page.chat.manage.group.rv.RvItemManageGroupUser;

import java.util.BitSet;

public class ManageGroupUserModel extends EpoxyModel<RvItemManageGroupUser>
    implements GeneratedModel<RvItemManageGroupUser> {
  /**
   * Only bit 0 is used; setInfo sets it and addTo reads it.
   */
  private final BitSet assignedFlags = new BitSet(2);

  private @NonNull SimpleUserInfo info_SimpleUserInfo;

  /**
   * Holds the wrapper built by setClick, never the caller's listener itself.
   */
  private @Nullable View.OnClickListener click_OnClickListener = null;

  private OnModelBoundListener<ManageGroupUserModel, RvItemManageGroupUser> onBindListener;

  private OnModelUnboundListener<ManageGroupUserModel, RvItemManageGroupUser> onUnbindListener;

  private OnModelVisibilityStateChangedListener<ManageGroupUserModel, RvItemManageGroupUser> onVisibilityChangedListener;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemManageGroupUser object, int position) {
    // Epoxy keeps the hash taken when the model was added; a setter call since then makes this
    // check fail before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ManageGroupUserModel id(long id) {
    super.id(id);
    return this;
  }

  public ManageGroupUserModel setKey(@Nullable CharSequence key) {
    // Uses the text as the row's id; Epoxy hashes it into the same long id space as id(long), so
    // keys should be unique within one controller.
    super.id(key);
    return this;
  }

  public @NonNull SimpleUserInfo getInfo() {
    // Returns the field's default null if setInfo has not been called yet, despite the annotation.
    return this.info_SimpleUserInfo;
  }

  public ManageGroupUserModel setInfo(@NonNull SimpleUserInfo info) {
    // Annotations are not enforced at run time, so a null info is rejected here instead of
    // reaching the view.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    assignedFlags.set(0);
    // Lets Epoxy reject the change if this model is already in a controller, before the field is
    // written.
    onMutation();
    this.info_SimpleUserInfo = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, RvItemManageGroupUser view) {
    super.onVisibilityChanged(x, y, width, height, view);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemManageGroupUser object) {
    // Copies the listener into a local before the null check, notifies it, then passes the event
    // to the base class.
    OnModelVisibilityStateChangedListener<ManageGroupUserModel, RvItemManageGroupUser> onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChangedListener;
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(RvItemManageGroupUser object) {
    super.unbind(object);
    OnModelUnboundListener<ManageGroupUserModel, RvItemManageGroupUser> onUnbindListener_epoxyGeneratedModel = onUnbindListener;
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Removes the click listener from the view being recycled so it keeps no callback from this
    // row.
    object.setClick(null);
  }

  @Override
  public void addTo(EpoxyController c) {
    super.addTo(c);
    addWithDebugValidation(c);
    // Runs after the model is registered; adding the row without setInfo throws an exception that
    // names that setter.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // The view is built in code by buildView, so there is no layout id to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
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
    if (!(o instanceof ManageGroupUserModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ManageGroupUserModel that = (ManageGroupUserModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    // Info is compared with its own equals, so two distinct objects with equal content count as
    // unchanged.
    if (info_SimpleUserInfo != null ? !info_SimpleUserInfo.equals(that.info_SimpleUserInfo) : that.info_SimpleUserInfo != null) {
      return false;
    }
    // Only whether a click listener is set matters, so two models holding different listeners
    // still compare equal.
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Listeners add only 1 or 0 for being set, matching equals; the info adds its own hash.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info_SimpleUserInfo != null ? info_SimpleUserInfo.hashCode() : 0);
    result = 31 * result + (click_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemManageGroupUserModel_{"
        + "info_SimpleUserInfo=" + info_SimpleUserInfo
        + ", click_OnClickListener=" + click_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemManageGroupUser object) {
    super.bind(object);
    // The full bind copies the click listener first, then the info.
    object.setClick(click_OnClickListener);
    object.setInfo(info_SimpleUserInfo);
  }

  @Override
  public void bind(RvItemManageGroupUser object, EpoxyModel previousModel) {
    // A previous model of another class offers nothing to compare, so both values are pushed.
    if (!(previousModel instanceof ManageGroupUserModel)) {
      bind(object);
      return;
    }
    ManageGroupUserModel that = (ManageGroupUserModel) previousModel;
    super.bind(object);
    // A new listener reaches the view only when exactly one model has one; a listener replaced by
    // another non-null one is not pushed here.
    if ((click_OnClickListener == null) != (that.click_OnClickListener == null)) {
      object.setClick(click_OnClickListener);
    }
    if (info_SimpleUserInfo != null ? !info_SimpleUserInfo.equals(that.info_SimpleUserInfo) : that.info_SimpleUserInfo != null) {
      object.setInfo(info_SimpleUserInfo);
    }
  }

  @Override
  public RvItemManageGroupUser buildView(ViewGroup parent) {
    Context c = parent.getContext();
    RvItemManageGroupUser view = new RvItemManageGroupUser(c);
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return view;
  }

  public ManageGroupUserModel setClick(@Nullable OnModelClickListener<ManageGroupUserModel, RvItemManageGroupUser> listener) {
    onMutation();
    // Passing null clears the click listener; the view receives that null on the next full bind.
    if (listener == null) {
      this.click_OnClickListener = null;
    } else {
      // The wrapper is what the view receives; when clicked, it hands the caller's listener the
      // bound model and the clicked view.
      this.click_OnClickListener = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public void handlePostBind(RvItemManageGroupUser object, int position) {
    // The bound listener runs before the final check, so a setter called from inside it makes the
    // check fail.
    OnModelBoundListener<ManageGroupUserModel, RvItemManageGroupUser> onBindListener_epoxyGeneratedModel = onBindListener;
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
}
