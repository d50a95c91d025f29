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
import com.lantalin.data.repository.store.StoreAreaParam;
import com.lantalin.ui.element.traditional.page.search.rv.RvItemSearchHomeArea;

import java.util.BitSet;

/**
 * Binds a StoreAreaParam and an optional click handler to an RvItemSearchHomeArea view constructed
 * in code.
 */
public class RvItemSearchHomeAreaModel extends o_2<RvItemSearchHomeArea> implements u_2<RvItemSearchHomeArea> {
    /**
     * Bit 0 records that setArea ran, and Q0 throws while it is clear. The second bit is unused.
     */
    private final BitSet requiredFlags = new BitSet(2);
    private j0_2<RvItemSearchHomeAreaModel, RvItemSearchHomeArea> bindListener;
    private n0_2<RvItemSearchHomeAreaModel, RvItemSearchHomeArea> unbindListener;
    private o0_2<RvItemSearchHomeAreaModel, RvItemSearchHomeArea> visibilityListener;
    @NonNull
    private StoreAreaParam area;
    @Nullable
    private View.OnClickListener clickListener = null;

    /**
     * A null listener removes the handler. A non-null one is stored wrapped in u0_2.
     */
    public RvItemSearchHomeAreaModel setClickListener(@Nullable l0_2<RvItemSearchHomeAreaModel, RvItemSearchHomeArea> clickListener) {
        this.l1();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new u0_2<>(clickListener);
        }

        return this;
    }

    @Override
    public void s(RvItemSearchHomeArea object, int position) {
        if (this.bindListener != null) {
            this.bindListener.a(this, object, position);
        }

        u1("The model was changed during the bind call.", position);
    }

    @Override
    public void K0(EpoxyViewHolder epoxyViewHolder, RvItemSearchHomeArea object, int position) {
        u1("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RvItemSearchHomeAreaModel d1(long id) {
        super.d1(id);
        return this;
    }

    public RvItemSearchHomeAreaModel withSequenceId(@Nullable CharSequence idSequence) {
        super.e1(idSequence);
        return this;
    }

    @Override
    public void o1(float x, float y, int width, int height, RvItemSearchHomeArea object) {
        super.o1(x, y, width, height, object);
    }

    @Override
    public void p1(int state, RvItemSearchHomeArea object) {
        if (this.visibilityListener != null) {
            this.visibilityListener.a(this, object, state);
        }

        super.p1(state, object);
    }

    @Override
    public void t1(RvItemSearchHomeArea object) {
        super.t1(object);
        if (this.unbindListener != null) {
            this.unbindListener.a(this, object);
        }

        // Done after the unbind listener has run, so a reused view keeps no handler from this
        // model.
        object.setClick(null);
    }

    @Override
    public void Q0(m_2 controller) {
        super.Q0(controller);
        R0(controller);
        // Throws IllegalStateException for a model whose area was never set.
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setArea");
        }
    }

    /**
     * area is compared with its own equals, and null matches only null. Listeners are compared
     * only by presence, so swapping one non-null handler for another keeps models equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof RvItemSearchHomeAreaModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            RvItemSearchHomeAreaModel that = (RvItemSearchHomeAreaModel)o;
            if ((this.bindListener == null) != (that.bindListener == null)) {
                return false;
            } else if ((this.unbindListener == null) != (that.unbindListener == null)) {
                return false;
            } else if ((this.visibilityListener == null) != (that.visibilityListener == null)) {
                return false;
            } else {
                if (this.area != null) {
                    if (!this.area.equals(that.area)) {
                        return false;
                    }
                } else if (that.area != null) {
                    return false;
                }

                return (this.clickListener == null) == (that.clickListener == null);
            }
        }
    }

    /**
     * Kept consistent with equals. Listeners give 1 or 0, area gives its hashCode, and the 0 term
     * holds a fixed slot.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.bindListener != null ? 1 : 0);
        result = 31 * result + (this.unbindListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.area != null ? this.area.hashCode() : 0);
        result = 31 * result + (this.clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemSearchHomeAreaModel_{area_StoreAreaParam=" + this.area + ", click_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    public RvItemSearchHomeAreaModel setArea(@NonNull StoreAreaParam area) {
        if (area == null) {
            throw new IllegalArgumentException("area cannot be null");
        }
        // Set only after the null check succeeds, so a rejected call does not satisfy Q0.
        this.requiredFlags.set(0);
        this.l1();
        this.area = area;
        return this;
    }

    /**
     * Returns null until setArea is called, even though it is annotated non-null.
     */
    @NonNull
    public StoreAreaParam getArea() {
        return this.area;
    }

    @Override
    public void S0(RvItemSearchHomeArea object) {
        super.S0(object);
        // Unlike the info models, area is applied before the click handler.
        object.setArea(this.area);
        object.setClick(this.clickListener);
    }

    /**
     * For a previous model of another class everything is set through S0. For one of this class,
     * area and click are pushed only when they differ, after super.S0.
     */
    @Override
    public void T0(RvItemSearchHomeArea object, o_2 previousModel) {
        if (!(previousModel instanceof RvItemSearchHomeAreaModel)) {
            this.S0(object);
        } else {
            RvItemSearchHomeAreaModel that = (RvItemSearchHomeAreaModel)previousModel;
            super.S0(object);
            if (this.area != null) {
                if (!this.area.equals(that.area)) {
                    object.setArea(this.area);
                }
            } else if (that.area != null) {
                object.setArea(this.area);
            }

            // The handler is re-set only when its presence changes, matching equals.
            if ((this.clickListener == null) != (that.clickListener == null)) {
                object.setClick(this.clickListener);
            }

        }
    }

    @Override
    public RvItemSearchHomeArea V0(ViewGroup parent) {
        RvItemSearchHomeArea view = new RvItemSearchHomeArea(parent.getContext());
        // -2 by -2 means WRAP_CONTENT in both directions.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    /**
     * There is no layout id for a view made in V0, so this always throws.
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
     * Always the total span count, e.g. 3 of 3, so the item occupies a full row.
     */
    @Override
    public int Z0(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
