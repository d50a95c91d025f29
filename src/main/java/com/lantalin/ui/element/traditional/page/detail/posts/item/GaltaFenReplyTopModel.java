/*
 * Binds one RvItemGaltaFenReplyTop row from a required avatar URL string and an optional click
 * callback. setAvatarUrl marks bit 0 of assignedFields, and addTo throws unless that bit is set.
 * bind passes both values to the view. The two-argument bind pushes the URL only when it differs
 * from the previously bound model's, and the callback only when it switches between null and
 * non-null. unbind clears the callback, and topInfo and onTitleClick forward to the two setters.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public class GaltaFenReplyTopModel extends EpoxyModel<RvItemGaltaFenReplyTop> implements GeneratedModel<RvItemGaltaFenReplyTop> {
   /**
    * Only bit 0 is read; setAvatarUrl sets it and addTo checks it.
    */
   private final BitSet assignedFields;
   private OnModelBoundListener<GaltaFenReplyTopModel, RvItemGaltaFenReplyTop> onBindListener;
   private OnModelUnboundListener<GaltaFenReplyTopModel, RvItemGaltaFenReplyTop> onUnbindListener;
   private OnModelVisibilityStateChangedListener<GaltaFenReplyTopModel, RvItemGaltaFenReplyTop> onVisibilityChangedListener;
   @NonNull
   private String avatarUrl;
   @Nullable
   private Function0<Unit> btnClick;

   public GaltaFenReplyTopModel() {
      this.assignedFields = new BitSet(2);
      this.btnClick = null;
   }

   @Override
   public void handlePostBind(RvItemGaltaFenReplyTop view, int position) {
      // The bound listener runs before the check, so a listener that mutates the model causes the
      // check to throw.
      if (this.onBindListener != null) {
         this.onBindListener.onModelBound(this, view, position);
      }

      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public void handlePreBind(EpoxyViewHolder holder, RvItemGaltaFenReplyTop view, int position) {
      // Throws if the model's hashCode changed after it was added to the controller.
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public GaltaFenReplyTopModel id(long id) {
      super.id(id);
      return this;
   }

   /**
    * Calls super.id directly, so the id(CharSequence) override below does not recurse.
    */
   public GaltaFenReplyTopModel setId(@Nullable CharSequence key) {
      super.id(key);
      return this;
   }

   @Override
   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemGaltaFenReplyTop view) {
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, RvItemGaltaFenReplyTop view) {
      if (this.onVisibilityChangedListener != null) {
         this.onVisibilityChangedListener.onVisibilityStateChanged(this, view, visibilityState);
      }

      super.onVisibilityStateChanged(visibilityState, view);
   }

   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      // This runs after super.addTo, so the exception surfaces from addTo once the model is
      // already with the controller.
      if (!this.assignedFields.get(0)) {
         throw new IllegalStateException("A value is required for setAvatarUrl");
      }
   }

   @Override
   @LayoutRes
   protected int getDefaultLayout() {
      // The view is created in buildView, so there is no layout resource.
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Occupies every span, giving a full-width row in a grid.
      return totalSpanCount;
   }

   @Override
   protected int getViewType() {
      // Zero lets Epoxy pick a view type per model class.
      return 0;
   }

   @Override
   public void unbind(RvItemGaltaFenReplyTop view) {
      super.unbind(view);
      if (this.onUnbindListener != null) {
         this.onUnbindListener.onModelUnbound(this, view);
      }

      // The callback is dropped so a recycled view cannot invoke this model's btnClick.
      view.setBtnClick(null);
   }

   @Override
   public boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof GaltaFenReplyTopModel)) {
         return false;
      } else if (!super.equals(object)) {
         return false;
      } else {
         GaltaFenReplyTopModel that = (GaltaFenReplyTopModel)object;
         // Listener fields count only by whether they are set.
         if (this.onBindListener == null != (that.onBindListener == null)) {
            return false;
         } else if (this.onUnbindListener == null != (that.onUnbindListener == null)) {
            return false;
         } else if (this.onVisibilityChangedListener == null != (that.onVisibilityChangedListener == null)) {
            return false;
         } else {
            // String.equals is an exact, case-sensitive match, so two URLs differing only in
            // letter case count as different and force a rebind.
            if (this.avatarUrl != null) {
               if (!this.avatarUrl.equals(that.avatarUrl)) {
                  return false;
               }
            } else if (that.avatarUrl != null) {
               return false;
            }

            return this.btnClick == null == (that.btnClick == null);
         }
      }
   }

   @Override
   public int hashCode() {
      // Mirrors equals: avatarUrl adds its String hash and btnClick adds 1 or 0. For example,
      // setting btnClick on an otherwise identical model gives a hash exactly 1 larger.
      int result = ((((super.hashCode() * 31 + (this.onBindListener != null ? 1 : 0)) * 31
              + (this.onUnbindListener != null ? 1 : 0)) * 31
              + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31 + 0) * 31;
      int avatarUrlHash;
      if (this.avatarUrl != null) {
         avatarUrlHash = this.avatarUrl.hashCode();
      } else {
         avatarUrlHash = 0;
      }

      return (result + avatarUrlHash) * 31 + (this.btnClick == null ? 0 : 1);
   }

   @Override
   public String toString() {
      return "RvItemGaltaFenReplyTopModel_{avatarUrl_String=" + this.avatarUrl + "}" + super.toString();
   }

   public GaltaFenReplyTopModel setAvatarUrl(@NonNull String avatarUrl) {
      // Null is rejected before bit 0 is set, so addTo still reports the URL as missing.
      if (avatarUrl == null) {
         throw new IllegalArgumentException("avatarUrl cannot be null");
      } else {
         this.assignedFields.set(0);
         this.onMutation();
         this.avatarUrl = avatarUrl;
         return this;
      }
   }

   @Override
   public void bind(RvItemGaltaFenReplyTop view) {
      super.bind(view);
      view.setAvatarUrl(this.avatarUrl);
      view.setBtnClick(this.btnClick);
   }

   @Override
   public void bind(RvItemGaltaFenReplyTop view, EpoxyModel<?> previouslyBoundModel) {
      // A previous model of a different class gives nothing to diff against, so a full bind
      // follows.
      if (!(previouslyBoundModel instanceof GaltaFenReplyTopModel)) {
         this.bind(view);
      } else {
         GaltaFenReplyTopModel that = (GaltaFenReplyTopModel)previouslyBoundModel;
         super.bind(view);
         // The URL reaches the view only when it differs from the previous model's URL.
         if (this.avatarUrl != null) {
            if (!this.avatarUrl.equals(that.avatarUrl)) {
               view.setAvatarUrl(this.avatarUrl);
            }
         } else if (that.avatarUrl != null) {
            view.setAvatarUrl(this.avatarUrl);
         }

         // True only when exactly one of the two callbacks is null, so the view's callback is
         // replaced only on a switch between set and unset.
         if (this.btnClick != null == (that.btnClick == null)) {
            view.setBtnClick(this.btnClick);
         }

      }
   }

   public GaltaFenReplyTopModel setBtnClick(@Nullable Function0<Unit> btnClick) {
      // onMutation runs before the write so that Epoxy can reject a change to a model already
      // added.
      this.onMutation();
      this.btnClick = btnClick;
      return this;
   }

   @Override
   public RvItemGaltaFenReplyTop buildView(ViewGroup parent) {
      RvItemGaltaFenReplyTop view = new RvItemGaltaFenReplyTop(parent.getContext());
      // MATCH_PARENT width and WRAP_CONTENT height: full width, with height fitted to the content.
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return view;
   }

   // The names the reply list calls, as Epoxy generates them; each is a setter above.

   @Override
   public GaltaFenReplyTopModel id(@Nullable CharSequence key) {
      return this.setId(key);
   }

   /**
    * Sets the avatar URL, the one value addTo requires.
    */
   public GaltaFenReplyTopModel topInfo(@NonNull String avatarUrl) {
      return this.setAvatarUrl(avatarUrl);
   }

   /**
    * Stores the callback as btnClick, which the view receives through setBtnClick.
    */
   public GaltaFenReplyTopModel onTitleClick(@Nullable Function0<Unit> click) {
      return this.setBtnClick(click);
   }
}
