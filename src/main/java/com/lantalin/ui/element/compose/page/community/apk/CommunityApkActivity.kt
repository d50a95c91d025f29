/*
 * Draws an app's community page in Compose from an activity-scoped CommunityApkVM and routes what
 * the user taps. Tab taps, sort taps and Retry become view model intents, and Back goes to the
 * host, which finishes. The sort row is read from the loaded header, so it stays empty until a
 * header arrives. The post list shows only on a successful load: nothing appears while loading,
 * and a failure shows the error text and a retry button.
 */
package com.lantalin.ui.element.compose.page.community.apk

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import belrorix.tabItem
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.holder.impl.detail.posts.GaltaFenArgs
import community.CommunityApkVM
import navigation.PostsDetailNavigator
import result.ActionResult

/**
 * An app's community: its name, its tabs and sorts and the chosen tab's posts in the chosen sort, by title (a tap opens
 * the post's page), for the app id under "mavericks:arg".
 */
class CommunityApkActivity : ComponentActivity() {

    /** What the page asks its host to do. */
    sealed class Action {
        object Back : Action()
        object Retry : Action()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { CommunityApkPage(::onAction) }
    }

    /** Back leaves the page; Retry is the view model's (the page sends it there). */
    private fun onAction(action: Action) {
        // Retry never reaches this method, because the page's wrapper sends it to the view model
        // first; any action other than Back is ignored here.
        if (action == Action.Back) finish()
    }

    @Composable
    private fun CommunityApkPage(onHostAction: (Action) -> Unit) {
        // Scoped to the activity, so every recomposition reads the same view model instance.
        val vm: CommunityApkVM = mavericksActivityViewModel()
        // Wraps the host callback: Retry becomes the view model's Retry intent here, and every
        // other action goes on to onHostAction.
        val onAction: (Action) -> Unit = { if (it == Action.Retry) vm.onAction(CommunityApkVM.Intent.Retry) else onHostAction(it) }
        val header by vm.collectAsState { it.header }
        val tabs by vm.collectAsState { it.tabs }
        val selectedTab by vm.collectAsState { it.selectedTab }
        val selectedSort by vm.collectAsState { it.selectedSort }
        val apps by vm.collectAsState { it.appsResult }
        Column(Modifier.padding(16.dp)) {
            Button(onClick = { onAction(Action.Back) }) { Text(stringResource(R.string.string_community_apk_back)) }
            // header() yields null while no header is loaded, so the label is then empty text.
            Text(header()?.label.orEmpty())
            LazyRow {
                // An item is highlighted only when its index equals selectedTab, and every item
                // but the first gets a 28dp start gap; for example, three tabs at indices 0, 1 and
                // 2 pad only 1 and 2.
                itemsIndexed(tabs) { index, tab ->
                    tabItem(tab.value, index, index == selectedTab, if (index == 0) Modifier else Modifier.padding(start = 28.dp)) {
                        vm.onAction(CommunityApkVM.Intent.SelectTab(it))
                    }
                }
            }
            LazyRow {
                // With no header the sorts list is empty, so this row draws nothing.
                itemsIndexed(header()?.sorts.orEmpty()) { index, sort ->
                    tabItem(sort.value, index, index == selectedSort, if (index == 0) Modifier else Modifier.padding(start = 28.dp)) {
                        vm.onAction(CommunityApkVM.Intent.SelectSort(it))
                    }
                }
            }
            when (val result = apps) {
                // While loading, nothing is drawn below the rows.
                ActionResult.Loading -> Unit
                is ActionResult.Success -> result.items.forEach { post ->
                    Text(post.title, Modifier.clickable { PostsDetailNavigator.navigate(GaltaFenArgs.Normal(post.uniqueId)) }.padding(vertical = 8.dp))
                }
                is ActionResult.Fail -> {
                    Text(result.error.message.orEmpty())
                    // This button goes through the wrapped onAction, which hands Retry to the view
                    // model rather than to the host.
                    Button(onClick = { onAction(Action.Retry) }) { Text(stringResource(R.string.string_community_apk_retry)) }
                }
            }
        }
    }

    companion object {
        fun start(apkId: String) {
            Intent(Utils.getApp(), CommunityApkActivity::class.java).run {
                putExtra("mavericks:arg", apkId)
                ActivityUtils.startActivity(this)
            }
        }
    }
}
