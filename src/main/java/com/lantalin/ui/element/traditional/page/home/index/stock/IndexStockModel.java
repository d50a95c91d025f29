/*
 * Describes one stock row in an Epoxy RecyclerView list. Callers set a required IndexStockRecord
 * and an optional click listener, then add the model to an EpoxyController, which builds an
 * RvItemIndexStock in code and copies the values onto it. Each setter calls onMutation before it
 * changes state, and addTo rejects a model whose info was never set. equals and hashCode compare
 * info by value but each listener only by whether it is set, and the two-argument bind uses the
 * same comparison against the previous model to push only the values that differ.
 */
package com.lantalin.ui.element.traditional.page.home.index.stock;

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

import indexdata.IndexStockRecord;

import java.util.BitSet;

public class IndexStockModel extends EpoxyModel<RvItemIndexStock> implements GeneratedModel<RvItemIndexStock> {
    /**
     * Bound, unbound and visibility callbacks: handlePostBind, unbind and onVisibilityStateChanged
     * each call theirs only when it is non-null.
     */
    private OnModelBoundListener<IndexStockModel, RvItemIndexStock> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<IndexStockModel, RvItemIndexStock> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<IndexStockModel, RvItemIndexStock> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Bit 0 records that setInfo has been called, and addTo throws while it is still clear.
     */
    private final BitSet requiredFlags = new BitSet(2);
    /**
     * Required value, stored only through setInfo, which refuses null; compared with equals when
     * deciding whether to rebind.
     */
    @NonNull
    private IndexStockRecord info;
    /**
     * The caller's listener wrapped for Epoxy, or null when none is set; equals and hashCode count
     * only whether it is present.
     */
    @Nullable
    private View.OnClickListener click;

    /**
     * Null throws IllegalArgumentException before any state changes. Otherwise the required flag
     * is set, onMutation runs and the record is stored, and this is returned for chaining.
     */
    public IndexStockModel setInfo(@NonNull IndexStockRecord info) {
        if (info == null) {
            throw new IllegalArgumentException("info cannot be null");
        }
        this.requiredFlags.set(0);
        // onMutation runs before the field changes so Epoxy's usage validation can catch edits to
        // a model that was already added to a controller.
        this.onMutation();
        this.info = info;
        return this;
    }

    @NonNull
    public IndexStockRecord getInfo() {
        return this.info;
    }

    /**
     * A null listener clears click. Any other listener is wrapped in
     * WrappedEpoxyModelClickListener, so the view receives a plain View.OnClickListener.
     */
    public IndexStockModel setClickListener(@Nullable OnModelClickListener<IndexStockModel, RvItemIndexStock> listener) {
        this.onMutation();
        if (listener == null) {
            this.click = null;
        } else {
            this.click = new WrappedEpoxyModelClickListener<>(listener);
        }

        return this;
    }

    @Override
    public void onVisibilityChanged(float x, float y, int z, int height, RvItemIndexStock instock) {
        super.onVisibilityChanged(x, y, z, height, instock);
    }

    @Override
    public void onVisibilityStateChanged(int position, RvItemIndexStock obj) {
        if (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            this.onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, obj, position);
        }

        super.onVisibilityStateChanged(position, obj);
    }

    @Override
    public void unbind(RvItemIndexStock instock) {
        super.unbind(instock);
        if (this.onModelUnboundListener_epoxyGeneratedModel != null) {
            this.onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, instock);
        }

        instock.setClick((View.OnClickListener)null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
        if (!this.requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setInfo");
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof IndexStockModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            IndexStockModel that = (IndexStockModel)o;
            if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
                return false;
            } else if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
                return false;
            } else {
                label53: {
                    if (this.info != null) {
                        if (this.info.equals(that.info)) {
                            break label53;
                        }
                    } else if (that.info == null) {
                        break label53;
                    }

                    return false;
                }

                if ((this.click == null) != (that.click == null)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Each field is folded in as 31 * result + value, with listeners adding 1 when set and 0
        // when not. For example, with base hash h, no listeners and an info hash of i, the result
        // is 887503681 * h + 31 * i, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + 0;
        result = 31 * result + (this.info != null ? this.info.hashCode() : 0);
        result = 31 * result + (this.click != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RvItemIndexStockModel_{info_IndexStockRecord=" + this.info + ", click_OnClickListener=" + this.click + "}" + super.toString();
    }

    @Override
    public void bind(RvItemIndexStock object) {
        super.bind(object);
        object.setClick(this.click);
        object.setInfo(this.info);
    }

    @Override
    public void bind(RvItemIndexStock object, EpoxyModel previousModel) {
        if (!(previousModel instanceof IndexStockModel)) {
            this.bind(object);
        } else {
            IndexStockModel that = (IndexStockModel)previousModel;
            super.bind(object);
            if ((this.click == null) != (that.click == null)) {
                object.setClick(this.click);
            }

            if (this.info != null) {
                if (!this.info.equals(that.info)) {
                    object.setInfo(this.info);
                }
            } else if (that.info != null) {
                object.setInfo(this.info);
            }

        }
    }

    @Override
    public RvItemIndexStock buildView(ViewGroup parent) {
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the row spans the parent's width and takes
        // the height of its content.
        RvItemIndexStock view = new RvItemIndexStock(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public IndexStockModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RvItemIndexStock object, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(RvItemIndexStock object, int position) {
        if (this.onModelBoundListener_epoxyGeneratedModel != null) {
            this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Derives the model id from the key text, returning this model rather than the base type.
     */
    public IndexStockModel setKey(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }
}
