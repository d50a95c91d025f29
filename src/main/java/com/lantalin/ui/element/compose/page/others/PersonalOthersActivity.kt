/*
 * Hosts another user's profile page and turns its row actions into navigation. Both the primary
 * and secondary actions open the app's detail page by id, with an empty name and null extras, and
 * the status button is ignored.
 */
package com.lantalin.ui.element.compose.page.others

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import apkstatus.ApkBtnStatus
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.lantalin.ui.element.compose.page.others.ui.PersonalOthersPage
import router.ApkDetailRouter

/** Another user's profile: [PersonalOthersPage] for the user id under "mavericks:arg". */
class PersonalOthersActivity : ComponentActivity() {

    /** What the page asks its host to do. */
    sealed class Action {
        data class ApkPrimary(val apkId: String) : Action()
        data class ApkSecondary(val apkId: String) : Action()
        data class Status(val btnStatus: ApkBtnStatus) : Action()
    }

    /**
     * Read on first use, after the intent exists; a missing extra becomes an empty id, which is
     * still passed to the page.
     */
    private val userId: String by lazy { intent.getStringExtra(KEY_ARG).orEmpty() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { PersonalOthersPage(::onAction, userId) }
    }

    /** A row's app opens its page; its status button does nothing here. */
    private fun onAction(action: Action) {
        when (action) {
            is Action.ApkPrimary -> ApkDetailRouter.toApkDetail(action.apkId, "", null, null)
            is Action.ApkSecondary -> ApkDetailRouter.toApkDetail(action.apkId, "", null, null)
            is Action.Status -> Unit
        }
    }

    companion object {
        private const val KEY_ARG = "mavericks:arg"

        /**
         * The id goes under the same key that userId reads, and the activity is started from the
         * application context.
         */
        fun start(userId: String) {
            Intent(Utils.getApp(), PersonalOthersActivity::class.java).run {
                putExtra(KEY_ARG, userId)
                ActivityUtils.startActivity(this)
            }
        }
    }
}
