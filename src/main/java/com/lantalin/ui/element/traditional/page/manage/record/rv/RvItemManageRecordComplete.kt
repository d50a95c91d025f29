/*
 * A list row for one download record. setStatus fills the icon and label from a DownloadGroupItem,
 * and setDataSource sets the action button's caption from an ApkBtnStatus. The text line and the
 * visibility of the delete button are set apart by the caller, who also wires taps on the two
 * buttons to its own listeners. Each setter only writes to bound views, so calling it again
 * rebinds the row when it is reused.
 */
package com.lantalin.ui.element.traditional.page.manage.record.rv

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import apkstatus.ApkBtnStatus
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemManageRecordCompleteBinding
import com.lantalin.ui.element.traditional.ext.bindClick
import com.lantalin.ui.element.traditional.ext.loadImage
import model.DownloadGroupItem

/** A download record: the app's icon and name, its text, its button (pause/resume) and, in edit mode, delete. */
class RvItemManageRecordComplete(context: Context) : BaseRvItemConstraintLayout<RvItemManageRecordCompleteBinding>(context) {
    /**
     * Inflated with this row as parent when the row is built, so every bound view exists before
     * init and before any setter runs.
     */
    override val viewBinding = RvItemManageRecordCompleteBinding.inflate(inflater, this)

    init {
        // The delete caption is set once here; after that only its visibility changes, through
        // setExpanded.
        viewBinding.btnRvItemManageRecordCompleteDelete.setText(R.string.string_rv_item_manage_record_complete_delete)
    }

    /**
     * Fills only the icon and label from the item's info; the button caption is set separately by
     * setDataSource.
     */
    fun setStatus(item: DownloadGroupItem) {
        viewBinding.ivRvItemManageRecordCompleteIcon.loadImage(item.info.icon)
        viewBinding.tvRvItemManageRecordCompleteName.text = item.info.label
    }

    /**
     * Downloading shows pause, Paused or Failed shows resume, and Finished or Installed shows
     * done. Any other status falls to waiting; Update.Queued has no branch of its own, so it lands
     * there.
     */
    fun setDataSource(status: ApkBtnStatus) {
        viewBinding.btnRvItemManageRecordCompleteBtn.setText(
            when (status) {
                is ApkBtnStatus.Update.Downloading -> R.string.string_rv_item_manage_record_complete_pause
                is ApkBtnStatus.Update.Paused, is ApkBtnStatus.Update.Failed -> R.string.string_rv_item_manage_record_complete_resume
                is ApkBtnStatus.Finished, is ApkBtnStatus.Installed -> R.string.string_rv_item_manage_record_complete_done
                else -> R.string.string_rv_item_manage_record_complete_waiting
            }
        )
    }

    /**
     * A null text leaves the line empty.
     */
    fun setFormattedText(text: CharSequence?) {
        viewBinding.tvRvItemManageRecordCompleteText.text = text
    }

    /** Edit mode: the delete button shows. */
    fun setExpanded(expanded: Boolean) {
        // The androidx isVisible setter uses GONE for false, so the hidden delete button takes no
        // space in the layout.
        viewBinding.btnRvItemManageRecordCompleteDelete.isVisible = expanded
    }

    /**
     * Taps on the action button, whose caption setDataSource chooses, go to this listener.
     */
    fun setOnActionListener(listener: View.OnClickListener?) {
        viewBinding.btnRvItemManageRecordCompleteBtn.bindClick(listener)
    }

    /**
     * Taps on the delete button go here; the button can only be tapped after setExpanded(true) has
     * shown it.
     */
    fun setOnDismissListener(listener: View.OnClickListener?) {
        viewBinding.btnRvItemManageRecordCompleteDelete.bindClick(listener)
    }
}
