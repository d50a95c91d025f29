/*
 * Describes one topic entry in the topic selection list of the post creation dialog, as a
 * RecyclerView item view built in code. Callers configure it through the TopicSelectModelBuilder
 * methods: a required KeyValue, a flag for showing delete, and an optional click callback. addTo
 * then refuses the model unless setInfo was called. bind copies the three values to the view, and
 * the variant that takes a previous model copies only those that differ. unbind clears the view's
 * click listener. equals and hashCode cover the same fields so that Epoxy's diffing and its
 * after-add validation agree.
 */
package com.lantalin.ui.element.traditional.page.dialog.topic.select.rv;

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

import java.util.BitSet;

import base.BaseItemModel;

/**
 * 发布帖子对话框
 * 话题选择rv
 */
public class TopicSelectModel extends BaseItemModel<RvItemDialogCreatePostsTopicSelect>
        implements GeneratedModel<RvItemDialogCreatePostsTopicSelect>, TopicSelectModelBuilder {
    /**
     * Optional callbacks, each called only when non-null; equality and hashing look only at
     * whether each one is present.
     */
    private OnModelBoundListener<TopicSelectModel, RvItemDialogCreatePostsTopicSelect> onBindListener;
    private OnModelUnboundListener<TopicSelectModel, RvItemDialogCreatePostsTopicSelect> onUnbindListener;
    private OnModelVisibilityStateChangedListener<TopicSelectModel, RvItemDialogCreatePostsTopicSelect> onVisibilityStateListener;
    @NonNull
    private KeyValue info;
    /**
     * Only bit 0 is read, by addTo, to require setInfo.
     */
    private final BitSet setFlags = new BitSet(3);
    /**
     * Defaults to false, so the view is told to hide delete unless showDelete(true) is called.
     */
    private boolean showDelete = false;
    @Nullable
    private View.OnClickListener clickListener = null;

    /**
     * Wrapping adapts Epoxy's model click callback to a plain View.OnClickListener for the view,
     * and Epoxy supplies the bound model and adapter position when a click happens. Passing null
     * removes the click.
     */
    @Override
    public TopicSelectModel clickListener(@Nullable final OnModelClickListener<TopicSelectModel, RvItemDialogCreatePostsTopicSelect> clickListener) {
        // onMutation runs before the field changes, so Epoxy can flag edits to an already added
        // model.
        this.onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public void handlePostBind(final RvItemDialogCreatePostsTopicSelect object, final int position) {
        if (this.onBindListener != null) {
            this.onBindListener.onModelBound(this, object, position);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final RvItemDialogCreatePostsTopicSelect view, final int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public TopicSelectModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TopicSelectModel idWithKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @NonNull
    public KeyValue getInfo() {
        return info;
    }

    @Override
    public TopicSelectModel setInfo(@NonNull KeyValue info) {
        // The explicit check backs the annotation, which is not enforced at runtime.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.setFlags.set(0);
        this.onMutation();
        this.info = info;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemDialogCreatePostsTopicSelect object) {
        // Unlike the visibility state change, size changes go only to the base class and never to
        // the view.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemDialogCreatePostsTopicSelect object) {
        if (this.onVisibilityStateListener != null) {
            this.onVisibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public TopicSelectModel showDelete(boolean showDelete) {
        this.onMutation();
        this.showDelete = showDelete;
        return this;
    }

    @Override
    public void unbind(RvItemDialogCreatePostsTopicSelect object) {
        super.unbind(object);
        if (this.onUnbindListener != null) {
            this.onUnbindListener.onModelUnbound(this, object);
        }
        // Clearing the click on unbind drops the listener from the recycled view, so it cannot
        // fire for a model that is no longer bound.
        object.setClick(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Only info is required. showDelete and clickListener fall back to false and null.
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(final int totalSpanCount, final int position, final int itemCount) {
        // Returning the whole span count gives the entry a full line in a grid layout.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Returning 0 leaves the view type to Epoxy, which assigns one per model class.
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TopicSelectModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final TopicSelectModel that = (TopicSelectModel) o;
        bindListenerCheck:
        {
            if (this.onBindListener == null) {
                if (that.onBindListener == null) {
                    break bindListenerCheck;
                }
            } else if (that.onBindListener != null) {
                break bindListenerCheck;
            }
            return false;
        }
        unbindListenerCheck:
        {
            if (this.onUnbindListener == null) {
                if (that.onUnbindListener == null) {
                    break unbindListenerCheck;
                }
            } else if (that.onUnbindListener != null) {
                break unbindListenerCheck;
            }
            return false;
        }
        visibilityListenerCheck:
        {
            if (this.onVisibilityStateListener == null) {
                if (that.onVisibilityStateListener == null) {
                    break visibilityListenerCheck;
                }
            } else if (that.onVisibilityStateListener != null) {
                break visibilityListenerCheck;
            }
            return false;
        }
        infoCheck:
        {
            if (this.info != null) {
                if (this.info.equals(that.info)) {
                    break infoCheck;
                }
            } else if (that.info == null) {
                break infoCheck;
            }
            return false;
        }
        // The delete flag is compared by value, so toggling it alone makes the models differ and
        // forces a rebind.
        if (this.showDelete != that.showDelete) {
            return false;
        }
        // The click listener counts only by presence, which matches its 1 or 0 term in hashCode.
        clickListenerCheck:
        {
            if (this.clickListener == null) {
                if (that.clickListener == null) {
                    break clickListenerCheck;
                }
            } else if (that.clickListener != null) {
                break clickListenerCheck;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals term by term, so the hash recorded when the model is added changes
        // whenever any compared field changes.
        int result1 = super.hashCode();
        result1 = 31 * result1 + ((this.onBindListener != null) ? 1 : 0);
        result1 = 31 * result1 + ((this.onUnbindListener != null) ? 1 : 0);
        result1 = 31 * result1 + ((this.onVisibilityStateListener != null) ? 1 : 0);
        result1 = 31 * result1 + 0;
        result1 = 31 * result1 + ((this.info != null) ? this.info.hashCode() : 0);
        result1 = 31 * result1 + (this.showDelete ? 1 : 0);
        result1 = 31 * result1 + ((this.clickListener != null) ? 1 : 0);
        return result1;
    }

    @Override
    public String toString() {
        return "RvItemDialogCreatePostsTopicSelectModel_{info_KeyValue=" + this.info + ", showDelete_Boolean=" + this.showDelete + ", click_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public void bind(final RvItemDialogCreatePostsTopicSelect object) {
        // The base class's bindView runs first, then the click, the delete flag and the info are
        // set on the view in that order.
        super.bindView(object);
        object.setClick(this.clickListener);
        object.setShowDelete(this.showDelete);
        object.setInfo(this.info);
    }

    @Override
    public void bind(final RvItemDialogCreatePostsTopicSelect object, final EpoxyModel previousModel) {
        if (!(previousModel instanceof TopicSelectModel)) {
            bind(object);
            return;
        }
        final TopicSelectModel that = (TopicSelectModel) previousModel;
        super.bindView(object);
        // The listener is reapplied only when it switches between set and unset. Replacing one
        // non-null listener with another does not call setClick here.
        if ((this.clickListener == null) != (that.clickListener == null)) {
            object.setClick(this.clickListener);
        }
        if (this.showDelete != that.showDelete) {
            object.setShowDelete(this.showDelete);
        }
        // info is compared with equals. For example, an equal KeyValue with a different showDelete
        // updates only the delete flag on the view.
        if (this.info != null) {
            if (!this.info.equals(that.info)) {
                object.setInfo(this.info);
            }
        } else if (that.info != null) {
            object.setInfo(this.info);
        }
    }

    @Override
    public RvItemDialogCreatePostsTopicSelect buildView(final ViewGroup parent) {
        final RvItemDialogCreatePostsTopicSelect view = new RvItemDialogCreatePostsTopicSelect(parent.getContext());
        // -2 is WRAP_CONTENT for both width and height, so the entry sizes to its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

}
