/*
 * Holds the settings for one RvItemGaltaFenMore row and hands them to the view during Epoxy
 * binding. Chained setters record an icon, an icon tint, a text color, a click callback, and
 * either a string resource or a CharSequence for the text. Two bits in assignedFields remember
 * which text form was chosen last, and both bind methods use them to pick the value passed to
 * view.setText. The two-argument bind compares against the previously bound model and touches only
 * what changed. handlePreBind and handlePostBind reject a model that was altered after it was
 * added to a controller.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item;

import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Epoxy model for RvItemGaltaFenMore. Each setter stores a value and bind copies it into the
 * view. equals and hashCode decide whether a rebuilt model needs a rebind.
 */
public class GaltaFenMoreModel extends EpoxyModel<RvItemGaltaFenMore> implements GeneratedModel<RvItemGaltaFenMore>, GaltaFenHeaderModelBuilder {
   /**
    * Only bits 2 and 3 are read: bit 2 means setTitleRes chose the text, bit 3 means setTitle did.
    * The two setters clear each other's bit, so at most one is set.
    */
   private final BitSet assignedFields;
   private OnModelBoundListener<GaltaFenMoreModel, RvItemGaltaFenMore> onBindListener;
   private OnModelUnboundListener<GaltaFenMoreModel, RvItemGaltaFenMore> onUnbindListener;
   private OnModelVisibilityStateChangedListener<GaltaFenMoreModel, RvItemGaltaFenMore> onVisibilityChangedListener;
   /**
    * Filled by setPaddingRes and applied through view.setIcon; stays 0 until that setter runs.
    */
   private int icon;
   @ColorRes
   private int iconTint;
   @StringRes
   private int textRes;
   @NonNull
   private CharSequence text;
   @ColorRes
   private int textColor;
   @Nullable
   private Function0<Unit> click;

   public GaltaFenMoreModel() {
      this.assignedFields = new BitSet(6);
      this.icon = 0;
      this.iconTint = 0;
      this.textRes = 0;
      this.textColor = 0;
      this.click = null;
   }

   @Override
   public void handlePreBind(EpoxyViewHolder holder, RvItemGaltaFenMore view, int position) {
      // Epoxy compares the model's current hashCode with the one recorded when it was added and
      // throws on a mismatch, so no setter may run after addTo.
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public GaltaFenMoreModel id(long id) {
      super.id(id);
      return this;
   }

   @Override
   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemGaltaFenMore view) {
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, RvItemGaltaFenMore view) {
      if (this.onVisibilityChangedListener != null) {
         this.onVisibilityChangedListener.onVisibilityStateChanged(this, view, visibilityState);
      }

      super.onVisibilityStateChanged(visibilityState, view);
   }

   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      // Records the state that the later validateStateHasNotChangedSinceAdded checks compare
      // against; no field is required before adding.
      this.addWithDebugValidation(controller);
   }

   @Override
   @LayoutRes
   protected int getDefaultLayout() {
      // buildView creates the view in code, so no layout resource exists to return.
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Taking every span makes the row fill the whole width in a grid.
      return totalSpanCount;
   }

   @Override
   protected int getViewType() {
      // A view type of 0 lets Epoxy assign one view type per model class.
      return 0;
   }

   @Override
   public void unbind(RvItemGaltaFenMore view) {
      super.unbind(view);
      if (this.onUnbindListener != null) {
         this.onUnbindListener.onModelUnbound(this, view);
      }

      // Clearing the callback keeps a recycled view from firing this model's click for another
      // row.
      view.setClick(null);
   }

   @Override
   public boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof GaltaFenMoreModel)) {
         return false;
      } else if (!super.equals(object)) {
         return false;
      } else {
         GaltaFenMoreModel that = (GaltaFenMoreModel)object;
         // Listeners count only by being set or not, so two models with different non-null
         // callbacks compare equal.
         if (this.onBindListener == null != (that.onBindListener == null)) {
            return false;
         } else if (this.onUnbindListener == null != (that.onUnbindListener == null)) {
            return false;
         } else if (this.onVisibilityChangedListener == null != (that.onVisibilityChangedListener == null)) {
            return false;
         } else if (this.icon != that.icon) {
            return false;
         } else if (this.iconTint != that.iconTint) {
            return false;
         } else if (this.textRes != that.textRes) {
            return false;
         } else {
            if (this.text != null) {
               if (!this.text.equals(that.text)) {
                  return false;
               }
            } else if (that.text != null) {
               return false;
            }

            if (this.textColor != that.textColor) {
               return false;
            } else {
               return this.click == null == (that.click == null);
            }
         }
      }
   }

   @Override
   public int hashCode() {
      // Fields are folded in the same order that equals checks them, each step multiplying by 31.
      // For example, a textColor larger by 1 yields a final hash larger by 31, with int overflow
      // wrapping silently.
      int result = (((((((super.hashCode() * 31 + (this.onBindListener != null ? 1 : 0)) * 31
              + (this.onUnbindListener != null ? 1 : 0)) * 31
              + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31 + 0) * 31
              + this.icon) * 31 + this.iconTint) * 31 + this.textRes) * 31;
      int textHash;
      if (this.text != null) {
         textHash = this.text.hashCode();
      } else {
         textHash = 0;
      }

      return ((result + textHash) * 31 + this.textColor) * 31 + (this.click != null ? 1 : 0);
   }

   @Override
   public String toString() {
      return "RvItemGaltaFenMoreModel_{icon_Int=" + this.icon + ", iconTint_Int=" + this.iconTint + ", text_Int=" + this.textRes + ", text_CharSequence=" + this.text + ", textColor_Int=" + this.textColor + "}" + super.toString();
   }

   @Override
   public void bind(RvItemGaltaFenMore view) {
      super.bind(view);
      view.setIcon(this.icon);
      view.setIconTint(this.iconTint);
      view.setClick(this.click);
      view.setTextColor(this.textColor);
      // Bit 2 selects the resource and bit 3 the CharSequence; with neither set, textRes is still
      // its constructor value 0 and is passed as is.
      if (this.assignedFields.get(2)) {
         view.setText(this.textRes);
      } else if (this.assignedFields.get(3)) {
         view.setText(this.text);
      } else {
         view.setText(this.textRes);
      }

   }

   @Override
   public void bind(RvItemGaltaFenMore view, EpoxyModel<?> previouslyBoundModel) {
      // A previous model of another class gives nothing to compare, so everything is bound afresh.
      if (!(previouslyBoundModel instanceof GaltaFenMoreModel)) {
         this.bind(view);
      } else {
         GaltaFenMoreModel that = (GaltaFenMoreModel)previouslyBoundModel;
         super.bind(view);
         if (this.icon != that.icon) {
            view.setIcon(this.icon);
         }

         if (this.iconTint != that.iconTint) {
            view.setIconTint(this.iconTint);
         }

         // This is true only when exactly one of the two callbacks is null. The view's click
         // therefore changes only on a switch between set and unset.
         if (this.click != null == (that.click == null)) {
            view.setClick(this.click);
         }

         if (this.textColor != that.textColor) {
            view.setTextColor(this.textColor);
         }

         // With a string resource chosen, setText runs only when the id differs from the previous
         // model's textRes.
         if (this.assignedFields.get(2)) {
            if (this.textRes != that.textRes) {
               view.setText(this.textRes);
               return;
            }
         } else {
            // With a CharSequence chosen, setText runs unless the previous model also used a
            // CharSequence that is equal. For example, if the previous model used a resource and
            // this one uses "Reply", previousHasText is false and the text is set.
            if (this.assignedFields.get(3)) {
               boolean previousHasText;
               if (that.assignedFields.get(3)) {
                  previousHasText = true;
               } else {
                  previousHasText = false;
               }

               textUnchanged: {
                  if (previousHasText) {
                     if (this.text != null) {
                        if (this.text.equals(that.text)) {
                           break textUnchanged;
                        }
                     } else if (that.text == null) {
                        break textUnchanged;
                     }
                  }

                  view.setText(this.text);
               }
            } else if (that.assignedFields.get(2) || that.assignedFields.get(3)) {
               view.setText(this.textRes);
               return;
            }

         }
      }
   }

   @Override
   public RvItemGaltaFenMore buildView(ViewGroup parent) {
      RvItemGaltaFenMore view = new RvItemGaltaFenMore(parent.getContext());
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the view takes the full width and a height
      // fitted to its content.
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return view;
   }

   @Override
   public GaltaFenMoreModel setBackgroundColorRes(@ColorRes int iconTint) {
      // onMutation runs before the write so that Epoxy can reject changes to a model already
      // added.
      this.onMutation();
      this.iconTint = iconTint;
      return this;
   }

   @Override
   public GaltaFenMoreModel setTitleColorRes(@ColorRes int textColor) {
      this.onMutation();
      this.textColor = textColor;
      return this;
   }

   @Override
   public GaltaFenMoreModel setTitleRes(@StringRes int textRes) {
      // Choosing a resource drops any CharSequence. Calling setTitle("A") then setTitleRes(r)
      // binds r; the reverse order binds "A".
      this.assignedFields.set(2);
      this.assignedFields.clear(3);
      this.text = null;
      this.onMutation();
      this.textRes = textRes;
      return this;
   }

   @Override
   public GaltaFenMoreModel setTitle(@NonNull CharSequence text) {
      if (text == null) {
         // Null is rejected before any bit changes, so a failed call leaves the earlier text
         // choice intact.
         throw new IllegalArgumentException("text cannot be null");
      } else {
         this.assignedFields.set(3);
         this.assignedFields.clear(2);
         this.textRes = 0;
         this.onMutation();
         this.text = text;
         return this;
      }
   }

   @Override
   public GaltaFenMoreModel setOnClick(@Nullable Function0<Unit> click) {
      this.onMutation();
      this.click = click;
      return this;
   }

   @Override
   public GaltaFenMoreModel setDescription(@Nullable CharSequence key) {
      // Sets the model id from the key. The id takes part in super.equals and therefore in
      // diffing.
      super.id(key);
      return this;
   }

   @Override
   public GaltaFenMoreModel setPaddingRes(int icon) {
      this.onMutation();
      this.icon = icon;
      return this;
   }

   @Override
   public void handlePostBind(RvItemGaltaFenMore view, int position) {
      // The bound listener runs before the check, so a listener that changes the model makes the
      // check throw.
      if (this.onBindListener != null) {
         this.onBindListener.onModelBound(this, view, position);
      }

      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }
}
