/*
 * A loading popup that appears only after a one-second delay, so work that finishes sooner never
 * flashes it on screen. Delayed shows run as children of a SupervisorJob whose parent is the
 * owner's lifecycle job, so they end with the owner. showPending records that a delayed show
 * actually fired, and dismissWithAsync reads it to choose between dismissing the popup and calling
 * the callback at once.
 */
package com.lantalin.ui.element.traditional.page.dialog.loading

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.databinding.DialogLoadingBinding
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

class LoadingDialog : com.lantalin.ui.element.traditional.base.dialog.BaseDialog<com.lantalin.ui.element.traditional.databinding.DialogLoadingBinding>
{
    /**
     * Set only inside the delayed show block and cleared by dismissWithAsync.
     */
    private var showPending = false
    /**
     * Parent of every delayed show; as a SupervisorJob, a failing child does not cancel the
     * lifecycle job above it.
     */
    private val scope : kotlinx.coroutines.CompletableJob
    private val lifecycleOwner : androidx.lifecycle.LifecycleOwner

    // Cancels any pending delayed work, then runs [r] after one second.
    private fun doDelayWork(r : () -> Unit)
    {
        // Cancelling first means repeated calls restart the timer instead of stacking shows: calls
        // at 0s and 0.5s give one show at 1.5s.
        scope.cancelChildren()
        lifecycleOwner.lifecycleScope.launch {
            // Passing scope as the Job makes this coroutine its child, so cancelChildren and
            // scope.children can reach it.
            launch(scope) {
                delay(1000)
                r.invoke()
            }
        }
    }

    constructor(
        fragment : androidx.fragment.app.Fragment
    ) : super(
        fragment , R.layout.dialog_loading
    )
    {
        // Back presses and outside taps cannot close the popup; it closes only through code.
        setBackPressEnable(false)
        setOutSideDismiss(false)
        setPriority(razerdp.basepopup.BasePopupWindow.Priority.HIGH)
        lifecycleOwner = fragment
        // Parented to the fragment's lifecycleScope job, so pending shows are cancelled when that
        // scope ends.
        scope = kotlinx.coroutines.SupervisorJob(fragment.lifecycleScope.coroutineContext.job)
    }

    constructor(
        activity : androidx.fragment.app.FragmentActivity
    ) : super(
        activity , R.layout.dialog_loading
    )
    {
        setBackPressEnable(false)
        setOutSideDismiss(false)
        setPriority(razerdp.basepopup.BasePopupWindow.Priority.HIGH)
        lifecycleOwner = activity
        scope = kotlinx.coroutines.SupervisorJob(activity.lifecycleScope.coroutineContext.job)
    }

    override fun bindView(view : android.view.View) =
        DialogLoadingBinding.bind(view)

    override fun onBeforeShow() : Boolean
    {
        // Clears a listener left by an earlier dismissWithAsync so its callback cannot fire on a
        // later dismiss.
        setOnDismissListener(null)
        requireBinding().lavDialogLoading.playAnimation()
        return super.onBeforeShow()
    }

    override fun onBeforeDismiss() : Boolean
    {
        requireBinding().lavDialogLoading.cancelAnimation()
        return super.onBeforeDismiss()
    }

    override fun dismiss()
    {
        super.dismiss()
    }

    override fun showPopupWindow()
    {
        doDelayWork {
            showPending = true
            super.showPopupWindow()
        }
    }

    fun dismissWithAsync(
        async : com.airbnb.mvrx.Async<*> ,
        onFinished : (() -> Unit)?
    )
    {
        // Only a Fail is inspected, and only to log its error.
        if (async is com.airbnb.mvrx.Fail<*>) async.error.printStackTrace()
        lifecycleOwner.lifecycleScope.launch {
            // Runs the block once the owner reaches CREATED and cancels it if the owner is
            // destroyed.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Cancel any delayed show still pending and wait for it to finish.
                scope.children.forEach {
                    it.cancelAndJoin()
                }
                // If the popup was shown, onFinished waits for the dismiss to complete; if not, it
                // runs at once.
                if (showPending)
                {
                    showPending = false
                    onFinished?.let { setOnDismissListener(object : razerdp.basepopup.BasePopupWindow.OnDismissListener()
                    {
                        override fun onDismiss()
                        {
                            onFinished.invoke()
                        }
                    }) }
                    super.dismiss()
                } else
                {
                    onFinished?.invoke()
                }
            }
        }
    }

    /**
     * tip is a string resource id; returning this allows call chaining.
     */
    fun setTip(tip : Int) : LoadingDialog
    {
        requireBinding().tvDialogLoading.setText(tip)
        return this
    }

    /**
     * Scales from the center while fading in; the dismiss animation mirrors it with a fade out.
     */
    override fun onCreateShowAnimation() =
        razerdp.util.animation.AnimationHelper.asAnimation().withScale(razerdp.util.animation.ScaleConfig.CENTER).withAlpha(razerdp.util.animation.AlphaConfig.IN).toShow()

    override fun onCreateDismissAnimation() =
        razerdp.util.animation.AnimationHelper.asAnimation().withScale(razerdp.util.animation.ScaleConfig.CENTER).withAlpha(razerdp.util.animation.AlphaConfig.OUT).toDismiss()

    override fun dismiss(animated : Boolean)
    {
        super.dismiss(animated)
    }
}
