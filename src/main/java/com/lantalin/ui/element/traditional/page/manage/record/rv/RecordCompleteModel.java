/*
 * An Epoxy model that carries one download record's data and click listeners to a
 * RvItemManageRecordComplete built in code. Callers chain setters, and each setter calls
 * onMutation before it writes so Epoxy's debug checks can catch changes to a model already added.
 * setDataSource and setStatus are required and are tracked in a bit set that addTo checks. bind
 * pushes the record, status, text, flags and listeners into the view, and unbind clears the click
 * listeners. equals and hashCode decide whether Epoxy rebinds.
 */
package com.lantalin.ui.element.traditional.page.manage.record.rv;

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
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.util.BitSet;

import apkstatus.ApkBtnStatus;
import model.DownloadGroupItem;
import status.ApkStatus;

/**
 * Epoxy model for {@link RvItemManageRecordComplete}: a download record, its button status, edit
 * mode (expanded) and the button and delete clicks.
 */
public class RecordCompleteModel extends EpoxyModel<RvItemManageRecordComplete> implements GeneratedModel<RvItemManageRecordComplete>, RecordCompleteModelBuilder {

    /**
     * Bit 0 records that setDataSource ran and bit 1 that setStatus ran; addTo throws if either is
     * clear.
     */
    private final BitSet assignedFlags = new BitSet(6);

    /**
     * The button status shown by the row. It is required, and addTo enforces it through bit 0.
     */
    @NonNull
    private ApkBtnStatus dataSource;

    /**
     * Optional; null until setStyle is called.
     */
    @Nullable
    private ApkStatus style = null;

    /**
     * The download record itself. It is required, and addTo enforces it through bit 1.
     */
    @NonNull
    private DownloadGroupItem status;

    /**
     * Holds the result of setFormattedText, already formatted.
     */
    @Nullable
    private CharSequence formattedText = null;

    /**
     * The records page sets this from its edit mode.
     */
    private boolean expanded = false;

    private boolean selected = false;

    /**
     * Held wrapped, so a click reaches the caller's listener together with this model.
     */
    @Nullable
    private View.OnClickListener onActionListener = null;

    @Nullable
    private View.OnClickListener onDismissListener = null;

    /**
     * Called after each bind and before the post-bind check.
     */
    private OnModelBoundListener<RecordCompleteModel, RvItemManageRecordComplete> onBindListener;

    /**
     * Called on unbind, before the click listeners are cleared.
     */
    private OnModelUnboundListener<RecordCompleteModel, RvItemManageRecordComplete> onUnbindListener;

    @Override
    public RvItemManageRecordComplete buildView(ViewGroup viewGroup) {
        RvItemManageRecordComplete view = new RvItemManageRecordComplete(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row takes full width and the height
        // of its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RvItemManageRecordComplete view, int position) {
        // Throws if the model was changed after it was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(RvItemManageRecordComplete view, int position) {
        // The bound listener runs first, so the check after it also catches a listener that
        // changes the model.
        if (this.onBindListener != null) {
            this.onBindListener.onModelBound(this, view, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public RecordCompleteModel setIdentifier(@Nullable CharSequence key) {
        // Sets the Epoxy id from the key, e.g. "com.a:0" from the records page. Rows are matched
        // across rebuilds by this id.
        super.id(key);
        return this;
    }

    @Override
    public RecordCompleteModel setOnBindListener(OnModelBoundListener<RecordCompleteModel, RvItemManageRecordComplete> listener) {
        onMutation();
        this.onBindListener = listener;
        return this;
    }

    @Override
    public RecordCompleteModel setOnUnbindListener(OnModelUnboundListener<RecordCompleteModel, RvItemManageRecordComplete> listener) {
        onMutation();
        this.onUnbindListener = listener;
        return this;
    }

    @Override
    public RecordCompleteModel setDataSource(@NonNull ApkBtnStatus value) {
        // The annotation does not stop a null passed from Java or through a platform type, so this
        // check throws at once and names the field.
        if (value == null) {
            throw new IllegalArgumentException("dataSource cannot be null");
        }
        // The flag is set before the write, recording that the required value was given.
        this.assignedFlags.set(0);
        onMutation();
        this.dataSource = value;
        return this;
    }

    @NonNull
    public ApkBtnStatus getDataSource() {
        return dataSource;
    }

    @Override
    public RecordCompleteModel setStyle(@NonNull ApkStatus value) {
        if (value == null) {
            // Unlike dataSource and status, setting style records no flag, so addTo does not
            // require it.
            throw new IllegalArgumentException("style cannot be null");
        }
        onMutation();
        this.style = value;
        return this;
    }

    @Override
    public RecordCompleteModel setStatus(@NonNull DownloadGroupItem value) {
        if (value == null) {
            throw new IllegalArgumentException("status cannot be null");
        }
        this.assignedFlags.set(1);
        onMutation();
        this.status = value;
        return this;
    }

    @NonNull
    public DownloadGroupItem getStatus() {
        return status;
    }

    /** With format args the text is formatted with them; without, it is shown as given. */
    @Override
    public RecordCompleteModel setFormattedText(@Nullable CharSequence formattedText, @Nullable CharSequence... formatArgs) {
        onMutation();
        // For example, ("v%s", "1.2") stores "v1.2", while ("1.2") with no args stores "1.2"
        // unchanged, so a % in plain text is never read as a format.
        if (formattedText == null || formatArgs == null || formatArgs.length == 0) {
            this.formattedText = formattedText;
        } else {
            // String.format uses the default locale and throws an IllegalFormatException when the
            // pattern does not match the args.
            this.formattedText = String.format(formattedText.toString(), (Object[]) formatArgs);
        }
        return this;
    }

    @Override
    public RecordCompleteModel setExpanded(boolean value) {
        onMutation();
        this.expanded = value;
        return this;
    }

    @Override
    public RecordCompleteModel setSelected(boolean value) {
        onMutation();
        this.selected = value;
        return this;
    }

    @Override
    public RecordCompleteModel setOnActionListener(@Nullable OnModelClickListener<RecordCompleteModel, RvItemManageRecordComplete> listener) {
        onMutation();
        // On a click, the wrapper hands the caller's listener this model, the item view, the
        // clicked view and the position. A null listener stays null.
        this.onActionListener = listener == null ? null : new WrappedEpoxyModelClickListener<RecordCompleteModel, RvItemManageRecordComplete>(listener);
        return this;
    }

    @Override
    public RecordCompleteModel setOnDismissListener(@Nullable OnModelClickListener<RecordCompleteModel, RvItemManageRecordComplete> listener) {
        onMutation();
        this.onDismissListener = listener == null ? null : new WrappedEpoxyModelClickListener<RecordCompleteModel, RvItemManageRecordComplete>(listener);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The required-value checks come after the model is added, so a missing value throws while
        // the controller builds its models.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setDataSource");
        }
        if (!this.assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for setStatus");
        }
    }

    @Override
    public void bind(RvItemManageRecordComplete view) {
        super.bind(view);
        // Values are applied in this order on every bind, with the listeners set last.
        view.setStatus(status);
        view.setDataSource(dataSource);
        view.setFormattedText(formattedText);
        view.setExpanded(expanded);
        view.setSelected(selected);
        view.setOnActionListener(onActionListener);
        view.setOnDismissListener(onDismissListener);
    }

    @Override
    public void unbind(RvItemManageRecordComplete view) {
        super.unbind(view);
        // The unbind listener sees the view before its click listeners are cleared.
        if (this.onUnbindListener != null) {
            this.onUnbindListener.onModelUnbound(this, view);
        }
        // Clearing drops the recycled view's references to this model's callbacks.
        view.setOnActionListener(null);
        view.setOnDismissListener(null);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Every instance reports the same view type, so all these rows share one recycled view
        // pool.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span, so in a grid the row fills its whole line.
        return totalSpanCount;
    }

    /** Listeners count only by presence, as in the other generated models. */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RecordCompleteModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RecordCompleteModel that = (RecordCompleteModel) o;
        // Epoxy compares each new model with the old one on a rebuild. Because fresh lambdas on
        // each rebuild do not change the result, equal data does not force a rebind.
        if ((this.onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((this.onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if (dataSource != null ? !dataSource.equals(that.dataSource) : that.dataSource != null) {
            return false;
        }
        if (style != null ? !style.equals(that.style) : that.style != null) {
            return false;
        }
        if (status != null ? !status.equals(that.status) : that.status != null) {
            return false;
        }
        // Compared as strings, so a String and a SpannableString with the same text count as
        // equal.
        if (formattedText != null ? !formattedText.toString().equals(String.valueOf(that.formattedText)) : that.formattedText != null) {
            return false;
        }
        if (expanded != that.expanded || selected != that.selected) {
            return false;
        }
        if ((this.onActionListener == null) != (that.onActionListener == null)) {
            return false;
        }
        return (this.onDismissListener == null) == (that.onDismissListener == null);
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals, each multiplied by 31, so equal models hash alike.
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (dataSource != null ? dataSource.hashCode() : 0);
        result = 31 * result + (style != null ? style.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (formattedText != null ? formattedText.toString().hashCode() : 0);
        result = 31 * result + (expanded ? 1 : 0);
        result = 31 * result + (selected ? 1 : 0);
        result = 31 * result + (onActionListener != null ? 1 : 0);
        result = 31 * result + (onDismissListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Listeners are left out; only the data fields and the base model's text are printed.
        return "RvItemManageRecordCompleteModel_{" +
                "dataSource_ApkBtnStatus=" + dataSource +
                ", style_ApkStatus=" + style +
                ", status_DownloadGroupItem=" + status +
                ", formattedText=" + formattedText +
                ", expanded_Boolean=" + expanded +
                ", selected_Boolean=" + selected +
                "}" + super.toString();
    }
}
