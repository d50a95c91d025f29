/*
 * Holds the data for one selectable user row in an Epoxy list and pushes it onto a
 * RvItemGroupPlusUserSelect view that buildView creates in code. Callers chain info, select,
 * clickListener and setKey or id, then call addTo on a controller. addTo rejects the model if info
 * was never set, which bit 0 of assignedFlags tracks. Each setter calls onMutation so Epoxy can
 * refuse changes after the model is added, and handlePreBind and handlePostBind check that the
 * state still matches. bind(view) copies select, click and info onto the view, bind(view,
 * previousModel) copies only what changed, and unbind clears the view's click listener.
 */
package chat.groupplus.model;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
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

import java.util.BitSet;

import userinfo.GroupPlusUserInfo;

/**
 * Epoxy model that binds a {@link com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect}
 * view created in code.
 */
public class GroupPlusUserSelectModel extends EpoxyModel<com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect> implements GeneratedModel<com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect>, GroupPlusUserSelectModelBuilder {
    /**
     * The three listener fields count in equals and hashCode only by whether they are null, so
     * swapping one listener for another does not make two models differ.
     */
    private OnModelBoundListener<GroupPlusUserSelectModel, com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect> onBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<GroupPlusUserSelectModel, com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect> onUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<GroupPlusUserSelectModel, com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect> onVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Only bit 0 is ever set or read. It records that info() has been called, and addTo checks it.
     */
    private final BitSet assignedFlags = new BitSet(3);
    /**
     * Holds null until info() is called. equals, hashCode and both bind methods handle that null
     * case.
     */
    @androidx.annotation.NonNull

    private GroupPlusUserInfo info;
    /**
     * Has no assignedFlags bit, so leaving it unset never makes addTo fail.
     */
    private boolean select;
    @androidx.annotation.Nullable
    private View.OnClickListener clickListener;

    /**
     * Returns this model rather than the base type, so calls can keep chaining on
     * GroupPlusUserSelectModel.
     */
    @Override
    public GroupPlusUserSelectModel id(long id) {
        super.id(id);
        return this;
    }

    @Override

    public GroupPlusUserSelectModel setKey(@Nullable CharSequence key) {
        // Epoxy's id(CharSequence) turns the key into the model id, so models given equal keys get
        // equal ids, and a later setKey or id call replaces the earlier one.
        super.id(key);
        return this;
    }

    /**
     * select starts false and clickListener null, so info is the only value that must be supplied
     * before addTo.
     */
    public GroupPlusUserSelectModel() {
        this.select = false;
        this.clickListener = null;
    }

    /**
     * Runs the super and addWithDebugValidation calls first, then throws IllegalStateException if info() was never
     * called on this model.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @androidx.annotation.NonNull
    public GroupPlusUserInfo getInfo() {
        return info;
    }

    @Override
    public GroupPlusUserSelectModel info(
            @androidx.annotation.NonNull GroupPlusUserInfo info) {
        // The null check comes before the flag is set, so a rejected null leaves assignedFlags and
        // info untouched.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        // Each setter calls onMutation() before it writes its field. New setters should keep this order.
        assignedFlags.set(0);
        onMutation();
        this.info = info;
        return this;
    }

    @Override
    public GroupPlusUserSelectModel select(boolean select) {
        // No assignedFlags bit is set here, which is why select is optional for addTo.
        onMutation();
        this.select = select;
        return this;
    }

    @Override
    public GroupPlusUserSelectModel clickListener(
            @androidx.annotation.Nullable OnModelClickListener<GroupPlusUserSelectModel, com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect> listener) {
        // A non-null listener is wrapped in WrappedEpoxyModelClickListener and held as a View.OnClickListener. Passing null
        // clears any earlier one.
        onMutation();
        if (listener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }

    /**
     * The view is built in code by buildView, so asking for a layout resource always fails.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes each row fill a whole line when the list uses a
        // grid. With 4 spans the result is 4 at any position.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GroupPlusUserSelectModel)) return false;
        // The base class comparison runs first, and only if it passes are this model's own fields
        // compared.
        if (!super.equals(o)) return false;
        GroupPlusUserSelectModel that = (GroupPlusUserSelectModel) o;
        if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onUnboundListener_epoxyGeneratedModel == null) != (that.onUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        // info is compared with its own equals, and two nulls count as equal. bind(view,
        // previousModel) uses the same test to decide whether to call setInfo.
        if (info != null ? !info.equals(that.info) : that.info != null) return false;
        if (select != that.select) return false;
        // The click listener counts only by being present or absent, so two models with different
        // non-null listeners compare equal.
        if ((clickListener == null) != (that.clickListener == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each listener adds 1 if set and 0 if null, so models that equals calls
        // equal also hash alike. Take base hash b, no lifecycle listeners, info hash h, select
        // true and a click listener. The result is 31^7·b + 961h + 32, wrapped as int arithmetic
        // wraps.
        int result = super.hashCode();
        result = 31 * result + (onBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (select ? 1 : 0);
        result = 31 * result + (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemGroupPlusUserSelectModel_{" +
                "info_GroupPlusUserInfo=" + info +
                ", select_Boolean=" + select +
                ", click_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    /**
     * The bound listener sees this model and the position before validateStateHasNotChangedSinceAdded runs its check.
     */
    @Override
    public void handlePostBind(com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect rvItemGroupPlusUserSelect, int position) {
        OnModelBoundListener<GroupPlusUserSelectModel, com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect> listener = this.onBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, rvItemGroupPlusUserSelect, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect rvItemGroupPlusUserSelect) {
        // super.unbind runs first. The unbound listener then sees the view while its click
        // listener is still attached, and only after that does setClick(null) clear it, so a view
        // reused for another row keeps no click from this model.
        super.unbind(rvItemGroupPlusUserSelect);
        OnModelUnboundListener<GroupPlusUserSelectModel, com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect> listener = this.onUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, rvItemGroupPlusUserSelect);
        }
        rvItemGroupPlusUserSelect.setClick(null);
    }

    @Override
    public void onVisibilityStateChanged(int position, com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect rvItemGroupPlusUserSelect) {
        OnModelVisibilityStateChangedListener<GroupPlusUserSelectModel, com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect> listener = this.onVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, rvItemGroupPlusUserSelect, position);
        }
        // This model's listener is told before the base class handles the visibility change.
        super.onVisibilityStateChanged(position, rvItemGroupPlusUserSelect);
    }

    @Override
    public void onVisibilityChanged(float x, float y, int width, int height, com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect rvItemGroupPlusUserSelect) {
        super.onVisibilityChanged(x, y, width, height, rvItemGroupPlusUserSelect);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect rvItemGroupPlusUserSelect, int position) {
        String str = "The model was changed between being added to the controller and being bound.";
        // Epoxy compares the model's current state with what it recorded when the model was added
        // and reports a mismatch, which catches setters called after addTo.
        validateStateHasNotChangedSinceAdded(str, position);
    }

    /**
     * Pushes every field onto the view: select, then click, then info. bind(view, previousModel) pushes only the fields
     * that differ.
     */
    @Override
    public void bind(com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect rvItemGroupPlusUserSelect) {
        super.bind(rvItemGroupPlusUserSelect);
        rvItemGroupPlusUserSelect.setSelect(select);
        rvItemGroupPlusUserSelect.setClick(clickListener);
        rvItemGroupPlusUserSelect.setInfo(info);
    }

    /**
     * A previous model of another type gives nothing to compare against, so all fields are pushed
     * through bind(view).
     */
    @Override
    public void bind(com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect rvItemGroupPlusUserSelect, EpoxyModel previousModel) {
        if (!(previousModel instanceof GroupPlusUserSelectModel)) {
            bind(rvItemGroupPlusUserSelect);
            return;
        }
        GroupPlusUserSelectModel that = (GroupPlusUserSelectModel) previousModel;
        super.bind(rvItemGroupPlusUserSelect);
        // select is a primitive, so a plain != decides. For example, true after false calls
        // setSelect(true), while two false values skip the call.
        if (select != that.select) {
            rvItemGroupPlusUserSelect.setSelect(select);
        }
        // Only a change between null and non-null calls setClick. Replacing one non-null listener
        // with another leaves the view's listener as it was, which matches how equals treats
        // clickListener.
        if ((clickListener == null) != (that.clickListener == null)) {
            rvItemGroupPlusUserSelect.setClick(clickListener);
        }
        // If info is null in both models nothing is pushed. If only the new one is null,
        // setInfo(null) is called.
        if (info != null ? !info.equals(that.info) : that.info != null) {
            rvItemGroupPlusUserSelect.setInfo(info);
        }
    }

    @Override
    public com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect buildView(ViewGroup parent) {
        com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect rvItemGroupPlusUserSelect = new com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSelect(parent.getContext());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the row spans the parent's width and is as
        // tall as its content.
        rvItemGroupPlusUserSelect.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return rvItemGroupPlusUserSelect;
    }

}
