/*
 * Holds one home notice: id, title, content and a list of action strings.
 */
package home.notice

data class HomeNoticeInfo(val id: String, val title: String, val content: String, val action: List<String>)
