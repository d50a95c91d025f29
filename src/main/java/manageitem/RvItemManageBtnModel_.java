/*
 * Builds a full-width, centered text button row from a string resource title and an optional click
 * block, each setter calling onMutation and returning the model for chaining. buildView makes a
 * padded TextView in code, bind writes the title and wraps the block in a click listener, and
 * unbind clears that listener so a recycled view keeps no click from this model.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Epoxy model of a manage-user button row: its title and click.
 */
public class RvItemManageBtnModel_ extends EpoxyModel<TextView> {
    @Nullable
    private Function0<Unit> click = null;

    public RvItemManageBtnModel_ click(@Nullable Function0<Unit> click) {
        // onMutation runs before the write so Epoxy can refuse changes to a model it already
        // holds.
        onMutation();
        this.click = click;
        return this;
    }

    @StringRes
    private int title = 0;

    public RvItemManageBtnModel_ title(@StringRes int title) {
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public void bind(TextView view) {
        super.bind(view);
        view.setGravity(android.view.Gravity.CENTER);
        // A title must be set before binding: with the default 0, setText looks up resource id 0,
        // which does not exist.
        view.setText(title);
        // The field is copied into a local so the lambda captures the block as it was at bind
        // time.
        final Function0<Unit> block = click;
        view.setOnClickListener(block == null ? null : v -> block.invoke());
    }

    @Override
    public void unbind(TextView view) {
        super.unbind(view);
        view.setOnClickListener(null);
    }

    @Override
    public TextView buildView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        int padding = SizeUtils.dp2px(16);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RvItemManageBtnModel_) || !super.equals(o)) {
            return false;
        }
        RvItemManageBtnModel_ that = (RvItemManageBtnModel_) o;
        // A click handler counts only by presence.
        if ((click == null) != (that.click == null)) {
            return false;
        }
        if (!java.util.Objects.equals(title, that.title)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The click adds only 1 or 0, in step with equals, so equal models always hash alike.
        result = 31 * result + (click != null ? 1 : 0);
        result = 31 * result + java.util.Objects.hashCode(title);
        return result;
    }

    @Override
    public RvItemManageBtnModel_ id(@Nullable CharSequence key) {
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
     * Returning the full span count makes the row fill a whole line in a grid.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
