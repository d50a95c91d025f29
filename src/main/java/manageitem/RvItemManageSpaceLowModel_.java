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
 * Epoxy model of the thin gap between two rows of a section of the manage-user list.
 */
public class RvItemManageSpaceLowModel_ extends EpoxyModel<View> {
    @Override
    public View buildView(ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, SizeUtils.dp2px(1)));
        return view;
    }

    @Override
    public RvItemManageSpaceLowModel_ id(@Nullable CharSequence key) {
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

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
