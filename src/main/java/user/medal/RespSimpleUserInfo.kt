/*
 * Holds a user's id, nickname, avatar URL and optional medals, with hand-written value equality,
 * hashing and text form.
 */
package user.medal

import com.lantalin.data.network.entity.user.RespUserMedal

class RespSimpleUserInfo(
        val id: String,
        val nick: String,
        val avatarUrl: String,
        val gradeMedal: RespUserMedal?,
        val medalList: List<RespUserMedal>?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RespSimpleUserInfo) {
            return false
        }
        // Compares fields in declaration order and returns false at the first mismatch; nullable
        // medal fields match when both are null.
        if (this.id != other.id) {
            return false
        }
        if (this.nick != other.nick) {
            return false
        }
        if (this.avatarUrl != other.avatarUrl) {
            return false
        }
        if (this.gradeMedal != other.gradeMedal) {
            return false
        }
        if (this.medalList != other.medalList) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds the same fields that equals checks using multiplier 31, so equal objects hash
        // alike; a null medal field adds 0.
        var result = id.hashCode()
        result = 31 * result + nick.hashCode()
        result = 31 * result + avatarUrl.hashCode()
        result = 31 * result + (gradeMedal?.hashCode() ?: 0)
        result = 31 * result + (medalList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RespSimpleUserInfo(id=$id, nick=$nick, avatarUrl=$avatarUrl, gradeMedal=$gradeMedal, medalList=$medalList)"
    }


}
