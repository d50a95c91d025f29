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
import com.lantalin.data.entity.apk.simple.SimpleApkInfo6;
import com.lantalin.ui.element.traditional.page.search.rv.RvItemTalsaTro;

import java.util.BitSet;

/**
 * Binds a SimpleApkInfo6 and an optional click handler to an RvItemTalsaTro view that is built in
 * code, not inflated from a layout.
 */
public class RvItemTalsaTroModel extends o_2<RvItemTalsaTro> implements u_2<RvItemTalsaTro> {
    /**
     * Only bit 0 is used. setInfo sets it and Q0 throws while it is still clear.
     */
    private final BitSet requiredFlags = new BitSet(2);
    private j0_2<RvItemTalsaTroModel, RvItemTalsaTro> bindListener;
    private n0_2<RvItemTalsaTroModel, RvItemTalsaTro> unbindListener;
    private o0_2<RvItemTalsaTroModel, RvItemTalsaTro> visibilityListener;
    @NonNull
    private SimpleApkInfo6 info;
    @Nullable
    private View.OnClickListener clickListener = null;

    @Override
    public void K0(EpoxyViewHolder epoxyViewHolder, RvItemTalsaTro object, int position) {
        u1("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RvItemTalsaTroModel d1(long id) {
        super.d1(id);
        return this;
    }

    public RvItemTalsaTroModel withSequenceId(@Nullable CharSequence idSequence) {
        super.e1(idSequence);
        return this;
    }

    public RvItemTalsaTroModel withNumberIds(@Nullable Number... mixedIds) {
        super.h1(mixedIds);
        return this;
    }

    public RvItemTalsaTroModel setInfo(@NonNull SimpleApkInfo6 info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        // The flag is set only after the null check passes, so a rejected call still leaves the
        // model failing Q0.
        this.requiredFlags.set(0);
        this.l1();
        this.info = info;
        return this;
    }

    /**
     * Holds null until setInfo has run, despite the annotation.
     */
    @NonNull
    public SimpleApkInfo6 getInfo() {
        return this.info;
    }

    @Override
    public void o1(float x, float y, int width, int height, RvItemTalsaTro object) {
        super.o1(x, y, width, height, object);
    }

    @Override
    public void p1(int state, RvItemTalsaTro object) {
        if (this.visibilityListener != null) {
            this.visibilityListener.a(this, object, state);
        }

        super.p1(state, object);
    }

    @Override
    public void t1(RvItemTalsaTro object) {
        // The click handler is cleared last, after the unbind listener has run, so a reused view
        // keeps no handler from this model.
        super.t1(object);
        if (this.unbindListener != null) {
            this.unbindListener.a(this, object);
        }

        object.setClick(null);
    }

    @Override
    public void Q0(m_2 controller) {
        super.Q0(controller);
        R0(controller);
        // A model that never got info is refused here with IllegalStateException.
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    /**
     * Listeners count only by presence, so two models with different non-null handlers compare
     * equal. info uses its own equals, and a null info matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof RvItemTalsaTroModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            RvItemTalsaTroModel that = (RvItemTalsaTroModel)o;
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
     * Must stay in step with equals. Each listener adds 1 or 0, info adds its own hash, and the
     * constant 0 term fills a fixed slot.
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
        return "RvItemTalsaTroModel_{info_SimpleApkInfo6=" + this.info + ", click_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public void S0(RvItemTalsaTro object) {
        super.S0(object);
        object.setClick(this.clickListener);
        object.setInfo(this.info);
    }

    /**
     * If the previous model is another class, every field is applied through S0. Otherwise
     * super.S0 is called and only fields that differ are pushed to the view.
     */
    @Override
    public void T0(RvItemTalsaTro object, o_2 previousModel) {
        if (!(previousModel instanceof RvItemTalsaTroModel)) {
            this.S0(object);
        } else {
            RvItemTalsaTroModel that = (RvItemTalsaTroModel)previousModel;
            super.S0(object);
            // The handler is re-set only when it flips between null and non-null, matching equals.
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
    public RvItemTalsaTro V0(ViewGroup parent) {
        RvItemTalsaTro view = new RvItemTalsaTro(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full parent width and content
        // height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * This view has no layout resource because V0 builds it, so this always throws.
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
     * Always the full span count, e.g. 3 in a 3-column grid, so the item fills its row whatever
     * the position.
     */
    @Override
    public int Z0(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * A null listener clears the stored handler. Any other is wrapped in u0_2 before being stored.
     */
    public RvItemTalsaTroModel setClickListener(@Nullable l0_2<RvItemTalsaTroModel, RvItemTalsaTro> clickListener) {
        this.l1();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new u0_2<>(clickListener);
        }

        return this;
    }

    @Override
    public void s(RvItemTalsaTro object, int position) {
        if (this.bindListener != null) {
            this.bindListener.a(this, object, position);
        }

        u1("The model was changed during the bind call.", position);
    }
}
