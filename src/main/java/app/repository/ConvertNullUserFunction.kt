/*
 * Turns the null user converter into a nullable function that passes a possibly null user with
 * medals to convertNull.
 */
package app.repository

import com.lantalin.data.entity.user.simple.SimpleUserInfo
import user.medal.UserWithMedals
import userconverter.NullUserConverter

internal class ConvertNullUserFunction(
    private val converter: NullUserConverter
) : (UserWithMedals?) -> SimpleUserInfo? {

    override fun invoke(user: UserWithMedals?): SimpleUserInfo? {
        return converter.convertNull(user)
    }
}
