package com.lantalin.ui.element.traditional.page.home.square.item;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.j0_2;
import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.o0_2;
import com.airbnb.epoxy.u_2;

/**
 * Row model holding a single int for an RvItemSquareLinearApkCount view built in code. Nothing is
 * required: info defaults to 0, and Q0 adds no check after the super calls.
 */
public class SquareApkCountModel extends com.airbnb.epoxy.o_2<RvItemSquareLinearApkCount> implements u_2<RvItemSquareLinearApkCount> {

  /**
   * Stays 0 until setInfo is called. No assigned bit is kept, so an unset value and an explicit 0
   * look the same to equals and to bind.
   */
  private int info = 0;

  private j0_2<SquareApkCountModel, RvItemSquareLinearApkCount> onBindListener_epoxyGeneratedModel;
  private n0_2<SquareApkCountModel, RvItemSquareLinearApkCount> onUnbindListener_epoxyGeneratedModel;
  private o0_2<SquareApkCountModel, com.lantalin.ui.element.traditional.page.home.square.item.RvItemSquareLinearApkCount> onVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  public void s(RvItemSquareLinearApkCount object, int position) {
    j0_2<SquareApkCountModel, RvItemSquareLinearApkCount> bind = this.onBindListener_epoxyGeneratedModel;
    if (bind != null) {
      bind.a(this, object, position);
    }
    u1("The model was changed during the bind call.", position);
  }

  @Override
  public void K0(EpoxyViewHolder holder, RvItemSquareLinearApkCount object, int position) {
    u1("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * long 参数的id设置方法
   */
  @Override
  public SquareApkCountModel d1(long id) {
    super.d1(id);
    return this;
  }

  /**
   * CharSequence 参数的id设置方法
   */
  public SquareApkCountModel setIdText(@Nullable java.lang.CharSequence charSequence) {
    super.e1(charSequence);
    return this;
  }

  public SquareApkCountModel setInfo(int info) {
    l1();
    this.info = info;
    return this;
  }

  @Override
  public void o1(float xvel, float yvel, int totalWidth, int totalHeight,
      RvItemSquareLinearApkCount object) {
    super.o1(xvel, yvel, totalWidth, totalHeight, object);
  }

  @Override
  public void p1(int position, RvItemSquareLinearApkCount object) {
    o0_2<SquareApkCountModel, RvItemSquareLinearApkCount> visibilityChanged = this.onVisibilityStateChangedListener_epoxyGeneratedModel;
    if (visibilityChanged != null) {
      visibilityChanged.a(this, object, position);
    }
    super.p1(position, object);
  }

  /**
   * This model holds no click listeners, so unbind only runs the unbind listener after super.
   */
  @Override
  public void t1(RvItemSquareLinearApkCount object) {
    super.t1(object);
    n0_2<SquareApkCountModel, RvItemSquareLinearApkCount> unbind = this.onUnbindListener_epoxyGeneratedModel;
    if (unbind != null) {
      unbind.a(this, object);
    }
  }

  @Override
  public void Q0(com.airbnb.epoxy.m_2 controller) {
    super.Q0(controller);
    R0(controller);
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

  /**
   * Listeners count only by presence, and the one data field compared is info.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SquareApkCountModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SquareApkCountModel that = (SquareApkCountModel) o;
    if ((onBindListener_epoxyGeneratedModel == null) != (that.onBindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onUnbindListener_epoxyGeneratedModel == null) != (that.onUnbindListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (info != that.info) {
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
    result = 31 * result + info;
    return result;
  }

  @Override
  public String toString() {
    return "RvItemSquareLinearApkCountModel_{" + "info_Int=" + info + "}" + super.toString();
  }

  @Override
  public void S0(RvItemSquareLinearApkCount object) {
    super.S0(object);
    object.setInfo(info);
  }

  /**
   * For a previous model of the same type, setInfo is called only when the int changed. A previous
   * model of another type gets a full S0.
   */
  @Override
  public void T0(RvItemSquareLinearApkCount object, com.airbnb.epoxy.o_2 previousModel) {
    if (!(previousModel instanceof SquareApkCountModel)) {
      S0(object);
      return;
    }
    SquareApkCountModel that = (SquareApkCountModel) previousModel;
    super.S0(object);
    if (info != that.info) {
      object.setInfo(info);
    }
  }

  /**
   * Built in code with full parent width and wrapped height, matching W0 which never supplies a
   * layout.
   */
  @Override
  public RvItemSquareLinearApkCount V0(ViewGroup parent) {
    RvItemSquareLinearApkCount v = new RvItemSquareLinearApkCount(parent.getContext());
    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    v.setLayoutParams(layoutParams);
    return v;
  }
}
