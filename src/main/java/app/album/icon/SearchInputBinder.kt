package app.album.icon

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import util.InputBinder

/**
 * Binds a search box: its text as [InputBinder] does, the keyboard's search action to onSearch
 * (hiding the keyboard if [hideKeyboardOnSearch]), and [clearButton], when given, to empty it.
 */
object SearchInputBinder {
    fun doAfterTextChanged(
        editText: EditText,
        maxLength: Int?,
        singleLine: Boolean,
        hint: CharSequence?,
        hideKeyboardOnSearch: Boolean,
        clearButton: View?,
        textFlow: Flow<String>,
        onInput: (String) -> Unit,
        onSearch: (String) -> Unit,
        scope: CoroutineScope,
    ) {
        InputBinder.bind(editText, maxLength, singleLine, hint, textFlow, onInput, scope)
        editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            if (hideKeyboardOnSearch) KeyboardUtils.hideSoftInput(editText)
            onSearch(editText.text.toString())
            true
        }
        clearButton?.setOnClickListener { editText.setText("") }
    }
}
