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
 * Model that binds an {@link RvItemElriFenVideo} view created in code.
 */
public class RecommendVideoModel extends o_2<RvItemElriFenVideo>
        implements u_2<RvItemElriFenVideo> {
    private j0_2<RecommendVideoModel, RvItemElriFenVideo> boundListener;
    private n0_2<RecommendVideoModel, RvItemElriFenVideo> unboundListener;
    private o0_2<RecommendVideoModel, RvItemElriFenVideo> visibilityChangedListener;
    /**
     * Bit 0 records that setInfo has been called. Q0 throws while it is still clear.
     */
    private final BitSet setFlags = new BitSet(2);
    @NonNull private IndexRecommendItem.VideoInfo info;
    @Nullable private View.OnClickListener clickListener = null;

    @Override
    public void K0(EpoxyViewHolder epoxyHolder,
                   RvItemElriFenVideo object, int position) {
        u1("The model was changed between being added to the controller " +
                "and being bound.", position);
    }

    /**
     * Overridden only to return RecommendVideoModel, so a chain of setters keeps the model type.
     */
    @Override
    public RecommendVideoModel d1(long id) {
        super.d1(id);
        return this;
    }

    public RecommendVideoModel setText(@Nullable CharSequence text) {
        super.e1(text);
        return this;
    }

    public RecommendVideoModel setInfo(@NonNull IndexRecommendItem.VideoInfo info) {
        // Checked at run time as well, because the @NonNull annotation alone does not stop a null
        // argument.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.setFlags.set(0);
        this.l1();
        this.info = info;
        return this;
    }

    public @NonNull IndexRecommendItem.VideoInfo getInfo() {
        return info;
    }

    @Override
    public void o1(float totalWidth, float spanWidth, int position, int totalSpans,
                   RvItemElriFenVideo object) {
        super.o1(totalWidth, spanWidth, position, totalSpans, object);
    }

    /**
     * Only the null or non-null state of this listener enters equals and hashCode. Replacing one
     * listener with another keeps the model equal.
     */
    public RecommendVideoModel setVisibilityChangedListener(
            o0_2<RecommendVideoModel, RvItemElriFenVideo> listener) {
        this.l1();
        this.visibilityChangedListener = listener;
        return this;
    }

    @Override
    public void p1(int zeroBasedPosition, RvItemElriFenVideo object) {
        o0_2<RecommendVideoModel, RvItemElriFenVideo>
                c = this.visibilityChangedListener;
        // The listener runs before super.p1.
        if (c != null) {
            c.a(this, object, zeroBasedPosition);
        }
        super.p1(zeroBasedPosition, object);
    }

    @Override
    public void t1(RvItemElriFenVideo object) {
        super.t1(object);
        n0_2<RecommendVideoModel, RvItemElriFenVideo>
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
        // Runs after super.Q0 and R0. A model whose setInfo was never called fails here with
        // IllegalStateException.
        if (!this.setFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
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
        if (!(o instanceof RecommendVideoModel)) return false;
        if (!super.equals(o)) return false;
        RecommendVideoModel that = (RecommendVideoModel) o;
        // Listeners count only as null or non-null. Two models with different non-null click
        // listeners still compare equal. info is compared with its own equals.
        if ((boundListener == null) !=
                (that.boundListener == null)) return false;
        if ((unboundListener == null) !=
                (that.unboundListener == null)) return false;
        if ((visibilityChangedListener == null) !=
                (that.visibilityChangedListener == null)) return false;
        if (info != null ? !info.equals(that.info) : that.info != null)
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
                (info != null ? info.hashCode() : 0);
        result = 31 * result +
                (clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemElriFenVideoModel_{" +
                "info_VideoInfo=" + info +
                ", click_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    public void S0(RvItemElriFenVideo object) {
        super.S0(object);
        object.setClick(clickListener);
        object.setInfo(info);
    }

    @Override
    public void T0(RvItemElriFenVideo object,
                   o_2 previousModel) {
        // A previous model of any other type gets a full bind through S0.
        if (!(previousModel instanceof RecommendVideoModel)) {
            S0(object);
            return;
        }
        RecommendVideoModel that = (RecommendVideoModel) previousModel;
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
            if (info != null ? !info.equals(that.info) : that.info != null)
                object.setInfo(this.info);
        }
    }

    @Override
    public RvItemElriFenVideo V0(ViewGroup parent) {
        RvItemElriFenVideo v =
                new RvItemElriFenVideo(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the view fills the parent's width and
        // its height fits the content.
        v.setLayoutParams(
                new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    public RecommendVideoModel setClickListener(
            @Nullable l0_2<RecommendVideoModel,
                    RvItemElriFenVideo> clickListener) {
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
    public void s(RvItemElriFenVideo object, int position) {
        j0_2<RecommendVideoModel,
                RvItemElriFenVideo> b =
                this.boundListener;
        if (b != null) {
            b.a(this, object, position);
        }
        u1("The model was changed during the bind call.", position);
    }
}
