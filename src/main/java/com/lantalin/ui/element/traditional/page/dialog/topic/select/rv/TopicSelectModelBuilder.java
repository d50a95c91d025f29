/*
 * Declares the chained setters used to configure a TopicSelectModel, each returning the builder so
 * calls can follow one another.
 */
package com.lantalin.ui.element.traditional.page.dialog.topic.select.rv;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelClickListener;
import com.lantalin.data.entity.common.KeyValue;

/**
 * builder简化的代码
 */
public interface TopicSelectModelBuilder {

    TopicSelectModelBuilder showDelete(boolean bool);

    TopicSelectModelBuilder idWithKey(@Nullable CharSequence key);

    TopicSelectModelBuilder clickListener(@Nullable OnModelClickListener<TopicSelectModel, RvItemDialogCreatePostsTopicSelect> listener);

    /**
     * Required: TopicSelectModel.addTo throws when this was never called.
     */
    TopicSelectModelBuilder setInfo(@NonNull KeyValue info);
}
