package com.lantalin.ui.element.traditional.page.home.index.recommend.rv;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.j0_2;
import com.airbnb.epoxy.l0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.o0_2;
import com.airbnb.epoxy.o_2;
import com.airbnb.epoxy.u0_2;
import com.airbnb.epoxy.u_2;

import data.IndexRecommendItem;

import java.util.BitSet;

/**
 * Model that binds an {@link RvItemElriFenApk} view created in code.
 */
public class RecommendApkModel extends o_2<RvItemElriFenApk>
        implements u_2<RvItemElriFenApk> {
    private j0_2<RecommendApkModel, RvItemElriFenApk> boundListener;
    private n0_2<RecommendApkModel, RvItemElriFenApk> unboundListener;
    private o0_2<RecommendApkModel, RvItemElriFenApk> visibilityChangedListener;
    /**
     * Bit 0 records that setApkInfo has been called. Q0 throws while it is still clear.
     */
    private final BitSet setFlags = new BitSet(2);
    @NonNull
    private IndexRecommendItem.IndexApkInfo apkInfo;
    @Nullable
    private View.OnClickListener clickListener = null;

    @Override
    public void K0(EpoxyViewHolder epoxyHolder,
                   RvItemElriFenApk object, int position) {
        u1("The model was changed between being added to the controller " +
                "and being bound.", position);
    }

    /**
     * Overridden only to return RecommendApkModel, so a chain of setters keeps the model type.
     */
    @Override
    public RecommendApkModel d1(long id) {
        super.d1(id);
        return this;
    }

    public RecommendApkModel setText(@Nullable CharSequence text) {
        super.e1(text);
        return this;
    }

    public RecommendApkModel setApkInfo(@NonNull IndexRecommendItem.IndexApkInfo apk) {
        // Checked at run time as well, because the @NonNull annotation alone does not stop a null
        // argument.
        if (apk == null) {
            throw new IllegalArgumentException("apkInfo cannot be null");
        }
        this.setFlags.set(0);
        this.l1();
        this.apkInfo = apk;
        return this;
    }

    public @NonNull IndexRecommendItem.IndexApkInfo getApkInfo() {
        return apkInfo;
    }

    @Override
    public void o1(float totalWidth, float spanWidth,
                   int position, int totalSpans, RvItemElriFenApk object) {
        super.o1(totalWidth, spanWidth, position, totalSpans, object);
    }

    /**
     * Only the null or non-null state of this listener enters equals and hashCode. Replacing one
     * listener with another keeps the model equal.
     */
    public RecommendApkModel setVisibilityChangedListener(
            o0_2<RecommendApkModel, RvItemElriFenApk> listener) {
        this.l1();
        this.visibilityChangedListener = listener;
        return this;
    }

    @Override
    public void p1(int zeroBasedPosition, RvItemElriFenApk object) {
        o0_2<RecommendApkModel, RvItemElriFenApk> c =
                this.visibilityChangedListener;
        // The listener runs before super.p1.
        if (c != null) {
            c.a(this, object, zeroBasedPosition);
        }
        super.p1(zeroBasedPosition, object);
    }

    @Override
    public void t1(RvItemElriFenApk object) {
        super.t1(object);
        n0_2<RecommendApkModel, RvItemElriFenApk>
                l = this.unboundListener;
        if (l != null) {
            l.a(this, object);
        }
        // Cleared after the unbound listener has run, so the recycled view does not keep this
        // model's click handler.
        object.setClick(null);
    }

    @Override
    public void Q0(m_2 holder) {
        super.Q0(holder);
        R0(holder);
        // Runs after super.Q0 and R0. A model whose setApkInfo was never called fails here with
        // IllegalStateException.
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setApkInfo");
        }
    }

    @Override
    @LayoutRes
    protected int W0() {
        // The view is built in V0, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int Z0(int totalSpanCount, int position, int itemCount) {
        // Returns the full span count at every position. With 4 spans in total it returns 4.
        return totalSpanCount;
    }

    @Override
    protected int a1() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RecommendApkModel)) return false;
        if (!super.equals(o)) return false;
        RecommendApkModel that = (RecommendApkModel) o;
        // Listeners count only as null or non-null. Two models with different non-null click
        // listeners still compare equal. apkInfo is compared with its own equals.
        if ((boundListener == null) !=
                (that.boundListener == null)) return false;
        if ((unboundListener == null) !=
                (that.unboundListener == null)) return false;
        if ((visibilityChangedListener == null) !=
                (that.visibilityChangedListener == null)) return false;
        if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null)
            return false;
        return (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        // Must agree with equals, so each listener adds only 1 or 0. Every step is result = 31 *
        // result + term.
        int result = super.hashCode();
        result = 31 * result +
                (boundListener != null ? 1 : 0);
        result = 31 * result +
                (unboundListener != null ? 1 : 0);
        result = 31 * result +
                (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result +
                (apkInfo != null ? apkInfo.hashCode() : 0);
        result = 31 * result +
                (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemElriFenApkModel_{" +
                "apkInfo_IndexApkInfo=" + apkInfo +
                ", click_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    public void S0(RvItemElriFenApk object) {
        super.S0(object);
        object.setClick(clickListener);
        object.setApkInfo(apkInfo);
    }

    @Override
    public void T0(RvItemElriFenApk object,
                   o_2 previousModel) {
        // A previous model of any other type gets a full bind through S0.
        if (!(previousModel instanceof RecommendApkModel)) {
            S0(object);
            return;
        }
        RecommendApkModel that = (RecommendApkModel) previousModel;
        // Same model type: after the base bind, only properties that differ from previousModel are
        // pushed to the view.
        super.S0(object);
        {
            View.OnClickListener l = clickListener;
            // Only a switch between null and non-null reaches the view. Swapping one non-null
            // listener for another leaves the current one in place, as equals does.
            if ((l == null) != (that.clickListener == null)) {
                object.setClick(l);
            }
        }
        {
            if (apkInfo != null ? !apkInfo.equals(that.apkInfo) : that.apkInfo != null)
                object.setApkInfo(this.apkInfo);
        }
    }

    @Override
    public RvItemElriFenApk V0(ViewGroup parent) {
        RvItemElriFenApk v =
                new RvItemElriFenApk(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the view fills the parent's width and
        // its height fits the content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    public RecommendApkModel setClickListener(
            @Nullable l0_2<RecommendApkModel,
                    RvItemElriFenApk> clickListener) {
        this.l1();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            // A non-null listener is stored wrapped in u0_2. Null clears the field, and the next
            // bind then sets a null click on the view.
            this.clickListener = new u0_2<>(clickListener);
        }
        return this;
    }

    @Override
    public void s(RvItemElriFenApk object, int position) {
        j0_2<RecommendApkModel, RvItemElriFenApk>
                b = this.boundListener;
        if (b != null) {
            b.a(this, object, position);
        }
        u1("The model was changed during the bind call.", position);
    }
}
