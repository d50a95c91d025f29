package util

import android.os.Looper
import android.widget.EditText
import app.AppTest
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InputBinderTest : AppTest() {

    /** Two boxes edited in one frame: the state that holds only the first edit must not undo the second box. */
    @Test
    fun aStateOlderThanTheOtherBoxsEditIsNotWrittenBack() {
        val state = MutableStateFlow("" to "")
        val edits = mutableListOf<() -> Unit>()
        val scope = MainScope()
        val first = EditText(RuntimeEnvironment.getApplication())
        val second = EditText(RuntimeEnvironment.getApplication())
        InputBinder.bind(first, null, false, null, state.map { it.first }, { t -> edits += { state.update { it.copy(first = t) } } }, scope)
        InputBinder.bind(second, null, false, null, state.map { it.second }, { t -> edits += { state.update { it.copy(second = t) } } }, scope)
        shadowOf(Looper.getMainLooper()).idle()
        first.setText("a")
        second.setText("b")
        // The state takes the edits one at a time, as a view model's reducers do, the boxes seeing the state in between.
        repeat(2) { edits.removeAt(0)(); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals("b", second.text.toString())
        assertEquals(("a" to "b") to 0, state.value to edits.size)
        scope.cancel()
    }
}
