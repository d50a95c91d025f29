package app.search.epoxy;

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
import com.lantalin.ui.element.traditional.page.search.rv.RvItemSearchHomeAlbum;

import java.util.BitSet;

import ha.IndexAlbumInfo;

/**
 * Binds an IndexAlbumInfo and an optional click handler to an RvItemSearchHomeAlbum view created
 * in code rather than from a layout resource.
 */
public class RvItemSearchHomeAlbumModel extends o_2<RvItemSearchHomeAlbum> implements u_2<RvItemSearchHomeAlbum> {
    /**
     * Bit 0 records that setInfo ran, and Q0 rejects the model while it is clear. No other bit is
     * touched.
     */
    private final BitSet requiredFlags = new BitSet(2);
    private j0_2<RvItemSearchHomeAlbumModel, RvItemSearchHomeAlbum> bindListener;
    private n0_2<RvItemSearchHomeAlbumModel, RvItemSearchHomeAlbum> unbindListener;
    private o0_2<RvItemSearchHomeAlbumModel, RvItemSearchHomeAlbum> visibilityListener;
    @NonNull
    private IndexAlbumInfo info;
    @Nullable
    private View.OnClickListener clickListener = null;

    @Override
    public void K0(EpoxyViewHolder epoxyViewHolder, RvItemSearchHomeAlbum object, int position) {
        u1("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RvItemSearchHomeAlbumModel d1(long id) {
        super.d1(id);
        return this;
    }

    public RvItemSearchHomeAlbumModel withSequenceId(@Nullable CharSequence idSequence) {
        super.e1(idSequence);
        return this;
    }

    public RvItemSearchHomeAlbumModel setInfo(@NonNull IndexAlbumInfo info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        // The flag is set after the null check, so a call that throws does not count as having set
        // info.
        this.requiredFlags.set(0);
        this.l1();
        this.info = info;
        return this;
    }

    /**
     * Returns null if setInfo was never called, even though it is annotated non-null.
     */
    @NonNull
    public IndexAlbumInfo getInfo() {
        return this.info;
    }

    @Override
    public void o1(float x, float y, int width, int height, RvItemSearchHomeAlbum object) {
        super.o1(x, y, width, height, object);
    }

    @Override
    public void p1(int state, RvItemSearchHomeAlbum object) {
        if (this.visibilityListener != null) {
            this.visibilityListener.a(this, object, state);
        }

        super.p1(state, object);
    }

    @Override
    public void t1(RvItemSearchHomeAlbum object) {
        super.t1(object);
        if (this.unbindListener != null) {
            this.unbindListener.a(this, object);
        }

        // Runs after the unbind listener, so the listener still sees the handler on the view.
        // Clearing it stops a reused view from firing this model's handler.
        object.setClick(null);
    }

    @Override
    public void Q0(m_2 controller) {
        super.Q0(controller);
        R0(controller);
        // Throws IllegalStateException when info was never supplied.
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    /**
     * Listener fields are compared only as null or non-null. Replacing one non-null handler with
     * another leaves the models equal. info is compared with its own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof RvItemSearchHomeAlbumModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            RvItemSearchHomeAlbumModel that = (RvItemSearchHomeAlbumModel)o;
            if ((this.bindListener == null) != (that.bindListener == null)) {
                return false;
            } else if ((this.unbindListener == null) != (that.unbindListener == null)) {
                return false;
            } else if ((this.visibilityListener == null) != (that.visibilityListener == null)) {
                return false;
            } else {
                if (this.info != null) {
                    if (!this.info.equals(that.info)) {
                        return false;
                    }
                } else if (that.info != null) {
                    return false;
                }

                return (this.clickListener == null) == (that.clickListener == null);
            }
        }
    }

    /**
     * Mirrors equals so equal models hash alike. Listeners contribute 1 or 0 each, info
     * contributes its hashCode, and the 0 term is a fixed placeholder slot.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.bindListener != null ? 1 : 0);
        result = 31 * result + (this.unbindListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.info != null ? this.info.hashCode() : 0);
        result = 31 * result + (this.clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemSearchHomeAlbumModel_{info_IndexAlbumInfo=" + this.info + ", click_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public void S0(RvItemSearchHomeAlbum object) {
        super.S0(object);
        object.setClick(this.clickListener);
        object.setInfo(this.info);
    }

    /**
     * Against a previous model of a different class, all fields are set via S0. Against one of
     * this class, only differing fields are re-applied after super.S0.
     */
    @Override
    public void T0(RvItemSearchHomeAlbum object, o_2 previousModel) {
        if (!(previousModel instanceof RvItemSearchHomeAlbumModel)) {
            this.S0(object);
        } else {
            RvItemSearchHomeAlbumModel that = (RvItemSearchHomeAlbumModel)previousModel;
            super.S0(object);
            // A new handler reaches the view only when presence changes, consistent with equals.
            if ((this.clickListener == null) != (that.clickListener == null)) {
                object.setClick(this.clickListener);
            }

            if (this.info != null) {
                if (!this.info.equals(that.info)) {
                    object.setInfo(this.info);
                }
            } else if (that.info != null) {
                object.setInfo(this.info);
            }

        }
    }

    @Override
    public RvItemSearchHomeAlbum V0(ViewGroup parent) {
        RvItemSearchHomeAlbum view = new RvItemSearchHomeAlbum(parent.getContext());
        // Width is MATCH_PARENT (-1) and height WRAP_CONTENT (-2).
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * The view is built in V0, so there is no layout id to return and this always throws.
     */
    @Override
    @LayoutRes
    protected int W0() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int a1() {
        return 0;
    }

    /**
     * Always takes every span, e.g. 4 of 4, regardless of position or itemCount.
     */
    @Override
    public int Z0(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * null clears the handler. A non-null listener is stored wrapped in u0_2.
     */
    public RvItemSearchHomeAlbumModel setClickListener(@Nullable l0_2<RvItemSearchHomeAlbumModel, RvItemSearchHomeAlbum> clickListener) {
        this.l1();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new u0_2<>(clickListener);
        }

        return this;
    }

    @Override
    public void s(RvItemSearchHomeAlbum object, int position) {
        if (this.bindListener != null) {
            this.bindListener.a(this, object, position);
        }

        u1("The model was changed during the bind call.", position);
    }
}
