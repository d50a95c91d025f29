package com.lantalin.ui.element.traditional.page.home.index.album;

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

import data.IndexAlbumInfo;

import java.util.BitSet;

/**
 * Model that binds an {@link RvItemIndexAlbum} view created in code.
 */
public class IndexAlbumModel extends o_2<RvItemIndexAlbum>
        implements u_2<RvItemIndexAlbum> {
    private j0_2<IndexAlbumModel, RvItemIndexAlbum> boundListener;
    private n0_2<IndexAlbumModel, RvItemIndexAlbum> unboundListener;
    private o0_2<IndexAlbumModel, RvItemIndexAlbum> visibilityChangedListener;
    /**
     * Bit 0 records that setInfo has been called. Q0 throws while it is still clear.
     */
    private final BitSet setFlags = new BitSet(2);
    @NonNull
    private IndexAlbumInfo info;
    @Nullable
    private View.OnClickListener clickListener = null;

    @Override
    public void K0(EpoxyViewHolder epoxyHolder,
                   RvItemIndexAlbum object, int position) {
        u1("The model was changed between being added to the controller " +
                "and being bound.", position);
    }

    /**
     * Overridden only to return IndexAlbumModel, so a chain of setters keeps the model type.
     */
    @Override
    public IndexAlbumModel d1(long id) {
        super.d1(id);
        return this;
    }

    public IndexAlbumModel setIds(@Nullable Number... ids) {
        super.h1(ids);
        return this;
    }

    public IndexAlbumModel setInfo(@NonNull IndexAlbumInfo info) {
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

    public @NonNull IndexAlbumInfo getInfo() {
        return info;
    }

    @Override
    public void o1(float totalWidth, float spanWidth,
                   int position, int totalSpans, RvItemIndexAlbum object) {
        super.o1(totalWidth, spanWidth, position, totalSpans, object);
    }

    @Override
    public void p1(int zeroBasedPosition, RvItemIndexAlbum object) {
        o0_2<IndexAlbumModel, RvItemIndexAlbum>
                c = this.visibilityChangedListener;
        if (c != null) {
            c.a(this, object, zeroBasedPosition);
        }
        super.p1(zeroBasedPosition, object);
    }

    @Override
    public void t1(RvItemIndexAlbum object) {
        super.t1(object);
        n0_2<IndexAlbumModel, RvItemIndexAlbum>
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
    protected int a1() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof IndexAlbumModel)) return false;
        if (!super.equals(o)) return false;
        IndexAlbumModel that = (IndexAlbumModel) o;
        // Listeners count only as null or non-null. Two models with different non-null click
        // listeners still compare equal.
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
        // Must agree with equals, so each listener adds only 1 or 0, never its own hash. Every
        // step is result = 31 * result + term.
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
        return "RvItemIndexAlbumModel_{" +
                "info_IndexAlbumInfo=" + info +
                ", click_OnClickListener=" + clickListener +
                "}" + super.toString();
    }

    @Override
    public void S0(RvItemIndexAlbum object) {
        super.S0(object);
        object.setClick(clickListener);
        object.setInfo(info);
    }

    @Override
    public void T0(RvItemIndexAlbum object,
                   o_2 previousModel) {
        // A previous model of any other type gets a full bind through S0.
        if (!(previousModel instanceof IndexAlbumModel)) {
            S0(object);
            return;
        }
        IndexAlbumModel that = (IndexAlbumModel) previousModel;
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
    public RvItemIndexAlbum V0(ViewGroup parent) {
        RvItemIndexAlbum v =
                new RvItemIndexAlbum(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the view fills the parent's width and
        // its height fits the content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    public IndexAlbumModel setClickListener(
            @Nullable l0_2<IndexAlbumModel,
                    RvItemIndexAlbum> clickListener) {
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
    public void s(RvItemIndexAlbum object, int position) {
        j0_2<IndexAlbumModel, RvItemIndexAlbum>
                b = this.boundListener;
        if (b != null) {
            b.a(this, object, position);
        }
        u1("The model was changed during the bind call.", position);
    }
}
