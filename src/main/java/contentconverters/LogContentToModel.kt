package contentconverters

import mapper.BaseMapper

/** The text of a review log entry, shown as the server writes it. */
object LogContentToModel : BaseMapper<String, String>() {

    override fun convert(input: String): String = input
}
