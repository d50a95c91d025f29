/*
 * Shows an available update in a centered popup whose single action button follows the state of
 * its download task. setState stores the latest UpdateState and rewrites the version line, the
 * notes and the button label. The click handler set in onCreate reads that stored state at tap
 * time, so it always acts on the state that arrived last. Both the label and the click split on
 * the same task status: no task, downloading, completed, or anything else.
 */
package com.lantalin.ui.element.traditional.page.home

import android.annotation.SuppressLint
import android.content.Context
import apkbase.UpdateState
import com.blankj.utilcode.util.ConvertUtils
import com.lantalin.lib.installer.InstallActivity
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.databinding.DialogHomeUpdateBinding
import com.lxj.xpopup.core.CenterPopupView
import update.DownloadStatus
import update.UpdateRepository

/**
 * The app's newer build: its version, size and notes, and one button that starts (or continues) its
 * download, pauses a running one, or installs a finished one. Shown before its first [setState].
 */
@SuppressLint("ViewConstructor")
class HomeUpdateDialog(context: Context, private val repository: UpdateRepository) : CenterPopupView(context) {

    /**
     * Written only by setState. The lateinit field throws if it is read earlier, so the button
     * relies on setState having run before any tap.
     */
    private lateinit var state: UpdateState
    /**
     * Lazy, so the binding is made from popupImplView on first use, which may be onCreate or
     * setState; popupImplView must exist by then.
     */
    private val viewBinding by lazy { DialogHomeUpdateBinding.bind(popupImplView) }

    override fun getImplLayoutId(): Int = R.layout.dialog_home_update

    override fun onCreate() {
        super.onCreate()
        viewBinding.tvHomeUpdateAction.setOnClickListener {
            val task = state.task
            // A null task, or any status other than Downloading and Completed, calls createUpdate
            // with the stored package, version code, url and size. This starts the download or
            // resumes it.
            when (task?.status) {
                DownloadStatus.Downloading -> repository.pauseUpdate(task.taskId)
                DownloadStatus.Completed -> InstallActivity.start(
                    context, listOf(task.filePath), context.getString(R.string.app_name), context.packageName, state.versionCode
                )
                else -> repository.createUpdate(context.packageName, state.versionCode, state.url, state.size)
            }
        }
    }

    fun setState(state: UpdateState) {
        this.state = state
        val task = state.task
        viewBinding.tvHomeUpdateVersion.text = context.getString(
            R.string.string_home_update_version_format, state.versionName, ConvertUtils.byte2FitMemorySize(state.size)
        )
        viewBinding.tvHomeUpdateContent.text = state.content
        // The label uses the same status split as the click handler, so each label matches the
        // action a tap would take.
        viewBinding.tvHomeUpdateAction.text = when (task?.status) {
            null -> context.getString(R.string.string_home_update_start)
            DownloadStatus.Downloading -> context.getString(
                R.string.string_home_update_progress_format, if (task.totalSize > 0) (task.curSize * 100 / task.totalSize).toInt() else 0
            )
            DownloadStatus.Completed -> context.getString(R.string.string_home_update_install)
            else -> context.getString(R.string.string_home_update_continue)
        }
    }
}
