/*
 * Returns the given ImGroupUniqueInfo unchanged, as an identity function value.
 */
package app.repository

import com.lantalin.data.entity.chat.ImGroupUniqueInfo

class UniqueInfoIdentity : Function1<ImGroupUniqueInfo, ImGroupUniqueInfo> {
    override fun invoke(it: ImGroupUniqueInfo): ImGroupUniqueInfo = it
}
