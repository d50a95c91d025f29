/*
 * A fragment whose view is a bare WebView wrapped in AgentWeb. onViewCreated sets up the image JS
 * bridge through ImageJsUseCase and loads the url from WebArgs. onDestroyView destroys the
 * WebView.
 */
package com.lantalin.ui.element.traditional.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.apk.click.ImageJsUseCase
import com.airbnb.mvrx.args
import com.just.agentweb.AgentWeb
import com.lantalin.data.network.MEDIA_CLIENT
import image.ImageVM
import java.lang.ref.WeakReference
import org.koin.android.ext.android.get

/** A web page: shows [WebArgs.url] in an AgentWeb, with the image JS bridge (imageFun) added. */
class WebFragment : Fragment() {

    private val args: WebArgs by args()

    /** Held here: the use case keeps it only weakly. */
    private var agentWeb: AgentWeb? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val web = AgentWeb(view as WebView).also { agentWeb = it }
        // The use case is built and invoked at once, once per created view, scoped to the view
        // lifecycle, and before the url is loaded.
        ImageJsUseCase(viewLifecycleOwner.lifecycleScope, WeakReference(web), ImageVM(get(MEDIA_CLIENT))) {}()
        web.webView.loadUrl(args.url)
    }

    override fun onDestroyView() {
        // The WebView is destroyed and the reference dropped, so a recreated view builds a fresh
        // AgentWeb in onViewCreated.
        agentWeb?.webView?.destroy()
        agentWeb = null
        super.onDestroyView()
    }
}
