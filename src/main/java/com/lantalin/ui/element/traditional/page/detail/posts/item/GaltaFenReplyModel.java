/*
 * Builds and binds one RvItemGaltaFenReply row from a PostsReplyTopItemInfo, a CharSequence of
 * content and six optional click listeners. Each click setter wraps an Epoxy OnModelClickListener
 * in a WrappedEpoxyModelClickListener before storing it. bind hands the stored listeners, content
 * and info to the matching view setters. addTo refuses a model missing info or content, which bits
 * 0 and 1 of assignedFields track. The two-argument bind diffs against the previously bound model,
 * unbind clears every listener on the view, and the methods at the end forward to the setters and
 * the getter under other names.
 */
package com.lantalin.ui.element.traditional.page.detail.posts.item;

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
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

import reply.PostsReplyTopItemInfo;

public class GaltaFenReplyModel extends EpoxyModel<RvItemGaltaFenReply> implements GeneratedModel<RvItemGaltaFenReply> {
   /**
    * Bit 0 records a setInfo call and bit 1 a setContent call; addTo reads both, and no other bit
    * is used.
    */
   private final BitSet assignedFields;
   private OnModelBoundListener<GaltaFenReplyModel, RvItemGaltaFenReply> onBindListener;
   private OnModelUnboundListener<GaltaFenReplyModel, RvItemGaltaFenReply> onUnbindListener;
   private OnModelVisibilityStateChangedListener<GaltaFenReplyModel, RvItemGaltaFenReply> onVisibilityChangedListener;
   @Nullable
   private View.OnClickListener userClick;
   @Nullable
   private View.OnClickListener contentClick;
   @Nullable
   private View.OnClickListener imageClick;
   @Nullable
   private View.OnClickListener apkClick;
   @Nullable
   private View.OnClickListener replyMoreClick;
   @Nullable
   private View.OnClickListener moreClick;
   /**
    * info and content have no initial value, so they stay null until their setters run; addTo
    * makes sure both were called.
    */
   @NonNull
   private PostsReplyTopItemInfo info;
   @NonNull
   private CharSequence content;

   public GaltaFenReplyModel() {
      this.assignedFields = new BitSet(8);
      this.userClick = null;
      this.contentClick = null;
      this.imageClick = null;
      this.apkClick = null;
      this.replyMoreClick = null;
      this.moreClick = null;
   }

   /**
    * The wrapper adapts the model-aware listener to a View.OnClickListener the view can hold, and
    * null removes it. Each call makes a new wrapper, which equals does not notice because it tests
    * only nullness.
    */
   public GaltaFenReplyModel setContentClick(@Nullable OnModelClickListener<GaltaFenReplyModel, RvItemGaltaFenReply> listener) {
      this.onMutation();
      if (listener == null) {
         this.contentClick = null;
      } else {
         this.contentClick = new WrappedEpoxyModelClickListener<>(listener);
      }

      return this;
   }

   @Override
   public void handlePostBind(RvItemGaltaFenReply view, int position) {
      if (this.onBindListener != null) {
         this.onBindListener.onModelBound(this, view, position);
      }

      this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
   }

   @Override
   public void handlePreBind(EpoxyViewHolder holder, RvItemGaltaFenReply view, int position) {
      // Epoxy throws here if the model's hashCode no longer matches the value recorded when it was
      // added.
      this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
   }

   @Override
   public GaltaFenReplyModel id(long id) {
      super.id(id);
      return this;
   }

   /**
    * Calls super.id directly, so the id(CharSequence) override below does not loop back into
    * itself.
    */
   public GaltaFenReplyModel setId(@Nullable CharSequence key) {
      super.id(key);
      return this;
   }

   /**
    * Same wrapping as setContentClick; the result reaches the view through setImageClick.
    */
   public GaltaFenReplyModel setImageClick(@Nullable OnModelClickListener<GaltaFenReplyModel, RvItemGaltaFenReply> listener) {
      this.onMutation();
      if (listener == null) {
         this.imageClick = null;
      } else {
         this.imageClick = new WrappedEpoxyModelClickListener<>(listener);
      }

      return this;
   }

   public GaltaFenReplyModel setInfo(@NonNull PostsReplyTopItemInfo info) {
      // Null is rejected before bit 0 is set, so a failed call leaves addTo's requirement unmet.
      if (info == null) {
         throw new IllegalArgumentException("info cannot be null");
      } else {
         this.assignedFields.set(0);
         this.onMutation();
         this.info = info;
         return this;
      }
   }

   @NonNull
   public PostsReplyTopItemInfo getInfo() {
      return this.info;
   }

   public GaltaFenReplyModel setMoreClick(@Nullable OnModelClickListener<GaltaFenReplyModel, RvItemGaltaFenReply> listener) {
      this.onMutation();
      if (listener == null) {
         this.moreClick = null;
      } else {
         this.moreClick = new WrappedEpoxyModelClickListener<>(listener);
      }

      return this;
   }

   @Override
   public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemGaltaFenReply view) {
      super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
   }

   @Override
   public void onVisibilityStateChanged(int visibilityState, RvItemGaltaFenReply view) {
      // The registered listener, if any, hears the new state before the inherited handling runs.
      if (this.onVisibilityChangedListener != null) {
         this.onVisibilityChangedListener.onVisibilityStateChanged(this, view, visibilityState);
      }

      super.onVisibilityStateChanged(visibilityState, view);
   }

   public GaltaFenReplyModel setReplyMoreClick(@Nullable OnModelClickListener<GaltaFenReplyModel, RvItemGaltaFenReply> listener) {
      this.onMutation();
      if (listener == null) {
         this.replyMoreClick = null;
      } else {
         this.replyMoreClick = new WrappedEpoxyModelClickListener<>(listener);
      }

      return this;
   }

   @Override
   public void addTo(EpoxyController controller) {
      super.addTo(controller);
      this.addWithDebugValidation(controller);
      // Content is checked before info, so a model missing both reports setContent. The check runs
      // after super.addTo, so the exception leaves addTo once the model has already been handed to
      // the controller.
      if (!this.assignedFields.get(1)) {
         throw new IllegalStateException("A value is required for setContent");
      } else if (!this.assignedFields.get(0)) {
         throw new IllegalStateException("A value is required for setInfo");
      }
   }

   @Override
   @LayoutRes
   protected int getDefaultLayout() {
      // Views come from buildView, so there is no layout resource.
      throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
   }

   @Override
   public int getSpanSize(int totalSpanCount, int position, int itemCount) {
      // Spans the full width of a grid.
      return totalSpanCount;
   }

   @Override
   protected int getViewType() {
      // Zero lets Epoxy derive a view type from the model class.
      return 0;
   }

   @Override
   public void unbind(RvItemGaltaFenReply view) {
      super.unbind(view);
      if (this.onUnbindListener != null) {
         this.onUnbindListener.onModelUnbound(this, view);
      }

      // Every listener is cleared so a recycled view keeps none of this model's callbacks.
      view.setUserClick(null);
      view.setContentClick(null);
      view.setImageClick(null);
      view.setApkClick(null);
      view.setReplyMoreClick(null);
      view.setMoreClick(null);
   }

   public GaltaFenReplyModel setUserClick(@Nullable OnModelClickListener<GaltaFenReplyModel, RvItemGaltaFenReply> listener) {
      this.onMutation();
      if (listener == null) {
         this.userClick = null;
      } else {
         this.userClick = new WrappedEpoxyModelClickListener<>(listener);
      }

      return this;
   }

   @Override
   public boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (!(object instanceof GaltaFenReplyModel)) {
         return false;
      } else if (!super.equals(object)) {
         return false;
      } else {
         GaltaFenReplyModel that = (GaltaFenReplyModel)object;
         // Listeners compare by nullness only, both the lifecycle ones here and the click ones
         // further down.
         if (this.onBindListener == null != (that.onBindListener == null)) {
            return false;
         } else if (this.onUnbindListener == null != (that.onUnbindListener == null)) {
            return false;
         } else if (this.onVisibilityChangedListener == null != (that.onVisibilityChangedListener == null)) {
            return false;
         } else {
            // info goes through PostsReplyTopItemInfo.equals, so that class decides whether
            // changed reply data counts as a difference.
            if (this.info != null) {
               if (!this.info.equals(that.info)) {
                  return false;
               }
            } else if (that.info != null) {
               return false;
            }

            if (this.content != null) {
               if (!this.content.equals(that.content)) {
                  return false;
               }
            } else if (that.content != null) {
               return false;
            }

            // A listener replaced by another non-null listener still compares equal, so such a
            // change alone triggers no rebind.
            if (this.userClick == null != (that.userClick == null)) {
               return false;
            } else if (this.contentClick == null != (that.contentClick == null)) {
               return false;
            } else if (this.imageClick == null != (that.imageClick == null)) {
               return false;
            } else if (this.apkClick == null != (that.apkClick == null)) {
               return false;
            } else if (this.replyMoreClick == null != (that.replyMoreClick == null)) {
               return false;
            } else {
               return this.moreClick == null == (that.moreClick == null);
            }
         }
      }
   }

   @Override
   public int hashCode() {
      // Mirrors equals field by field: info and content add their own hashCode, and each listener
      // adds 1 or 0. For example, setting moreClick on an otherwise identical model makes the
      // result exactly 1 larger.
      int result = ((((super.hashCode() * 31 + (this.onBindListener != null ? 1 : 0)) * 31
              + (this.onUnbindListener != null ? 1 : 0)) * 31
              + (this.onVisibilityChangedListener != null ? 1 : 0)) * 31 + 0) * 31;
      int infoHash;
      if (this.info != null) {
         infoHash = this.info.hashCode();
      } else {
         infoHash = 0;
      }

      result = (result + infoHash) * 31;
      int contentHash;
      if (this.content != null) {
         contentHash = this.content.hashCode();
      } else {
         contentHash = 0;
      }

      return ((((((result + contentHash) * 31 + (this.userClick != null ? 1 : 0)) * 31
              + (this.contentClick != null ? 1 : 0)) * 31
              + (this.imageClick != null ? 1 : 0)) * 31
              + (this.apkClick != null ? 1 : 0)) * 31
              + (this.replyMoreClick != null ? 1 : 0)) * 31
              + (this.moreClick == null ? 0 : 1);
   }

   @Override
   public String toString() {
      return "RvItemGaltaFenReplyModel_{info_PostsReplyTopItem=" + this.info + ", content_CharSequence=" + this.content + ", userClick_OnClickListener=" + this.userClick + ", contentClick_OnClickListener=" + this.contentClick + ", imageClick_OnClickListener=" + this.imageClick + ", apkClick_OnClickListener=" + this.apkClick + ", replyMoreClick_OnClickListener=" + this.replyMoreClick + ", moreClick_OnClickListener=" + this.moreClick + "}" + super.toString();
   }

   public GaltaFenReplyModel setApkClick(@Nullable OnModelClickListener<GaltaFenReplyModel, RvItemGaltaFenReply> listener) {
      this.onMutation();
      if (listener == null) {
         this.apkClick = null;
      } else {
         this.apkClick = new WrappedEpoxyModelClickListener<>(listener);
      }

      return this;
   }

   @Override
   public void bind(RvItemGaltaFenReply view) {
      super.bind(view);
      view.setContent(this.content);
      view.setContentClick(this.contentClick);
      view.setReplyMoreClick(this.replyMoreClick);
      view.setUserClick(this.userClick);
      view.setImageClick(this.imageClick);
      view.setMoreClick(this.moreClick);
      view.setApkClick(this.apkClick);
      view.setInfo(this.info);
   }

   @Override
   public void bind(RvItemGaltaFenReply view, EpoxyModel<?> previouslyBoundModel) {
      if (!(previouslyBoundModel instanceof GaltaFenReplyModel)) {
         this.bind(view);
      } else {
         GaltaFenReplyModel that = (GaltaFenReplyModel)previouslyBoundModel;
         // The inherited bind runs before any field is compared, as it does in the one-argument
         // bind.
         super.bind(view);
         // Content is pushed only when equals finds it different from the previous model's
         // content.
         if (this.content != null) {
            boolean sameContent;
            if (this.content.equals(that.content)) {
               sameContent = true;
            } else {
               sameContent = false;
            }

            if (!sameContent) {
               view.setContent(this.content);
            }
         } else if (that.content != null) {
            view.setContent(this.content);
         }

         // Each click listener is pushed only when it switches between null and non-null relative
         // to the previous model.
         if (this.contentClick != null == (that.contentClick == null)) {
            view.setContentClick(this.contentClick);
         }

         if (this.replyMoreClick != null == (that.replyMoreClick == null)) {
            view.setReplyMoreClick(this.replyMoreClick);
         }

         if (this.userClick != null == (that.userClick == null)) {
            view.setUserClick(this.userClick);
         }

         if (this.imageClick != null == (that.imageClick == null)) {
            view.setImageClick(this.imageClick);
         }

         if (this.moreClick != null == (that.moreClick == null)) {
            view.setMoreClick(this.moreClick);
         }

         if (this.apkClick != null == (that.apkClick == null)) {
            view.setApkClick(this.apkClick);
         }

         // info is pushed last, and only when equals reports a change or the previous model's info
         // was non-null while this one's is null.
         if (this.info != null) {
            if (!this.info.equals(that.info)) {
               view.setInfo(this.info);
            }
         } else if (that.info != null) {
            view.setInfo(this.info);
         }
      }

   }

   @Override
   public RvItemGaltaFenReply buildView(ViewGroup parent) {
      RvItemGaltaFenReply view = new RvItemGaltaFenReply(parent.getContext());
      // MATCH_PARENT width and WRAP_CONTENT height.
      view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
      return view;
   }

   public GaltaFenReplyModel setContent(@NonNull CharSequence content) {
      // Null is rejected, so once bit 1 is set, content holds a real value.
      if (content == null) {
         throw new IllegalArgumentException("content cannot be null");
      } else {
         this.assignedFields.set(1);
         this.onMutation();
         this.content = content;
         return this;
      }
   }

   // The names the reply list calls, as Epoxy generates them; each is the setter or getter above.

   @Override
   public GaltaFenReplyModel id(@Nullable CharSequence key) {
      return this.setId(key);
   }

   public GaltaFenReplyModel info(@NonNull PostsReplyTopItemInfo info) {
      return this.setInfo(info);
   }

   @NonNull
   public PostsReplyTopItemInfo info() {
      return this.getInfo();
   }

   public GaltaFenReplyModel content(@NonNull CharSequence content) {
      return this.setContent(content);
   }

   /**
    * Avatar clicks go into userClick, which bind passes to view.setUserClick.
    */
   public GaltaFenReplyModel onAvatarClick(@Nullable OnModelClickListener<GaltaFenReplyModel, RvItemGaltaFenReply> listener) {
      return this.setUserClick(listener);
   }

   /**
    * Reply clicks go into contentClick.
    */
   public GaltaFenReplyModel onReplyClick(@Nullable OnModelClickListener<GaltaFenReplyModel, RvItemGaltaFenReply> listener) {
      return this.setContentClick(listener);
   }

   public GaltaFenReplyModel onApkClick(@Nullable OnModelClickListener<GaltaFenReplyModel, RvItemGaltaFenReply> listener) {
      return this.setApkClick(listener);
   }

   /**
    * Secondary reply clicks go into replyMoreClick.
    */
   public GaltaFenReplyModel onSecondaryReplyClick(@Nullable OnModelClickListener<GaltaFenReplyModel, RvItemGaltaFenReply> listener) {
      return this.setReplyMoreClick(listener);
   }

   public GaltaFenReplyModel onImageClick(@Nullable OnModelClickListener<GaltaFenReplyModel, RvItemGaltaFenReply> listener) {
      return this.setImageClick(listener);
   }

   public GaltaFenReplyModel onMoreClick(@Nullable OnModelClickListener<GaltaFenReplyModel, RvItemGaltaFenReply> listener) {
      return this.setMoreClick(listener);
   }
}
