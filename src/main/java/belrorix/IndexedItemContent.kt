/*
 * Renders one tab of a lazy row of KeyValue items. It looks up the item at the given index, shows
 * its value as the tab title, and marks the tab selected only when the index equals selectedIndex.
 * Clicks go straight to onSelect.
 */
package belrorix

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lantalin.data.entity.common.KeyValue

private class IndexedItemContent(
    private val items: List<KeyValue>,
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit,
    private val extra: Int
) {
    @Composable
    fun content(scope: LazyItemScope, index: Int) {
        val kv = items[index]
        // The cached modifier is keyed on whether this is the first item. Index 0 gets a plain
        // Modifier and any later index, for example 3, gets 28dp of start padding.
        val modifier = remember(index == 0) {
            if (index == 0) Modifier else Modifier.padding(
                start = 28.dp
            )
        }
        tabItem(
            title = kv.value,
            index = index,
            isSelected = selectedIndex == index,
            modifier = modifier,
            onClick = onSelect
        )
    }
}
