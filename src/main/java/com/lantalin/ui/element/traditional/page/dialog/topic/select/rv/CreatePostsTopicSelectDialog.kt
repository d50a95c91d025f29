package com.lantalin.ui.element.traditional.page.dialog.topic.select.rv

import android.annotation.SuppressLint
import android.content.Context
import com.lantalin.data.entity.common.KeyValue
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.databinding.DialogCreatePostsTopicSelectBinding
import com.lxj.xpopup.core.CenterPopupView

/**
 * Picks a new post's topics from [topics], starting from [selectedTopics]: a tap adds a topic or, on a
 * chosen one (shown with its delete mark), removes it; confirming hands the chosen ones to [confirmBlock].
 */
@SuppressLint("ViewConstructor")
class CreatePostsTopicSelectDialog(
    context: Context,
    private val topics: List<KeyValue>,
    selectedTopics: List<KeyValue>,
    private val confirmBlock: (List<KeyValue>) -> Unit,
) : CenterPopupView(context) {

    private val selected = selectedTopics.toMutableList()

    override fun getImplLayoutId(): Int = R.layout.dialog_create_posts_topic_select

    override fun onCreate() {
        super.onCreate()
        val viewBinding = DialogCreatePostsTopicSelectBinding.bind(popupImplView)
        viewBinding.rvDialogCreatePostsTopicSelect.withModels {
            topics.forEach { topic ->
                TopicSelectModel()
                    .idWithKey(topic.key)
                    .setInfo(topic)
                    .showDelete(topic in selected)
                    .clickListener { _, _, _, _ ->
                        if (!selected.remove(topic)) selected.add(topic)
                        requestModelBuild()
                    }
                    .addTo(this)
            }
        }
        viewBinding.btnDialogCreatePostsTopicSelectConfirm.setOnClickListener {
            dismiss()
            confirmBlock(selected.toList())
        }
    }
}
