/*
 * Describes one verification-record row for Epoxy: a required SimpleUserInfo and tip text, an
 * optional click listener, and a Paris Style for the row. Setters chain and call onMutation, and
 * the required ones mark bits in assignedFlags that addTo checks. Binding applies the style only
 * when it differs from the one last applied to that view, which is kept as a view tag, and then
 * pushes the data. A rebind against the previous model pushes only the changed values. Before
 * binding, a check may run on a pool thread to confirm the style has the same attributes as the
 * default style.
 */
package com.lantalin.ui.element.traditional.page.verify.apk.detail.rv;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StyleBuilderCallback;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.paris.StyleApplierUtils;
import com.airbnb.paris.styles.Style;
import com.airbnb.viewmodeladapter.R;
import com.lantalin.data.entity.user.simple.SimpleUserInfo;

import java.util.BitSet;
import java.util.Objects;

/**
 * Epoxy model for {@link RvItemVerifyApkDetailRecord}.
 */
public class VerifyApkDetailRecordModel extends EpoxyModel<RvItemVerifyApkDetailRecord> implements GeneratedModel<RvItemVerifyApkDetailRecord> {

  /**
   * Bit 0 marks setUserInfo and bit 1 marks setTip. addTo throws for whichever is missing,
   * checking userInfo first.
   */
  private final BitSet assignedFlags = new BitSet(4);

  @NonNull
  private SimpleUserInfo userInfo;

  @Nullable
  private View.OnClickListener click = null;

  private OnModelBoundListener<VerifyApkDetailRecordModel, RvItemVerifyApkDetailRecord> onBindListener;

  private OnModelUnboundListener<VerifyApkDetailRecordModel, RvItemVerifyApkDetailRecord> onUnbindListener;

  private OnModelVisibilityStateChangedListener<VerifyApkDetailRecordModel, RvItemVerifyApkDetailRecord> onVisibilityStateChangedListener;

  @NonNull
  private String tip;

  /**
   * Starts as the shared default style, so a model that never calls setStyle still styles its
   * view. DEFAULT_STYLE is static and is therefore built before any instance field.
   */
  private Style style = DEFAULT_STYLE;

  /**
   * A null listener clears the handler. A non-null listener is wrapped so that a click reports
   * this model, the row and the clicked view with the adapter position.
   */
  public VerifyApkDetailRecordModel setClick(
      @Nullable OnModelClickListener<VerifyApkDetailRecordModel, RvItemVerifyApkDetailRecord> clickListener) {
    onMutation();
    if (clickListener == null) {
      this.click = null;
    } else {
      this.click = new WrappedEpoxyModelClickListener<VerifyApkDetailRecordModel, RvItemVerifyApkDetailRecord>(clickListener);
    }
    return this;
  }

  @Override
  public void handlePostBind(RvItemVerifyApkDetailRecord rvItemVerifyApkDetailRecord, int position) {
    if (this.onBindListener != null) {
      this.onBindListener.onModelBound(this, rvItemVerifyApkDetailRecord, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * The style comparison uses the tag that bind writes, so a view that already shows an equal
   * style skips the attribute check.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder epoxyViewHolder,
      final RvItemVerifyApkDetailRecord record, final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    if (!Objects.equals(style, record.getTag(R.id.epoxy_saved_view_style))) {
      // Validate the style off the main thread.
      AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
        @Override
        public void run() {
          try {
            // Reads the model's style when the task runs, not when it was queued, and compares its
            // attributes with the default style's. A mismatch becomes an IllegalStateException
            // that names the position.
            StyleApplierUtils.Companion.assertSameAttributes(new VerifyApkDetailStyler(record), getStyle(VerifyApkDetailRecordModel.this), getDefaultStyle());
          } catch (AssertionError e) {
            throw new IllegalStateException("RvItemVerifyApkDetailRecordModel_ model at position " + position
                + " has an invalid style:\n\n" + e.getMessage());
          }
        }
      });
    }
  }

  @Override
  public VerifyApkDetailRecordModel id(long id) {
    super.id(id);
    return this;
  }

  public VerifyApkDetailRecordModel setKey(@Nullable CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemVerifyApkDetailRecord rvItemVerifyApkDetailRecord) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, rvItemVerifyApkDetailRecord);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, RvItemVerifyApkDetailRecord rvItemVerifyApkDetailRecord) {
    if (this.onVisibilityStateChangedListener != null) {
      this.onVisibilityStateChangedListener.onVisibilityStateChanged(this, rvItemVerifyApkDetailRecord, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, rvItemVerifyApkDetailRecord);
  }

  public VerifyApkDetailRecordModel setStyle(Style style) {
    onMutation();
    this.style = style;
    return this;
  }

  /**
   * Seeds the builder with the default style, lets the callback add to it, and stores the result
   * through setStyle, so the callback's attributes sit on top of the defaults.
   */
  public VerifyApkDetailRecordModel setStyleBuilder(
      StyleBuilderCallback<VerifyApkDetailStyler.StyleBuilder> styleBuilderCallback) {
    VerifyApkDetailStyler.StyleBuilder builder = new VerifyApkDetailStyler.StyleBuilder();
    styleBuilderCallback.buildStyle(builder.withDefaults());
    return setStyle(builder.build());
  }

  /**
   * Null is rejected explicitly. Any non-null string, including an empty one, marks bit 1.
   */
  public VerifyApkDetailRecordModel setTip(@NonNull String string) {
    if (string == null) {
      throw new IllegalArgumentException("tip cannot be null");
    }
    this.assignedFlags.set(1);
    onMutation();
    this.tip = string;
    return this;
  }

  /**
   * Clears the row's click handler after the unbind listener runs, so the recycled view holds no
   * handler from this model.
   */
  @Override
  public void unbind(RvItemVerifyApkDetailRecord rvItemVerifyApkDetailRecord) {
    super.unbind(rvItemVerifyApkDetailRecord);
    if (this.onUnbindListener != null) {
      this.onUnbindListener.onModelUnbound(this, rvItemVerifyApkDetailRecord);
    }
    rvItemVerifyApkDetailRecord.setClick(null);
  }

  public VerifyApkDetailRecordModel setUserInfo(@NonNull SimpleUserInfo simpleUserInfo) {
    if (simpleUserInfo == null) {
      throw new IllegalArgumentException("userInfo cannot be null");
    }
    this.assignedFlags.set(0);
    onMutation();
    this.userInfo = simpleUserInfo;
    return this;
  }

  @NonNull
  public SimpleUserInfo getUserInfo() {
    return this.userInfo;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!this.assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setUserInfo");
    }
    if (!this.assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for setTip");
    }
  }

  /**
   * Throws on every call because buildView creates the row in code, so no layout resource is used.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  /**
   * style and the data fields are compared by value, while the listeners and click are compared
   * only by whether they are null. The diff treats equal models as unchanged rows.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof VerifyApkDetailRecordModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    VerifyApkDetailRecordModel that = (VerifyApkDetailRecordModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
      return false;
    }
    if (userInfo != null ? !userInfo.equals(that.userInfo) : that.userInfo != null) {
      return false;
    }
    if (tip != null ? !tip.equals(that.tip) : that.tip != null) {
      return false;
    }
    if ((click == null) != (that.click == null)) {
      return false;
    }
    if (style != null ? !style.equals(that.style) : that.style != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + 0;
    result = 31 * result + (userInfo != null ? userInfo.hashCode() : 0);
    result = 31 * result + (tip != null ? tip.hashCode() : 0);
    result = 31 * result + (click != null ? 1 : 0);
    result = 31 * result + (style != null ? style.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "RvItemVerifyApkDetailRecordModel_{" +
        "userInfo_SimpleUserInfo=" + userInfo +
        ", tip_String=" + tip +
        ", click_OnClickListener=" + click +
        ", style=" + style +
        "}" + super.toString();
  }

  /**
   * Applies the style first and records it in the view's tag under epoxy_saved_view_style,
   * skipping both steps when the tag already equals it. The data setters run after, so their
   * values come after anything the style sets.
   */
  @Override
  public void bind(RvItemVerifyApkDetailRecord rvItemVerifyApkDetailRecord) {
    if (!Objects.equals(style, rvItemVerifyApkDetailRecord.getTag(R.id.epoxy_saved_view_style))) {
      new VerifyApkDetailStyler(rvItemVerifyApkDetailRecord).apply(style);
      rvItemVerifyApkDetailRecord.setTag(R.id.epoxy_saved_view_style, style);
    }
    super.bind(rvItemVerifyApkDetailRecord);
    rvItemVerifyApkDetailRecord.setUserInfo(userInfo);
    rvItemVerifyApkDetailRecord.setClick(click);
    rvItemVerifyApkDetailRecord.setTip(tip);
  }

  /**
   * Compares style with the previous model's style rather than with the view tag. Each value is
   * pushed only if it differs: a new tip with the same userInfo and style calls only setTip. click
   * is reset only when it switches between null and non-null.
   */
  @Override
  public void bind(RvItemVerifyApkDetailRecord rvItemVerifyApkDetailRecord, EpoxyModel previousModel) {
    if (!(previousModel instanceof VerifyApkDetailRecordModel)) {
      bind(rvItemVerifyApkDetailRecord);
      return;
    }
    VerifyApkDetailRecordModel that = (VerifyApkDetailRecordModel) previousModel;
    if (!Objects.equals(style, that.style)) {
      new VerifyApkDetailStyler(rvItemVerifyApkDetailRecord).apply(style);
      rvItemVerifyApkDetailRecord.setTag(R.id.epoxy_saved_view_style, style);
    }
    super.bind(rvItemVerifyApkDetailRecord);
    if (userInfo != null ? !userInfo.equals(that.userInfo) : that.userInfo != null) {
      rvItemVerifyApkDetailRecord.setUserInfo(userInfo);
    }
    if ((click == null) != (that.click == null)) {
      rvItemVerifyApkDetailRecord.setClick(click);
    }
    if (tip != null ? !tip.equals(that.tip) : that.tip != null) {
      rvItemVerifyApkDetailRecord.setTip(tip);
    }
  }

  /**
   * Built once from the builder's defaults. New models start with it, and getDefaultStyle returns
   * it for the attribute check.
   */
  private static final Style DEFAULT_STYLE = new VerifyApkDetailStyler.StyleBuilder().withDefaults().build();

  /**
   * Static accessors used by the pre-bind check's Runnable.
   */
  static Style getStyle(VerifyApkDetailRecordModel model) {
    return model.style;
  }

  static Style getDefaultStyle() {
    return DEFAULT_STYLE;
  }

  /**
   * -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row takes the full width and the height of
   * its content.
   */
  @Override
  public RvItemVerifyApkDetailRecord buildView(ViewGroup viewGroup) {
    RvItemVerifyApkDetailRecord rvItemVerifyApkDetailRecord = new RvItemVerifyApkDetailRecord(viewGroup.getContext());
    rvItemVerifyApkDetailRecord.setLayoutParams(
        new ViewGroup.MarginLayoutParams(-1, -2));
    return rvItemVerifyApkDetailRecord;
  }
}
