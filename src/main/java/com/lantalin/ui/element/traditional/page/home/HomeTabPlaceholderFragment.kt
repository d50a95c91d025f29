package com.lantalin.ui.element.traditional.page.home

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** Stands in for a home tab whose screen hasn't joined the app yet: it shows the tab's title. */
class HomeTabPlaceholderFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            setText(requireArguments().getInt(ARG_TITLE))
            gravity = Gravity.CENTER
            textSize = 20f
        }

    companion object {
        private const val ARG_TITLE = "title"

        fun newInstance(title: Int) = HomeTabPlaceholderFragment().apply {
            arguments = Bundle().apply { putInt(ARG_TITLE, title) }
        }
    }
}
