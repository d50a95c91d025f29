package com.lantalin.ui.element.traditional.page.detail.posts.item;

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
 * Row for a topic in the posts detail list. Its one value, info, is required and has no default.
 */
public class TopicModel
        extends o_2<RvItemGaltaFenTopic>
        implements u_2<RvItemGaltaFenTopic> {

    /**
     * One bit, set once setInfo has run.
     */
    private final BitSet requiredFields = new BitSet(1);

    /**
     * Record info of topic
     */
    @NonNull
    private CharSequence info_CharSequence;

    @Override
    @LayoutRes
    protected int W0() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int a1() {
        return 0;
    }

    @Override
    public int Z0(int numSpans, int position, int totalSpanCount) {
        return numSpans;
    }

    @Override
    public void o1(float xvel, float yvel, int totalWidth, int totalHeight, RvItemGaltaFenTopic object) {
        super.o1(xvel, yvel, totalWidth, totalHeight, object);
    }

    @Override
    public void p1(int visibility, RvItemGaltaFenTopic object) {
        o0_2<TopicModel, RvItemGaltaFenTopic> l = this.onVisibilityChanged;

        if (l != null) l.a(this, object, visibility);
        super.p1(visibility, object);
    }

    @Override
    public void t1(RvItemGaltaFenTopic object) {
        super.t1(object);

        n0_2<TopicModel, RvItemGaltaFenTopic> l = this.onUnbind;
        if (l != null) l.a(this, object);
    }

    @Override
    public void Q0(m_2 holder) {
        super.Q0(holder);
        R0(holder);

        // Throws if setInfo was never called.
        if (!requiredFields.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    public TopicModel d1(long id) {
        super.d1(id);
        return this;
    }

    public TopicModel setKey(@Nullable CharSequence key) {
        super.e1(key);
        return this;
    }

    /**
     * Record info of topic
     */
    public TopicModel setInfo(@NonNull CharSequence info) {
        // Rejects null at runtime as well, because the annotation alone does not stop a null
        // argument.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        // Marks info as set, which the check in Q0 needs.
        requiredFields.set(0);
        l1();
        this.info_CharSequence = info;
        return this;
    }

    private j0_2<TopicModel, RvItemGaltaFenTopic> onBind;
    private n0_2<TopicModel, RvItemGaltaFenTopic> onUnbind;
    private o0_2<TopicModel, RvItemGaltaFenTopic> onVisibilityChanged;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof TopicModel)) return false;
        if (!super.equals(o)) return false;
        TopicModel that = (TopicModel) o;
        if ((onBind == null) != (that.onBind == null)) {
            return false;
        }
        if ((onUnbind == null) != (that.onUnbind == null)) {
            return false;
        }
        if ((onVisibilityChanged == null) != (that.onVisibilityChanged == null)) {
            return false;
        }
        // This uses the equals of the CharSequence itself. A String and a span-carrying sequence
        // with the same text are not equal, because String.equals only matches other Strings.
        if (info_CharSequence != null ? !info_CharSequence.equals(that.info_CharSequence) : that.info_CharSequence != null) {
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
        result = 31 * result + (info_CharSequence != null ? info_CharSequence.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemGaltaFenTopicModel_{" +
                "info_CharSequence=" + info_CharSequence +
                "}" + super.toString();
    }

    @Override
    public void S0(RvItemGaltaFenTopic object) {
        super.S0(object);
        object.setInfo(info_CharSequence);
    }

    @Override
    public void T0(RvItemGaltaFenTopic object, o_2 previousModel) {
        // A model of any other type has no fields to compare against, so everything is set again.
        if (!(previousModel instanceof TopicModel)) {
            S0(object);
            return;
        }
        TopicModel that = (TopicModel) previousModel;
        super.S0(object);
        // Info is pushed only when it differs by the rule used in equals. A String swapped for a
        // span-carrying sequence with the same text is therefore set again.
        if (info_CharSequence != null ? !info_CharSequence.equals(that.info_CharSequence) : that.info_CharSequence != null) {
            object.setInfo(info_CharSequence);
        }
    }

    @Override
    public RvItemGaltaFenTopic V0(ViewGroup parent) {
        RvItemGaltaFenTopic view = new RvItemGaltaFenTopic(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void s(RvItemGaltaFenTopic object, int position) {
        j0_2<TopicModel, RvItemGaltaFenTopic> l = this.onBind;
        if (l != null) l.a(this, object, position);
        u1("The model was changed during the bind call.", position);
    }

    @Override
    public void K0(EpoxyViewHolder epoxyViewHolder, RvItemGaltaFenTopic object, int position) {
        u1("The model was changed between being added to the controller and being bound.", position);
    }
}
