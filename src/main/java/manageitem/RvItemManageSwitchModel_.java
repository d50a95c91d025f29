/*
 * Builds a full-width RvItemManageSwitch row showing a setting's title, whether it is on, and a
 * click block. Setters call onMutation, store one value and return the model. bind turns the
 * string resource into text and hands the view the title, the checked mark and the block as it is,
 * and unbind removes the block.
 */
package manageitem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyModel;
import com.blankj.utilcode.util.SizeUtils;
import com.lantalin.ui.element.traditional.page.chat.manage.rv.RvItemManageSwitch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Epoxy model of {@link RvItemManageSwitch}: a manage-user setting with its title, on/off mark and click.
 */
public class RvItemManageSwitchModel_ extends EpoxyModel<RvItemManageSwitch> {
    @Nullable
    private Function0<Unit> click = null;

    public RvItemManageSwitchModel_ click(@Nullable Function0<Unit> click) {
        onMutation();
        this.click = click;
        return this;
    }

    @StringRes
    private int title = 0;
    private boolean checked = false;

    public RvItemManageSwitchModel_ title(@StringRes int title) {
        onMutation();
        this.title = title;
        return this;
    }

    public RvItemManageSwitchModel_ checked(boolean checked) {
        onMutation();
        this.checked = checked;
        return this;
    }

    @Override
    public void bind(RvItemManageSwitch view) {
        super.bind(view);
        // A title of 0 means none: the view gets null instead of a lookup of resource id 0, which
        // would throw.
        view.setInfo(title == 0 ? null : view.getContext().getString(title));
        view.setChecked(checked);
        // The block is passed unwrapped, so the view decides when to run it; unbind sets it to
        // null so a recycled row cannot run this model's block.
        view.setClick(click);
    }

    @Override
    public void unbind(RvItemManageSwitch view) {
        super.unbind(view);
        view.setClick(null);
    }

    @Override
    public RvItemManageSwitch buildView(ViewGroup parent) {
        RvItemManageSwitch view = new RvItemManageSwitch(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RvItemManageSwitchModel_) || !super.equals(o)) {
            return false;
        }
        RvItemManageSwitchModel_ that = (RvItemManageSwitchModel_) o;
        // A click handler counts only by presence.
        if ((click == null) != (that.click == null)) {
            return false;
        }
        if (!java.util.Objects.equals(title, that.title)) {
            return false;
        }
        // checked takes part in equality, so flipping it gives a model that differs and Epoxy
        // rebinds the row.
        if (!java.util.Objects.equals(checked, that.checked)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // As in equals, the click counts as 1 or 0 and not by identity; title and checked are
        // boxed for Objects.hashCode, so the boolean adds 1231 when true and 1237 when false.
        result = 31 * result + (click != null ? 1 : 0);
        result = 31 * result + java.util.Objects.hashCode(title);
        result = 31 * result + java.util.Objects.hashCode(checked);
        return result;
    }

    @Override
    public RvItemManageSwitchModel_ id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views always come from buildView, so no layout resource is ever used.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // 0 lets Epoxy give each model class a view type of its own.
        return 0;
    }

    /**
     * The full span count is returned, so the switch takes a whole grid line.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
