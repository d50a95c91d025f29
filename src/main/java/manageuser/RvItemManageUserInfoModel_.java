/*
 * Builds the managed user's row: it holds a SimpleUserInfo and a click listener, passes both to
 * RvItemManageUserInfo on bind, and clears the listener on unbind. onClick wraps an Epoxy
 * OnModelClickListener, so a tap reports this model and row rather than a bare view. Equality
 * covers the info and whether a listener is set.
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
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.lantalin.data.entity.user.simple.SimpleUserInfo;


/**
 * Epoxy model of {@link RvItemManageUserInfo}: the managed user's avatar and nickname, and its click.
 */
public class RvItemManageUserInfoModel_ extends EpoxyModel<RvItemManageUserInfo> {

    /**
     * Not marked nullable, but it starts as null and bind passes it on as is, so the row gets null
     * until info is set.
     */
    private SimpleUserInfo info = null;
    @Nullable
    private View.OnClickListener click = null;

    public RvItemManageUserInfoModel_ info(SimpleUserInfo info) {
        onMutation();
        this.info = info;
        return this;
    }

    public SimpleUserInfo info() {
        return info;
    }

    /** The listener gets this model, the row, the clicked view and its position. */
    public RvItemManageUserInfoModel_ onClick(@Nullable OnModelClickListener<RvItemManageUserInfoModel_, RvItemManageUserInfo> listener) {
        onMutation();
        // A null listener stays null, so no click listener is installed, rather than a wrapper
        // around nothing.
        this.click = listener == null ? null : new WrappedEpoxyModelClickListener<>(listener);
        return this;
    }

    @Override
    public void bind(RvItemManageUserInfo view) {
        super.bind(view);
        view.setInfo(info);
        view.setOnClick(click);
    }

    @Override
    public void unbind(RvItemManageUserInfo view) {
        super.unbind(view);
        view.setOnClick(null);
    }

    @Override
    public RvItemManageUserInfo buildView(ViewGroup parent) {
        RvItemManageUserInfo view = new RvItemManageUserInfo(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RvItemManageUserInfoModel_) || !super.equals(o)) {
            return false;
        }
        RvItemManageUserInfoModel_ that = (RvItemManageUserInfoModel_) o;
        // Listeners compare only by presence, so two models with different listeners and equal
        // info are equal.
        return (click == null) == (that.click == null) && java.util.Objects.equals(info, that.info);
    }

    @Override
    public int hashCode() {
        // Same result as folding the fields one by one; for example a base hash of 2 with a click
        // set and an info hash of 10 gives 31 * (31 * 2 + 1) + 10 = 1963.
        return 31 * (31 * super.hashCode() + (click != null ? 1 : 0)) + java.util.Objects.hashCode(info);
    }

    @Override
    public RvItemManageUserInfoModel_ id(@Nullable CharSequence key) {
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
