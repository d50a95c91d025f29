/*
 * Base for the create-album child pages. It binds the shared child layout and a search include,
 * and reads the parent fragment's CreateAlbumVM as CreateAlbumCallbacks. It shows the selected-apk
 * count from the parent's apk list flow, collected in the view lifecycle scope so the collection
 * ends when the view is destroyed.
 */
package com.lantalin.ui.element.traditional.page.create.album.child

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.parentFragmentViewModel
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseBindingFrag
import com.lantalin.ui.element.traditional.base.fragment.FragmentViewBindingDelegate
import com.lantalin.ui.element.traditional.databinding.FragmentCreateAlbumChildBinding
import com.lantalin.ui.element.traditional.databinding.IncludeCommonSearchBinding
import com.lantalin.ui.holder.impl.create.album.CreateAlbumVM
import createalbum.CreateAlbumCallbacks
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

abstract class BaseCreateAlbumFragment : BaseBindingFrag<FragmentCreateAlbumChildBinding>() {

    override val layoutId: Int = R.layout.fragment_create_album_child
    override val contentView: View? = null
    override val viewBinding by FragmentViewBindingDelegate(FragmentCreateAlbumChildBinding::class.java, this)
    protected val searchBinding by FragmentViewBindingDelegate(IncludeCommonSearchBinding::class.java, this)
    protected val parentViewModel: CreateAlbumCallbacks by parentFragmentViewModel(CreateAlbumVM::class)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Mapping to the size and dropping repeats means the text is reset only when the count
        // changes. Swapping one apk for another keeps the count at 3 and skips the update.
        val flow = parentViewModel.apkListFlow.map { it.apkList.size }.distinctUntilChanged()
        flow
            .onEach { viewBinding.tvCreateAlbumCount.text = it.toString() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        searchBinding.etCommonSearchInput.setHint(R.string.string_create_album_search)
    }

    /**
     * This does nothing, because the count is driven by the flow instead.
     */
    override fun invalidate() = Unit

}
