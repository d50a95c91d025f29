/*
 * Searches groups by the typed words and shows the results page by page. A tap on confirm clears
 * found and resets page to 0. load then fetches one page from searchGroups and appends its items,
 * and show rebuilds the whole Epoxy list from found, adding a "more" row while hasNext holds.
 * found, page, hasNext and loadJob are shared across these steps. Each new load cancels the
 * previous one, so only the latest request updates them.
 */
package com.lantalin.ui.element.traditional.page.home.message

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragSearchBinding
import com.lantalin.ui.element.traditional.page.chat.manage.group.ManageGroupFragment
import com.lantalin.ui.element.traditional.page.home.message.conversation.rv.ConversationFindModel
import com.lantalin.ui.element.traditional.page.home.message.conversation.rv.HomeConversationMoreModel
import com.lantalin.ui.holder.impl.chat.manage.group.ManageGroupArgs
import im.model.GroupService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import message.GroupRecommendInfo
import org.koin.android.ext.android.inject
import paging.PagingParam

/**
 * GROUP-FIND: the groups found by name (GroupService.searchGroups), opened from the recommended groups' "more";
 * a "more" row loads the next page; a row opens the group's page for a visitor.
 */
class GroupSearchFragment : BaseBindingFrag<FragSearchBinding>() {

    override val layoutId: Int = R.layout.frag_search
    override val viewBinding: FragSearchBinding by FragmentViewBindingDelegate(FragSearchBinding::class.java, this)

    private val groupService: GroupService by inject()
    private val found = mutableListOf<GroupRecommendInfo>()
    /**
     * The next page to request. It starts at 0 and goes up after each page that arrives.
     */
    private var page = 0
    private var hasNext = false
    /**
     * Kept so that a new load can cancel one still running.
     */
    private var loadJob: Job? = null

    override fun invalidate() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets before loading, so a new search starts from page 0 with no earlier results.
        viewBinding.tvSearchConfirm.setOnClickListener { found.clear(); page = 0; load() }
    }

    private fun load() {
        // The words are read on every load, so "more" uses the text now in the input, not the
        // words of the first search.
        val words = viewBinding.etSearchInput.text.toString()
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            // A failed request is swallowed by catch, and an empty flow gives null; either one
            // ends the load without touching any state. found.toList() passes a copy of the
            // results so far.
            val result = groupService.searchGroups(PagingParam(page, PAGE_SIZE, found.toList(), null), words).catch { }.firstOrNull() ?: return@launch
            // Skips the update if this load was cancelled while its request ran.
            if (!isActive) return@launch
            found += result.items.orEmpty()
            // page moves on only after a success. hasNext then takes the server's flag, or if that
            // is null assumes more after a full page: 20 items means more, 13 means done.
            page++
            hasNext = result.hasNext ?: (result.items.orEmpty().size >= PAGE_SIZE)
            show()
        }
    }

    private fun show() {
        val models = mutableListOf<EpoxyModel<*>>()
        found.forEach { group ->
            models += ConversationFindModel().setKey("find_${group.id}").setInfo(group).setClickListener { _, _, _, _ ->
                FragmentHostActivity.start(ManageGroupFragment::class.java, ManageGroupArgs.Visitor(group.id, ""))
            }
        }
        // The "more" row shows only while hasNext holds, and its tap loads the next page with the
        // current words.
        if (hasNext) models += HomeConversationMoreModel().setKey("more").setTitle(R.string.string_common_more)
            .setBg(ContextCompat.getDrawable(requireContext(), R.drawable.ic_home_message_more)!!).setClick { load() }
        // The list is looked up by id in the view each time, not through the binding.
        requireView().findViewById<EpoxyRecyclerView>(R.id.rvCommon).setModels(models)
    }

    private companion object {
        /**
         * The page size sent with each request; it is also used to guess hasNext when the server
         * gives no flag.
         */
        const val PAGE_SIZE = 20
    }
}
