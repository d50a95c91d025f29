/*
 * Lets tests find, read and tap Compose content inside a View hierarchy under Robolectric. root
 * finds the first Compose owner below a view, lays it out and returns its semantics root, which
 * texts and nodes walk in pre-order. await runs the main looper one 16 ms frame at a time for up
 * to ten seconds. awaitText and click build on it, and click first waits for the text before it
 * picks a node to tap.
 */
package com.lantalin.ui.element.compose.page.home.personal

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Reads and clicks the texts of a Compose view under Robolectric, frame by frame. */
object ComposeSemantics {

    /**
     * Gathers every text under the node in pre-order, with the node's own text before its
     * children's.
     */
    fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /** The semantics of the ComposeView [view] (or the first ComposeView under it), laid out first. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun root(view: View): SemanticsNode {
        val owner = findOwner(view) ?: throw AssertionError("no Compose content in $view")
        // Layout is run before the semantics are read, so new state is reflected in the tree.
        owner.measureAndLayoutForTest()
        return owner.semanticsOwner.rootSemanticsNode
    }

    /**
     * A depth-first search that returns the first Compose owner found, or null when there is none.
     */
    private fun findOwner(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findOwner(view.getChildAt(it)) }
        else -> null
    }

    fun await(view: View, what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // The check runs after each frame, and the 20 ms sleep then lets background threads
            // catch up before the next turn.
            if (check()) return
            Thread.sleep(20)
        }
        // On timeout the error adds every text shown, to help when a test fails.
        throw AssertionError("$what; shown: ${texts(root(view))}")
    }

    /**
     * Matches when any shown text contains the given one, so "Nick" is found inside "New Nick".
     */
    fun awaitText(view: View, text: String) = await(view, "'$text' not shown") { texts(root(view)).any { text in it } }

    fun click(view: View, text: String) {
        // This wait matches part of a text, while the filter below needs an exact text, so a text
        // seen only as part of another passes the wait and then finds no node to tap.
        awaitText(view, text)
        val clickable = nodes(root(view)).filter { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && texts(n).any { it == text } }
        // A clickable text inside a clickable block is the one tapped.
        val node = clickable.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } ?: clickable.first()
        // If no clickable node holds the exact text, first() above throws before this tap.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
