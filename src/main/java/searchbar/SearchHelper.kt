/*
 * Wires a search bar's text field to actions: an optional hint, live input updates, and search on
 * the keyboard's search key.
 */
package searchbar

import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import app.search.TalsaTroActions
import com.lantalin.ui.element.traditional.databinding.IncludeCommonSearchBinding

/** Joins a search bar to its view model: typing updates the input, the keyboard's search action searches. */
object SearchHelper {
    fun setupSearch(
        binding: IncludeCommonSearchBinding,
        updateOnInput: Boolean,
        searchOnAction: Boolean,
        hint: String?,
        actions: TalsaTroActions,
    ) {
        hint?.let { binding.etCommonSearchInput.hint = it }
        binding.etCommonSearchInput.doAfterTextChanged {
            // Runs after every edit when enabled; a null Editable is sent as an empty string.
            if (updateOnInput) actions.updateInput(it?.toString().orEmpty())
        }
        binding.etCommonSearchInput.setOnEditorActionListener { v, actionId, _ ->
            if (searchOnAction && actionId == EditorInfo.IME_ACTION_SEARCH) {
                actions.search(v.text.toString())
                // Returning true consumes the action; other actions fall through to the default
                // handling.
                true
            } else false
        }
    }
}
