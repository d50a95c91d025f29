/*
 * Gives back the input id when one of the captured groups has it as customId, and null otherwise.
 */
package app.repository

import com.dreamtee.csdk.internal.v2.domain.model.entity.Group

class GroupIdMatcher(private val groups: List<Group>) : Function1<String, String?> {
    override fun invoke(p1: String): String? {
        // An empty group list or an id that matches nothing yields null.
        return groups.find { it.customId == p1 }?.customId
    }
}
