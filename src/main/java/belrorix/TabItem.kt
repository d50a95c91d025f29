package belrorix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A tab of an app's community page: its [title], bold and dark when chosen; a tap sends its [index]. */
@Composable
fun tabItem(title: String, index: Int, isSelected: Boolean, modifier: Modifier, onClick: (Int) -> Unit) {
    Text(
        text = title,
        color = if (isSelected) Color.Black else Color.Gray,
        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
        modifier = modifier.clickable { onClick(index) }.padding(vertical = 8.dp),
    )
}
