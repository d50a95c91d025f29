/*
 * Describes one member row in a group list as an Epoxy model: a required SimpleUserInfo, a
 * followed flag and two optional click handlers, all pushed into an RvItemGroupUser view built in
 * code. Each setter calls onMutation before storing its value. setInfo also sets bit 0 of
 * requiredFields, and addTo throws if that bit is unset. Click handlers are wrapped so the view
 * receives plain View.OnClickListener objects. The two-argument bind sets only the fields that
 * differ from the previous model. unbind detaches both handlers from the view so a recycled row
 * does not keep this model's callbacks.
 */
package app.model.group;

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
import com.lantalin.ui.element.traditional.page.chat.group.user.RvItemGroupUser;

import java.util.BitSet;

public class GroupUserModel extends EpoxyModel<RvItemGroupUser>
    implements GeneratedModel<RvItemGroupUser> {
  private OnModelBoundListener<GroupUserModel, RvItemGroupUser> boundListener;

  private OnModelUnboundListener<GroupUserModel, RvItemGroupUser> unboundListener;

  private OnModelVisibilityStateChangedListener<GroupUserModel, RvItemGroupUser> visibilityListener;

  /**
   * Bit 0 records that setInfo has run; addTo reads it to enforce the required value.
   */
  private final BitSet requiredFields = new BitSet(4);

  /**
   * Has no default, so a model that skips setInfo is rejected in addTo instead of binding a
   * missing value.
   */
  @NonNull
  private SimpleUserInfo info;

  private boolean hasFollowed = false;

  /**
   * Stores the wrapped form of the listener passed to setBtnClick, not that listener itself.
   */
  @Nullable
  private View.OnClickListener btnClick = null;

  @Nullable
  private View.OnClickListener click = null;

  @Override
  public void handlePostBind(RvItemGroupUser object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that changes the model during bind is also
    // caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemGroupUser object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public GroupUserModel setHasFollowed(boolean hasFollowed) {
    // Reports a change made after the model was added to a controller, before the flag is
    // overwritten.
    onMutation();
    this.hasFollowed = hasFollowed;
    return this;
  }

  public boolean getHasFollowed() {
    return hasFollowed;
  }

  @Override
  public GroupUserModel id(long id) {
    super.id(id);
    return this;
  }

  public GroupUserModel setKey(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  public @NonNull SimpleUserInfo getInfo() {
    return info;
  }

  public GroupUserModel setInfo(@NonNull SimpleUserInfo info) {
    // Checked at run time because the @NonNull annotation alone does not stop a null argument.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.requiredFields.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, RvItemGroupUser object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemGroupUser object) {
    if (visibilityListener != null) {
      visibilityListener.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(RvItemGroupUser object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    // Clearing both handlers keeps a recycled view from firing callbacks tied to this model.
    object.setBtnClick(null);
    object.setClick(null);
  }

  @Override
  public void addTo(EpoxyController modelBuilder) {
    super.addTo(modelBuilder);
    addWithDebugValidation(modelBuilder);
    // The check comes after the model is added to the controller, so a missing setInfo throws
    // while the controller's models are being built.
    if (!requiredFields.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  protected @LayoutRes int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GroupUserModel)) return false;
    if (!super.equals(o)) return false;
    GroupUserModel that = (GroupUserModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    // User info is compared by SimpleUserInfo.equals, so a changed value object makes the models
    // differ and triggers setInfo on the next bind.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if (hasFollowed != that.hasFollowed) {
      return false;
    }
    // Handlers count only by presence: replacing one non-null handler with another leaves the
    // models equal.
    if ((btnClick == null) != (that.btnClick == null)) {
      return false;
    }
    if ((click == null) != (that.click == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // fixed term for a listener slot this model never holds
    result = 31 * result + 0;
    // The hash follows equals field by field, with 1 or 0 for each nullable handler and for the
    // boolean flag.
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (hasFollowed ? 1 : 0);
    result = 31 * result + (btnClick != null ? 1 : 0);
    result = 31 * result + (click != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemGroupUserModel_{"
        + "info_SimpleUserInfo=" + info
        + ", hasFollowed_Boolean=" + hasFollowed
        + ", btnClick_OnClickListener=" + btnClick
        + ", click_OnClickListener=" + click
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemGroupUser object) {
    super.bind(object);
    // The full bind sets all four view properties whatever their values, including null handlers.
    object.setHasFollowed(hasFollowed);
    object.setClick(click);
    object.setInfo(info);
    object.setBtnClick(btnClick);
  }

  @Override
  public void bind(RvItemGroupUser object, EpoxyModel previousModel) {
    // Without a previous GroupUserModel to compare against, every property is set through the full
    // bind.
    if (!(previousModel instanceof GroupUserModel)) {
      bind(object);
      return;
    }
    GroupUserModel that = (GroupUserModel) previousModel;
    super.bind(object);
    if (hasFollowed != that.hasFollowed) {
      object.setHasFollowed(hasFollowed);
    }
    // The handler is set only when its nullness changes; with old and new both non-null, the view
    // keeps the handler from the earlier bind.
    if ((click == null) != (that.click == null)) {
      object.setClick(click);
    }
    // Same null-aware test as equals: the info is set again only when it differs from the previous
    // model's.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
    if ((btnClick == null) != (that.btnClick == null)) {
      object.setBtnClick(btnClick);
    }
  }

  public GroupUserModel setBtnClick(
      @Nullable OnModelClickListener<GroupUserModel, RvItemGroupUser> btnClick) {
    onMutation();
    if (btnClick == null) {
      this.btnClick = null;
    } else {
      // The wrapper turns the model-aware callback into a View.OnClickListener, so a click reports
      // this model and its bound view to the caller's listener.
      this.btnClick = new WrappedEpoxyModelClickListener<GroupUserModel, RvItemGroupUser>(btnClick);
    }
    return this;
  }

  @Override
  public RvItemGroupUser buildView(ViewGroup parent) {
    RvItemGroupUser view = new RvItemGroupUser(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  public GroupUserModel setClick(
      @Nullable OnModelClickListener<GroupUserModel, RvItemGroupUser> click) {
    onMutation();
    if (click == null) {
      this.click = null;
    } else {
      // Wrapped the same way as the button handler, so the row click also reaches the listener
      // with the model and its view.
      this.click = new WrappedEpoxyModelClickListener<GroupUserModel, RvItemGroupUser>(click);
    }
    return this;
  }
}
