package util

import android.text.InputFilter
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Two-way binds an EditText to a text in a view model's state: each edit goes to onInput, each new
 * text of the flow is shown (unless it is already). [maxLength], [singleLine] and [hint] set the
 * box up when given.
 */
object InputBinder {

    /** A view model holding one input text. */
    interface Input {
        val inputFlow: Flow<String>

        fun updateInput(input: String)
    }

    fun bind(
        editText: EditText,
        maxLength: Int?,
        singleLine: Boolean,
        hint: CharSequence?,
        textFlow: Flow<String>,
        onInput: (String) -> Unit,
        scope: CoroutineScope = requireNotNull(editText.findViewTreeLifecycleOwner()).lifecycleScope,
    ) {
        maxLength?.let { editText.filters = arrayOf(InputFilter.LengthFilter(it)) }
        if (singleLine) editText.isSingleLine = true
        hint?.let { editText.hint = it }
        val sent = mutableListOf<String>()
        editText.doAfterTextChanged {
            val input = it?.toString().orEmpty()
            sent += input
            onInput(input)
        }
        scope.launch {
            // Only a new text of the flow is shown: a state emitted before this box's own edit reached it would write it back.
            textFlow.distinctUntilChanged().collect { text ->
                val i = sent.indexOf(text)
                if (i >= 0) {
                    sent.subList(0, i + 1).clear()
                    if (sent.isNotEmpty()) return@collect
                }
                if (editText.text.toString() != text) {
                    editText.setText(text)
                    editText.setSelection(text.length)
                    sent.clear()
                }
            }
        }
    }

    fun bind(editText: EditText, maxLength: Int?, singleLine: Boolean, hint: CharSequence?, input: Input) =
        bind(editText, maxLength, singleLine, hint, input.inputFlow, input::updateInput)
}
