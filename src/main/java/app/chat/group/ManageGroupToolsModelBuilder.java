/*
 * Limits callers to setting the key and the required child list of the tools row, each setter
 * returning the builder for chaining.
 */
package app.chat.group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import java.util.List;

public interface ManageGroupToolsModelBuilder {

  ManageGroupToolsModelBuilder setKey(@Nullable CharSequence key);

  ManageGroupToolsModelBuilder setModels(@NonNull List<? extends EpoxyModel<?>> models);
}
