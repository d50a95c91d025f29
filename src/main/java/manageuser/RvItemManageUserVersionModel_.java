/*
 * Builds a padded, full-width text row that shows a version string; a chained setter calls
 * onMutation and stores the string, and bind writes it to the TextView as is. Equality and hash
 * depend only on the base model and the string, so a changed version makes Epoxy rebind the row.
 */
package manageuser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyModel;
import com.blankj.utilcode.util.SizeUtils;


/**
 * Epoxy model of the row showing the app version the managed user runs.
 */
public class RvItemManageUserVersionModel_ extends EpoxyModel<TextView> {

    @Nullable
    private String version = null;

    public RvItemManageUserVersionModel_ version(@Nullable String version) {
        onMutation();
        this.version = version;
        return this;
    }

    @Override
    public void bind(TextView view) {
        super.bind(view);
        // A null version gives an empty row, since setText treats null as empty text.
        view.setText(version);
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
        if (!(o instanceof RvItemManageUserVersionModel_) || !super.equals(o)) {
            return false;
        }
        return java.util.Objects.equals(version, ((RvItemManageUserVersionModel_) o).version);
    }

    @Override
    public int hashCode() {
        // 31 times the base hash plus the version's hash, with null hashing to 0; for example a
        // base hash of 3 and a null version give 93.
        return 31 * super.hashCode() + java.util.Objects.hashCode(version);
    }

    @Override
    public RvItemManageUserVersionModel_ id(@Nullable CharSequence key) {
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
     * The full span count is returned, so the row fills a grid line.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
