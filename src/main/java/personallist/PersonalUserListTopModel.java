/*
 * Drives a full-width, single-text row built in code, holding one required string. addTo throws
 * unless setText ran first. A full bind copies the text to the view, while the two-argument bind
 * calls setText only when the text differs from the previous model of this type. Setters call
 * onMutation before a field changes, and the pre- and post-bind hooks recheck that the state still
 * matches what was added.
 */
package personallist;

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
import com.lantalin.ui.element.traditional.page.personal.list.user.RvItemPersonalUserListTop;

import java.util.BitSet;

/**
 * Epoxy model for {@link RvItemPersonalUserListTop}.
 */
public class PersonalUserListTopModel extends EpoxyModel<RvItemPersonalUserListTop> implements GeneratedModel<RvItemPersonalUserListTop> {
    /**
     * Optional lifecycle callbacks: equals and hashCode look only at whether each one is null,
     * never at which instance it is.
     */
    private OnModelBoundListener<PersonalUserListTopModel, RvItemPersonalUserListTop> onBindListener;
    private OnModelUnboundListener<PersonalUserListTopModel, RvItemPersonalUserListTop> onUnbindListener;
    private OnModelVisibilityStateChangedListener<PersonalUserListTopModel, RvItemPersonalUserListTop> onVisibilityListener;
    @NonNull
    private String text = null;
    // Tracks which required attributes have been set
    private final BitSet assignedFlags = new BitSet(1);

    @Override
    public PersonalUserListTopModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Uses the given character sequence as the model's id, not as displayed text, and returns this
     * for chaining.
     */
    public PersonalUserListTopModel setTextSequence(@Nullable CharSequence textSequence) {
        super.id(textSequence);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, RvItemPersonalUserListTop object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * The listener hears about the new state before the base class handles it.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, RvItemPersonalUserListTop object) {
        if (onVisibilityListener != null) {
            onVisibilityListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Null throws IllegalArgumentException. Otherwise bit 0 of assignedFlags is marked so addTo
     * accepts the model, and onMutation runs before the field is replaced so the base class sees
     * the edit.
     */
    public PersonalUserListTopModel setText(@NonNull String text) {
        if (text == null) {
            throw new IllegalArgumentException("text cannot be null");
        }
        assignedFlags.set(0);
        onMutation();
        this.text = text;
        return this;
    }

    @Override
    public void unbind(RvItemPersonalUserListTop object) {
        super.unbind(object);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, object);
        }
    }

    /**
     * The required-text check comes after the base add and debug validation, so a missing setText
     * throws IllegalStateException at this point.
     */
    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setText");
        }
    }

    /**
     * Views come only from buildView, so asking for a layout resource always throws.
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
     * Takes the whole grid row: with 3 spans in total, this model uses all 3.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Equal when the base check passes, all three listeners share the same null pattern, and the
     * texts match by String.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PersonalUserListTopModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PersonalUserListTopModel that = (PersonalUserListTopModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals: each listener adds 1 if set and 0 if not, so models that compare equal hash
     * alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemPersonalUserListTopModel_{" + "text_String=" + text + "}" + super.toString();
    }

    @Override
    public void bind(RvItemPersonalUserListTop object) {
        super.bind(object);
        object.setText(text);
    }

    /**
     * With a previous model of another type this falls back to the full bind. Otherwise "A" after
     * "A" leaves the view untouched, while "B" after "A" calls setText.
     */
    @Override
    public void bind(RvItemPersonalUserListTop object, EpoxyModel previousModel) {
        if (!(previousModel instanceof PersonalUserListTopModel)) {
            bind(object);
            return;
        }
        PersonalUserListTopModel that = (PersonalUserListTopModel) previousModel;
        super.bind(object);
        if (text != null ? !text.equals(that.text) : that.text != null) {
            object.setText(text);
        }
    }

    /**
     * Width MATCH_PARENT (-1), height WRAP_CONTENT (-2).
     */
    @Override
    public RvItemPersonalUserListTop buildView(ViewGroup parent) {
        RvItemPersonalUserListTop view = new RvItemPersonalUserListTop(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * Throws with this message if a setter changed the model after it was added and before this
     * bind.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemPersonalUserListTop object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The bound listener runs first, then the check runs again so edits made while binding are
     * caught.
     */
    @Override
    public void handlePostBind(RvItemPersonalUserListTop object, int position) {
        if (onBindListener != null) {
            onBindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }
}
