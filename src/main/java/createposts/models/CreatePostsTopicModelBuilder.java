/*
 * Declares the three chainable setters that CreatePostsTopicModel implements. Callers can
 * configure a topic through this type, and each setter returns the builder so calls can be
 * chained.
 */
package createposts.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelClickListener;
import com.lantalin.data.entity.common.KeyValue;
import com.lantalin.ui.element.traditional.page.create.posts.rv.RvItemCreatePostsTopic;

public interface CreatePostsTopicModelBuilder {

    CreatePostsTopicModelBuilder setKey(@Nullable CharSequence key);

    CreatePostsTopicModelBuilder setClick(@Nullable OnModelClickListener<CreatePostsTopicModel, RvItemCreatePostsTopic> click);

    CreatePostsTopicModelBuilder setInfo(@NonNull KeyValue info);
}
