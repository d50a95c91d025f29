/*
 * Describes a full-width group item for an Epoxy RecyclerView: a title, a category id, an optional
 * list of child models and an optional "more" click handler, all pushed onto an
 * RvItemStoreRecommendGroup view. Title and category id are required and tracked in assignedFlags
 * as bits 0 and 2, and addTo throws if either is missing. The one-argument bind copies every
 * field, and the two-argument bind pushes only values that differ from the previous model on the
 * view. unbind passes null child models and a null click handler to the view.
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
import com.lantalin.ui.element.traditional.page.home.store.recommend.RvItemStoreRecommendGroup;

import java.util.BitSet;
import java.util.List;

/**
 * Model for {@link RvItemStoreRecommendGroup}.
 */
public class StoreRecommendGroupModel extends EpoxyModel<RvItemStoreRecommendGroup>
    implements GeneratedModel<RvItemStoreRecommendGroup> {
  // Tracks which attributes have been assigned.
  private final BitSet assignedFlags = new BitSet(4);
  private @NonNull String title;
  private @NonNull String categoryId;
  /**
   * Child models are passed to the view as given. The diff bind and equals compare them with
   * List.equals, so a new list with equal contents counts as unchanged.
   */
  private @Nullable List<? extends EpoxyModel<?>> models = null;
  private @Nullable View.OnClickListener moreClick = null;
  private OnModelBoundListener<StoreRecommendGroupModel, RvItemStoreRecommendGroup> onBoundListener;
  private OnModelUnboundListener<StoreRecommendGroupModel, RvItemStoreRecommendGroup> onUnbindListener;
  private OnModelVisibilityStateChangedListener<StoreRecommendGroupModel, RvItemStoreRecommendGroup> onVisibilityStateListener;

  /**
   * Accepts null and sets no flag, so addTo does not require child models.
   */
  public StoreRecommendGroupModel setModels(@Nullable List<? extends EpoxyModel<?>> models) {
    onMutation();
    this.models = models;
    return this;
  }

  /**
   * A null listener clears the handler; any other is wrapped so it receives this model and its
   * view. Like the click field, it is compared only by null or non-null.
   */
  public StoreRecommendGroupModel setMoreClickListener(@Nullable OnModelClickListener<StoreRecommendGroupModel, RvItemStoreRecommendGroup> moreClickListener) {
    onMutation();
    if (moreClickListener == null) {
      this.moreClick = null;
    } else {
      this.moreClick = new WrappedEpoxyModelClickListener<StoreRecommendGroupModel, RvItemStoreRecommendGroup>(moreClickListener);
    }
    return this;
  }

  /**
   * Rejects null, marks bit 0 for the check in addTo, calls onMutation, then stores the title.
   */
  public StoreRecommendGroupModel setTitle(@NonNull String title) {
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    assignedFlags.set(0);
    onMutation();
    this.title = title;
    return this;
  }

  /**
   * Holds null until setTitle has been called.
   */
  @NonNull
  public String getTitle() {
    return this.title;
  }

  /**
   * Marks bit 2, which addTo checks for the category id.
   */
  public StoreRecommendGroupModel setCategoryId(@NonNull String categoryId) {
    if (categoryId == null) {
      throw new IllegalArgumentException("categoryId cannot be null");
    }
    assignedFlags.set(2);
    onMutation();
    this.categoryId = categoryId;
    return this;
  }

  @NonNull
  public String getCategoryId() {
    return this.categoryId;
  }

  /**
   * Calls the optional bound listener, then checks that the model's state has not changed since it
   * was added, so a change made during bind is reported with this position.
   */
  @Override
  public void handlePostBind(RvItemStoreRecommendGroup object, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder,
      RvItemStoreRecommendGroup object, int previousStateItemCount) {
    // Checks that nothing changed between adding the model to the controller and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", previousStateItemCount);
  }

  /**
   * After the base unbind and the optional listener, passes null models and a null click handler
   * to the view being released.
   */
  @Override
  public void unbind(RvItemStoreRecommendGroup object) {
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
    object.setModels(null);
    object.setMoreClick(null);
  }

  @Override
  public void onVisibilityStateChanged(int previousVisibleState,
      RvItemStoreRecommendGroup object) {
    if (onVisibilityStateListener != null) {
      onVisibilityStateListener.onVisibilityStateChanged(this, object, previousVisibleState);
    }
    super.onVisibilityStateChanged(previousVisibleState, object);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight,
      float percentVisibleWidth, int visibleHeight, int visibleWidth,
      RvItemStoreRecommendGroup object) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public RvItemStoreRecommendGroup buildView(ViewGroup parent) {
    // Matches the parent's width and wraps its height, unlike the single APK item, which wraps
    // both.
    RvItemStoreRecommendGroup view = new RvItemStoreRecommendGroup(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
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
   * Sends the click handler, title and child models to the view, and writes the category id
   * directly to the view's field.
   */
  @Override
  public void bind(RvItemStoreRecommendGroup object) {
    super.bind(object);
    object.setMoreClick(moreClick);
    object.setTitle(title);
    object.setModels(models);
    object.categoryId = categoryId;
  }

  /**
   * A previous model of another type gets a full bind; otherwise only differing values are pushed.
   * For example, with the same title and a models list that has one more entry, only setModels
   * runs.
   */
  @Override
  public void bind(RvItemStoreRecommendGroup object,
      EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof StoreRecommendGroupModel)) {
      bind(object);
      return;
    }
    StoreRecommendGroupModel that = (StoreRecommendGroupModel) previousModel;
    super.bind(object);
    // Re-sent only on a switch between null and non-null; a different non-null listener keeps the
    // view's current one.
    if ((moreClick == null) != (that.moreClick == null)) {
      object.setMoreClick(moreClick);
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      object.setTitle(title);
    }
    if ((models != null ? !models.equals(that.models) : that.models != null)) {
      object.setModels(models);
    }
    if ((categoryId != null ? !categoryId.equals(that.categoryId) : that.categoryId != null)) {
      object.categoryId = categoryId;
    }
  }

  @Override
  public StoreRecommendGroupModel id(long id) {
    super.id(id);
    return this;
  }

  public StoreRecommendGroupModel setSummary(@Nullable CharSequence summary) {
    super.id(summary);
    return this;
  }

  /**
   * Adds the model to the controller and runs the library's debug validation, then throws
   * IllegalStateException if the title or the category id was never set, checking the title first.
   */
  @Override
  public void addTo(EpoxyController diff) {
    super.addTo(diff);
    addWithDebugValidation(diff);
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
    if (!assignedFlags.get(2)) {
      throw new IllegalStateException("A value is required for categoryId");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // Always throws, because buildView creates the view in code.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * Compares base state, listener presence, title, child models, category id, and finally whether
   * the click handler is present.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof StoreRecommendGroupModel)) return false;
    if (!super.equals(o)) return false;
    StoreRecommendGroupModel that = (StoreRecommendGroupModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) return false;
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) return false;
    if ((onVisibilityStateListener == null) != (that.onVisibilityStateListener == null)) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (models != null ? !models.equals(that.models) : that.models != null) return false;
    if (categoryId != null ? !categoryId.equals(that.categoryId) : that.categoryId != null) return false;
    return (moreClick == null) == (that.moreClick == null);
  }

  /**
   * Mirrors equals: listeners add 1 or 0 by presence, and the models list adds its content hash.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (models != null ? models.hashCode() : 0);
    result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
    result = 31 * result + (moreClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemStoreRecommendGroupModel_{"
        + "title_String=" + title
        + ", models_List=" + models
        + ", categoryId_String=" + categoryId
        + ", moreClick_OnClickListener=" + moreClick
        + "}" + super.toString();
  }
}
