/*
 * Chainable setters used to configure a store area row model: each returns the builder, and param
 * must be given before the model is added to a controller.
 */
package app.store.epoxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelClickListener;
import com.lantalin.data.repository.store.StoreAreaParam;
import com.lantalin.ui.element.traditional.page.home.store.RvItemStoreAreaSelect;

public interface StoreAreaSelectModelBuilder {

  StoreAreaSelectModelBuilder param(@NonNull StoreAreaParam param);

  StoreAreaSelectModelBuilder isCurrent(boolean isCur);

  StoreAreaSelectModelBuilder id(@Nullable CharSequence key);

  StoreAreaSelectModelBuilder onClick(@Nullable OnModelClickListener<StoreAreaSelectModel, RvItemStoreAreaSelect> listener);
}
