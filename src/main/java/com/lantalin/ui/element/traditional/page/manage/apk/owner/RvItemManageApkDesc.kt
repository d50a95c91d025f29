package com.lantalin.ui.element.traditional.page.manage.apk.owner

import android.content.Context
import androidx.core.widget.doAfterTextChanged
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemManageApkDescBinding

/** The description of an app being edited, in an input that reports each change. */
class RvItemManageApkDesc(context: Context) : BaseRvItemConstraintLayout<RvItemManageApkDescBinding>(context) {
    override val viewBinding = RvItemManageApkDescBinding.inflate(inflater, this)

    private var textChange: ((String) -> Unit)? = null

    init {
        viewBinding.etRvItemManageApkDesc.doAfterTextChanged { textChange?.invoke(it?.toString().orEmpty()) }
    }

    /** Puts [input] in the field unless it holds that text already, so typing keeps its cursor. */
    fun setInput(input: String?) {
        if (viewBinding.etRvItemManageApkDesc.text.toString() != input.orEmpty()) {
            viewBinding.etRvItemManageApkDesc.setText(input)
        }
    }

    fun setTextChange(textChange: ((String) -> Unit)?) {
        this.textChange = textChange
    }

    /** Empties the field. */
    fun clear() {
        viewBinding.etRvItemManageApkDesc.text = null
    }
}
