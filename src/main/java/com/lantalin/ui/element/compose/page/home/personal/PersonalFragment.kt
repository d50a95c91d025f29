package com.lantalin.ui.element.compose.page.home.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import apkstatus.ApkBtnStatus
import app.upload.LocalUploadItem
import com.lantalin.ui.element.compose.page.home.personal.ui.PersonalPage
import router.ApkDetailRouter

/** The home tab of the signed-in user's own profile: [PersonalPage] in a ComposeView. */
class PersonalFragment : Fragment() {

    /** What the page asks its host to do. */
    sealed class Action {
        data class OpenDetail(val btnStatus: ApkBtnStatus, val item: LocalUploadItem) : Action()
        data class OpenApk(val apkId: String, val name: String) : Action()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { PersonalPage(::onAction) }
        }

    /** The upload detail is a screen not in the app yet, so that action stays here. */
    private fun onAction(action: Action) {
        when (action) {
            is Action.OpenApk -> ApkDetailRouter.toApkDetail(action.apkId, action.name, null, null)
            is Action.OpenDetail -> Unit
        }
    }
}
