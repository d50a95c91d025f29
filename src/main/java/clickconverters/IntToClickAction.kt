/*
 * Maps an action id to a ClickAction by passing the id to ClickAction's constructor.
 */
package clickconverters

import mapper.BaseMapper
import urlclick.ClickAction

/**
 * Int (action id) → ClickAction
 */
object IntToClickAction : BaseMapper<Int, ClickAction>() {

    override fun convert(input: Int): ClickAction = ClickAction(input)
}
