package com.lantalin.ui.element.traditional.page.home.square.item;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.j0_2;
import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.o0_2;
import com.airbnb.epoxy.u_2;

import java.util.BitSet;

/**
 * Row model holding one required String for an RvItemSquareLinearApk view built in code.
 */
public class SquareApkModel extends com.airbnb.epoxy.o_2<RvItemSquareLinearApk> implements u_2<RvItemSquareLinearApk> {

  /**
   * Null until setInfo is called, despite the annotation. Q0 rejects the model in that state.
   */
  @NonNull
  private String info;

  private j0_2<SquareApkModel, RvItemSquareLinearApk> onBindListener_epoxyGeneratedModel;
  private n0_2<SquareApkModel, RvItemSquareLinearApk> onUnbindListener_epoxyGeneratedModel;
  private o0_2<SquareApkModel, RvItemSquareLinearApk> onVisibilityStateChangedListener_epoxyGeneratedModel;
  // bit 0: info
  private final BitSet assignedFields = new BitSet(1);

  @Override
  public void s(RvItemSquareLinearApk object, int position) {
    j0_2<SquareApkModel, RvItemSquareLinearApk> bind = this.onBindListener_epoxyGeneratedModel;
    if (bind != null) {
      bind.a(this, object, position);
    }
    u1("The model was changed during the bind call.", position);
  }

  @Override
  public void K0(EpoxyViewHolder holder, RvItemSquareLinearApk object, int position) {
    u1("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * long 参数的id设置方法
   */
  @Override
  public SquareApkModel d1(long id) {
    super.d1(id);
    return this;
  }

  /**
   * CharSequence 参数的id设置方法
   */
  public SquareApkModel setIdText(@Nullable java.lang.CharSequence charSequence) {
    super.e1(charSequence);
    return this;
  }

  public SquareApkModel setInfo(@NonNull String info) {
    // The annotation is not enforced at run time, so null is rejected here. Bit 0 is therefore
    // never set for a null value.
    if (info == null) {
      throw new IllegalArgumentException("info cannot be null");
    }
    this.assignedFields.set(0);
    l1();
    this.info = info;
    return this;
  }

  @Override
  public void o1(float xvel, float yvel, int totalWidth, int totalHeight,
      RvItemSquareLinearApk object) {
    super.o1(xvel, yvel, totalWidth, totalHeight, object);
  }

  @Override
  public void p1(int position, RvItemSquareLinearApk object) {
    o0_2<SquareApkModel, RvItemSquareLinearApk> visibilityChanged = this.onVisibilityStateChangedListener_epoxyGeneratedModel;
    if (visibilityChanged != null) {
      visibilityChanged.a(this, object, position);
    }
    super.p1(position, object);
  }

  @Override
  public void t1(RvItemSquareLinearApk object) {
    super.t1(object);
    n0_2<SquareApkModel, RvItemSquareLinearApk> unbind = this.onUnbindListener_epoxyGeneratedModel;
    if (unbind != null) {
      unbind.a(this, object);
    }
  }

  /**
   * Throws IllegalStateException after the super calls if setInfo was never called.
   */
  @Override
  public void Q0(com.airbnb.epoxy.m_2 controller) {
    super.Q0(controller);
    R0(controller);
    if (!this.assignedFields.get(0)) {
      throw new IllegalStateException("A value is required for setInfo");
    }
  }

  @LayoutRes
  @Override
  protected int W0() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  protected int a1() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SquareApkModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SquareApkModel that = (SquareApkModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Compared with String.equals, so equal text held in different instances is not a change.
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (info != null ? info.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemSquareLinearApkModel_{" + "info_String=" + info + "}" + super.toString();
  }

  @Override
  public void S0(RvItemSquareLinearApk object) {
    super.S0(object);
    object.setInfo(info);
  }

  /**
   * For a previous model of the same type, setInfo is called only when the text differs. A
   * previous model of another type gets a full S0.
   */
  @Override
  public void T0(RvItemSquareLinearApk object, com.airbnb.epoxy.o_2 previousModel) {
    if (!(previousModel instanceof SquareApkModel)) {
      S0(object);
      return;
    }
    SquareApkModel that = (SquareApkModel) previousModel;
    super.S0(object);
    if (info != null ? !info.equals(that.info) : that.info != null) {
      object.setInfo(info);
    }
  }

  /**
   * Full parent width and wrapped height, since no layout resource is used.
   */
  @Override
  public RvItemSquareLinearApk V0(ViewGroup parent) {
    RvItemSquareLinearApk v = new RvItemSquareLinearApk(parent.getContext());
    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    v.setLayoutParams(layoutParams);
    return v;
  }
}
