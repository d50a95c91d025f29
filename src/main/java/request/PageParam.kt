package request

/**
 * Which page to fetch, sent as query parameters (@QueryMap): `page`, `page_size`, and `last`, the
 * id of the last item already shown, only when there is one.
 */
class PageParam(page: Int, pageSize: Int, last: String? = null) : HashMap<String, String>() {
    init {
        put("page", page.toString())
        put("page_size", pageSize.toString())
        if (last != null) put("last", last)
    }
}
