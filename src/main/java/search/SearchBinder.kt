package search

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.album.icon.SearchInputBinder
import com.lantalin.ui.element.traditional.databinding.IncludeCommonSearchBinding
import util.InputBinder

/** Binds the common search bar to a view model's search text and search action. */
object SearchBinder {

    /** A view model with a search text and a search action. */
    interface Search : InputBinder.Input {
        fun confirmSearch(text: String)
    }

    fun bind(
        binding: IncludeCommonSearchBinding,
        singleLine: Boolean,
        hideKeyboardOnSearch: Boolean,
        hint: CharSequence?,
        search: Search,
    ) = SearchInputBinder.doAfterTextChanged(
        binding.etCommonSearchInput, null, singleLine, hint, hideKeyboardOnSearch, null,
        search.inputFlow, search::updateInput, search::confirmSearch,
        requireNotNull(binding.root.findViewTreeLifecycleOwner()).lifecycleScope,
    )
}
