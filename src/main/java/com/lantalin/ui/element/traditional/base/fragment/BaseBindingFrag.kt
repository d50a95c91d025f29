package com.lantalin.ui.element.traditional.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.airbnb.mvrx.DeliveryMode
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.RedeliverOnStart
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.databinding.IncludeCommonTopBarBinding
import kotlinx.coroutines.Job
import kotlin.reflect.KProperty1

/**
 * A screen fragment built from the layout [layoutId] and read through [viewBinding]. A back button
 * ([backButton], by default the common top bar's) closes the page.
 */
abstract class BaseBindingFrag<VB : Any> : BaseFragment() {

    @get:LayoutRes
    abstract val layoutId: Int

    abstract val viewBinding: VB

    /** The common top bar included in the screen's layout. */
    val topBarViewBinding: IncludeCommonTopBarBinding by FragmentViewBindingDelegate(IncludeCommonTopBarBinding::class.java, this)

    /** The view shown as the page's content; null when the layout itself is the content. */
    open val contentView: View? get() = null

    /** The view that closes the page when clicked; null for none. */
    open val backButton: View? get() = view?.findViewById(R.id.btnCommonTopBarBack)

    open fun getHeaderView(): View? = null

    open fun getLoadingView(): View? = null

    fun requireViewBinding(): VB = viewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backButton?.setOnClickListener { closePage() }
    }

    /** Closes the page: finishes the activity that shows it. */
    fun closePage() {
        activity?.finish()
    }

    /** Runs [block] with each new value of [prop] in [viewModel]'s state while this view lives. */
    fun <S : MavericksState, A> collectOn(
        viewModel: MavericksViewModel<S>,
        prop: KProperty1<S, A>,
        deliveryMode: DeliveryMode = RedeliverOnStart,
        block: suspend (A) -> Unit,
    ): Job = viewModel.onEach(prop, deliveryMode, block)
}
