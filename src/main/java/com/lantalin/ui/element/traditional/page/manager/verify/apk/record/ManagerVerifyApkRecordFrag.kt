/*
 * Shows the first page of reviewed-app records as a vertical list of label rows, built by hand
 * without an adapter. onCreateView makes the LinearLayout, and onViewCreated fills it through a
 * local load function. load collects the repository's flow in the view lifecycle scope and
 * replaces the rows on each page. On an error it toasts and leaves a single retry row that calls
 * load again.
 */
package com.lantalin.ui.element.traditional.page.manager.verify.apk.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import helper.ErrorToast
import com.lantalin.ui.element.traditional.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import paging.PagingParam
import square.api.SquareApi

/** The apps already reviewed: one row per app with its name. */
class ManagerVerifyApkRecordFrag : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws, because it is lateinit.
     */
    lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Koin lookup done each time a view is created.
        val repository: SquareApi = GlobalContext.get().get()
        // A local function, so the retry row's click can call it again without a separate member.
        fun load() {
            viewLifecycleOwner.lifecycleScope.launch {
                // Only page 1 with PAGE_SIZE records is requested; this screen loads no further
                // pages.
                repository.loadVerifyApkRecordList(PagingParam(1, PAGE_SIZE, emptyList(), null), null).catch { e ->
                    ErrorToast.show(e, this@ManagerVerifyApkRecordFrag)
                    // Clearing first makes the retry row replace any rows already shown instead of
                    // joining them.
                    list.removeAllViews()
                    list.addView(TextView(requireContext()).apply {
                        setText(R.string.string_common_retry)
                        setOnClickListener { load() }
                    })
                }.collect { page ->
                    list.removeAllViews()
                    // A null items list leaves the screen empty, and each emitted page replaces
                    // the rows before it.
                    page.items.orEmpty().forEach { record -> list.addView(TextView(requireContext()).apply { text = record.label }) }
                }
            }
        }
        load()
    }

    private companion object {
        /**
         * The number of records asked for in the single page request.
         */
        const val PAGE_SIZE = 20
    }
}
