package util

import android.widget.EditText
import kotlinx.coroutines.flow.Flow

/** Binds an EditText to a state text within the view's lifecycle, as [InputBinder] does. */
object EditTextBinder {
    fun bind(
        editText: EditText,
        maxLength: Int?,
        singleLine: Boolean,
        hint: CharSequence?,
        textFlow: Flow<String>,
        onInput: (String) -> Unit,
    ) = InputBinder.bind(editText, maxLength, singleLine, hint, textFlow, onInput)
}
