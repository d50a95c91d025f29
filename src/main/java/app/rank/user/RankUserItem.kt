/*
 * Describes one row of a user ranking list: the user, their position, an active time, the ranking
 * kind and a typed number whose subclass says which metric the row shows and carries its value.
 */
package app.rank.user

import com.lantalin.data.entity.rank.user.RankUserType
import com.lantalin.data.entity.user.simple.SimpleUserInfo3
import list.ListItem

data class RankUserItem(
        val userInfo: SimpleUserInfo3,
        val sort: Int,
        val activeTime: Long,
        val numberType: RankNumberType,
        val rankType: RankUserType

) : ListItem {

    sealed class RankNumberType {
        data class ActiveTime(val time: Long) : RankNumberType()
        data class ActiveDays(val number: Long) : RankNumberType()
        data class YesterdayExperience(val experience: Long) : RankNumberType()
        data class DloaderCount(val number: Long) : RankNumberType()
        data class LikeCount(val number: Long) : RankNumberType()
        data class InvitedCount(val number: Long) : RankNumberType()
        object NoValueNumber : RankNumberType()

        // Instances of the same subclass compare equal unless the subclass defines its own equality
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is RankNumberType) {
                return false
            }
            return other::class.java == this::class.java
        }

        /**
         * Hashes by runtime class to match equals above, so NoValueNumber always gets one hash;
         * data subclasses generate their own hash instead.
         */
        override fun hashCode(): Int {
            return this::class.java.hashCode()
        }
    }

    /**
     * Returns sort as decimal text, so sort 3 gives "3".
     */
    override val last: String
        get() = "$sort"
    /**
     * Keyed by the user's id, so two rows for one user share an id.
     */
    override val uniqueId: String
        get() = userInfo.userId

}
