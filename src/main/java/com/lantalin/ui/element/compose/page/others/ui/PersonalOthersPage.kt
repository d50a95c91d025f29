/*
 * Shows another user's profile: a header that collapses as the pager content scrolls, a three-tab
 * pager of patch, album and apk content, and a top bar that fades to white. Header height, top-bar
 * offset and collapse offset are held as Dp states. Their sum places the tab column, the nested
 * scroll connection moves the collapse offset within the header height, and the top bar's alpha is
 * derived from the same three values. Tab selection is kept as a string resource id and synced
 * both ways with each pager through paired LaunchedEffects. The apk tab nests a second four-tab
 * pager with the same sync and an upload button shown only on its second tab.
 */
package com.lantalin.ui.element.compose.page.others.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.lantalin.ui.element.compose.page.home.personal.ui.PersonalTab
import com.lantalin.ui.element.compose.page.others.PersonalOthersActivity
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.holder.impl.manager.home.ManagerHomeArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.modifier.clickableCustom
import personalothers.PersonalOthersViewModel
import personalpage.AppointedApksPage
import personalpage.CollectedApksPage
import personalpage.DownloadedApksPage
import personalpage.PersonalAlbumPage
import personalpage.PersonalOthersBackground
import personalpage.PersonalOthersHeader
import personalpage.PersonalOthersTabs
import personalpage.PersonalOthersTopBar
import personalpage.PersonalPatchPage
import personalpage.UsedApksPage
import theme.LocalAppColors
import theme.LocalAppDimens

/**
 * Builds the collapsing profile screen for userId; action is handed down unchanged to the apk list
 * pages.
 */
@Composable
fun PersonalOthersPage(action: ((PersonalOthersActivity.Action) -> Unit), userId: String) {
    val coroutineScope = rememberCoroutineScope()
    val scope = LocalDensity.current
    val theme = LocalAppColors.current
    // Set only by PersonalOthersTopBar's callback and used as the header's top padding, so it
    // stays 0 until the top bar reports a value.
    val pagerOffset = remember { mutableStateOf(0.dp) }
    // Holds the header's measured height in dp, not view-model state; it is also the furthest the
    // header may slide up.
    val uiState = remember { mutableStateOf(0.dp) }
    // Ranges from 0 (header fully shown) to minus the header height (fully collapsed) and is
    // changed only by collapseScroll.
    val scrollOffset = remember { mutableStateOf(0.dp) }
    // Tabs are string resource ids whose order equals pager page order, so indexOf maps a tab to
    // its page.
    val list = remember {
        listOf(
            R.string.string_personal_tab_patch,
            R.string.string_personal_tab_album,
            R.string.string_personal_tab_apks,
        )
    }
    var selectedTab = remember {
        mutableStateOf(
            list[0]
        )
    }
    val pagerState = rememberPagerState(pageCount = { list.size })
    // Restarts on each tab change. Tab selection drives the pager here; a settled swipe of the
    // pager writes back to selectedTab.
    LaunchedEffect(selectedTab.value) {
        val index = list.indexOf(selectedTab.value)
        pagerState.scrollToPage(index)
    }
    // settledPage changes only once a swipe comes to rest, so passing pages mid-drag don't flip
    // the tab; writing back the same tab does not restart the effect above, so the pair stops
    // after one round.
    LaunchedEffect(pagerState.settledPage) {
        selectedTab.value = list[pagerState.settledPage]
    }
    val viewModel: PersonalOthersViewModel = mavericksActivityViewModel()
    // A constant key makes this run once each time the page enters composition, not on every
    // recomposition.
    LaunchedEffect("viewModel") {
        viewModel.loadUserInfo()
    }
    // Only changes to the userInfo field of the view-model state reach this value.
    val userInfoState = viewModel.collectAsState { it.userInfo }
    val page = ManagerHomeArgs(false, false, false, false)
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        PersonalOthersBackground()
        // 3. header
        PersonalOthersHeader(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = pagerOffset.value)
                .offset(y = scrollOffset.value)
                .onSizeChanged { sizePx ->
                    // convert the measured height to dp
                    val sizeDp = (sizePx.height / scope.density).dp
                    // The stored height feeds both finalOffset and the collapse limit in
                    // collapseScroll, so a taller header pushes the tabs lower and allows a longer
                    // collapse.
                    uiState.value = sizeDp
                },
            page = page,
            uiState = userInfoState.value,
            isSelect = false,
            onClickCallBack = { userInfoState.value?.isFollowed?.let { viewModel.toggleFollow(it) } },
        ) {
            // The header's trailing callback reloads user info on the IO dispatcher; the follow
            // click above passes the current isFollowed to toggleFollow and does nothing while
            // userInfo or isFollowed is null.
            coroutineScope.launch(Dispatchers.IO) {
                viewModel.loadUserInfo()
            }
        }
        // Example: top-bar offset 80dp, header 200dp, scrollOffset -120dp puts the tabs at 160dp,
        // right under the still visible part of the header.
        val finalOffset = remember {
            derivedStateOf {
                pagerOffset.value + uiState.value + scrollOffset.value
            }
        }
        // 4. pagers
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(top = finalOffset.value),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 4.1 category tab
            PersonalOthersTabs(list = list, onCallback = { selectedTab.value = it }, selectedTab.value)
            // 4.2 pager
            val collapseScroll = remember {
                object : NestedScrollConnection {

                    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {

                        // Despite the name, this is the current collapse offset in pixels, not an
                        // amount consumed by this event.
                        val consumed = scrollOffset.value.value * scope.density

                        // Example: a 200dp header at density 2 allows -400..0 px; from 0 an upward
                        // drag of -50 gives -50, all of it taken, so the list does not move; at
                        // -400 another -50 stays -400, returns 0 and the list scrolls. A downward
                        // drag pulls the header back out before the list sees it.
                        val newValue = (available.y + consumed)
                            .coerceIn(
                                minimumValue = -uiState.value.value * scope.density,
                                maximumValue = 0f,
                            )

                        // Stored back in dp so it shares units with the padding and offset
                        // modifiers that read it.
                        scrollOffset.value = (newValue / scope.density).dp

                        // we have to return difference between these numbers
                        // because new offset was added
                        return Offset(0f, newValue - consumed)
                    }

                }
            }
            // weight(1f) gives the pager the height left under the tabs, and nestedScroll routes
            // drags from scrollable page content through collapseScroll first.
            HorizontalPager(
                modifier = Modifier
                    .background(theme.background())
                    .fillMaxWidth()
                    .weight(1f)
                    .nestedScroll(collapseScroll),
                state = pagerState,
            ) { page ->
                when (page) {
                    // pageCount is list.size, so only pages 0 to 2 are composed, in the same order
                    // as list.
                    0 -> {
                        PersonalPatchPage(userId)
                    }

                    1 -> {
                        PersonalAlbumPage(userId = userId)
                    }

                    2 -> {
                        ApksListPage(action, userId)
                    }

                    else -> {
                        Spacer(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(theme.background())
                        )
                    }
                }
            }
        }
        // Example: top-bar offset 80dp, header 200dp: at scroll 0, -(200-80)/80 = -1.5 gives alpha
        // 0; at -150, -(50-80)/80 = 0.375; at -200, -(0-80)/80 = 1, opaque. A zero top-bar offset
        // is caught first to avoid dividing by zero.
        val backgroundColor = remember {
            derivedStateOf {
                val percent =
                    if (pagerOffset.value.value == 0.0f) {
                        0.0f
                    } else {
                        -(uiState.value + scrollOffset.value - pagerOffset.value) / pagerOffset.value
                    }
                // Clamped because the ratio goes negative while more header than the top-bar
                // offset is still shown.
                val color = percent.coerceIn(0.0f, 1.0f)
                Color.White.copy(color)
            }
        }
        // The top bar's reported offset becomes pagerOffset, which moves the header, the tabs and
        // the fade range together.
        PersonalOthersTopBar(backgroundColor = backgroundColor.value, userId) { offset -> pagerOffset.value = offset }
    }
}

/**
 * Nested four-tab pager of apk lists for userId, using the same two-way tab and pager sync as the
 * outer page.
 */
@Composable
private fun ApksListPage(action: ((PersonalOthersActivity.Action) -> Unit), userId: String) {
    val theme = LocalAppColors.current
    val appearance = LocalAppDimens.current
    val list = remember {
        listOf(
            R.string.string_personal_apks_tab_download,
            R.string.string_personal_apks_tab__employ,
            R.string.string_personal_apks_tab_collect,
            R.string.string_personal_apks_tab_make_an_appointment,
        )
    }
    val selectedTab = remember {
        mutableStateOf(
            list[0]
        )
    }
    // Controls the upload button at the end of the tab row.
    val showUpDownPan = remember {
        mutableStateOf(
            false
        )
    }
    val pagerState = rememberPagerState(pageCount = { list.size })
    LaunchedEffect(selectedTab.value) {
        val index = list.indexOf(selectedTab.value)
        pagerState.scrollToPage(index)
        // Read after scrollToPage finishes, so the upload button shows only when the second tab is
        // selected.
        showUpDownPan.value = (pagerState.currentPage == 1)
    }
    // Same write-back as the outer pager: a settled swipe selects the matching tab, which in turn
    // refreshes showUpDownPan.
    LaunchedEffect(pagerState.settledPage) {
        selectedTab.value = list[pagerState.settledPage]
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.background()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(
            modifier = Modifier
                .height(31.dp)
        )
        // tab
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = appearance.pageHorizontalPadding()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // PersonalTab compares titleRes with selectedTitleRes to mark the selected one; the
            // value it reports is stored directly as selectedTab, which the effect above maps to a
            // page with indexOf.
            list.forEachIndexed { _, tab ->
                PersonalTab(titleRes = tab, selectedTitleRes = selectedTab.value, suffix = "") { index ->
                    selectedTab.value = index
                }
                Spacer(
                    modifier = Modifier
                        .width(15.dp)
                )
            }
            // The weighted spacer pushes the upload button to the far end of the row.
            Spacer(
                modifier = Modifier.weight(1.0f)
            )
            // When hidden the button takes no space in the row, and it animates in and out as
            // showUpDownPan changes.
            AnimatedVisibility(visible = showUpDownPan.value) {
                Box(
                    modifier = Modifier
                        .padding(start = 15.dp)
                        .width(133.dp)
                        .height(68.dp)
                        .clickableCustom {}
                        .clip(RoundedCornerShape(8.dp))
                        .background(theme.uploadBackground()),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painterResource(id = R.drawable.ic_persone_upload_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .width(107.dp)
                            .height(36.dp)
                    )
                }
            }
        }
        Spacer(
            modifier = Modifier
                .height(31.dp)
        )
        HorizontalPager(
            modifier = Modifier
                .fillMaxSize(),
            state = pagerState,
        ) { page ->
            when (page) {
                // Each page receives three values built from the same action callback, in the same
                // order, plus userId; the pages differ only in which set they get and which list
                // page shows them.
                0 -> {
                    DownloadedApksPage(
                        PersonalOthersApkPrimaryFirst(action),
                        PersonalOthersApkSecondaryFirst(action),
                        PersonalOthersStatusFirst(action),
                        userId,
                    )
                }

                1 -> {
                    UsedApksPage(
                        PersonalOthersApkPrimarySecond(action),
                        PersonalOthersApkSecondarySecond(action),
                        PersonalOthersStatusSecond(action),
                        userId,
                    )
                }

                2 -> {
                    CollectedApksPage(
                        PersonalOthersApkPrimaryThird(action),
                        PersonalOthersApkSecondaryThird(action),
                        PersonalOthersStatusThird(action),
                        userId,
                    )
                }

                3 -> {
                    AppointedApksPage(
                        PersonalOthersApkPrimaryFourth(action),
                        PersonalOthersApkSecondaryFourth(action),
                        PersonalOthersStatusFourth(action),
                        userId,
                    )
                }

                else -> {
                    Spacer(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(theme.background())
                    )
                }
            }
        }
    }
}
