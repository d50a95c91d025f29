/*
 * Describes one index-type list item for an Epoxy controller. Setters store an IndexTypeInfo and
 * an optional click handler, addTo throws unless info was set, and bind copies both onto an
 * RvItemIndexType view built in code. Every setter calls onMutation so Epoxy can catch changes
 * made after the model was added. The pre-bind and post-bind hooks check that the state recorded
 * at add time still holds. equals and hashCode drive Epoxy's diffing, and the two-argument bind
 * uses the same comparisons to push only the fields that differ from the previous model.
 */
package app.ui.index;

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
import com.lantalin.ui.element.traditional.page.home.index.type.rv.RvItemIndexType;

import homeindex.IndexTypeInfo;

import java.util.BitSet;

public class RvItemIndexTypeModel extends EpoxyModel<RvItemIndexType>
    implements GeneratedModel<RvItemIndexType> {
  /**
   * Bit 0 records that setInfo has run; addTo reads it to enforce that info is required.
   */
  private final BitSet flags = new BitSet(2);

  private OnModelBoundListener<RvItemIndexTypeModel, RvItemIndexType> onBindListener_Epoxy_Generated = null;

  private OnModelUnboundListener<RvItemIndexTypeModel, RvItemIndexType> onUnboundListener_Epoxy_Generated = null;

  private OnModelVisibilityStateChangedListener<RvItemIndexTypeModel, RvItemIndexType> onVisibilityChangedListener_Epoxy_Generated = null;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final RvItemIndexType object, final int position) {
    // Compares the current hashCode with the one recorded by addWithDebugValidation, so a setter
    // called after addTo is reported here, before any view sees the data.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RvItemIndexTypeModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * 使用字符串键设置模型 id
   */
  public RvItemIndexTypeModel setLabel(@Nullable CharSequence label) {
    // Epoxy hashes the text key into the model's long id, so equal labels give equal ids and must
    // not be reused for two items in one build.
    super.id(label);
    return this;
  }

  /**
   * 获取信息
   */
  public @NonNull IndexTypeInfo getInfo() {
    return info;
  }

  /**
   * 设置索引类型信息
   */
  public RvItemIndexTypeModel setInfo(@NonNull IndexTypeInfo info) {
    // The null check runs before the flag is set, so a rejected call leaves the model counted as
    // lacking info.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.flags.set(0);
    onMutation();
    this.info = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, RvItemIndexType object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemIndexType object) {
    if (onVisibilityChangedListener_Epoxy_Generated != null) {
      onVisibilityChangedListener_Epoxy_Generated.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(RvItemIndexType object) {
    super.unbind(object);
    if (onUnboundListener_Epoxy_Generated != null) {
      onUnboundListener_Epoxy_Generated.onModelUnbound(this, object);
    }
    // Clears the handler when the view is recycled, so a reused view cannot fire a click on behalf
    // of a model it no longer shows.
    object.setClick(null);
  }

  public RvItemIndexTypeModel click(@Nullable OnModelClickListener<RvItemIndexTypeModel, RvItemIndexType> listener) {
    onMutation();
    if (listener == null) {
      clickEventHookHandler = null;
    } else {
      // The wrapper turns the model-aware listener into a plain View.OnClickListener that hands
      // the listener this model, the clicked view and its adapter position.
      clickEventHookHandler = new WrappedEpoxyModelClickListener<>(listener);
    }
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state used by the bind-time checks; the required-field check below runs after
    // the model has already been handed to the controller.
    addWithDebugValidation(controller);
    if (!flags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Views come from buildView, so asking for a layout resource is an error rather than a
    // fallback.
    throw new UnsupportedOperationException(
        "Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    // A zero view type leaves Epoxy to derive one from the model class, so every model of this
    // class shares one view pool.
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RvItemIndexTypeModel)) return false;
    if (!super.equals(o)) return false;
    RvItemIndexTypeModel that = (RvItemIndexTypeModel) o;
    if ((onBindListener_Epoxy_Generated == null) != (that.onBindListener_Epoxy_Generated == null)) return false;
    if ((onUnboundListener_Epoxy_Generated == null) != (that.onUnboundListener_Epoxy_Generated == null)) return false;
    if ((onVisibilityChangedListener_Epoxy_Generated == null) != (that.onVisibilityChangedListener_Epoxy_Generated == null)) return false;
    if (info != null ? !info.equals(that.info) : that.info != null) return false;
    // Handlers are compared only by whether they are set, because a new listener object is made on
    // each build; two models that both carry a handler count as equal here.
    if ((clickEventHookHandler == null) != (that.clickEventHookHandler == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_Epoxy_Generated != null ? 1 : 0);
    result = 31 * result + (onUnboundListener_Epoxy_Generated != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener_Epoxy_Generated != null ? 1 : 0);
    // Fixed zero slot that keeps the field order of the hash stable; with super.hashCode() = h and
    // no listeners, the result so far is 31^4·h.
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (clickEventHookHandler != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemIndexTypeModel_{"
        + "info_IndexTypeInfo=" + info
        + ", click_OnClickListener=" + clickEventHookHandler
        + "}"
         + super.toString();
  }

  @Override
  public void bind(RvItemIndexType object) {
    super.bind(object);
    object.setClick(clickEventHookHandler);
    object.setInfo(info);
  }

  @Override
  public void bind(RvItemIndexType object, EpoxyModel previousModel) {
    // A previous model of another class gives nothing to diff against, so the full bind runs.
    if (!(previousModel instanceof RvItemIndexTypeModel)) {
      bind(object);
      return;
    }
    RvItemIndexTypeModel that = (RvItemIndexTypeModel) previousModel;
    super.bind(object);
    // The handler is pushed again only when it appears or disappears, which follows the
    // presence-only rule used by equals.
    if ((clickEventHookHandler == null) != (that.clickEventHookHandler == null)) {
      object.setClick(clickEventHookHandler);
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
  }

  @Override
  public RvItemIndexType buildView(ViewGroup parent) {
    RvItemIndexType v = new RvItemIndexType(parent.getContext());
    // Width fills the parent and height follows content; MarginLayoutParams lets a parent apply
    // margins.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void handlePostBind(RvItemIndexType object, int position) {
    // The bound listener runs before the check, so a listener that changes this model is reported
    // as a change made during bind.
    if (onBindListener_Epoxy_Generated != null) {
      onBindListener_Epoxy_Generated.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Stays unset until setInfo; addTo keeps an unset model out of a successful build.
   */
  private @NonNull IndexTypeInfo info;
  private @Nullable View.OnClickListener clickEventHookHandler = null;
}
