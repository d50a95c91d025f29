/*
 * Describes one Epoxy list row made of an icon, its tint color, a label taken from a string
 * resource and an optional click handler. None of its setters is required, so a model with nothing
 * set still binds, with image and tint both 0. buildView creates the view once; bind copies all
 * four values. When a previous model exists, the two-argument bind copies only those that differ
 * from it. equals and hashCode cover the same fields, which is what Epoxy relies on to detect
 * changed rows and, before and after binding, any change made after the model was added.
 */
package app.chat.group;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.lantalin.ui.element.traditional.page.chat.manage.group.rv.RvItemManageGroupTool;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ManageGroupToolModel extends EpoxyModel<RvItemManageGroupTool>
    implements GeneratedModel<RvItemManageGroupTool> {
  /**
   * Handed unchanged to the view's setImage; 0 until setImage is called.
   */
  private int image_Int = 0;

  /**
   * A packed ARGB color value, not a color resource id; 0 until setImageTint is called.
   */
  private @ColorInt int imageTint_Int = 0;

  /**
   * Keeps the label as data until bind, where it is resolved against the view's context; setText
   * stores a resource id in it.
   */
  private StringAttributeData text_StringAttributeData = new StringAttributeData(null);

  /**
   * Compared only as null or non-null in equals, hashCode and the diffing bind, so replacing one
   * non-null handler with another does not count as a change.
   */
  private @Nullable Function0<Unit> clickListener_ClickHandler = null;

  private OnModelBoundListener<ManageGroupToolModel, RvItemManageGroupTool> onBindListener;

  private OnModelUnboundListener<ManageGroupToolModel, RvItemManageGroupTool> onUnbindListener;

  private OnModelVisibilityStateChangedListener<ManageGroupToolModel, RvItemManageGroupTool> onVisibilityChangedListener;

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RvItemManageGroupTool object, int position) {
    // Epoxy keeps the hash taken when the model was added; if any setter ran since then, this
    // check fails before binding starts.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ManageGroupToolModel id(long id) {
    super.id(id);
    return this;
  }

  public ManageGroupToolModel setKey(@Nullable CharSequence key) {
    // Uses the text as the row's id; Epoxy hashes it into the same long id space as id(long), so
    // keys should be unique within one controller.
    super.id(key);
    return this;
  }

  public ManageGroupToolModel setImage(int image) {
    // Lets Epoxy reject the change if this model is already in a controller, before the field is
    // written.
    onMutation();
    image_Int = image;
    return this;
  }

  public ManageGroupToolModel setImageTint(@ColorInt int imageTint) {
    onMutation();
    imageTint_Int = imageTint;
    return this;
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, RvItemManageGroupTool view) {
    super.onVisibilityChanged(x, y, width, height, view);
  }

  @Override
  public void onVisibilityStateChanged(int position, RvItemManageGroupTool object) {
    // Copies the listener into a local before the null check, notifies it, then passes the event
    // to the base class.
    OnModelVisibilityStateChangedListener<ManageGroupToolModel, RvItemManageGroupTool> onVisibilityChangedListener_epoxyGeneratedModel = onVisibilityChangedListener;
    if (onVisibilityChangedListener_epoxyGeneratedModel != null) {
      onVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, position);
    }
    super.onVisibilityStateChanged(position, object);
  }

  public ManageGroupToolModel setText(@StringRes int textRes) {
    onMutation();
    // Only the resource id is stored; the string itself is looked up at bind time through the
    // view's context.
    text_StringAttributeData.setValue(textRes);
    return this;
  }

  @Override
  public void unbind(RvItemManageGroupTool object) {
    super.unbind(object);
    OnModelUnboundListener<ManageGroupToolModel, RvItemManageGroupTool> onUnbindListener_epoxyGeneratedModel = onUnbindListener;
    if (onUnbindListener_epoxyGeneratedModel != null) {
      onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
    // Removes the handler from the view being recycled so it keeps no callback from this row.
    object.setClick(null);
  }

  @Override
  public void addTo(EpoxyController c) {
    super.addTo(c);
    // No value is required, so unlike the other rows there is no check after registering the
    // model.
    addWithDebugValidation(c);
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
    if (!(o instanceof ManageGroupToolModel)) {
      return false;
    }
    // The base class compares its own state, such as the id, before the fields declared here.
    if (!super.equals(o)) {
      return false;
    }
    ManageGroupToolModel that = (ManageGroupToolModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
      return false;
    }
    if (image_Int != that.image_Int) {
      return false;
    }
    if (imageTint_Int != that.imageTint_Int) {
      return false;
    }
    // Label data is compared by value, so two models built with the same resource id are equal.
    if (text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null) {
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
    // Listeners add only 1 or 0 for being set, matching equals; the two ints go in as they are,
    // and any int overflow just wraps around.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + image_Int;
    result = 31 * result + imageTint_Int;
    result = 31 * result + (text_StringAttributeData != null ? text_StringAttributeData.hashCode() : 0);
    result = 31 * result + (clickListener_ClickHandler != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemManageGroupToolModel_{"
        + "image_Int=" + image_Int
        + ", imageTint_Int=" + imageTint_Int
        + ", text_StringAttributeData=" + text_StringAttributeData
        + "}"
        + super.toString();
  }

  @Override
  public void bind(RvItemManageGroupTool object) {
    super.bind(object);
    // The full bind order is handler, tint, image, then the label resolved to text through the
    // view's own context.
    object.setClick(clickListener_ClickHandler);
    object.setImageTint(imageTint_Int);
    object.setImage(image_Int);
    object.setText(text_StringAttributeData.toString(object.getContext()));
  }

  @Override
  public void bind(RvItemManageGroupTool object, EpoxyModel previousModel) {
    // A previous model of another class offers nothing to compare, so every value is pushed.
    if (!(previousModel instanceof ManageGroupToolModel)) {
      bind(object);
      return;
    }
    ManageGroupToolModel that = (ManageGroupToolModel) previousModel;
    super.bind(object);
    // The view gets a new handler only when exactly one of the two models has one, matching the
    // null-only rule in equals.
    if ((clickListener_ClickHandler == null) != (that.clickListener_ClickHandler == null)) {
      object.setClick(clickListener_ClickHandler);
    }
    if (imageTint_Int != that.imageTint_Int) {
      object.setImageTint(imageTint_Int);
    }
    if (image_Int != that.image_Int) {
      object.setImage(image_Int);
    }
    // The label is re-resolved and set only when its stored data differs from the previous
    // model's.
    if (text_StringAttributeData != null ? !text_StringAttributeData.equals(that.text_StringAttributeData) : that.text_StringAttributeData != null) {
      object.setText(text_StringAttributeData.toString(object.getContext()));
    }
  }

  @Override
  public RvItemManageGroupTool buildView(ViewGroup parent) {
    Context c = parent.getContext();
    RvItemManageGroupTool view = new RvItemManageGroupTool(c);
    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row spans the parent's width and sizes its
    // height to its content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return view;
  }

  public ManageGroupToolModel setClick(@Nullable Function0<Unit> handler) {
    onMutation();
    this.clickListener_ClickHandler = handler;
    return this;
  }

  @Override
  public void handlePostBind(RvItemManageGroupTool object, int position) {
    // The bound listener runs before the final check, so a setter called from inside it makes the
    // check fail.
    OnModelBoundListener<ManageGroupToolModel, RvItemManageGroupTool> onBindListener_epoxyGeneratedModel = onBindListener;
    if (onBindListener_epoxyGeneratedModel != null) {
      onBindListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }
}
