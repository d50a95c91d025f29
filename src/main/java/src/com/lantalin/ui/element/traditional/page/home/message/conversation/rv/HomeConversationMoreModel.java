/*
 * Describes the "more" entry of the conversation list: a model holding a title string resource, a
 * required background drawable and an optional Kotlin click callback, bound onto an
 * RvItemHomeConversationMore view built in code. It implements MoreBuilder, so callers can
 * configure it through that interface before adding it to an EpoxyController. addTo throws unless
 * setBg ran. Epoxy diffs successive models with equals and hashCode, and unbind clears the click
 * callback.
 */
package com.lantalin.ui.element.traditional.page.home.message.conversation.rv;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import kotlin.Unit;

public class HomeConversationMoreModel extends EpoxyModel<RvItemHomeConversationMore> implements GeneratedModel<RvItemHomeConversationMore>, MoreBuilder {
    private OnModelBoundListener<HomeConversationMoreModel, RvItemHomeConversationMore> onModelBoundListener;
    private OnModelUnboundListener<HomeConversationMoreModel, RvItemHomeConversationMore> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<HomeConversationMoreModel, RvItemHomeConversationMore> onModelVisibilityStateChangedListener;
    /**
     * Bit 1 marks that setBg ran and is the bit addTo checks; the title has no flag because it is
     * optional.
     */
    private final BitSet setFlags = new BitSet(3);
    /**
     * Stays 0 until setTitle runs; addTo does not require a title.
     */
    @StringRes
    private int titleRes = 0;
    @NonNull
    private Drawable bg;

    /**
     * Interaction
     */
    @Nullable
    private kotlin.jvm.functions.Function0<Unit> clickListener = null;

    @Override
    public HomeConversationMoreModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Overrides the MoreBuilder method with this class as return type, so chains started through
     * the model keep the concrete type.
     */
    @Override
    public HomeConversationMoreModel setKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public HomeConversationMoreModel setTitle(@StringRes int titleRes) {
        onMutation();
        this.titleRes = titleRes;
        return this;
    }

    /**
     * A null drawable is refused at runtime; the flag is then set and the value stored after
     * onMutation, so a refused mutation keeps the old background.
     */
    @Override
    public HomeConversationMoreModel setBg(@NonNull Drawable bg) {
        if (bg == null) {
            throw new IllegalArgumentException("bg cannot be null");
        }
        setFlags.set(1);
        onMutation();
        this.bg = bg;
        return this;
    }

    /**
     * The Kotlin callback is stored as given, with no wrapping, and handed straight to the view on
     * bind.
     */
    @Override
    public HomeConversationMoreModel setClick(@Nullable kotlin.jvm.functions.Function0<Unit> listener) {
        onMutation();
        this.clickListener = listener;
        return this;
    }

    @Override
    public void handlePostBind(RvItemHomeConversationMore rvItemHomeConversationMore, int position) {
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, rvItemHomeConversationMore, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemHomeConversationMore rvItemHomeConversationMore) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, rvItemHomeConversationMore);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemHomeConversationMore rvItemHomeConversationMore) {
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, rvItemHomeConversationMore, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, rvItemHomeConversationMore);
    }

    /**
     * Only the click callback is cleared here, so a recycled view cannot invoke this model's
     * callback.
     */
    @Override
    public void unbind(RvItemHomeConversationMore rvItemHomeConversationMore) {
        super.unbind(rvItemHomeConversationMore);
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, rvItemHomeConversationMore);
        }
        rvItemHomeConversationMore.setClick(null);
    }

    /**
     * Debug validation starts after adding; a model with a title but no setBg call fails the flag
     * check with IllegalStateException.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!setFlags.get(1)) {
            throw new IllegalStateException("A value is required for setBg");
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemHomeConversationMore object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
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

    /**
     * titleRes is compared by value, but bg and every listener only by whether they are set, so
     * two models differing only in which non-null drawable they hold compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HomeConversationMoreModel)) return false;
        if (!super.equals(o)) return false;
        HomeConversationMoreModel that = (HomeConversationMoreModel) o;
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if (titleRes != that.titleRes) {
            return false;
        }
        if ((bg == null) != (that.bg == null)) {
            return false;
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * titleRes enters the hash directly while bg and listeners add 1 or 0, matching equals so
     * equal models hash alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + titleRes;
        result = 31 * result + (bg != null ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    /**
     * Prints title and background only; the click callback does not appear.
     */
    @Override
    public String toString() {
        return "RvItemHomeConversationMoreModel_{" +
                "info_Int=" + titleRes +
                ", bg_Drawable=" + bg +
                "}" + super.toString();
    }

    /**
     * Full bind pushes background, callback and title, including a null callback that clears one
     * left by an earlier row.
     */
    @Override
    public void bind(RvItemHomeConversationMore rvItemHomeConversationMore) {
        super.bind(rvItemHomeConversationMore);
        rvItemHomeConversationMore.setBg(bg);
        rvItemHomeConversationMore.setClick(clickListener);
        rvItemHomeConversationMore.setInfo(titleRes);
    }

    /**
     * Partial rebind: another model class triggers the full bind, otherwise bg and the callback
     * are pushed only when one side is null, and the title only when the ids differ. Example:
     * titleRes changes from 0 to a real resource with bg set on both sides, so only setInfo runs.
     */
    @Override
    public void bind(RvItemHomeConversationMore rvItemHomeConversationMore, EpoxyModel epoxyModel) {
        if (!(epoxyModel instanceof HomeConversationMoreModel)) {
            bind(rvItemHomeConversationMore);
            return;
        }
        HomeConversationMoreModel that = (HomeConversationMoreModel) epoxyModel;
        super.bind(rvItemHomeConversationMore);
        if ((bg == null) != (that.bg == null)) {
            rvItemHomeConversationMore.setBg(bg);
        }
        if ((clickListener == null) != (that.clickListener == null)) {
            rvItemHomeConversationMore.setClick(clickListener);
        }
        if (titleRes != that.titleRes) {
            rvItemHomeConversationMore.setInfo(titleRes);
        }
    }


    /**
     * Built in code from the parent's context, filling the parent's width and wrapping content
     * height.
     */
    @Override
    public RvItemHomeConversationMore buildView(ViewGroup parent) {
        RvItemHomeConversationMore view = new RvItemHomeConversationMore(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
