/*
 * Turns the square posts converter into a plain function from a network square posts item to
 * square personal posts; each call hands off to convert.
 */
package app.repository

import com.lantalin.data.network.entity.square.RespSquarePersonalPostsInfo
import postconverter.SquarePostsConverter
import posts.SquarePersonalPosts

internal class ConvertSquarePostsFunction(
    private val converter: SquarePostsConverter
) : (RespSquarePersonalPostsInfo) -> SquarePersonalPosts {

    override fun invoke(p0: RespSquarePersonalPostsInfo): SquarePersonalPosts {
        return converter.convert(p0)
    }
}
