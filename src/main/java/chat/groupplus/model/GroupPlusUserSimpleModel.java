/*
 * Holds one SimpleUserInfo value for an Epoxy list and pushes it onto a RvItemGroupPlusUserSimple
 * view that buildView creates in code. setInfo is the only data setter and is required: it sets
 * bit 0 of assignedFlags, and addTo throws if that bit is clear. setInfo calls onMutation before
 * writing, and handlePreBind and handlePostBind ask Epoxy to confirm the state has not changed
 * since addTo. bind(view) always calls setInfo on the view, while bind(view, previousModel) calls
 * it only when info differs from the earlier model's.
 */
package chat.groupplus.model;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

/**
 * Epoxy model that binds a {@link com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSimple}
 * view created in code.
 */
public class GroupPlusUserSimpleModel extends EpoxyModel<com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSimple> implements GeneratedModel<com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSimple> {
    /**
     * These listeners count in equals and hashCode only by whether they are null.
     */
    private OnModelBoundListener<GroupPlusUserSimpleModel, com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSimple> onBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<GroupPlusUserSimpleModel, com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSimple> onUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<GroupPlusUserSimpleModel, com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSimple> onVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * A single bit records that setInfo has been called. addTo throws while it is unset.
     */
    private final BitSet assignedFlags = new BitSet(1);
    /**
     * Holds null until setInfo is called. equals, hashCode and bind treat a null here as a value.
     */
    @androidx.annotation.NonNull

    private com.lantalin.data.entity.user.simple.SimpleUserInfo info;

    @Override
    public GroupPlusUserSimpleModel id(long id) {
        // Returns this model typed as GroupPlusUserSimpleModel, so chained calls keep its setters.
        super.id(id);
        return this;
    }

    public GroupPlusUserSimpleModel setKey(@Nullable CharSequence key) {
        // Epoxy turns the key into the long model id, so equal keys give equal ids, and the last
        // id or setKey call wins.
        super.id(key);
        return this;
    }

    /**
     * Runs the super and addWithDebugValidation calls first, then throws IllegalStateException if setInfo was never
     * called.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    public GroupPlusUserSimpleModel setInfo(
            @androidx.annotation.NonNull com.lantalin.data.entity.user.simple.SimpleUserInfo info) {
        // Checked before the flag is set, so a null argument throws with the model unchanged and
        // addTo still demanding a value.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        assignedFlags.set(0);
        // onMutation runs before info changes, so Epoxy can refuse a change to a model that has
        // already been added.
        onMutation();
        this.info = info;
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
        // Each row takes the whole span count, for example 3 of 3 in a three-column grid, so it
        // sits alone on its line.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // 0 is returned in place of a layout id, since getDefaultLayout never returns one.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GroupPlusUserSimpleModel)) return false;
        // Base class fields are compared first, and only then are the listeners and info checked.
        if (!super.equals(o)) return false;
        GroupPlusUserSimpleModel that = (GroupPlusUserSimpleModel) o;
        if ((onBoundListener_epoxyGeneratedModel == null) != (that.onBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((onUnboundListener_epoxyGeneratedModel == null) != (that.onUnboundListener_epoxyGeneratedModel == null))
            return false;
        if ((onVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityChangedListener_epoxyGeneratedModel == null))
            return false;
        // Two null infos count as equal; otherwise info's own equals decides.
        if (info != null ? !info.equals(that.info) : that.info != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Built to agree with equals: listeners add 1 or 0, and info adds its hashCode or 0. Take
        // base hash b, no listeners and info hash h. The steps give 31b, 961b, 29791b, 923521b,
        // then 28629151b + h, wrapping as int arithmetic does.
        int result = super.hashCode();
        result = 31 * result + (onBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemGroupPlusUserSimpleModel_{" +
                "info_SimpleUserInfo=" + info +
                "}" + super.toString();
    }

    @Override
    public void handlePostBind(com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSimple rvItemGroupPlusUserSimple, int position) {
        OnModelBoundListener<GroupPlusUserSimpleModel, com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSimple> listener = this.onBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelBound(this, rvItemGroupPlusUserSimple, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSimple rvItemGroupPlusUserSimple) {
        // The base unbind runs before the listener is called. Unlike the select row, there is no
        // click listener to clear, because this model holds none.
        super.unbind(rvItemGroupPlusUserSimple);
        OnModelUnboundListener<GroupPlusUserSimpleModel, com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSimple> listener = this.onUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, rvItemGroupPlusUserSimple);
        }
    }

    @Override
    public void onVisibilityStateChanged(int position, com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSimple rvItemGroupPlusUserSimple) {
        OnModelVisibilityStateChangedListener<GroupPlusUserSimpleModel, com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSimple> listener = this.onVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, rvItemGroupPlusUserSimple, position);
        }
        // The model's own listener runs before the base class handles the change.
        super.onVisibilityStateChanged(position, rvItemGroupPlusUserSimple);
    }

    @Override
    public void onVisibilityChanged(float x, float y, int width, int height, com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSimple rvItemGroupPlusUserSimple) {
        super.onVisibilityChanged(x, y, width, height, rvItemGroupPlusUserSimple);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSimple rvItemGroupPlusUserSimple, int position) {
        String str = "The model was changed between being added to the controller and being bound.";
        // Epoxy compares the current state with what it recorded at addTo, which catches setInfo
        // called after the model was added.
        validateStateHasNotChangedSinceAdded(str, position);
    }

    @Override
    public void bind(com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSimple rvItemGroupPlusUserSimple) {
        super.bind(rvItemGroupPlusUserSimple);
        // There is no comparison here: setInfo is called even when the view already shows the same
        // info.
        rvItemGroupPlusUserSimple.setInfo(info);
    }

    /**
     * A previous model of another type forces a full bind(view). Otherwise info is pushed only when it
     * differs, and a null on both sides counts as equal.
     */
    @Override
    public void bind(com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSimple rvItemGroupPlusUserSimple, EpoxyModel previousModel) {
        if (!(previousModel instanceof GroupPlusUserSimpleModel)) {
            bind(rvItemGroupPlusUserSimple);
            return;
        }
        GroupPlusUserSimpleModel that = (GroupPlusUserSimpleModel) previousModel;
        super.bind(rvItemGroupPlusUserSimple);
        if (info != null ? !info.equals(that.info) : that.info != null) {
            rvItemGroupPlusUserSimple.setInfo(info);
        }
    }

    @Override
    public com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSimple buildView(ViewGroup parent) {
        com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSimple rvItemGroupPlusUserSimple = new com.lantalin.ui.element.traditional.page.chat.group.plus.rv.RvItemGroupPlusUserSimple(parent.getContext());
        // -2 is WRAP_CONTENT and -1 is MATCH_PARENT, so the view is as wide as its content and as
        // tall as its parent, the opposite of the select row's params.
        rvItemGroupPlusUserSimple.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -1));
        return rvItemGroupPlusUserSimple;
    }

}
