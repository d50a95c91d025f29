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
import com.lantalin.data.entity.apk.TalsaTroInfo;
import com.lantalin.ui.element.traditional.page.search.rv.RvItemSearchHomeApk;

import java.util.BitSet;

/**
 * Binds a TalsaTroInfo, an official flag and an optional click handler to an RvItemSearchHomeApk
 * view built in code.
 */
public class RvItemSearchHomeApkModel extends o_2<RvItemSearchHomeApk> implements u_2<RvItemSearchHomeApk> {
    /**
     * Sized for three bits, but only bit 1 is used: setInfo sets it and Q0 checks it. Bits 0 and 2
     * are never set or read.
     */
    private final BitSet requiredFlags = new BitSet(3);
    private j0_2<RvItemSearchHomeApkModel, RvItemSearchHomeApk> bindListener;
    private n0_2<RvItemSearchHomeApkModel, RvItemSearchHomeApk> unbindListener;
    private o0_2<RvItemSearchHomeApkModel, RvItemSearchHomeApk> visibilityListener;
    @NonNull
    private TalsaTroInfo info;
    @Nullable
    private View.OnClickListener clickListener = null;
    /**
     * Optional with a default of false. Q0 does not require it.
     */
    private boolean isOfficial = false;

    @Override
    public void K0(EpoxyViewHolder epoxyViewHolder, RvItemSearchHomeApk object, int position) {
        u1("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RvItemSearchHomeApkModel d1(long id) {
        super.d1(id);
        return this;
    }

    public RvItemSearchHomeApkModel withSequenceId(@Nullable CharSequence idSequence) {
        super.e1(idSequence);
        return this;
    }

    public RvItemSearchHomeApkModel setInfo(@NonNull TalsaTroInfo info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        // Set only once the null check has passed, so a thrown call leaves Q0 still failing.
        this.requiredFlags.set(1);
        this.l1();
        this.info = info;
        return this;
    }

    /**
     * Null until setInfo runs, despite the annotation.
     */
    @NonNull
    public TalsaTroInfo getInfo() {
        return this.info;
    }

    /**
     * A primitive, so no null check and no required flag.
     */
    public RvItemSearchHomeApkModel setIsOfficial(boolean isOfficial) {
        this.l1();
        this.isOfficial = isOfficial;
        return this;
    }

    @Override
    public void o1(float x, float y, int width, int height, RvItemSearchHomeApk object) {
        super.o1(x, y, width, height, object);
    }

    @Override
    public void p1(int state, RvItemSearchHomeApk object) {
        if (this.visibilityListener != null) {
            this.visibilityListener.a(this, object, state);
        }

        super.p1(state, object);
    }

    @Override
    public void t1(RvItemSearchHomeApk object) {
        super.t1(object);
        if (this.unbindListener != null) {
            this.unbindListener.a(this, object);
        }

        // Cleared after the unbind listener, so a reused view never keeps this model's handler.
        object.setClick(null);
    }

    @Override
    public void Q0(m_2 controller) {
        super.Q0(controller);
        R0(controller);
        // Checks bit 1, the bit setInfo sets. Changing one index without the other makes every
        // model fail here or pass unchecked.
        if (!requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    /**
     * isOfficial and info take part by value. Listeners count only as present or absent, so
     * differing non-null handlers do not break equality.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof RvItemSearchHomeApkModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            RvItemSearchHomeApkModel that = (RvItemSearchHomeApkModel)o;
            if ((this.bindListener == null) != (that.bindListener == null)) {
                return false;
            } else if ((this.unbindListener == null) != (that.unbindListener == null)) {
                return false;
            } else if ((this.visibilityListener == null) != (that.visibilityListener == null)) {
                return false;
            } else if (this.isOfficial != that.isOfficial) {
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
     * Must match equals field for field. isOfficial adds 1 or 0, info adds its hash, each listener
     * adds 1 or 0, and the 0 term is a fixed slot.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.bindListener != null ? 1 : 0);
        result = 31 * result + (this.unbindListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.isOfficial ? 1 : 0);
        result = 31 * result + (this.info != null ? this.info.hashCode() : 0);
        result = 31 * result + (this.clickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemSearchHomeApkModel_{isOfficial_Boolean=" + this.isOfficial + ", info_TalsaTroInfo=" + this.info + ", click_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public void S0(RvItemSearchHomeApk object) {
        super.S0(object);
        object.setClick(this.clickListener);
        object.setIsOfficial(this.isOfficial);
        object.setInfo(this.info);
    }

    /**
     * A previous model of another class gets a full S0. Otherwise only click presence, isOfficial
     * and info are re-applied when they differ, after super.S0.
     */
    @Override
    public void T0(RvItemSearchHomeApk object, o_2 previousModel) {
        if (!(previousModel instanceof RvItemSearchHomeApkModel)) {
            this.S0(object);
        } else {
            RvItemSearchHomeApkModel that = (RvItemSearchHomeApkModel)previousModel;
            super.S0(object);
            // Only a null/non-null flip re-sets the handler, in line with equals.
            if ((this.clickListener == null) != (that.clickListener == null)) {
                object.setClick(this.clickListener);
            }

            if (this.isOfficial != that.isOfficial) {
                object.setIsOfficial(this.isOfficial);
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
    public RvItemSearchHomeApk V0(ViewGroup parent) {
        RvItemSearchHomeApk view = new RvItemSearchHomeApk(parent.getContext());
        // -2 for both sides, so the view is WRAP_CONTENT in width and height, unlike the
        // full-width search items.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    @Override
    @LayoutRes
    protected int W0() {
        // This view has no layout resource, so this always throws. The view is made in V0.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int a1() {
        return 0;
    }

    /**
     * Returns the whole span count, e.g. 2 in a 2-span grid, so the item spans the row despite its
     * wrap-content width.
     */
    @Override
    public int Z0(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * null clears the handler. Any other listener is wrapped in u0_2.
     */
    public RvItemSearchHomeApkModel setClickListener(@Nullable l0_2<RvItemSearchHomeApkModel, RvItemSearchHomeApk> clickListener) {
        this.l1();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new u0_2<>(clickListener);
        }

        return this;
    }

    @Override
    public void s(RvItemSearchHomeApk object, int position) {
        if (this.bindListener != null) {
            this.bindListener.a(this, object, position);
        }

        u1("The model was changed during the bind call.", position);
    }
}
