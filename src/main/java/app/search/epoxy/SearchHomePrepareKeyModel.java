/*
 * Describes a full-width row in an Epoxy list that shows a required list of strings and reports
 * clicks through an optional one-argument callback receiving a String; both are handed to an
 * RvItemSearchHomePrepareKey view built in code. setInfo must be called before addTo: it sets bit
 * 0 of assignedFlags, and addTo throws if that bit is clear. equals and hashCode compare the list
 * by content but the callback only by presence, and the two-argument bind uses the same rules to
 * decide which view setters to call. unbind clears the view's click handler after notifying the
 * optional unbound listener.
 */
package app.search.epoxy;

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
import com.lantalin.ui.element.traditional.page.search.rv.RvItemSearchHomePrepareKey;

import java.util.BitSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SearchHomePrepareKeyModel extends EpoxyModel<RvItemSearchHomePrepareKey> implements GeneratedModel<RvItemSearchHomePrepareKey> {
  /**
   * Bit 0 records that setInfo was called, and addTo reads it to enforce the required value.
   */
  private final BitSet assignedFlags;

  private OnModelBoundListener<SearchHomePrepareKeyModel, RvItemSearchHomePrepareKey> onModelBoundListener;

  private OnModelUnboundListener<SearchHomePrepareKeyModel, RvItemSearchHomePrepareKey> onModelUnboundListener;

  private OnModelVisibilityStateChangedListener<SearchHomePrepareKeyModel, RvItemSearchHomePrepareKey> onModelVisibilityStateChangedListener;

  @NonNull
  private List<String> info_List;

  @Nullable
  private Function1<? super String, Unit> clickListener_OneArgBlock = null;

  public SearchHomePrepareKeyModel() {
    this.assignedFlags = new BitSet(2);
  }

  @Override
  public SearchHomePrepareKeyModel id(long id) {
    super.id(id);
    return this;
  }

  public SearchHomePrepareKeyModel withIdKeys(@Nullable CharSequence key0,
      @Nullable CharSequence... keys) {
    super.id(key0, keys);
    return this;
  }

  public SearchHomePrepareKeyModel setClickListener(
      @Nullable Function1<? super String, Unit> clickListener) {
    onMutation();
    this.clickListener_OneArgBlock = clickListener;
    return this;
  }

  public SearchHomePrepareKeyModel setInfo(@NonNull List<String> info) {
    // The annotation is enforced at runtime too, so a caller passing null fails here rather than
    // later in bind. An empty list is accepted.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    // The flag is set on every call, including when the same list is passed again.
    assignedFlags.set(0);
    onMutation();
    // The list is stored by reference, so adding to it after the model is added changes hashCode
    // and makes the validation in handlePreBind throw.
    this.info_List = info;
    return this;
  }

  @Override
  public void onVisibilityChanged(float widthProportion, float heightProportion, int x, int y,
      RvItemSearchHomePrepareKey object) {
    super.onVisibilityChanged(widthProportion, heightProportion, x, y, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemSearchHomePrepareKey object) {
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  @Override
  public void unbind(RvItemSearchHomePrepareKey object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
    object.setClick(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The check runs after super.addTo and debug validation, so a model without setInfo has
    // already been handed to the controller when this exception is thrown.
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int width, int height, int spanCount) {
    // The first argument is the grid's total span count, so the row always takes the full width.
    return width;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SearchHomePrepareKeyModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchHomePrepareKeyModel that = (SearchHomePrepareKeyModel) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    // List.equals compares elements in order, so ["a","b"] equals a separate ["a","b"] list but
    // not ["b","a"].
    if (info_List != null ? !info_List.equals(that.info_List) : that.info_List != null) {
      return false;
    }
    // Only the presence of a callback matters, so replacing one lambda with another keeps the
    // models equal.
    if ((clickListener_OneArgBlock == null) != (that.clickListener_OneArgBlock == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    // fixed slot that always contributes 0
    result = 31 * result + 0;
    // Uses the list's content hash, so models with equal lists hash alike; a null list contributes
    // 0.
    result = 31 * result + (info_List != null ? info_List.hashCode() : 0);
    result = 31 * result + (clickListener_OneArgBlock != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemSearchHomePrepareKeyModel_{"
        + "info_List=" + info_List
        + "}" + super.toString();
  }

  @Override
  public void bind(RvItemSearchHomePrepareKey object) {
    super.bind(object);
    // A full bind always applies both values, with the click handler set before the list.
    object.setClick(clickListener_OneArgBlock);
    object.setInfo(info_List);
  }

  @Override
  public void bind(RvItemSearchHomePrepareKey object, EpoxyModel previousModel) {
    if (!(previousModel instanceof SearchHomePrepareKeyModel)) {
      bind(object);
      return;
    }
    SearchHomePrepareKeyModel that = (SearchHomePrepareKeyModel) previousModel;
    super.bind(object);
    // The handler is re-applied only when a callback appears or disappears; a swap between two
    // non-null callbacks leaves the view's current one in place.
    if ((clickListener_OneArgBlock == null) != (that.clickListener_OneArgBlock == null)) {
      object.setClick(clickListener_OneArgBlock);
    }
    // A list with equal content is not re-sent, so rebinding an unchanged row skips setInfo.
    if (info_List != null ? !info_List.equals(that.info_List) : that.info_List != null) {
      object.setInfo(info_List);
    }
  }

  @Override
  public RvItemSearchHomePrepareKey buildView(ViewGroup parent) {
    RvItemSearchHomePrepareKey view = new RvItemSearchHomePrepareKey(parent.getContext());
    // Width matches the parent and height wraps the content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePostBind(RvItemSearchHomePrepareKey object, int position) {
    // The bound listener runs before validation, so any change it makes to the model is reported.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemSearchHomePrepareKey object, int position) {
    // Throws if the list was replaced or changed in place after addTo, because the recorded state
    // no longer matches.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }
}
