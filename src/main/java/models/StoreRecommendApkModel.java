/*
 * Describes one full-width list item for an Epoxy RecyclerView and pushes its cover, icon, label,
 * tag, APK id and click handler onto an RvItemStoreRecommendApk view. Setters store each value and
 * record it in the assignedFlags bit set. addTo then rejects the model unless icon, cover, label,
 * a tag and the APK id were all set. The one-argument bind copies every field to the view, while
 * the two-argument bind compares against the model previously shown on that view and pushes only
 * fields that differ. equals and hashCode cover the same values, but compare listeners only by
 * whether they are present.
 */
package models;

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
import com.lantalin.data.entity.common.KeyValue;
import com.lantalin.data.entity.media.OssImageInfo;
import com.lantalin.ui.element.traditional.page.home.store.recommend.RvItemStoreRecommendApk;

import java.util.BitSet;
import java.util.List;

/**
 * Model for {@link RvItemStoreRecommendApk}.
 */
public class StoreRecommendApkModel extends EpoxyModel<RvItemStoreRecommendApk>
    implements GeneratedModel<RvItemStoreRecommendApk> {
  // Tracks which attributes have been assigned.
  private final BitSet assignedFlags = new BitSet(7);
  private @NonNull OssImageInfo cover;
  private @NonNull String icon;
  private @NonNull String label;
  /**
   * The tag is held in one of two forms: tagCharSequence, marked by flag bit 3, or tagList, marked
   * by flag bit 4; bind sends the CharSequence only when bit 3 is set.
   */
  private @NonNull CharSequence tagCharSequence;
  private @NonNull List<KeyValue> tagList;
  private @NonNull String apkId;
  /**
   * Compared only by null or non-null in equals, hashCode and the diff bind, so swapping one
   * non-null handler for another does not count as a change.
   */
  private @Nullable View.OnClickListener clickListener = null;
  /**
   * Optional hooks called on bind, unbind and visibility changes; equals and hashCode look only at
   * whether each one is null.
   */
  private OnModelBoundListener<StoreRecommendApkModel, RvItemStoreRecommendApk> onBoundListener;
  private OnModelUnboundListener<StoreRecommendApkModel, RvItemStoreRecommendApk> onUnbindListener;
  private OnModelVisibilityStateChangedListener<StoreRecommendApkModel, RvItemStoreRecommendApk> onVisibilityStateListener;

  /**
   * A null listener clears the click; any other is wrapped so it receives this model and its view
   * when clicked. onMutation runs before the field changes so the library can check the model may
   * still be modified.
   */
  public StoreRecommendApkModel setClickListener(@Nullable OnModelClickListener<StoreRecommendApkModel, RvItemStoreRecommendApk> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.clickListener = null;
    } else {
      this.clickListener = new WrappedEpoxyModelClickListener<StoreRecommendApkModel, RvItemStoreRecommendApk>(clickListener);
    }
    return this;
  }

  /**
   * Like the other required setters, it rejects null with IllegalArgumentException, marks its bit
   * in assignedFlags (0 cover, 1 icon, 2 label, 4 tag list, 5 APK id), calls onMutation, then
   * stores the value.
   */
  public StoreRecommendApkModel setCover(@NonNull OssImageInfo cover) {
    if (cover == null) {
      throw new IllegalArgumentException("cover cannot be null");
    }
    assignedFlags.set(0);
    onMutation();
    this.cover = cover;
    return this;
  }

  public StoreRecommendApkModel setIcon(@NonNull String icon) {
    if (icon == null) {
      throw new IllegalArgumentException("icon cannot be null");
    }
    assignedFlags.set(1);
    onMutation();
    this.icon = icon;
    return this;
  }

  public StoreRecommendApkModel setLabel(@NonNull String label) {
    if (label == null) {
      throw new IllegalArgumentException("label cannot be null");
    }
    assignedFlags.set(2);
    onMutation();
    this.label = label;
    return this;
  }

  public StoreRecommendApkModel setTags(@NonNull List<KeyValue> tags) {
    if (tags == null) {
      throw new IllegalArgumentException("tag cannot be null");
    }
    // Choosing the list form clears bit 3 and drops any CharSequence tag, so bind and addTo see
    // exactly one tag form.
    assignedFlags.set(4);
    assignedFlags.clear(3);
    this.tagCharSequence = null;
    onMutation();
    this.tagList = tags;
    return this;
  }

  public StoreRecommendApkModel setApkId(@NonNull String apkId) {
    if (apkId == null) {
      throw new IllegalArgumentException("apkId cannot be null");
    }
    assignedFlags.set(5);
    onMutation();
    this.apkId = apkId;
    return this;
  }

  /**
   * Holds null until setApkId has been called.
   */
  @NonNull
  public String getApkId() {
    return this.apkId;
  }

  /**
   * Runs after bind. It calls the optional bound listener, then checks that the model still
   * matches its state when it was added, so a change made inside bind or the listener is reported
   * with this position.
   */
  @Override
  public void handlePostBind(RvItemStoreRecommendApk object, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      RvItemStoreRecommendApk object, int previousStateItemCount) {
    // Checks that nothing changed between adding the model to the controller and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", previousStateItemCount);
  }

  /**
   * After the base unbind and the optional listener, passes null to the view's click setter, so a
   * recycled view is given no handler from this model.
   */
  @Override
  public void unbind(RvItemStoreRecommendApk object) {
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
    object.setClick(null);
  }

  /**
   * The optional listener is told first, then the base class handles the new visibility state.
   */
  @Override
  public void onVisibilityStateChanged(int previousVisibleState,
      RvItemStoreRecommendApk object) {
    if (onVisibilityStateListener != null) {
      onVisibilityStateListener.onVisibilityStateChanged(this, object, previousVisibleState);
    }
    super.onVisibilityStateChanged(previousVisibleState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight,
      float percentVisibleWidth, int visibleHeight, int visibleWidth,
      RvItemStoreRecommendApk object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  /**
   * Builds the view in code with wrap-content width and height; no layout resource is involved,
   * which is why getDefaultLayout throws.
   */
  @Override
  public RvItemStoreRecommendApk buildView(ViewGroup parent) {
    RvItemStoreRecommendApk view = new RvItemStoreRecommendApk(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * Takes the full span count.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Sends every field to the view. The tag goes as the CharSequence when bit 3 is set and as the
   * list otherwise. apkId is written directly to the view's field.
   */
  @Override
  public void bind(RvItemStoreRecommendApk object) {
    super.bind(object);
    object.setIcon(icon);
    object.setCover(cover);
    object.setClick(clickListener);
    object.setLabel(label);
    if (assignedFlags.get(3)) {
      object.setTag(tagCharSequence);
    } else {
      object.setTag(tagList);
    }
    object.apkId = apkId;
  }

  /**
   * A previous model of another type gets a full bind. Otherwise each value is compared with the
   * previous model's, and only differing values are pushed. For example, if only the label
   * changed, only setLabel runs.
   */
  @Override
  public void bind(RvItemStoreRecommendApk object,
      EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof StoreRecommendApkModel)) {
      bind(object);
      return;
    }
    StoreRecommendApkModel that = (StoreRecommendApkModel) previousModel;
    super.bind(object);
    if ((icon != null ? !icon.equals(that.icon) : that.icon != null)) {
      object.setIcon(icon);
    }
    if ((cover != null ? !cover.equals(that.cover) : that.cover != null)) {
      object.setCover(cover);
    }
    // The handler is re-sent only when it switches between null and non-null; a different non-null
    // listener leaves the view's current one in place.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClick(clickListener);
    }
    if ((label != null ? !label.equals(that.label) : that.label != null)) {
      object.setLabel(label);
    }
    // If both models use the same tag form, the values are compared; if the form switched, the new
    // value is always pushed. For example, a previous tagList [a] and a new equal list [a] skip
    // setTag. With neither bit 3 nor bit 4 set, no tag is sent, a state addTo rejects.
    if (assignedFlags.get(3)) {
      if (that.assignedFlags.get(3)) {
        if ((tagCharSequence != null ? !tagCharSequence.equals(that.tagCharSequence) : that.tagCharSequence != null)) {
          object.setTag(tagCharSequence);
        }
      } else {
        object.setTag(tagCharSequence);
      }
    } else if (assignedFlags.get(4)) {
      if (that.assignedFlags.get(4)) {
        if ((tagList != null ? !tagList.equals(that.tagList) : that.tagList != null)) {
          object.setTag(tagList);
        }
      } else {
        object.setTag(tagList);
      }
    }
    if ((apkId != null ? !apkId.equals(that.apkId) : that.apkId != null)) {
      object.apkId = apkId;
    }
  }

  @Override
  public StoreRecommendApkModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Uses the given CharSequence as the model id through the base class's id overload.
   */
  public StoreRecommendApkModel setSummary(@Nullable CharSequence summary) {
    super.id(summary);
    return this;
  }

  /**
   * Adds the model to the controller and runs the library's debug validation. It then throws
   * IllegalStateException for the first missing required value, checked in the order icon, cover,
   * label, tag, APK id. The tag check passes with either bit 3 or bit 4.
   */
  @Override
  public void addTo(EpoxyController diff) {
    super.addTo(diff);
    addWithDebugValidation(diff);
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for setIcon");
    }
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setCover");
    }
    if (!assignedFlags.get(2)) {
      throw new IllegalStateException("A value is required for setLabel");
    }
    if (!assignedFlags.get(3) && !assignedFlags.get(4)) {
      throw new IllegalStateException("A value is required for tag");
    }
    if (!assignedFlags.get(5)) {
      throw new IllegalStateException("A value is required for apkId");
    }
  }

  /**
   * Always throws, because buildView creates the view in code.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Compares base state, then listener presence, then each value. Two models whose click listeners
   * are different non-null objects still compare equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StoreRecommendApkModel)) return false;
    if (!super.equals(o)) return false;
    StoreRecommendApkModel that = (StoreRecommendApkModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) return false;
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
    if ((onVisibilityStateListener == null) != (that.onVisibilityStateListener == null)) return false;
    if (cover != null ? !cover.equals(that.cover) : that.cover != null) return false;
    if (icon != null ? !icon.equals(that.icon) : that.icon != null) return false;
    if (label != null ? !label.equals(that.label) : that.label != null) return false;
    if (tagCharSequence != null ? !tagCharSequence.equals(that.tagCharSequence) : that.tagCharSequence != null) return false;
    if (tagList != null ? !tagList.equals(that.tagList) : that.tagList != null) return false;
    if (apkId != null ? !apkId.equals(that.apkId) : that.apkId != null) return false;
    return (clickListener == null) == (that.clickListener == null);
  }

  /**
   * Mirrors equals: listeners add 1 or 0 by presence, so equal models produce the same hash.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (cover != null ? cover.hashCode() : 0);
    result = 31 * result + (icon != null ? icon.hashCode() : 0);
    result = 31 * result + (label != null ? label.hashCode() : 0);
    result = 31 * result + (tagCharSequence != null ? tagCharSequence.hashCode() : 0);
    result = 31 * result + (tagList != null ? tagList.hashCode() : 0);
    result = 31 * result + (apkId != null ? apkId.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Prints both tag forms; after setTags the CharSequence form shows null.
   */
  @Override
  public String toString() {
    return "RvItemStoreRecommendApkModel_{"
        + "cover_OssImageInfo=" + cover
        + ", icon_String=" + icon
        + ", label_String=" + label
        + ", tag_CharSequence=" + tagCharSequence
        + ", tag_List=" + tagList
        + ", apkId_String=" + apkId
        + ", click_OnClickListener=" + clickListener
        + "}" + super.toString();
  }
}
