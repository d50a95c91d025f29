/*
 * Home screen that hosts five tabs over one container. onCreate adds a text button per tab to the
 * tab bar, and selectTab swaps fragments by tag, creating each tab's fragment on first selection
 * and afterwards only hiding or showing it. The chosen index is saved in the instance state and
 * restored on recreation. Only on a fresh start, two collectors begin: one shows a popup for each
 * notice from fetchSettings, and the other feeds loadItems states into a single update popup.
 * Notice links go through openLink, which asks the data source what kind of target a URL is.
 */
package com.lantalin.ui.element.traditional.page.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.apk.source.AppDataSource
import app.error.ErrorReporter
import com.blankj.utilcode.util.ToastUtils
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.web.WebArgs
import com.lantalin.ui.element.traditional.web.WebFragment
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import urlclick.UrlClickEvent
import com.lantalin.ui.element.compose.page.home.personal.PersonalFragment
import com.lantalin.ui.element.traditional.page.home.index.recommend.ElriFenFrag
import com.lantalin.ui.element.traditional.page.home.message.HomeMessageFragment
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.page.home.square.find.SquareFindFrag

/**
 * The launcher: the home tabs (index, store, square, message, personal) over one content area; on
 * its first creation, the server's notice and the app's newer build, each in its popup.
 */
class HomeActivity : FragmentActivity() {

    /**
     * Holds resource ids for a tab's label and its two icons, plus a factory that runs only when
     * no fragment with that tab's tag exists yet.
     */
    private class Tab(val title: Int, val checkedIcon: Int, val normalIcon: Int, val create: () -> Fragment)

    /**
     * Each entry's position is its tab index. That index is saved in the bundle and built into the
     * tag home_tab_<index>, so reordering changes which fragment a restored index points to.
     */
    private val tabs = listOf(
        Tab(R.string.string_home_tab_index, R.drawable.ic_home_bottom_index_checked, R.drawable.ic_home_bottom_index_normal) {
            ElriFenFrag()
        },
        Tab(R.string.string_home_tab_store, R.drawable.ic_home_bottom_shop_checked, R.drawable.ic_home_bottom_shop_normal) {
            com.lantalin.ui.element.traditional.page.home.store.HomeStoreFragment()
        },
        Tab(R.string.string_home_tab_square, R.drawable.ic_home_bottom_square_checked, R.drawable.ic_home_bottom_square_normal) {
            SquareFindFrag()
        },
        Tab(R.string.string_home_tab_message, R.drawable.ic_home_bottom_message_checked, R.drawable.ic_home_bottom_message_normal) {
            HomeMessageFragment()
        },
        Tab(R.string.string_home_tab_personal, R.drawable.ic_home_bottom_personal_checked, R.drawable.ic_home_bottom_personal_normal) {
            PersonalFragment()
        },
    )

    /**
     * Assigned in onCreate before the first selectTab call. selectTab casts every child to
     * TextView.
     */
    private lateinit var tabBar: LinearLayout

    /**
     * Resolved lazily by Koin on first use inside the coroutines.
     */
    private val dataSource: AppDataSource by inject()

    /**
     * Readable from outside; only selectTab writes it.
     */
    var currentTab = 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        tabBar = findViewById(R.id.llHomeTabs)
        tabs.forEachIndexed { index, tab ->
            val view = TextView(this).apply {
                setText(tab.title)
                gravity = Gravity.CENTER
                textSize = 12f
                setOnClickListener { selectTab(index) }
            }
            // Width 0 with weight 1 splits the bar evenly among the tabs.
            tabBar.addView(view, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        // Restores the saved tab on recreation, otherwise tab 0. The fragment manager also
        // restores the added fragments, so selectTab finds them by tag instead of creating second
        // copies.
        selectTab(savedInstanceState?.getInt(KEY_TAB) ?: 0)
        // Popups run only when there is no saved state, so recreation after rotation or a process
        // restore does not show them again.
        if (savedInstanceState == null) showNoticeAndUpdate()
    }

    private fun showNoticeAndUpdate() {
        lifecycleScope.launch {
            // An error is reported and ends this flow with no popup; a null notice is skipped.
            dataSource.fetchSettings().catch { ErrorReporter.report(it) }.collect { notice ->
                notice ?: return@collect
                // Links in the notice open through openLink. The trailing lambda removes the
                // notice by its id in a new coroutine on the activity's lifecycle scope.
                val dialog = HomeNoticeDialog(this@HomeActivity, notice, ::openLink) {
                    lifecycleScope.launch { dataSource.removeItem(notice.id) }
                }
                XPopup.Builder(this@HomeActivity).asCustom(dialog).show()
            }
        }
        lifecycleScope.launch {
            // Kept outside collect, so only one update popup is ever created and every later state
            // goes into that same dialog.
            var dialog: HomeUpdateDialog? = null
            dataSource.loadItems(false).collect { state ->
                (dialog ?: HomeUpdateDialog(this@HomeActivity, get()).also {
                    dialog = it
                    XPopup.Builder(this@HomeActivity).asCustom(it).show()
                }).setState(state)
            }
        }
    }

    /** Opens what the server says [url] is: a web page, or a deeplink through the system. */
    private fun openLink(url: String) {
        lifecycleScope.launch {
            // A failure while resolving the URL shows the throwable's message as a toast and ends
            // this flow.
            dataSource.fetchByUrl(url).catch { ToastUtils.showShort(it.message) }.collect { event ->
                when (event) {
                    is UrlClickEvent.Web -> FragmentHostActivity.start(WebFragment::class.java, WebArgs(event.url))
                    is UrlClickEvent.Deeplink -> try {
                        // A deeplink opens its tag field, parsed as a URI, with whichever app
                        // handles ACTION_VIEW.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.tag)))
                    } catch (e: ActivityNotFoundException) {
                        // When no app can handle the URI, the exception message is shown instead
                        // of the activity failing.
                        ToastUtils.showShort(e.message)
                    }
                    is UrlClickEvent.Action, UrlClickEvent.None -> Unit
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current index under KEY_TAB, which onCreate reads back on recreation.
        outState.putInt(KEY_TAB, currentTab)
    }

    /**
     * index must be within tabs (0 to 4), because tabs[index] and the tag both rely on it.
     */
    fun selectTab(index: Int) {
        currentTab = index
        val tag = "home_tab_$index"
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // Hides every fragment in the manager whose tag differs, not only the other tabs, before
        // the target is shown or added.
        fm.fragments.filter { it.tag != tag }.forEach { transaction.hide(it) }
        val shown = fm.findFragmentByTag(tag)
        // Creates the tab's fragment only once; later selections show the existing instance, so
        // its state survives tab switches.
        if (shown == null) transaction.add(R.id.flHomeContainer, tabs[index].create(), tag) else transaction.show(shown)
        // commitNow applies the change synchronously, so the fragment is added or shown before the
        // tab bar is restyled.
        transaction.commitNow()
        // Restyles every tab. For example, selectTab(2) marks child 2 as selected with the primary
        // colour and its checked icon, and gives all others the grey colour and their normal
        // icons.
        for (i in 0 until tabBar.childCount) {
            val selected = i == index
            (tabBar.getChildAt(i) as TextView).apply {
                isSelected = selected
                setTextColor(getColor(if (selected) R.color.colorPrimary else R.color.colorFF999999))
                // The icon goes in the top slot (left, top, right, bottom order), so it sits above
                // the label.
                setCompoundDrawablesWithIntrinsicBounds(0, if (selected) tabs[i].checkedIcon else tabs[i].normalIcon, 0, 0)
            }
        }
    }

    private companion object {
        const val KEY_TAB = "home_tab"
    }
}
