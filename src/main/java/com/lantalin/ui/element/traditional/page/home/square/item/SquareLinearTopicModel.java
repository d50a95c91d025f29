package com.lantalin.ui.element.traditional.page.home.square.item;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.j0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.o0_2;
import com.airbnb.epoxy.o_2;
import com.airbnb.epoxy.u_2;

import java.util.BitSet;

/**
 * Item for one topic string. It has no click field, so unbinding leaves the view's own state
 * untouched.
 */
public class SquareLinearTopicModel extends o_2<RvItemSquareLinearTopic>
        implements u_2<RvItemSquareLinearTopic> {

    /**
     * Bit 0 records that setInfo was called. Info has no default, and Q0 rejects a model without
     * it.
     */
    private final BitSet assignedFlags = new BitSet(1);
    private j0_2<SquareLinearTopicModel, RvItemSquareLinearTopic> bindListener;
    private n0_2<SquareLinearTopicModel, RvItemSquareLinearTopic> unbindListener;
    private o0_2<SquareLinearTopicModel, RvItemSquareLinearTopic> visibilityListener;
    @NonNull
    private String info;

    public SquareLinearTopicModel() {
    }

    @Override
    public SquareLinearTopicModel d1(long id) {
        super.d1(id);
        return this;
    }

    public SquareLinearTopicModel setSequenceId(@Nullable CharSequence sequenceId) {
        super.e1(sequenceId);
        return this;
    }

    /**
     * Passes the first id part and any further parts on together. Each of them may be null.
     */
    public SquareLinearTopicModel setSequenceIds(@Nullable CharSequence sequenceId, @Nullable CharSequence... otherIds) {
        super.g1(sequenceId, otherIds);
        return this;
    }

    /**
     * 话题
     */
    public SquareLinearTopicModel setInfo(@NonNull String info) {
        // Checked at runtime as well, so bit 0 being set always means info is non-null.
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
            RvItemSquareLinearTopic dataBinding) {
        super.o1(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
    }

    @Override
    public void p1(int visibilityState, RvItemSquareLinearTopic dataBinding) {
        o0_2<SquareLinearTopicModel, RvItemSquareLinearTopic> listener = this.visibilityListener;
        if (listener != null) {
            listener.a(this, dataBinding, visibilityState);
        }

        super.p1(visibilityState, dataBinding);
    }

    @Override
    public void t1(RvItemSquareLinearTopic dataBinding) {
        super.t1(dataBinding);
        n0_2<SquareLinearTopicModel, RvItemSquareLinearTopic> listener = unbindListener;
        if (listener != null) {
            listener.a(this, dataBinding);
        }

    }

    @Override
    public void Q0(m_2 holder) {
        super.Q0(holder);
        R0(holder);
        // Throws before binding when setInfo was never called.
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
     * The item spans all columns, e.g. it returns 4 when the grid has 4.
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
     * Listeners count only by nullness. Info is compared with String.equals, so an equal string
     * held by a different object still matches.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SquareLinearTopicModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SquareLinearTopicModel that = (SquareLinearTopicModel) o;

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

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemSquareLinearTopicModel_{" +
                "info_String=" + info +
                "}" + super.toString();
    }

    @Override
    public void S0(RvItemSquareLinearTopic dataBinding) {
        super.S0(dataBinding);
        dataBinding.setInfo(info);
    }

    @Override
    public void T0(RvItemSquareLinearTopic dataBinding, o_2 previousModel) {
        if (!(previousModel instanceof SquareLinearTopicModel)) {
            S0(dataBinding);
            return;
        }

        SquareLinearTopicModel that = (SquareLinearTopicModel) previousModel;
        // Keeps the base binding, then pushes info only if it differs from the previous model's
        // value.
        super.S0(dataBinding);

        if (info != null ? !info.equals(that.info) : that.info != null) {
            dataBinding.setInfo(info);
        }
    }

    @Override
    public RvItemSquareLinearTopic V0(ViewGroup parent) {
        RvItemSquareLinearTopic view = new RvItemSquareLinearTopic(parent.getContext());
        // Width wraps the content and height fills the parent, the reverse of SquareLinearModel's
        // row.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void s(RvItemSquareLinearTopic dataBinding, int position) {
        j0_2<SquareLinearTopicModel, RvItemSquareLinearTopic> listener =
                bindListener;
        if (listener != null) {
            listener.a(this, dataBinding, position);
        }

        u1("The model was changed during the bind call.", position);
    }

    @Override
    public void K0(
            EpoxyViewHolder holder, RvItemSquareLinearTopic dataBinding, int position) {
        u1(
                "The model was changed between being added to the controller and being bound.",
                position);

    }
}
