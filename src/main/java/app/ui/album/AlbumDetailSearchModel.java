/*
 * Describes one full-width search row of an Epoxy list, built in code, holding an optional query
 * text and an optional callback that takes a String. Nothing is required before addTo; each setter
 * marks the model as mutated and returns it for chaining. A full bind hands the callback and then
 * the query to the view, a bind against a previous model of this class updates only what changed,
 * and unbind clears only the callback. equals and hashCode use the query by value and every
 * listener or callback only by presence.
 */
package app.ui.album;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.lantalin.ui.element.traditional.page.detail.album.RvItemAlbumDetailSearch;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * A custom {@link EpoxyModel} for {@link RvItemAlbumDetailSearch}.
 */
public class AlbumDetailSearchModel extends EpoxyModel<RvItemAlbumDetailSearch> implements GeneratedModel<RvItemAlbumDetailSearch> {

    private OnModelBoundListener<AlbumDetailSearchModel, RvItemAlbumDetailSearch> onBindListener;

    private OnModelUnboundListener<AlbumDetailSearchModel, RvItemAlbumDetailSearch> onUnbindListener;

    private OnModelVisibilityStateChangedListener<AlbumDetailSearchModel, RvItemAlbumDetailSearch> onVisibilityChangedListener;

    /**
     * Passed to the view's setInfo, not to a method named after the query; null is the default and
     * is passed through as is.
     */
    @Nullable
    private String query = null;

    /**
     * Kotlin function taking a String and returning Unit; only its presence affects equality,
     * hashing and the diffed bind.
     */
    @Nullable
    private Function1<? super String, Unit> searchBlock = null;

    /**
     * Runs the bound listener, then checks that nothing changed the model since addTo recorded its
     * state.
     */
    @Override
    public void handlePostBind(RvItemAlbumDetailSearch object, int position) {
        OnModelBoundListener<AlbumDetailSearchModel, RvItemAlbumDetailSearch> listener = onBindListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemAlbumDetailSearch object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Default: {@code null}
     * Data model for {@link RvItemAlbumDetailSearch#setInfo(String)}
     */
    public AlbumDetailSearchModel setQuery(@Nullable String query) {
        // onMutation runs before the assignment, so a rejected change leaves the old query in
        // place; setSearchBlock below works the same way.
        onMutation();
        this.query = query;
        return this;
    }

    /**
     * Default: {@code null}
     * Data model for {@link RvItemAlbumDetailSearch#setSearchBlock(Function1)}
     */
    public AlbumDetailSearchModel setSearchBlock(@Nullable Function1<? super String, Unit> searchBlock) {
        onMutation();
        this.searchBlock = searchBlock;
        return this;
    }

    /**
     * Built in code with full width and content height; getDefaultLayout therefore throws instead
     * of naming a layout.
     */
    @Override
    public RvItemAlbumDetailSearch buildView(ViewGroup parent) {
        RvItemAlbumDetailSearch view = new RvItemAlbumDetailSearch(parent.getContext());
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return view;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void bind(RvItemAlbumDetailSearch object) {
        super.bind(object);
        object.setSearchBlock(searchBlock);
        object.setInfo(query);
    }

    /**
     * Example: going from query "a" to "b" calls setInfo("b"), while moving from one non-null
     * callback to another skips setSearchBlock, so the view keeps the older callback.
     */
    @Override
    public void bind(RvItemAlbumDetailSearch object, EpoxyModel lastModel) {
        if (!(lastModel instanceof AlbumDetailSearchModel)) {
            bind(object);
            return;
        }
        AlbumDetailSearchModel that = ((AlbumDetailSearchModel) lastModel);
        super.bind(object);
        // The callback is compared only by whether it is set; the query is compared by its
        // contents.
        if ((searchBlock == null) != (that.searchBlock == null)) {
            object.setSearchBlock(searchBlock);
        }
        if ((query != null ? !query.equals(that.query) : that.query != null)) {
            object.setInfo(query);
        }
    }

    /**
     * Spans every column so the search row takes the full width of a grid.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public AlbumDetailSearchModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Builds the model id from the keywords and any extra items; none of them is stored in a
     * field.
     */
    public AlbumDetailSearchModel setKeywords(@Nullable CharSequence keywords, @Nullable CharSequence ...singleItems) {
        super.id(keywords, singleItems);
        return this;
    }

    /**
     * Unlike the APK row, there are no required-setter checks, so a model with no query or
     * callback can be added.
     */
    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    @Override
    public void onVisibilityChanged(float visibilityPercentage, float viewWidthPercentage, int left, int right, RvItemAlbumDetailSearch v) {
        super.onVisibilityChanged(visibilityPercentage, viewWidthPercentage, left, right, v);
    }

    /**
     * Calls the model's own visibility listener before the base class handles the change.
     */
    @Override
    public void onVisibilityStateChanged(int visibility, RvItemAlbumDetailSearch object) {
        OnModelVisibilityStateChangedListener<AlbumDetailSearchModel, RvItemAlbumDetailSearch> listener = onVisibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibility);
        }
        super.onVisibilityStateChanged(visibility, object);
    }

    /**
     * Only the callback is cleared; the query text stays on the view until the next bind replaces
     * it.
     */
    @Override
    public void unbind(RvItemAlbumDetailSearch object) {
        super.unbind(object);
        OnModelUnboundListener<AlbumDetailSearchModel, RvItemAlbumDetailSearch> listener = onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
        object.setSearchBlock(null);
    }

    /**
     * Listeners and the callback count only by presence, so two models differing only in which
     * callback they hold compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AlbumDetailSearchModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        AlbumDetailSearchModel that = (AlbumDetailSearchModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        // The query counts by its contents. This matches the diff in bind and the query term in
        // hashCode.
        if ((query != null ? !query.equals(that.query) : that.query != null)) {
            return false;
        }
        if ((searchBlock == null) != (that.searchBlock == null)) {
            return false;
        }
        return true;
    }

    /**
     * Each listener and the callback add 1 when set and 0 otherwise, keeping the hash in step with
     * equals.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (query != null ? query.hashCode() : 0);
        result = 31 * result + (searchBlock != null ? 1 : 0);
        return result;
    }

    /**
     * Prints only the query, under the label info_String, then the base model's text.
     */
    @Override
    public String toString() {
        return "RvItemAlbumDetailSearchModel_{" +
                "info_String=" + query +
                "}" + super.toString();
    }
}
