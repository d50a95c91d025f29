package image

/** Image addresses of the server's answers; they are full URLs already and pass on as they are. */
object ImageMapper {

    fun map(url: String): String = url
}
