package com.lantalin.ui.element.traditional.page.detail.posts.item;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelClickListener;
import com.lantalin.data.entity.common.KeyValue;

/**
 * Builder API for TopTopicModel
 */
public interface TopTopicModelBuilder {
    /**
     * Every setter returns the builder so calls chain. setInfo must be called before the model is
     * used.
     */
    public TopTopicModelBuilder setKey(@Nullable CharSequence key);

    /**
     * Record info of topic
     */
    public TopTopicModelBuilder setInfo(@NonNull KeyValue info);

    /**
     * Check if is top
     */
    public TopTopicModelBuilder setIsTop(boolean top);

    /**
     * Action: click
     */
    public TopTopicModelBuilder setClick(@Nullable OnModelClickListener<TopTopicModel, RvItemGaltaFenTopTopic> click);

}
