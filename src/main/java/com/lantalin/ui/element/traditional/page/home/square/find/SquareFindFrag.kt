/*
 * Shows the square find screen: a search bar, a create-post button, a tab strip paired with a
 * ViewPager whose tabs come from view-model state, and a module list. Data is requested once in
 * onCreate; onViewCreated then restores the saved tab index, and two state-flow collectors rebuild
 * the pager, tab titles and module models when their data changes. Page changes are written back
 * through selectTab, so the view model keeps the selected tab when the view is recreated. Both
 * collectors stop with the view lifecycle.
 */
package com.lantalin.ui.element.traditional.page.home.square.find

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.airbnb.mvrx.fragmentViewModel
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.blankj.utilcode.util.StringUtils
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragSquareFindBinding
import com.lantalin.ui.element.traditional.databinding.IncludeCommonSearchBinding
import com.lantalin.ui.element.traditional.page.create.posts.CreatePostsFragment
import com.lantalin.ui.element.traditional.ext.collectIn
import com.lantalin.ui.element.traditional.page.home.square.item.SquareFindBbsModel
import com.lantalin.ui.holder.impl.square.find.HomeSquareFindVM
import ext.mapItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import route.CommonSchemeFlow
import search.SearchBinder

class SquareFindFrag : BaseBindingFrag<FragSquareFindBinding>() {//tab是根据数据动态生成的

    private val layoutRes = R.layout.frag_square_find

    private val viewBindingDelegate =
        FragmentViewBindingDelegate(FragSquareFindBinding::class.java, this)

    override val viewBinding: FragSquareFindBinding by viewBindingDelegate


    private val searchBindingDelegate =
        FragmentViewBindingDelegate(IncludeCommonSearchBinding::class.java, this)//包含了搜索

    /**
     * Separate binding for the included search bar, handed to SearchBinder together with the view
     * model.
     */
    private val searchBinding: IncludeCommonSearchBinding by searchBindingDelegate


    private val viewModel: HomeSquareFindVM by fragmentViewModel()//ViewModel代理


    override val layoutId: Int get() = layoutRes

    override fun getHeaderView(): View? = null

    override fun invalidate() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called here rather than in onViewCreated so loading happens once per fragment instance,
        // not each time the view is rebuilt.
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SearchBinder.bind(searchBinding, true, true, null, viewModel)//绑定顶部搜索栏

        viewBinding.btnHomeSquareCreate.setOnClickListener {
            FragmentHostActivity.start(CreatePostsFragment::class.java, Bundle())
        }


        // Main.immediate lets the selection run without an extra dispatch when already on the main
        // thread; awaitState suspends until the current state can be read.
        viewLifecycleOwner.lifecycleScope.launch(
            Dispatchers.Main.immediate
        ) {//按状态中保存的下标，选中对应的tab和页面

            val currentTab = viewModel.awaitState().currentIndex

            viewBinding.tlHomeSquareFind.setCurrentItem(
                currentTab,
                false,
                false
            )
            viewBinding.vpHomeSquareFind.setCurrentItem(
                currentTab,
                false
            )//位置和选中tab一致


        }

        // distinctUntilChanged compares findData results by equals, so the adapter and tab views
        // are rebuilt only when that data actually changes; null results are dropped, leaving the
        // old pager in place.
        viewModel.stateFlow.map {

            it.findData()

        }.filterNotNull()//过滤null值
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)//上游切换到IO线程
            .onEach {
                // Runs on the collector's main context, since flowOn only moves the upstream map
                // and filter to IO.
                viewBinding.vpHomeSquareFind.adapter = SquareFindPagerAdapter(//指定tab数据
                    this, it.tabs, it.extraData
                )
            }
            .onEach {
                // The first titles are always the recommend and follow tabs, followed by one title per entry of
                // tabs in their given order.
                val tabs = ArrayList<String>().apply {//以tab名称和顺序生成的，首个为推荐
                    // With tabs holding two entries A and B, the titles become recommend, follow,
                    // A, B, so four tab views.
                    add(StringUtils.getString(R.string.string_square_recommend))
                    add(StringUtils.getString(R.string.string_square_follow))
                    it.tabs.forEach { item ->
                        add(item.value)
                    }
                }
                // Clears the previous titles so each emission replaces the tab views rather than
                // appending to them.
                viewBinding.tlHomeSquareFind.removeAllViews()
                tabs.map { title ->
                    val tv =
                        TextView(requireContext(), null, 0, R.style.styleSquareFindTagTabText)
                            .apply {//样式中使用的文字样式
                                text = title
                            }
                    tv
                }.forEach { tv ->
                    viewBinding.tlHomeSquareFind.addView(tv)
                }
                // A new adapter puts the pager on page 0; the tab follows it.
                viewBinding.tlHomeSquareFind.setCurrentItem(viewBinding.vpHomeSquareFind.currentItem, false, false)
            }
            .collectIn(viewLifecycleOwner)//绑定UI生命周期


        viewModel.stateFlow.map {

            // A null findData becomes an empty list, so the module list is hidden instead of the
            // emission being skipped.
            it.findData()?.moduleApps ?: emptyList()

        }.distinctUntilChanged()
            .onEach {
                viewBinding.rvHomeSquareModule.visibility =
                    if (it.isEmpty()) View.GONE else View.VISIBLE//没有数据直接隐藏
            }
            .mapItems { info ->
                SquareFindBbsModel().id(info.appId)
                    .setInfo(info)
                    .setClick { model, _, _, _ ->
                        CommonSchemeFlow.open(model.info.appId)//点击后跳转
                    }
            }
            .onEach {
                // Models are keyed by appId, so the list can match items across updates.
                viewBinding.rvHomeSquareModule.setModels(it)
            }
            .collectIn(viewLifecycleOwner)//绑定UI生命周期


        // Links the pager and the tab strip so selecting either one moves the other.
        ViewPager1Delegate.install(
            viewBinding.vpHomeSquareFind,
            viewBinding.tlHomeSquareFind,
            false
        )//tab和ViewPager联动

        viewBinding.vpHomeSquareFind.addOnPageChangeListener(
            object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Stores the page index in the view model; the restore block above reads it
                    // back as currentIndex the next time the view is created.
                    viewModel.selectTab(position)
                }
            }
        )

    }
}
