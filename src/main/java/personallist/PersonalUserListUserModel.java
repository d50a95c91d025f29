/*
 * Drives a full-width user row built in code, holding a required user item, a required time string
 * and two optional click handlers. addTo throws unless both setInfo and setTimeText were called. A
 * full bind pushes all four values to the view, while the diff bind pushes only values that
 * changed since the previous model of this type. Click handlers count only by presence, so
 * swapping one non-null handler for another keeps equals true and the diff skips it. unbind clears
 * both handlers from the view.
 */
package personallist;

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
import com.lantalin.ui.element.traditional.page.personal.list.user.RvItemPersonalUserListUser;

import java.util.BitSet;

import app.user.personal.PersonalUserItem;

/**
 * Epoxy model for {@link RvItemPersonalUserListUser}.
 */
public class PersonalUserListUserModel extends EpoxyModel<RvItemPersonalUserListUser> implements GeneratedModel<RvItemPersonalUserListUser> {
    /**
     * Lifecycle callbacks that equals and hashCode count only by presence.
     */
    private OnModelBoundListener<PersonalUserListUserModel, RvItemPersonalUserListUser> onBindListener;
    private OnModelUnboundListener<PersonalUserListUserModel, RvItemPersonalUserListUser> onUnbindListener;
    private OnModelVisibilityStateChangedListener<PersonalUserListUserModel, RvItemPersonalUserListUser> onVisibilityListener;
    @NonNull
    private String timeText = null;
    /**
     * Required value, set through setInfo, which marks bit 1 of assignedFlags.
     */
    @NonNull
    private PersonalUserItem info;
    /**
     * Click handlers are stored already adapted to View.OnClickListener by setBtnClick and
     * setClick. Null means no handler.
     */
    @Nullable
    private View.OnClickListener btnClick = null;
    @Nullable
    private View.OnClickListener click = null;
    // Tracks which required attributes have been set
    private final BitSet assignedFlags = new BitSet(4);

    @Override
    public PersonalUserListUserModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets the model id from the character sequence, not any shown text, and returns this.
     */
    public PersonalUserListUserModel setTextSequence(@Nullable CharSequence textSequence) {
        super.id(textSequence);
        return this;
    }

    @NonNull
    public PersonalUserItem getInfo() {
        return this.info;
    }

    /**
     * Null throws IllegalArgumentException. Otherwise bit 1 is marked for addTo, and onMutation
     * runs before the field is replaced.
     */
    public PersonalUserListUserModel setInfo(@NonNull PersonalUserItem info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        assignedFlags.set(1);
        onMutation();
        this.info = info;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemPersonalUserListUser object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * The listener hears about the new state before the base class does.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemPersonalUserListUser object) {
        if (onVisibilityListener != null) {
            onVisibilityListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Follows the same pattern as setInfo, but marks bit 0, which addTo checks for the time
     * string.
     */
    public PersonalUserListUserModel setTimeText(@NonNull String timeText) {
        if (timeText == null) {
            throw new IllegalArgumentException("timeText cannot be null");
        }
        assignedFlags.set(0);
        onMutation();
        this.timeText = timeText;
        return this;
    }

    /**
     * Both handlers are set to null on the view after the unbind callback, so a recycled view
     * keeps neither handler from this model.
     */
    @Override
    public void unbind(RvItemPersonalUserListUser object) {
        super.unbind(object);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, object);
        }
        object.setBtnClick(null);
        object.setClick(null);
    }

    /**
     * info is checked before timeText, so a model missing both reports setInfo.
     */
    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTimeText");
        }
    }

    /**
     * Views come only from buildView, so the layout resource lookup always throws.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Fills the whole grid row, for example 4 of 4 spans.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Compares the three lifecycle listeners and both click handlers by null-ness only. timeText
     * and info are compared with their own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PersonalUserListUserModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PersonalUserListUserModel that = (PersonalUserListUserModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
            return false;
        }
        if (timeText != null ? !timeText.equals(that.timeText) : that.timeText != null) {
            return false;
        }
        if (info != null ? !info.equals(that.info) : that.info != null) {
            return false;
        }
        if ((btnClick == null) != (that.btnClick == null)) {
            return false;
        }
        if ((click == null) != (that.click == null)) {
            return false;
        }
        return true;
    }

    /**
     * Follows equals field by field. Each listener or handler adds 1 if set, so two different
     * non-null handlers hash the same.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (timeText != null ? timeText.hashCode() : 0);
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (btnClick != null ? 1 : 0);
        result = 31 * result + (click != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemPersonalUserListUserModel_{" + "timeText_String=" + timeText + ", info_PersonalUserItem=" + info + ", btnClick_OnClickListener=" + btnClick + ", click_OnClickListener=" + click + "}" + super.toString();
    }

    /**
     * Pushes click, info, timeText and btnClick to the view, in that order, on every full bind.
     */
    @Override
    public void bind(RvItemPersonalUserListUser object) {
        super.bind(object);
        object.setClick(click);
        object.setInfo(info);
        object.setTimeText(timeText);
        object.setBtnClick(btnClick);
    }

    /**
     * Falls back to the full bind when the previous model is of another type. Otherwise a click
     * handler is pushed only when it appears or disappears: null to set calls setClick, but one
     * handler to another does not. info and timeText are pushed when their equals reports a
     * difference.
     */
    @Override
    public void bind(RvItemPersonalUserListUser object, EpoxyModel previousModel) {
        if (!(previousModel instanceof PersonalUserListUserModel)) {
            bind(object);
            return;
        }
        PersonalUserListUserModel that = (PersonalUserListUserModel) previousModel;
        super.bind(object);
        if ((click == null) != (that.click == null)) {
            object.setClick(click);
        }
        if (info != null ? !info.equals(that.info) : that.info != null) {
            object.setInfo(info);
        }
        if (timeText != null ? !timeText.equals(that.timeText) : that.timeText != null) {
            object.setTimeText(timeText);
        }
        if ((btnClick == null) != (that.btnClick == null)) {
            object.setBtnClick(btnClick);
        }
    }

    /**
     * onMutation runs before the change. A non-null callback is wrapped into a
     * View.OnClickListener for the view, and null clears the stored handler.
     */
    public PersonalUserListUserModel setBtnClick(@Nullable OnModelClickListener<PersonalUserListUserModel, RvItemPersonalUserListUser> btnClick) {
        onMutation();
        if (btnClick == null) {
            this.btnClick = null;
        } else {
            this.btnClick = new WrappedEpoxyModelClickListener<PersonalUserListUserModel, RvItemPersonalUserListUser>(btnClick);
        }
        return this;
    }

    /**
     * Works the same way as setBtnClick, for the row-wide click handler.
     */
    public PersonalUserListUserModel setClick(@Nullable OnModelClickListener<PersonalUserListUserModel, RvItemPersonalUserListUser> click) {
        onMutation();
        if (click == null) {
            this.click = null;
        } else {
            this.click = new WrappedEpoxyModelClickListener<PersonalUserListUserModel, RvItemPersonalUserListUser>(click);
        }
        return this;
    }

    /**
     * Width MATCH_PARENT (-1), height WRAP_CONTENT (-2).
     */
    @Override
    public RvItemPersonalUserListUser buildView(ViewGroup parent) {
        RvItemPersonalUserListUser view = new RvItemPersonalUserListUser(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * Throws with this message if a setter changed the model after addTo and before binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemPersonalUserListUser object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The bound listener runs first, then the state check catches edits made while binding.
     */
    @Override
    public void handlePostBind(RvItemPersonalUserListUser object, int position) {
        if (onBindListener != null) {
            onBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
}
