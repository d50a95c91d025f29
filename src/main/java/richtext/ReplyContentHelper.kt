package richtext

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.MavericksView
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.web.WebArgs
import com.lantalin.ui.element.traditional.web.WebFragment
import com.lantalin.ui.holder.impl.detail.posts.GaltaFenArgs
import helper.ErrorToast
import navigation.PostsDetailNavigator
import route.ApkRoute
import route.UserRoute
import urlclick.UrlClickEvent
import urlclick.UrlClickState
import urlclick.UrlClickVM

/**
 * Makes the links in a reply's text tappable: a tapped link is sent to [urlClickVM], and what the
 * server says it opens is opened: a web page in [WebFragment], an in-app action by its router, a deeplink from [fragment].
 */
class ReplyContentHelper(
    private val fragment: Fragment,
    view: MavericksView,
    private val urlClickVM: UrlClickVM,
) {
    init {
        with(view) {
            urlClickVM.onAsync(UrlClickState::clickEvent, uniqueOnly(), onFail = { ErrorToast.show(it, fragment) }) { open(it) }
        }
    }

    /** [content] with each web address in it as a link. */
    fun parse(content: String): CharSequence {
        val text = SpannableString(content)
        val matcher = Patterns.WEB_URL.matcher(content)
        while (matcher.find()) {
            val url = matcher.group()
            text.setSpan(LinkSpan(url), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    private fun open(event: UrlClickEvent) {
        val uri = when (event) {
            is UrlClickEvent.Web -> {
                if (fragment.isAdded) FragmentHostActivity.start(WebFragment::class.java, WebArgs(event.url))
                return
            }
            is UrlClickEvent.Deeplink -> event.tag
            is UrlClickEvent.Action -> {
                // Action ids are this helper's own: 1 an app's page, 2 a user's page, 3 a post's page; [route] is its id.
                if (fragment.isAdded) when (event.action.id) {
                    1 -> ApkRoute.open(event.route)
                    2 -> UserRoute.open(event.route)
                    3 -> PostsDetailNavigator.navigate(GaltaFenArgs.Normal(event.route))
                }
                return
            }
            UrlClickEvent.None -> return
        }
        if (!fragment.isAdded) return
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: ActivityNotFoundException) {
            ErrorToast.show(e, fragment)
        }
    }

    /** A link in a reply; tapping it asks the server what it opens. */
    inner class LinkSpan(val url: String) : ClickableSpan() {
        override fun onClick(widget: View) = urlClickVM.click(url)
    }
}
