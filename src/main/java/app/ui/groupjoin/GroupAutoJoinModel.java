/*
 * Describes one RvItemGroupAutoJoin row for an Epoxy list. It holds a level, a checked flag and an
 * optional click listener, builds the row view in code, and pushes those values onto the view when
 * bound. Each setter calls onMutation and returns the model for chaining. When Epoxy rebinds a
 * view that last showed another model of this class, only the values that differ are pushed.
 * equals and hashCode cover the same state, and the pre- and post-bind validation compares the
 * model against the state it had when it was added.
 */
package app.ui.groupjoin;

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
import com.lantalin.ui.element.traditional.page.chat.group.join.rv.RvItemGroupAutoJoin;

public class GroupAutoJoinModel extends EpoxyModel<RvItemGroupAutoJoin> implements GeneratedModel<RvItemGroupAutoJoin> {
    /**
     * Optional bind, unbind and visibility callbacks; equals and hashCode count only whether each
     * one is set, not which one.
     */
    private OnModelBoundListener<GroupAutoJoinModel, RvItemGroupAutoJoin> onBindListener_epoxyGeneratedModel;
    private OnModelUnboundListener<GroupAutoJoinModel, RvItemGroupAutoJoin> onUnbindListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<GroupAutoJoinModel, RvItemGroupAutoJoin> onVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Wrapped click handler from setClickListener; null means the row gets no click handler.
     */
    @Nullable
    private View.OnClickListener clickListener_OnClickListener = null;
    private int level_Int = 0;
    private boolean isChecked_Boolean = false;

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, RvItemGroupAutoJoin object, int position) {
        // Raises an error when the model's state differs from when it was added to the controller,
        // for example a setter called afterwards.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public GroupAutoJoinModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Epoxy derives one id from all the given numbers, so the same sequence always yields the same
     * id.
     */
    public GroupAutoJoinModel setIds(@Nullable Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * onMutation runs before the field changes, so an edit made after the model was added to a
     * controller can be caught.
     */
    public GroupAutoJoinModel setIsChecked(boolean isChecked) {
        onMutation();
        isChecked_Boolean = isChecked;
        return this;
    }

    public int getLevel() {
        return level_Int;
    }

    public GroupAutoJoinModel setLevel(int level) {
        onMutation();
        this.level_Int = level;
        return this;
    }

    @Override
    public void onVisibilityChanged(float x, float y, int width, int height, RvItemGroupAutoJoin object) {
        super.onVisibilityChanged(x, y, width, height, object);
    }

    @Override
    public void onVisibilityStateChanged(int position, RvItemGroupAutoJoin object) {
        OnModelVisibilityStateChangedListener<GroupAutoJoinModel, RvItemGroupAutoJoin> onVisibilityChanged = onVisibilityChangedListener_epoxyGeneratedModel;
        if (onVisibilityChanged != null) {
            onVisibilityChanged.onVisibilityStateChanged(this, object, position);
        }
        super.onVisibilityStateChanged(position, object);
    }

    @Override
    public void unbind(RvItemGroupAutoJoin object) {
        super.unbind(object);
        OnModelUnboundListener<GroupAutoJoinModel, RvItemGroupAutoJoin> onUnbind = onUnbindListener_epoxyGeneratedModel;
        if (onUnbind != null) {
            onUnbind.onModelUnbound(this, object);
        }
        // Detaches the click handler so the recycled view does not keep invoking this model's
        // listener.
        object.setClick(null);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records the model's state at add time for the later bind-time checks.
        addWithDebugValidation(epoxyController);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans the whole row: in a 3-column grid this returns 3.
        return totalSpanCount;
    }

    @Override protected int getViewType() {
        // Overridden so the view type never comes from getDefaultLayout, which throws.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GroupAutoJoinModel)) return false;
        if (!super.equals(o)) return false;
        GroupAutoJoinModel that = (GroupAutoJoinModel) o;
        // Listeners count only by whether they are set, so two models that differ just in which
        // handler they hold compare equal.
        if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (level_Int != that.level_Int) {
            return false;
        }
        if (isChecked_Boolean != that.isChecked_Boolean) {
            return false;
        }
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0; // fixed slot, always 0
        // level is mixed in two slots before the end, so models differing only by a level of 1 get
        // hashes 961 (31*31) apart, modulo int overflow.
        result = 31 * result + level_Int;
        result = 31 * result + (isChecked_Boolean ? 1 : 0);
        result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemGroupAutoJoinModel_{" +
                "level_Int=" + level_Int +
                ", isChecked_Boolean=" + isChecked_Boolean +
                ", click_OnClickListener=" + clickListener_OnClickListener +
                "}" + super.toString();
    }

    @Override
    public void bind(RvItemGroupAutoJoin object) {
        super.bind(object);
        // A full bind sets every field, including a null click listener, so nothing from the
        // view's previous row survives.
        object.setClick(clickListener_OnClickListener);
        object.setIsChecked(isChecked_Boolean);
        object.setLevel(level_Int);
    }

    @Override
    public void bind(RvItemGroupAutoJoin object, EpoxyModel previousModel) {
        // Without a previous model of this class the view's state is unknown, so everything is
        // reset.
        if (!(previousModel instanceof GroupAutoJoinModel)) {
            bind(object);
            return;
        }
        GroupAutoJoinModel that = (GroupAutoJoinModel) previousModel;
        super.bind(object);
        // Only a change between set and unset reaches the view; replacing one non-null listener
        // with another does not call setClick.
        if ((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null)) {
            object.setClick(clickListener_OnClickListener);
        }
        if (isChecked_Boolean != that.isChecked_Boolean) {
            object.setIsChecked(isChecked_Boolean);
        }
        // For example, previous level 2 and new level 3, both unchecked: only setLevel(3) runs.
        if (level_Int != that.level_Int) {
            object.setLevel(level_Int);
        }
    }

    @Override
    public RvItemGroupAutoJoin buildView(ViewGroup parent) {
        RvItemGroupAutoJoin view = new RvItemGroupAutoJoin(parent.getContext());
        // Full parent width, height from content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public GroupAutoJoinModel setClickListener(@Nullable OnModelClickListener<GroupAutoJoinModel, RvItemGroupAutoJoin> clickListener) {
        onMutation();
        if (clickListener == null) {
            clickListener_OnClickListener = null;
        } else {
            // The wrapper turns a plain view click into a call carrying this model, its view and
            // its position.
            clickListener_OnClickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public void handlePostBind(RvItemGroupAutoJoin object, int position) {
        OnModelBoundListener<GroupAutoJoinModel, RvItemGroupAutoJoin> onBind = onBindListener_epoxyGeneratedModel;
        if (onBind != null) {
            // The bound listener runs before the check, so a listener that calls a setter here
            // makes the check fail.
            onBind.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

}
