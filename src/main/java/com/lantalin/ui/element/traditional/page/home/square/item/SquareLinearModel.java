package com.lantalin.ui.element.traditional.page.home.square.item;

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
import com.lantalin.data.entity.square.SquareItem;

import java.util.BitSet;

/**
 * Full-width row in the square list that shows one SquareInfo. V0 builds the view in code, and
 * setInfo must be called before binding or Q0 throws.
 */
public class SquareLinearModel extends o_2<RvItemSquareLinear>
        implements u_2<RvItemSquareLinear> {

    /**
     * Only bit 0 is read in this class. It records that setInfo was called, because info has no
     * default value.
     */
    private final BitSet assignedFlags = new BitSet(2);
    @NonNull
    private SquareItem.SquareInfo info;
    @Nullable
    private View.OnClickListener click = null;
    private j0_2<SquareLinearModel, RvItemSquareLinear> bindListener;
    private n0_2<SquareLinearModel, RvItemSquareLinear> unbindListener;
    private o0_2<SquareLinearModel, RvItemSquareLinear> visibilityListener;

    public SquareLinearModel() {
    }

    @Override
    public void K0(
            EpoxyViewHolder holder, RvItemSquareLinear dataBinding, int position) {
        u1(
                "The model was changed between being added to the controller and being bound.",
                position);

    }

    @Override
    public SquareLinearModel d1(long id) {
        super.d1(id);
        return this;
    }

    public SquareLinearModel setSequenceId(@Nullable CharSequence sequenceId) {
        super.e1(sequenceId);
        return this;
    }

    @NonNull
    public SquareItem.SquareInfo getInfo() {
        return info;
    }

    /**
     * Null is rejected at runtime as well as by the annotation, so bit 0 being set always means
     * info is non-null.
     */
    public SquareLinearModel setInfo(@NonNull SquareItem.SquareInfo info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.assignedFlags.set(0);
        this.l1();
        this.info = info;
        return this;
    }

    @Override
    public void o1(
            float percentVisibleHeight,
            float percentVisibleWidth,
            int visibleHeight,
            int visibleWidth,
            RvItemSquareLinear dataBinding) {
        super.o1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
    }

    public SquareLinearModel setVisibilityListener(o0_2<SquareLinearModel, RvItemSquareLinear> visibilityListener) {
        this.l1();
        this.visibilityListener = visibilityListener;
        return this;
    }

    @Override
    public void p1(int visibilityState, RvItemSquareLinear dataBinding) {
        o0_2<SquareLinearModel, RvItemSquareLinear> listener = this.visibilityListener;
        if (listener != null) {
            listener.a(this, dataBinding, visibilityState);
        }

        super.p1(visibilityState, dataBinding);
    }

    @Override
    public void t1(RvItemSquareLinear dataBinding) {
        super.t1(dataBinding);
        n0_2<SquareLinearModel, RvItemSquareLinear> listener = unbindListener;
        if (listener != null) {
            listener.a(this, dataBinding);
        }

        // Runs after the unbind listener, so the view keeps no click listener from this model once
        // unbound.
        dataBinding.setClick(null);
    }

    @Override
    public void Q0(m_2 holder) {
        super.Q0(holder);
        R0(holder);
        // The required-field check runs after both super calls. A model that never had setInfo
        // fails here rather than binding a null info.
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }

    }

    @Override
    @LayoutRes
    protected int W0() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically."
        );
    }

    /**
     * Returning the full span count makes the row cover every column, e.g. 3 of 3 in a 3-column
     * grid.
     */
    @Override
    public int Z0(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    protected int a1() {
        return 0;
    }

    /**
     * Listeners and click are compared only by being null or not, so two models that differ just
     * in which listener they hold are equal. Info is compared by value.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SquareLinearModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SquareLinearModel that = (SquareLinearModel) o;

        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }

        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }

        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }

        if (info != null ? !info.equals(that.info) : that.info != null) {
            return false;
        }

        if ((click == null) != (that.click == null)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        // This slot adds no field, only one more multiply by 31.
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (click != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemSquareLinearModel_{" +
                "info_Linear=" + info +
                ", click_OnClickListener=" + click +
                "}" + super.toString();
    }

    @Override
    public void S0(RvItemSquareLinear dataBinding) {
        super.S0(dataBinding);
        dataBinding.setClick(click);
        dataBinding.setInfo(info);
    }

    @Override
    public void T0(RvItemSquareLinear dataBinding, o_2 previousModel) {
        // A previous model of another type gives nothing to compare against, so every field is
        // rebound through S0.
        if (!(previousModel instanceof SquareLinearModel)) {
            S0(dataBinding);
            return;
        }

        SquareLinearModel that = (SquareLinearModel) previousModel;
        // This calls super.S0 rather than S0, so only the fields found different below are pushed
        // to the view.
        super.S0(dataBinding);

        // Click is re-set only when its presence changes. Replacing one non-null listener with
        // another leaves the earlier one on the view.
        if ((click == null) != (that.click == null)) {
            dataBinding.setClick(click);
        }

        if (info != null ? !info.equals(that.info) : that.info != null) {
            dataBinding.setInfo(info);
        }
    }

    @Override
    public RvItemSquareLinear V0(ViewGroup parent) {
        RvItemSquareLinear view = new RvItemSquareLinear(parent.getContext());
        // The row fills the parent's width and wraps its content in height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Null clears click. Any other listener gets a new u0_2 wrapper on each call.
     */
    public SquareLinearModel setClickListener(@Nullable l0_2<SquareLinearModel, RvItemSquareLinear> listener) {
        l1();
        if (listener == null) {
            click = null;
        } else {
            click = new u0_2<>(listener);
        }
        return this;
    }

    @Override
    public void s(RvItemSquareLinear dataBinding, int position) {
        j0_2<SquareLinearModel, RvItemSquareLinear> listener =
                bindListener;
        if (listener != null) {
            listener.a(this, dataBinding, position);
        }

        u1("The model was changed during the bind call.", position);
    }
}
