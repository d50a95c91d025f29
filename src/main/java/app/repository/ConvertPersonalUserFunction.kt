/*
 * Turns the personal user converter into a plain function from a network personal user item to a
 * personal user item; each call hands off to convert.
 */
package app.repository

import com.lantalin.data.network.entity.personal.RespPersonalUserItem
import app.user.personal.PersonalUserItem
import personalconverter.PersonalUserConverter

internal class ConvertPersonalUserFunction(
    private val converter: PersonalUserConverter
) : (RespPersonalUserItem) -> PersonalUserItem {

    override fun invoke(p0: RespPersonalUserItem): PersonalUserItem {
        return converter.convert(p0)
    }
}
