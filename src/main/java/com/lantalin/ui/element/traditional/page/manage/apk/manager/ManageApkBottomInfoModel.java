/*
 * Epoxy model that carries the attributes of one RvItemManageApkBottomInfo row, builds that view
 * in code and pushes the attributes onto it when RecyclerView binds. Fluent setters call
 * onMutation and write fields whose names differ from the setters (setSizeText fills googleUrl,
 * for example), recording required and image attributes as bits in setFlags. addTo throws unless
 * bits 0, 1 and 2 are set. The image comes from at most one of imageInfo, imageUri and
 * defaultImage, because each image setter clears the other two. The two-argument bind diffs
 * against the previous model and pushes only changed attributes, the one-argument bind pushes
 * everything, and unbind detaches every click callback from the view.
 */
package com.lantalin.ui.element.traditional.page.manage.apk.manager;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.lantalin.data.entity.PubAreaParam;
import com.lantalin.data.entity.media.OssImageInfo;

import java.util.BitSet;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Implements ApkBottomInfoModelBuilder through the fluent setters below, each returning this model
 * so calls can be chained before the model is added to an EpoxyController.
 */
public class ManageApkBottomInfoModel extends EpoxyModel<RvItemManageApkBottomInfo> implements GeneratedModel<RvItemManageApkBottomInfo>, ApkBottomInfoModelBuilder {

    /**
     * Called by handlePostBind with this model, the view and the position when non-null; equals
     * and hashCode only look at whether it is null.
     */
    private OnModelBoundListener<ManageApkBottomInfoModel, RvItemManageApkBottomInfo> onBindListener;
    /**
     * Called by unbind after the base unbind and before the view's click callbacks are cleared, so
     * it still sees them attached; only its nullness counts for equality.
     */
    private OnModelUnboundListener<ManageApkBottomInfoModel, RvItemManageApkBottomInfo> onUnbindListener;
    /**
     * Notified by onVisibilityStateChanged ahead of the base handling; equality again looks only
     * at whether it is set.
     */
    private OnModelVisibilityStateChangedListener<ManageApkBottomInfoModel, RvItemManageApkBottomInfo> onVisibilityListener;
    // Records which attributes were set; bits 8, 9 and 10 pick the image source.
    private final BitSet setFlags = new BitSet(20);

    /**
     * Required. Filled by setSizeText, which sets bit 0; addTo throws IllegalStateException while
     * that bit is clear, and the field stays null until then.
     */
    @NonNull
    private String googleUrl;
    /**
     * Required. Filled by setPackageName under bit 1, which addTo checks first among the three
     * required bits.
     */
    @NonNull
    private String appleUrl;
    @NonNull
    private String homeUrl;

    /**
     * The optional fields below have no flag bit, so addTo never checks them and null is accepted.
     */
    @Nullable
    private View.OnClickListener googleUrlClick = null;
    /**
     * Filled by setCancelClickListener.
     */
    @Nullable
    private View.OnClickListener appleUrlClick = null;
    /**
     * Filled by setTertiaryClickListener.
     */
    @Nullable
    private View.OnClickListener homeUrlClick = null;

    /**
     * Set by setEnabled, so it stays false unless that setter runs.
     */
    private boolean homeApk = false;
    /**
     * Set by setOnDeleteClick.
     */
    @Nullable
    private Function0<Unit> homeApkClick = null;

    /**
     * Set by setDownloadUrl; null is stored as given and reaches the view on a full bind.
     */
    @Nullable
    private String pubTime = null;
    /**
     * Set by setOnUninstallClick.
     */
    @Nullable
    private Function0<Unit> pubTimeClick = null;

    /**
     * Set by setFileName.
     */
    @Nullable
    private String updateTime = null;
    /**
     * Set by setOnInstallClick.
     */
    @Nullable
    private Function0<Unit> updateTimeClick = null;

    /**
     * Set by setPubAreaParam; compared with PubAreaParam.equals when diffing against a previous
     * model.
     */
    @Nullable
    private PubAreaParam pubArea = null;
    /**
     * Set by setOnPubAreaChanged; receives a PubAreaParam and returns Unit.
     */
    @Nullable
    private kotlin.jvm.functions.Function1<? super PubAreaParam, Unit> pubAreaClick = null;

    /**
     * Set by setVersionName and read back through getRecommendReason.
     */
    @Nullable
    private String recommendReason = null;
    /**
     * Filled by setPrimaryClickListener.
     */
    @Nullable
    private View.OnClickListener recommendReasonClick = null;

    /**
     * Image source under bit 8, set by setImage; setIconUri and setSelected put it back to null,
     * so bind reads it only while bit 8 is set.
     */
    @NonNull
    private OssImageInfo imageInfo;
    /**
     * Image source under bit 9, set by setIconUri; setImage and setSelected put it back to null.
     */
    @NonNull
    private Uri imageUri;
    /**
     * Image source under bit 10, set only by setSelected; setImage and setIconUri reset it to
     * false, so it is false whenever bit 10 is clear.
     */
    private boolean defaultImage = false;
    /**
     * Set by setOnOpenClick and passed to the view through setImageClick.
     */
    @Nullable
    private Function0<Unit> imageClick = null;

    /**
     * Rebinds a view last bound to previousModel and pushes only the attributes that differ. A
     * previous model of another type gets the full bind from bind(view) instead.
     */
    @Override
    public void bind(@NonNull RvItemManageApkBottomInfo view, @NonNull EpoxyModel previousModel) {

        if (!(previousModel instanceof ManageApkBottomInfoModel)) {
            bind(view);
            return;
        }
        ManageApkBottomInfoModel that = (ManageApkBottomInfoModel) previousModel;

        // The base bind(view) runs before any attribute is diffed.
        super.bind(view);

        // The three image sources are diffed as one group in priority order 8, 9, 10: the view is
        // updated when the previous model used another source, or the same source with a different
        // value. Example: the previous model called setIconUri and this one setImage, so
        // that.setFlags bit 8 is clear and setImageInfo runs without comparing values.
        if (setFlags.get(8)/*imageInfo*/) {
            if (that.setFlags.get(8)/*imageInfo*/) {
                // Null-tolerant comparison, reused for every value below: the setter runs when
                // exactly one side is null, or when both are non-null and equals returns false.
                if (imageInfo != null ? !imageInfo.equals(that.imageInfo) : that.imageInfo != null) {
                    view.setImageInfo(imageInfo);
                }
            } else {
                view.setImageInfo(imageInfo);
            }
        } else if (setFlags.get(9)/*imageUri*/) {
            if (that.setFlags.get(9)/*imageUri*/) {
                if (imageUri != null ? !imageUri.equals(that.imageUri) : that.imageUri != null) {
                    // The Uri goes to an overload of setImageInfo, the same name used for
                    // OssImageInfo.
                    view.setImageInfo(imageUri);
                }
            } else {
                view.setImageInfo(imageUri);
            }
        } else if (setFlags.get(10)/*defaultImage*/) {
            // The boolean values are compared only when the previous model also used defaultImage.
            if (!that.setFlags.get(10)/*defaultImage*/ || defaultImage != that.defaultImage) {
                view.setDefaultImage(defaultImage);
            }
        } else if (that.setFlags.get(8)/*imageInfo*/
                || that.setFlags.get(9)/*imageUri*/
                || that.setFlags.get(10)/*defaultImage*/
        ) {
            // Neither image setter ran on this model but the previous one had a source, so the
            // view is reset. defaultImage is false here, because only setSelected makes it true
            // and that also sets bit 10. If neither model set a source, nothing is pushed.
            view.setDefaultImage(defaultImage);
        }

        if (homeApk != that.homeApk) {
            view.setHomeApk(homeApk);
        }

        if (pubTime != null ? !pubTime.equals(that.pubTime) : that.pubTime != null) {
            view.setPubTime(pubTime);
        }
        // Callbacks are compared only by being null or not, so replacing one non-null callback
        // with another does not call the view's setter here.
        if ((updateTimeClick == null) != (that.updateTimeClick == null)) {
            view.setUpdateTimeClick(updateTimeClick);
        }

        if ((appleUrlClick == null) != (that.appleUrlClick == null)) {
            view.setAppleUrlClick(appleUrlClick);
        }
        if (appleUrl != null ? !appleUrl.equals(that.appleUrl) : that.appleUrl != null) {
            view.setAppleUrl(appleUrl);
        }

        if ((pubTimeClick == null) != (that.pubTimeClick == null)) {
            view.setPubTimeClick(pubTimeClick);
        }

        if (pubArea != null ? !pubArea.equals(that.pubArea) : that.pubArea != null) {
            view.setPubArea(pubArea);
        }

        if ((googleUrlClick == null) != (that.googleUrlClick == null)) {
            view.setGoogleUrlClick(googleUrlClick);
        }
        if (googleUrl != null ? !googleUrl.equals(that.googleUrl) : that.googleUrl != null) {
            view.setGoogleUrl(googleUrl);
        }

        if (homeUrl != null ? !homeUrl.equals(that.homeUrl) : that.homeUrl != null) {
            view.setHomeUrl(homeUrl);
        }
        if ((homeUrlClick == null) != (that.homeUrlClick == null)) {
            view.setHomeUrlClick(homeUrlClick);
        }

        if ((imageClick == null) != (that.imageClick == null)) {
            view.setImageClick(imageClick);
        }

        if (updateTime != null ? !updateTime.equals(that.updateTime) : that.updateTime != null) {
            view.setUpdateTime(updateTime);
        }

        if ((homeApkClick == null) != (that.homeApkClick == null)) {
            view.setHomeApkClick(homeApkClick);
        }

        if ((recommendReasonClick == null) != (that.recommendReasonClick == null)) {
            view.setRecommendReasonClick(recommendReasonClick);
        }

        if ((pubAreaClick == null) != (that.pubAreaClick == null)) {
            view.setPubAreaClick(pubAreaClick);
        }

        if (recommendReason != null ? !recommendReason.equals(that.recommendReason) : that.recommendReason != null) {
            view.setRecommendReason(recommendReason);
        }

    }

    /**
     * Full bind that pushes every attribute, with the image chosen by the same priority as bind(view, previousModel).
     */
    @Override
    public void bind(@NonNull RvItemManageApkBottomInfo object) {
        super.bind(object);
        if (this.setFlags.get(8)/*imageInfo*/) {
            object.setImageInfo(imageInfo);
        } else if (this.setFlags.get(9)/*imageUri*/) {
            object.setImageInfo(imageUri);
        } else if (this.setFlags.get(10)/*defaultImage*/) {
            object.setDefaultImage(defaultImage);
        } else {
            // No image setter ran, so defaultImage holds its initial false and the view still gets
            // setDefaultImage(false); every full bind therefore sets some image state.
            object.setDefaultImage(defaultImage);
        }

        // Every other attribute is pushed unconditionally, nulls included, so values from a model
        // this view showed earlier do not survive a full bind.
        object.setHomeApk(homeApk);
        object.setPubTime(pubTime);
        object.setUpdateTimeClick(updateTimeClick);
        object.setAppleUrlClick(appleUrlClick);
        object.setAppleUrl(appleUrl);
        object.setPubTimeClick(pubTimeClick);
        object.setPubArea(pubArea);
        object.setGoogleUrlClick(googleUrlClick);
        object.setGoogleUrl(googleUrl);
        object.setHomeUrl(homeUrl);
        object.setHomeUrlClick(homeUrlClick);
        object.setImageClick(imageClick);
        object.setUpdateTime(updateTime);
        object.setHomeApkClick(homeApkClick);
        object.setRecommendReasonClick(recommendReasonClick);
        object.setPubAreaClick(pubAreaClick);
        object.setRecommendReason(recommendReason);
    }

    /**
     * Picks defaultImage as the image source: sets bit 10, clears bits 8 and 9, nulls imageInfo
     * and imageUri, then stores selected. Example: after setImage(info) then setSelected(true),
     * bind calls setDefaultImage(true) and never setImageInfo.
     */
    @Override
    @NonNull
    public ManageApkBottomInfoModel setSelected(boolean selected) {
        this.setFlags.set(10);
        this.setFlags.clear(8/*imageInfo*/);
        this.imageInfo = null;
        this.setFlags.clear(9/*imageUri*/);
        this.imageUri = null;
        super.onMutation();
        this.defaultImage = selected;
        return this;
    }

    /**
     * The view is built in code at full width and wrap-content height, which is why getDefaultLayout throws
     * rather than returning a layout.
     */
    @Override
    @NonNull
    public RvItemManageApkBottomInfo buildView(@NonNull ViewGroup parent) {
        RvItemManageApkBottomInfo view = new RvItemManageApkBottomInfo(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Stores a non-null value in googleUrl and sets bit 0, the flag addTo requires; a null
     * argument throws IllegalArgumentException before any state changes.
     */
    @Override
    @NonNull
    public ManageApkBottomInfoModel setSizeText(@NonNull String googleUrl) {
        if (googleUrl == null) {
            throw new IllegalArgumentException("googleUrl cannot be null");
        }
        this.setFlags.set(0);
        // onMutation lets Epoxy detect changes made to a model after it was added to a controller;
        // here it runs after the null check and flag update but before the field is written.
        super.onMutation();
        this.googleUrl = googleUrl;
        return this;
    }

    @NonNull
    public String getGoogleUrl() {
        return googleUrl;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Null clears googleUrlClick; any other listener is stored wrapped in WrappedEpoxyModelClickListener, not as passed.
     */
    @Override
    @NonNull
    public ManageApkBottomInfoModel setSecondaryClickListener(@Nullable OnModelClickListener<ManageApkBottomInfoModel, RvItemManageApkBottomInfo> secondaryClickListener) {
        super.onMutation();
        if (secondaryClickListener == null) {
            this.googleUrlClick = null;
        } else {
            this.googleUrlClick = new WrappedEpoxyModelClickListener<ManageApkBottomInfoModel, RvItemManageApkBottomInfo>(secondaryClickListener);
        }
        return this;
    }

    /**
     * Stores enabled in homeApk; bind pushes it only when it differs from the previous model's
     * value.
     */
    @Override
    @NonNull
    public ManageApkBottomInfoModel setEnabled(boolean enabled) {
        super.onMutation();
        homeApk = enabled;
        return this;
    }

    /**
     * Stores the callback in homeApkClick; null clears it and is accepted, since no required bit
     * covers this callback.
     */
    @Override
    @NonNull
    public ManageApkBottomInfoModel setOnDeleteClick(@Nullable Function0<Unit> onDeleteClick) {
        super.onMutation();
        homeApkClick = onDeleteClick;
        return this;
    }

    /**
     * Required attribute stored as homeUrl; bit 2 lets addTo verify it.
     */
    @Override
    @NonNull
    public ManageApkBottomInfoModel setDescription(@NonNull String homeUrl) {
        if (homeUrl == null) {
            throw new IllegalArgumentException("homeUrl cannot be null");
        }
        this.setFlags.set(2);
        super.onMutation();
        this.homeUrl = homeUrl;
        return this;
    }

    @NonNull
    public String getHomeUrl() {
        return homeUrl;
    }

    /**
     * Null clears homeUrlClick; otherwise the listener is stored wrapped in WrappedEpoxyModelClickListener.
     */
    @Override
    @NonNull
    public ManageApkBottomInfoModel setTertiaryClickListener(@Nullable OnModelClickListener<ManageApkBottomInfoModel, RvItemManageApkBottomInfo> tertiaryClickListener) {
        super.onMutation();
        if (tertiaryClickListener == null) {
            this.homeUrlClick = null;
        } else {
            this.homeUrlClick = new WrappedEpoxyModelClickListener<ManageApkBottomInfoModel, RvItemManageApkBottomInfo>(tertiaryClickListener);
        }
        return this;
    }

    /**
     * Delegates to Epoxy's id(long) and returns this model, so a chain keeps this type's setters.
     */
    @Override
    @NonNull
    public ManageApkBottomInfoModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Stores no title: the text goes to super.id(CharSequence), which derives the model id from
     * it, so two models with the same title get the same id.
     */
    @Override
    @NonNull
    public ManageApkBottomInfoModel setTitle(@Nullable CharSequence title) {
        super.id(title);
        return this;
    }

    /**
     * Stores the callback in imageClick, which bind passes to setImageClick.
     */
    @Override
    @NonNull
    public ManageApkBottomInfoModel setOnOpenClick(@Nullable Function0<Unit> onOpenClick) {
        super.onMutation();
        imageClick = onOpenClick;
        return this;
    }

    /**
     * Picks imageUri as the image source: sets bit 9, clears bit 8 with imageInfo and bit 10 with
     * defaultImage, then stores the Uri; the parameter named imageInfo is that Uri. Null throws
     * before anything changes.
     */
    @Override
    @NonNull
    public ManageApkBottomInfoModel setIconUri(@NonNull Uri imageInfo) {
        if (imageInfo == null) {
            throw new IllegalArgumentException("imageInfo cannot be null");
        }
        this.setFlags.set(9);
        this.setFlags.clear(8/*imageInfo*/);
        this.imageInfo = null;
        this.setFlags.clear(10/*defaultImage*/);
        this.defaultImage = false;
        super.onMutation();
        this.imageUri = imageInfo;
        return this;
    }

    /**
     * super.addTo adds the model, and addWithDebugValidation records its state for later
     * validateStateHasNotChangedSinceAdded checks. Bits 1, 0 and 2 are then checked in that order,
     * and the first missing one throws IllegalStateException. Example: with only setSizeText and
     * setDescription called, bit 1 is clear and the message names setAppleUrl, the attribute that
     * setPackageName fills.
     */
    @Override
    public void addTo(@NonNull com.airbnb.epoxy.EpoxyController holder) {
        super.addTo(holder);
        super.addWithDebugValidation(holder);
        if (!setFlags.get(1/*appleUrl*/)) {
            throw new IllegalStateException("A value is required for setAppleUrl");
        }
        if (!setFlags.get(0/*googleUrl*/)) {
            throw new IllegalStateException("A value is required for setGoogleUrl");
        }
        if (!setFlags.get(2/*homeUrl*/)) {
            throw new IllegalStateException("A value is required for setHomeUrl");
        }
    }

    @Override
    public void handlePreBind(@NonNull EpoxyViewHolder holder, @NonNull RvItemManageApkBottomInfo object, int position) {
        // Throws when the model's state no longer matches what addTo recorded, so attributes must
        // not be changed between adding and binding.
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Picks imageInfo as the image source: sets bit 8, clears bit 9 with imageUri and bit 10 with
     * defaultImage, then stores the value; null throws IllegalArgumentException first.
     */
    @Override
    @NonNull
    public ManageApkBottomInfoModel setImage(@NonNull OssImageInfo imageInfo) {
        if (imageInfo == null) {
            throw new IllegalArgumentException("imageInfo cannot be null");
        }
        this.setFlags.set(8);
        this.setFlags.clear(9/*imageUri*/);
        this.imageUri = null;
        this.setFlags.clear(10/*defaultImage*/);
        this.defaultImage = false;
        super.onMutation();
        this.imageInfo = imageInfo;
        return this;
    }

    /**
     * onBindListener receives this model, the view and the position before validateStateHasNotChangedSinceAdded runs.
     */
    @Override
    public void handlePostBind(@NonNull RvItemManageApkBottomInfo object, int position) {
        OnModelBoundListener<ManageApkBottomInfoModel, RvItemManageApkBottomInfo> listener = onBindListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // Catches changes made to the model during bind, including any made by the listener just
        // called.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, @NonNull RvItemManageApkBottomInfo object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * The visibility listener runs before the base onVisibilityStateChanged.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, @NonNull RvItemManageApkBottomInfo object) {
        OnModelVisibilityStateChangedListener<ManageApkBottomInfoModel, RvItemManageApkBottomInfo> listener = onVisibilityListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Stores pubAreaParam in pubArea; null is allowed and is pushed as null on a full bind.
     */
    @Override
    @NonNull
    public ManageApkBottomInfoModel setPubAreaParam(@Nullable PubAreaParam pubAreaParam) {
        super.onMutation();
        pubArea = pubAreaParam;
        return this;
    }

    /**
     * Stores the callback in pubAreaClick.
     */
    @Override
    @NonNull
    public ManageApkBottomInfoModel setOnPubAreaChanged(@Nullable kotlin.jvm.functions.Function1<? super PubAreaParam, Unit> onPubAreaChanged) {
        super.onMutation();
        pubAreaClick = onPubAreaChanged;
        return this;
    }

    /**
     * Stores downUrl in pubTime, which bind passes to setPubTime.
     */
    @Override
    @NonNull
    public ManageApkBottomInfoModel setDownloadUrl(@Nullable String downUrl) {
        super.onMutation();
        pubTime = downUrl;
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * Stores the callback in pubTimeClick, passed to the view's setPubTimeClick.
     */
    @Override
    @NonNull
    public ManageApkBottomInfoModel setOnUninstallClick(@Nullable Function0<Unit> onUninstallClick) {
        super.onMutation();
        pubTimeClick = onUninstallClick;
        return this;
    }

    /**
     * Stores versionName in recommendReason, the value getRecommendReason returns.
     */
    @Override
    @NonNull
    public ManageApkBottomInfoModel setVersionName(@Nullable String versionName) {
        super.onMutation();
        recommendReason = versionName;
        return this;
    }

    @Nullable
    public String getRecommendReason() {
        return recommendReason;
    }

    /**
     * Returns totalSpanCount whatever the position, so the item always spans a whole row; with 3
     * spans it returns 3.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Null clears recommendReasonClick; otherwise the listener is stored wrapped in WrappedEpoxyModelClickListener.
     */
    @Override
    @NonNull
    public ManageApkBottomInfoModel setPrimaryClickListener(@Nullable OnModelClickListener<ManageApkBottomInfoModel, RvItemManageApkBottomInfo> primaryClickListener) {
        super.onMutation();
        if (primaryClickListener == null) {
            recommendReasonClick = null;
        } else {
            recommendReasonClick = new WrappedEpoxyModelClickListener<ManageApkBottomInfoModel, RvItemManageApkBottomInfo>(primaryClickListener);
        }
        return this;
    }

    /**
     * After the base unbind and the unbind listener, each of the nine callbacks on the view is set
     * to null, so the recycled view holds no handler from this model. Text and image values are
     * not touched.
     */
    @Override
    public void unbind(@NonNull RvItemManageApkBottomInfo object) {
        super.unbind(object);
        OnModelUnboundListener<ManageApkBottomInfoModel, RvItemManageApkBottomInfo> listener = onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        object.setGoogleUrlClick(null);
        object.setAppleUrlClick(null);
        object.setHomeUrlClick(null);
        object.setHomeApkClick(null);
        object.setPubTimeClick(null);
        object.setUpdateTimeClick(null);
        object.setPubAreaClick(null);
        object.setRecommendReasonClick(null);
        object.setImageClick(null);
    }

    /**
     * Stores fileName in updateTime, passed to setUpdateTime.
     */
    @Override
    @NonNull
    public ManageApkBottomInfoModel setFileName(@Nullable String fileName) {
        super.onMutation();
        updateTime = fileName;
        return this;
    }

    /**
     * Stores the callback in updateTimeClick, passed to setUpdateTimeClick.
     */
    @Override
    @NonNull
    public ManageApkBottomInfoModel setOnInstallClick(@Nullable Function0<Unit> onInstallClick) {
        super.onMutation();
        updateTimeClick = onInstallClick;
        return this;
    }

    /**
     * Required attribute stored as appleUrl, which is why the message names appleUrl. Bit 1 lets
     * addTo verify it.
     */
    @Override
    @NonNull
    public ManageApkBottomInfoModel setPackageName(@NonNull String pkgName) {
        if (pkgName == null) {
            throw new IllegalArgumentException("appleUrl cannot be null");
        }
        this.setFlags.set(1);
        super.onMutation();
        this.appleUrl = pkgName;
        return this;
    }

    @NonNull
    public String getAppleUrl() {
        return appleUrl;
    }

    /**
     * Null clears appleUrlClick; otherwise the listener is stored wrapped in WrappedEpoxyModelClickListener.
     */
    @Override
    @NonNull
    public ManageApkBottomInfoModel setCancelClickListener(@Nullable OnModelClickListener<ManageApkBottomInfoModel, RvItemManageApkBottomInfo> cancelClickListener) {
        super.onMutation();
        if (cancelClickListener == null) {
            this.appleUrlClick = null;
        } else {
            this.appleUrlClick = new WrappedEpoxyModelClickListener<ManageApkBottomInfoModel, RvItemManageApkBottomInfo>(cancelClickListener);
        }
        return this;
    }

    /**
     * Checks identity first, then class and base EpoxyModel equality, then each field: listeners
     * and callbacks by nullness only, values with null-tolerant equals. It must agree with
     * hashCode, since Epoxy relies on both to spot changed models.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ManageApkBottomInfoModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ManageApkBottomInfoModel that = (ManageApkBottomInfoModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
            return false;
        }
        if (googleUrl != null ? !googleUrl.equals(that.googleUrl) : that.googleUrl != null) {
            return false;
        }
        if (appleUrl != null ? !appleUrl.equals(that.appleUrl) : that.appleUrl != null) {
            return false;
        }
        if (homeUrl != null ? !homeUrl.equals(that.homeUrl) : that.homeUrl != null) {
            return false;
        }
        if (homeApk != that.homeApk) {
            return false;
        }
        if (pubTime != null ? !pubTime.equals(that.pubTime) : that.pubTime != null) {
            return false;
        }
        if (updateTime != null ? !updateTime.equals(that.updateTime) : that.updateTime != null) {
            return false;
        }
        if (pubArea != null ? !pubArea.equals(that.pubArea) : that.pubArea != null) {
            return false;
        }
        if (recommendReason != null ? !recommendReason.equals(that.recommendReason) : that.recommendReason != null) {
            return false;
        }
        if (imageInfo != null ? !imageInfo.equals(that.imageInfo) : that.imageInfo != null) {
            return false;
        }
        if (imageUri != null ? !imageUri.equals(that.imageUri) : that.imageUri != null) {
            return false;
        }
        if (defaultImage != that.defaultImage) {
            return false;
        }
        if ((googleUrlClick == null) != (that.googleUrlClick == null)) {
            return false;
        }
        if ((appleUrlClick == null) != (that.appleUrlClick == null)) {
            return false;
        }
        if ((homeUrlClick == null) != (that.homeUrlClick == null)) {
            return false;
        }
        if ((homeApkClick == null) != (that.homeApkClick == null)) {
            return false;
        }
        if ((pubTimeClick == null) != (that.pubTimeClick == null)) {
            return false;
        }
        if ((updateTimeClick == null) != (that.updateTimeClick == null)) {
            return false;
        }
        if ((pubAreaClick == null) != (that.pubAreaClick == null)) {
            return false;
        }
        if ((recommendReasonClick == null) != (that.recommendReasonClick == null)) {
            return false;
        }
        return (imageClick == null) == (that.imageClick == null);
    }

    /**
     * Mirrors equals: each step multiplies the running total by 31 and adds 1 or 0 for a listener
     * or callback, or the value's own hash. Example: from a base hash h, a set bind listener makes
     * it 31*h+1.
     */
    @Override
    public int hashCode() {
        int _result = super.hashCode();
        _result = 31 * _result + (onBindListener != null ? 1 : 0);
        _result = 31 * _result + (onUnbindListener != null ? 1 : 0);
        _result = 31 * _result + (onVisibilityListener != null ? 1 : 0);
        _result = 31 * _result + 0;
        _result = 31 * _result + (googleUrl != null ? googleUrl.hashCode() : 0);
        _result = 31 * _result + (appleUrl != null ? appleUrl.hashCode() : 0);
        _result = 31 * _result + (homeUrl != null ? homeUrl.hashCode() : 0);
        _result = 31 * _result + (homeApk ? 1 : 0);
        _result = 31 * _result + (pubTime != null ? pubTime.hashCode() : 0);
        _result = 31 * _result + (updateTime != null ? updateTime.hashCode() : 0);
        _result = 31 * _result + (pubArea != null ? pubArea.hashCode() : 0);
        _result = 31 * _result + (recommendReason != null ? recommendReason.hashCode() : 0);
        _result = 31 * _result + (imageInfo != null ? imageInfo.hashCode() : 0);
        _result = 31 * _result + (imageUri != null ? imageUri.hashCode() : 0);
        _result = 31 * _result + (defaultImage ? 1 : 0);
        _result = 31 * _result + (googleUrlClick != null ? 1 : 0);
        _result = 31 * _result + (appleUrlClick != null ? 1 : 0);
        _result = 31 * _result + (homeUrlClick != null ? 1 : 0);
        _result = 31 * _result + (homeApkClick != null ? 1 : 0);
        _result = 31 * _result + (pubTimeClick != null ? 1 : 0);
        _result = 31 * _result + (updateTimeClick != null ? 1 : 0);
        _result = 31 * _result + (pubAreaClick != null ? 1 : 0);
        _result = 31 * _result + (recommendReasonClick != null ? 1 : 0);
        _result = 31 * _result + (imageClick != null ? 1 : 0);
        return _result;
    }

    /**
     * Lists the values and the four View.OnClickListener callbacks but not the Function callbacks
     * or the three Epoxy listeners; imageUri appears under the label imageInfo_.
     */
    @Override
    public String toString() {
        return "RvItemManageApkBottomInfoModel_{" +
                "googleUrl_" + "String" + "=" + googleUrl +
                ", " + "appleUrl_" + "String" + "=" + appleUrl +
                ", " + "homeUrl_" + "String" + "=" + homeUrl +
                ", " + "homeApk_" + "Boolean" + "=" + homeApk +
                ", " + "pubTime_" + "String" + "=" + pubTime +
                ", " + "updateTime_" + "String" + "=" + updateTime +
                ", " + "pubArea_" + "PubAreaParam" + "=" + pubArea +
                ", " + "recommendReason_" + "String" + "=" + recommendReason +
                ", " + "imageInfo_" + "OssImageInfo" + "=" + imageInfo +
                ", " + "imageInfo_" + "Uri" + "=" + imageUri +
                ", " + "defaultImage_" + "Boolean" + "=" + defaultImage +
                ", " + "googleUrlClick_" + "OnClickListener" + "=" + googleUrlClick +
                ", " + "appleUrlClick_" + "OnClickListener" + "=" + appleUrlClick +
                ", " + "homeUrlClick_" + "OnClickListener" + "=" + homeUrlClick +
                ", " + "recommendReasonClick_" + "OnClickListener" + "=" + recommendReasonClick +
                "}" + super.toString();
    }

}
