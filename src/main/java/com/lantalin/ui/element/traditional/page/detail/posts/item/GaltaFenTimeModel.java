package com.lantalin.ui.element.traditional.page.detail.posts.item;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.j0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.o0_2;
import com.airbnb.epoxy.o_2;
import com.airbnb.epoxy.u_2;

/**
 * Row for a time value in the posts detail list. The view is built in code, and its only data is a
 * long info value that starts at 0.
 */
public class GaltaFenTimeModel
        extends o_2<RvItemGaltaFenTime>
        implements u_2<RvItemGaltaFenTime> {

    private long info_Long = 0L;

    @Override
    @LayoutRes
    protected int W0() {
        // The view comes from V0 in code, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int a1() {
        return 0;
    }

    @Override
    public int Z0(int numSpans, int position, int totalSpanCount) {
        // Takes every span it is offered, whatever the position or total.
        return numSpans;
    }

    @Override
    public void o1(float xvel, float yvel, int totalWidth, int totalHeight, RvItemGaltaFenTime object) {
        super.o1(xvel, yvel, totalWidth, totalHeight, object);
    }

    @Override
    public void p1(int visibility, RvItemGaltaFenTime object) {
        o0_2<GaltaFenTimeModel, RvItemGaltaFenTime> l = this.onVisibilityChanged;

        if (l != null) l.a(this, object, visibility);
        super.p1(visibility, object);
    }

    @Override
    public void t1(RvItemGaltaFenTime object) {
        super.t1(object);

        n0_2<GaltaFenTimeModel, RvItemGaltaFenTime> l = this.onUnbind;
        if (l != null) l.a(this, object);
    }

    @Override
    public void Q0(m_2 holder) {
        super.Q0(holder);
        R0(holder);
    }

    @Override
    public GaltaFenTimeModel d1(long id) {
        super.d1(id);
        return this;
    }

    public GaltaFenTimeModel setKey(@Nullable CharSequence key) {
        super.e1(key);
        return this;
    }

    public GaltaFenTimeModel setInfo(long info) {
        l1();
        this.info_Long = info;
        return this;
    }

    private j0_2<GaltaFenTimeModel, RvItemGaltaFenTime> onBind;
    private n0_2<GaltaFenTimeModel, RvItemGaltaFenTime> onUnbind;
    private o0_2<GaltaFenTimeModel, RvItemGaltaFenTime> onVisibilityChanged;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GaltaFenTimeModel)) return false;
        if (!super.equals(o)) return false;
        GaltaFenTimeModel that = (GaltaFenTimeModel) o;
        // Listeners count only by whether they are set, never by identity.
        if ((onBind == null) != (that.onBind == null)) {
            return false;
        }
        if ((onUnbind == null) != (that.onUnbind == null)) {
            return false;
        }
        if ((onVisibilityChanged == null) != (that.onVisibilityChanged == null)) {
            return false;
        }
        if (info_Long != that.info_Long) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBind != null ? 1 : 0);
        result = 31 * result + (onUnbind != null ? 1 : 0);
        result = 31 * result + (onVisibilityChanged != null ? 1 : 0);
        result = 31 * result + 0;
        // Folds the high 32 bits into the low ones. For example, 4294967297 has high 1 and low 1,
        // and 1 ^ 1 gives 0.
        result = 31 * result + (int) (info_Long ^ (info_Long >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "RvItemGaltaFenTimeModel_{" +
                "info_Long=" + info_Long +
                "}" + super.toString();
    }

    @Override
    public void S0(RvItemGaltaFenTime object) {
        super.S0(object);
        object.setInfo(info_Long);
    }

    @Override
    public void T0(RvItemGaltaFenTime object, o_2 previousModel) {
        // A model of any other type has no fields to compare against, so everything is set again.
        if (!(previousModel instanceof GaltaFenTimeModel)) {
            S0(object);
            return;
        }
        GaltaFenTimeModel that = (GaltaFenTimeModel) previousModel;
        super.S0(object);
        // Only a changed info value is pushed to the view. An equal one is left as it is.
        if (info_Long != that.info_Long) {
            object.setInfo(info_Long);
        }
    }

    @Override
    public RvItemGaltaFenTime V0(ViewGroup parent) {
        RvItemGaltaFenTime view = new RvItemGaltaFenTime(parent.getContext());
        // Fills the parent's width, and takes its height from the content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void s(RvItemGaltaFenTime object, int position) {
        j0_2<GaltaFenTimeModel, RvItemGaltaFenTime> l = this.onBind;
        if (l != null) l.a(this, object, position);
        u1("The model was changed during the bind call.", position);
    }

    @Override
    public void K0(EpoxyViewHolder epoxyViewHolder, RvItemGaltaFenTime object, int position) {
        u1("The model was changed between being added to the controller and being bound.", position);
    }
}
