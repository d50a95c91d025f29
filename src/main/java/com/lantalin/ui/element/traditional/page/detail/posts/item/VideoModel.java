/*
 * Epoxy model for a video row that needs both an OssVideoInfo and a VideoPrepareInfo, bound into
 * an RvItemGaltaFenVideo view built in code. Each setter rejects null, marks its bit in
 * requiredFields and flags the mutation; addTo registers the model and then throws if either bit
 * is missing. Visibility updates with raw size data are forwarded to the view itself before
 * Epoxy's base handling. A rebind against a previous VideoModel calls each view setter only for
 * the value that differs, while any other previous model gets a full bind.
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
import com.lantalin.data.entity.media.OssVideoInfo;

import java.util.BitSet;

import player.prepare.VideoPrepareInfo;

public class VideoModel
        extends EpoxyModel<RvItemGaltaFenVideo>
        implements GeneratedModel<RvItemGaltaFenVideo> {

    /**
     * Bit 0 marks setInfo and bit 1 marks setPrepareInfo; addTo needs both.
     */
    private final BitSet requiredFields = new BitSet(2);

    /**
     * Record info of video
     */
    @NonNull
    private OssVideoInfo info_OssVideoInfo;

    /**
     * Video prepare info
     */
    @NonNull
    private VideoPrepareInfo prepareInfo_VideoPrepareInfo;

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // buildView makes the view, so no layout resource is available.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Zero has Epoxy derive the view type from the model class.
        return 0;
    }

    @Override
    public int getSpanSize(int numSpans, int position, int totalSpanCount) {
        // Fills the whole grid row: numSpans of 4 gives all 4.
        return numSpans;
    }

    @Override
    public void onVisibilityChanged(float xvel, float yvel, int totalWidth, int totalHeight, RvItemGaltaFenVideo object) {
        // The view itself receives the scroll velocities and visible sizes first, then the base
        // model handling runs.
        object.onVisibilityChanged(xvel, yvel, totalWidth, totalHeight);
        super.onVisibilityChanged(xvel, yvel, totalWidth, totalHeight, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibility, RvItemGaltaFenVideo object) {
        OnModelVisibilityStateChangedListener<VideoModel, RvItemGaltaFenVideo> l = this.onVisibilityChanged;

        // The optional listener is told before the base class handles the change.
        if (l != null) l.onVisibilityStateChanged(this, object, visibility);
        super.onVisibilityStateChanged(visibility, object);
    }

    @Override
    public void unbind(RvItemGaltaFenVideo object) {
        super.unbind(object);

        OnModelUnboundListener<VideoModel, RvItemGaltaFenVideo> l = this.onUnbind;
        if (l != null) l.onModelUnbound(this, object);
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);

        // info is checked first: with neither set the message names setInfo, and with only info
        // set it names setPrepareInfo.
        if (requiredFields.get(0)) {
            if (!requiredFields.get(1)) {
                throw new IllegalStateException("A value is required for setPrepareInfo");
            }
        } else {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    public VideoModel id(long id) {
        super.id(id);
        return this;
    }

    public VideoModel setKey(@Nullable CharSequence key) {
        // Epoxy turns the key into the numeric model id.
        super.id(key);
        return this;
    }

    /**
     * Record info of video
     */
    public VideoModel setInfo(@NonNull OssVideoInfo info) {
        // The explicit check throws before bit 0 is set, so a null call leaves the model
        // incomplete.
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        // Marks info as set, which the check in addTo needs.
        requiredFields.set(0);
        // onMutation precedes the write, so a rejected change keeps the old info.
        onMutation();
        this.info_OssVideoInfo = info;
        return this;
    }

    /**
     * Video prepare info
     */
    public VideoModel setPrepareInfo(@NonNull VideoPrepareInfo prepareInfo) {
        // Same pattern as setInfo, for bit 1.
        if (prepareInfo == null) {
            throw new IllegalArgumentException("prepareInfo cannot be null");
        }
        // Marks prepareInfo as set, which the check in addTo needs.
        requiredFields.set(1);
        onMutation();
        this.prepareInfo_VideoPrepareInfo = prepareInfo;
        return this;
    }

    private OnModelBoundListener<VideoModel, RvItemGaltaFenVideo> onBind;
    private OnModelUnboundListener<VideoModel, RvItemGaltaFenVideo> onUnbind;
    private OnModelVisibilityStateChangedListener<VideoModel, RvItemGaltaFenVideo> onVisibilityChanged;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof VideoModel)) return false;
        if (!super.equals(o)) return false;
        VideoModel that = (VideoModel) o;
        if ((onBind == null) != (that.onBind == null)) {
            return false;
        }
        if ((onUnbind == null) != (that.onUnbind == null)) {
            return false;
        }
        if ((onVisibilityChanged == null) != (that.onVisibilityChanged == null)) {
            return false;
        }
        // Both payloads are compared with their own equals, so their equality rules decide when
        // the view is rebound.
        if (info_OssVideoInfo != null ? !info_OssVideoInfo.equals(that.info_OssVideoInfo) : that.info_OssVideoInfo != null) {
            return false;
        }
        if (prepareInfo_VideoPrepareInfo != null ? !prepareInfo_VideoPrepareInfo.equals(that.prepareInfo_VideoPrepareInfo) : that.prepareInfo_VideoPrepareInfo != null) {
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
        result = 31 * result + (info_OssVideoInfo != null ? info_OssVideoInfo.hashCode() : 0);
        // The hash combines the same fields that equals compares, with listeners counted only as
        // present or absent.
        result = 31 * result + (prepareInfo_VideoPrepareInfo != null ? prepareInfo_VideoPrepareInfo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemGaltaFenVideoModel_{" +
                "info_OssVideoInfo=" + info_OssVideoInfo +
                ", prepareInfo_VideoPrepareInfo=" + prepareInfo_VideoPrepareInfo +
                "}" + super.toString();
    }

    @Override
    public void bind(RvItemGaltaFenVideo object) {
        super.bind(object);
        // A full bind sets info before prepareInfo.
        object.setInfo(info_OssVideoInfo);
        object.setPrepareInfo(prepareInfo_VideoPrepareInfo);
    }

    @Override
    public void bind(RvItemGaltaFenVideo object, EpoxyModel previousModel) {
        // A previous model of another class cannot be compared field by field, so everything is
        // bound.
        if (!(previousModel instanceof VideoModel)) {
            bind(object);
            return;
        }
        VideoModel that = (VideoModel) previousModel;
        super.bind(object);
        // Each payload is pushed only if it differs from the previous model's; an unchanged info
        // with new prepare info calls only setPrepareInfo.
        if (info_OssVideoInfo != null ? !info_OssVideoInfo.equals(that.info_OssVideoInfo) : that.info_OssVideoInfo != null) {
            object.setInfo(info_OssVideoInfo);
        }
        if (prepareInfo_VideoPrepareInfo != null ? !prepareInfo_VideoPrepareInfo.equals(that.prepareInfo_VideoPrepareInfo) : that.prepareInfo_VideoPrepareInfo != null) {
            object.setPrepareInfo(prepareInfo_VideoPrepareInfo);
        }
    }

    @Override
    public RvItemGaltaFenVideo buildView(ViewGroup parent) {
        RvItemGaltaFenVideo view = new RvItemGaltaFenVideo(parent.getContext());
        // Full parent width, height wrapped to content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void handlePostBind(RvItemGaltaFenVideo object, int position) {
        OnModelBoundListener<VideoModel, RvItemGaltaFenVideo> l = this.onBind;
        // Listener before the check, so a listener that mutates the model is detected.
        if (l != null) l.onModelBound(this, object, position);
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RvItemGaltaFenVideo object, int position) {
        // Detects changes between addTo and this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
}
