/*
 * Describes a full-width text item for an Epoxy-driven list. It holds a required CharSequence and
 * an optional Kotlin no-argument callback and sets them on an RvItemGaltaFenContent built in code.
 * setContent must run before addTo, which otherwise throws. Setters call onMutation, and the
 * bind-time checks compare hashCode with what addTo recorded. A rebind from an earlier content
 * model sets only unequal content or a switch in whether a callback exists, and unbind clears the
 * click callback.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item;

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

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A [EpoxyModel] representing a [View] that can be added to [EpoxyController]s.
 */
public class GaltaFenContentModel extends EpoxyModel<RvItemGaltaFenContent> implements GeneratedModel<RvItemGaltaFenContent> {
  private OnModelBoundListener<GaltaFenContentModel, RvItemGaltaFenContent> boundListener;

  private OnModelUnboundListener<GaltaFenContentModel, RvItemGaltaFenContent> unboundListener;

  private OnModelVisibilityStateChangedListener<GaltaFenContentModel, RvItemGaltaFenContent> visibilityChangedListener;

  /**
   * Required. addTo throws until setContent has run, and setContent refuses null.
   */
  @NonNull
  private CharSequence content;

  /**
   * Bit 0 marks that setContent ran; addTo throws while it is clear.
   */
  private final BitSet assignedFields = new BitSet(2);

  /**
   * Kept exactly as given, not wrapped, and passed straight to the view's setClick.
   */
  @Nullable
  private Function0<Unit> clickListener = null;

  /**
   * The bound listener, when set, runs first; the check afterwards throws if bind or that listener
   * changed content or callback presence.
   */
  @Override
  public void handlePostBind(RvItemGaltaFenContent rvItemGaltaFenContent, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, rvItemGaltaFenContent, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Throws if a setter changed the model between addTo and this bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder,
                            RvItemGaltaFenContent rvItemGaltaFenContent, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public GaltaFenContentModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The key becomes the model's id through super.id(CharSequence).
   */
  public GaltaFenContentModel setKey(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, RvItemGaltaFenContent rvItemGaltaFenContent) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, rvItemGaltaFenContent);
  }

  /**
   * The model-level listener, when set, hears of the new state before the base class handles it.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState,
      RvItemGaltaFenContent rvItemGaltaFenContent) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityStateChanged(this, rvItemGaltaFenContent, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, rvItemGaltaFenContent);
  }

  @Override
  public void unbind(RvItemGaltaFenContent rvItemGaltaFenContent) {
    super.unbind(rvItemGaltaFenContent);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, rvItemGaltaFenContent);
    }
    // Clears the callback so a recycled view cannot invoke one that belongs to this model.
    rvItemGaltaFenContent.setClick(null);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Reached only after the add and validation steps, so a model without setContent fails on its
    // first addTo.
    if (!assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for setContent");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Takes every span, e.g. 4 of 4, so the text always fills the row.
   */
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
    if (o == this) {
      return true;
    }
    if (!(o instanceof GaltaFenContentModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GaltaFenContentModel that = (GaltaFenContentModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    // content uses CharSequence equals; String.equals is false for any non-String CharSequence
    // even when it holds the same characters, so such a swap counts as a change and is rebound.
    if (content != null ? !content.equals(that.content) : that.content != null) {
      return false;
    }
    return (clickListener == null) == (that.clickListener == null);
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // constant slot, always 0
    result = 31 * result + 0;
    // content's hashCode goes into the add-time check, so a mutable CharSequence edited after
    // addTo makes a bind check throw.
    result = 31 * result + (content != null ? content.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Only content is printed; the click callback is left out.
   */
  @Override
  public String toString() {
    return "RvItemGaltaFenContentModel_{"
        + "content_CharSequence=" + (content)
        + "}"
        + super.toString();
  }

  /**
   * Full bind sets content first and then the callback, whatever the view showed before.
   */
  @Override
  public void bind(final RvItemGaltaFenContent object) {
      super.bind(object);
      object.setContent(this.content);
      object.setClick(this.clickListener);
  }

  @Override
  public void bind(final RvItemGaltaFenContent object,
                   final EpoxyModel lastBoundModel) {
      // A null or different-type previous model gives nothing to compare, so bind(view) sets every field.
      if (!(lastBoundModel instanceof GaltaFenContentModel)) {
          bind(object);
          return;
      }
      final GaltaFenContentModel that = (GaltaFenContentModel) lastBoundModel;
      super.bind(object);
      // content is set only when it is not equal to the last model's.
      if ((this.content != null ? !this.content.equals(that.content) : that.content != null)) {
          object.setContent(this.content);
      }
      // Only a switch between set and unset reaches setClick; a different non-null callback is not
      // pushed here.
      if ((this.clickListener == null) != (that.clickListener == null)) {
          object.setClick(this.clickListener);
      }
  }

  @Override
  public RvItemGaltaFenContent buildView(ViewGroup parent) {
    RvItemGaltaFenContent rvItemGaltaFenContent = new RvItemGaltaFenContent(parent.getContext());
    rvItemGaltaFenContent.setLayoutParams(new ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ));

    return rvItemGaltaFenContent;
  }

  /**
   * 点击事件
   */
  public GaltaFenContentModel setClickListener(
      @Nullable
      Function0<Unit> clickListener) {
    // Null clears the callback; the view receives it on a full bind, or on a partial bind only
    // when presence changes.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public GaltaFenContentModel setContent(@NonNull CharSequence content) {
    // The null check throws before the bit or any field changes, so a rejected call leaves the
    // model as it was.
    if (content == null) {
      throw new IllegalArgumentException("content cannot be null");
    }
    // Set before onMutation, so the required bit survives even if onMutation throws.
    assignedFields.set(0);
    onMutation();
    this.content = content;
    return this;
  }
}
