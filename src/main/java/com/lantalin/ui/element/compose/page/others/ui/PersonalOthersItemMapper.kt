/*
 * Extracts the personal item from a holder's entry, so that a null item maps to null.
 */
package com.lantalin.ui.element.compose.page.others.ui

import data.ItemHolder
import personal.PersonalItem

internal object PersonalOthersItemMapper : (ItemHolder) -> PersonalItem? {
    override fun invoke(it: ItemHolder): PersonalItem? {
        // A non-null item of another type makes this cast throw ClassCastException.
        return it.entry().item() as PersonalItem?
    }
}
