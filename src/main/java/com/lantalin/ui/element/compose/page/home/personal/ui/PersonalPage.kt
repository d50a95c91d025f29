/*
 * Builds a personal screen in Compose with a header that collapses as content scrolls, a row of
 * top-level tabs pinned under it, and a pager of pages below. The first of those pages nests a
 * second tab row and pager of app lists. Each tab row keeps its selection as a string resource ID,
 * and two effects keep that ID and the pager in step both ways: a click changes the ID and scrolls
 * the pager, and a settled swipe writes the ID back. Vertical scroll on the outer pager is first
 * spent moving the header, and the tab position and top bar tint are derived from that offset.
 * Actions from the list pages are forwarded to the fragment callback.
 */
package com.lantalin.ui.element.compose.page.home.personal.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.modifier.clickableCustom
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.lantalin.ui.element.compose.page.home.personal.PersonalFragment
import com.lantalin.ui.element.traditional.R
import personalpage.AlbumPage
import personalpage.ApksPages
import personalpage.PatchPage
import personalpage.PersonalHeader
import theme.LocalAppColors
import theme.LocalAppDimens
import viewmodel.PersonalViewModel


/**
 * Second-level tab row and pager for the app lists. The selection is held as a resource ID and
 * turned into a page index with indexOf, so it only works while each ID in tabs is distinct.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ApksListPage(
    onAction: (PersonalFragment.Action) -> Unit
) {
    val colors = LocalAppColors.current
    val spacing = LocalAppDimens.current
    // Tab 列表
    val tabs = remember {
        listOf(
            R.string.string_personal_apks_tab_this_locality, // 本机
            R.string.string_personal_apks_tab_download, // 下载
            R.string.string_personal_apks_tab__employ, // 用过
            R.string.string_personal_apks_tab_collect, // 收藏
            R.string.string_personal_apks_tab_make_an_appointment // 预约
        )
    }

    // 当前选中的 Tab (字符串资源ID)
    var selectedTabIndex by remember { mutableStateOf(tabs[0]) }

    // 上传图标动画可见性
    var isUploadIconVisible by remember { mutableStateOf(false) }

    // The page count comes from tabs, so pager page i always shows the content for tabs[i], and
    // the when below depends on that same order.
    val pagerState = rememberPagerState(pageCount = { tabs.size })

    // 滑动停止后同步选中的 Tab
    LaunchedEffect(pagerState.settledPage) {
        // settledPage changes only once a swipe or scroll has come to rest. Writing the ID here
        // re-runs the effect below, whose scrollToPage then targets the page already shown. For
        // example, swiping from 0 to 2 sets the used-tab ID, the effect scrolls to index 2, and
        // the upload icon shows.
        selectedTabIndex = tabs[pagerState.settledPage]
    }

    // Runs when the selected resource ID changes, including after a swipe settles. The icon
    // check runs after scrollToPage returns, so currentPage is already the target page.
    LaunchedEffect(selectedTabIndex) {
        val page = tabs.indexOf(selectedTabIndex)
        // scrollToPage jumps straight to the page without animating, so a tab click switches
        // content at once.
        pagerState.scrollToPage(page)
        // 当切换到“用过”tab (索引为2) 时，显示上传图标
        isUploadIconVisible = pagerState.currentPage == 2
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tab 行 (包含上传图标)
        Spacer(modifier = Modifier.height(31.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacing.pageHorizontalPadding()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Every tab, including the last, is followed by a 15dp gap before the weighted spacer.
            tabs.forEachIndexed { index, resId ->
                PersonalTab(
                    titleRes = resId,
                    selectedTitleRes = selectedTabIndex,
                    suffix = "",
                    onTabClick = { clickedResId ->
                        selectedTabIndex = clickedResId
                    }
                )
                Spacer(modifier = Modifier.width(15.dp))
            }

            // 占位符，将上传图标推到最右侧
            Spacer(modifier = Modifier.weight(1f))

            // 上传图标 (使用 AnimatedVisibility)
            AnimatedVisibility(
                visible = isUploadIconVisible
            ) {
                // The clip comes before background, so the upload fill gets the 8dp rounded
                // corners. The 133x68dp box centres the 107x36dp image.
                Box(
                    modifier = Modifier
                        .padding(start = 15.dp)
                        .width(133.dp)
                        .height(68.dp)
                        .clickableCustom {}
                        .clip(RoundedCornerShape(8.dp))
                        .background(colors.uploadBackground()),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_persone_upload_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .width(107.dp)
                            .height(36.dp)
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(31.dp))

        // HorizontalPager 内容区域，显示当前 Tab 的详细内容
        HorizontalPager(
            modifier = Modifier.fillMaxSize(),
            state = pagerState
        ) { page ->
            // 根据当前页索引，显示对应的内容
            when (page) {
                // These page indices follow the tabs order, so page 2 is the tab for which the
                // effect above shows the upload icon.
                0 -> { // 本机
                    ApksPages.Local(onAction)
                }

                1 -> { // 下载
                    // Each of the three callbacks just forwards its argument to onAction, and null
                    // is passed for the last parameter. The same pattern repeats for the other
                    // list pages.
                    ApksPages.Download(
                        { onAction(it) },
                        { onAction(it) },
                        { onAction(it) },
                        null
                    )
                }

                2 -> { // 用过
                    ApksPages.Used(
                        { onAction(it) },
                        { onAction(it) },
                        { onAction(it) },
                        null
                    )
                }

                3 -> { // 收藏
                    ApksPages.Collected(
                        { onAction(it) },
                        { onAction(it) },
                        { onAction(it) },
                        null
                    )
                }

                4 -> { // 预约
                    ApksPages.Appointment(
                        { onAction(it) },
                        { onAction(it) },
                        { onAction(it) },
                        null
                    )
                }

                else -> {
                    // 默认显示一个占位内容
                    Spacer(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colors.background())
                    )
                }
            }
        }
    }
}

/**
 * Top-level personal screen. The header, tabs column and top bar are stacked in one Box, and all
 * three positions derive from topPadding, headerHeightDp and tabsOffsetDp.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PersonalPage(
    action: (PersonalFragment.Action) -> Unit
) {
    // Density converts between the pixel values from scroll deltas and onSizeChanged and the dp
    // values held in state.
    val density = LocalDensity.current
    val colors = LocalAppColors.current
    // 顶部栏高度
    var topPadding by remember { mutableStateOf(0.dp) }
    // Header 的实际高度
    var headerHeightDp by remember { mutableStateOf(0.dp) }
    // 嵌套滚动产生的偏移 (0 到 -headerHeightDp)
    var tabsOffsetDp by remember { mutableStateOf(0.dp) }

    // 定义 Tabs
    val tabs = remember {
        // The order here is the pager's page order: 0 shows the app lists, 1 the patch page and 2
        // the album page.
        listOf(
            R.string.string_personal_tab_apks,        // ApksListPage
            R.string.string_personal_tab_patch,   // Patch
            R.string.string_personal_tab_album,       // Album
        )
    }
    // 当前选中的 Tab (字符串资源ID)
    var selectedTabIndex by remember { mutableStateOf(tabs[0]) }
    val pagerState = rememberPagerState(pageCount = { tabs.size })

    // Same two-way sync as in ApksListPage: a click sets the ID, this effect moves the pager, and
    // the settled-page effect writes the ID back.
    LaunchedEffect(selectedTabIndex) {
        pagerState.scrollToPage(tabs.indexOf(selectedTabIndex))
    }

    // 滑动停止后同步选中的 Tab
    LaunchedEffect(pagerState.settledPage) {
        selectedTabIndex = tabs[pagerState.settledPage]
    }

    // The view model is scoped to the activity, so this screen reads the same instance as anything
    // else in that activity that asks for it.
    val viewModel: PersonalViewModel = mavericksActivityViewModel()
    // Each selector makes the screen recompose only when that one property of the state changes.
    val uiState by viewModel.collectAsState { it.uiState }
    val homeArgs by viewModel.collectAsState { it.homeArgs }

    // 使用 Box 实现 Header 和 TabsLayout 的重叠布局
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart // 从顶部开始布局
    ) {
        // Children of the Box draw in order, so Background sits underneath and the TopBar added
        // last draws over the header and tabs.
        PersonalHeader.Background()
        // The header is pushed below the top bar and moved up by the scroll offset. Because offset
        // does not change measured size, onSizeChanged keeps reporting the full height while it
        // collapses; for example, 540px at density 3 gives 180dp.
        PersonalHeader.Header(
            Modifier
                .fillMaxWidth()
                .padding(top = topPadding) // 让出顶部栏的高度
                .offset(y = tabsOffsetDp) // 随嵌套滚动的偏移
                .onSizeChanged { newSize: IntSize ->
                    // 记录 Header 实际占用的高度 (px 转换为 dp)
                    headerHeightDp = Dp(
                        newSize.height / density.density
                    )
                },
            homeArgs,
            uiState,
            true,
            {},
            {}
        )

        // Tabs 的顶部位置：顶部栏 + Header + 滚动偏移
        val spacerHeightDp by remember {
            derivedStateOf {
                // Reads three state values, so the tabs move whenever any of them changes. For
                // example, a 24dp top bar, a 180dp header and a -50dp offset place the tabs at
                // 154dp.
                topPadding + headerHeightDp + tabsOffsetDp
            }
        }

        // Top padding is used here rather than offset, so as the header collapses the column gets
        // taller and the weighted pager below grows to fill the space.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(top = spacerHeightDp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PersonalHeader.Tabs(
                tabs,
                { selectedTabIndex = it }, // Tab 选中事件
                selectedTabIndex // 当前选中的 Tab
            )

            // 先由 Header 消费滚动，Header 完全收起后再交给内容滚动
            val nestedScrollConnection = remember {
                // Remembered once with no keys. The state values it reads are read afresh on each
                // call.
                object : NestedScrollConnection {
                    /**
                     * Only onPreScroll is overridden, so the header takes each delta before the
                     * page does. An upward drag collapses the header first, and a downward drag
                     * restores it before the list itself moves.
                     */
                    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                        val previousOffset = tabsOffsetDp.value * density.density
                        // The offset is clamped between minus the header height in px and 0. For
                        // example, with a 540px header, an offset of -500px and a delta of -100px,
                        // the result is clamped to -540. Only -40 is consumed, and the remaining
                        // -60 goes on to the list.
                        val newOffset = (available.y + previousOffset).coerceIn(
                            headerHeightDp.value * density.density * -1,
                            0f
                        )
                        tabsOffsetDp = Dp(newOffset / density.density)
                        // The return value is what was consumed. X is always 0, so horizontal
                        // drags reach the pager untouched.
                        return Offset(0f, newOffset - previousOffset)
                    }
                }
            }

            // weight(1f) gives the pager whatever height is left in the column after the tabs.
            HorizontalPager(
                modifier = Modifier
                    .background(colors.background())
                    .fillMaxWidth()
                    .weight(1f)
                    .nestedScroll(nestedScrollConnection),
                state = pagerState
            ) { page ->
                when (page) {
                    0 -> {
                        // Page 0 hosts the nested tab row and pager, whose vertical scroll also
                        // passes through the connection above.
                        ApksListPage(action)
                    }

                    1 -> {
                        PatchPage.Content(null)
                    }

                    2 -> {
                        AlbumPage.Content(null)
                    }

                    else -> {
                        Spacer(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(colors.background())
                        )
                    }
                }
            }
        }

        // 顶部栏颜色：Header 向上滚入顶部栏下方时逐渐变为不透明的白色
        val tintColor by remember {
            derivedStateOf {
                // The alpha equals (topPadding - header - offset) / topPadding, clamped to 0..1.
                // It is 0 while the header bottom is at least twice the bar height from the top,
                // and 1 once the header is fully hidden. The zero check avoids dividing before the
                // TopBar reports its height. For example, with top 24, header 180 and offset -170,
                // alpha is 14/24, about 0.58.
                val alpha = (if (topPadding.value == 0f) 0f
                else -(headerHeightDp + tabsOffsetDp - topPadding) / topPadding).coerceIn(0f, 1f)
                Color.White.copy(alpha = alpha)
            }
        }

        // The TopBar reports its height through this callback, and that value drives the header
        // padding, the tabs position and the tint.
        PersonalHeader.TopBar(tintColor, null) { topPadding = it }
    }
}

/**
 * A single tab pill. It counts as selected when its resource ID equals the selected one, and a
 * click reports its own ID back.
 */
@Composable
fun PersonalTab(
    titleRes: Int, // 显示文本的字符串资源ID
    selectedTitleRes: Int, // 当前选中的字符串资源ID
    suffix: String = "",
    onTabClick: (Int) -> Unit // 点击事件
) {
    val colors = LocalAppColors.current

    // The clip comes before background, so the fill is rounded. Padding comes after background, so
    // the padded area is filled too.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .clickableCustom { onTabClick(titleRes) }
            .background(if (titleRes == selectedTitleRes) colors.tabSelected() else colors.tabUnselected())
            .padding(horizontal = 28.dp, vertical = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // A selected tab draws its text in the page background colour over the selected fill. The
        // suffix is appended to the resolved string.
        Text(
            text = stringResource(id = titleRes) + suffix,
            color = if (titleRes == selectedTitleRes) colors.background() else colors.tabText(),
            fontSize = 32.sp
        )
    }
}
