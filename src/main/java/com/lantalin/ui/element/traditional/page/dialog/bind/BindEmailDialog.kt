/*
 * Shows a centered dialog for binding an email address, driven by the state flow of
 * BindEmailViewModel. The email and code fields are kept in sync with that state through
 * InputBinder. Separate projections of the same state set the code button's enabled flag and
 * label, the commit button's label, and the reaction to send and bind results. Each projection
 * uses distinctUntilChanged, so a view is touched only when its value actually changes.
 * viewModel.init() runs before any of these subscriptions start.
 */
package com.lantalin.ui.element.traditional.page.dialog.bind

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.lantalin.data.entity.user.simple.SimpleUserInfo
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.dialog.BaseCenterDialog
import com.lantalin.ui.element.traditional.databinding.DialogBindEmailBinding
import com.lantalin.ui.element.traditional.ext.collectIn
import com.lantalin.ui.element.traditional.ext.bindClick
import app.album.icon.ApkDownloadErrorToast
import util.InputBinder
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import network.NetException
import viewmodel.BindEmailViewModel

/**
 * 绑定邮箱弹窗
 */
@SuppressLint("ViewConstructor")
class BindEmailDialog(
    private val fragment: Fragment,
    private val viewModel: BindEmailViewModel,
    private val showTipBlock: (SimpleUserInfo) -> Unit
) : BaseCenterDialog<DialogBindEmailBinding>(fragment) {

    override val contentResId: Int = R.layout.dialog_bind_email

    /**
     * Only wraps a view that already exists with the generated binding; no inflation happens here.
     */
    override fun createBinding(view: View): DialogBindEmailBinding {
        return DialogBindEmailBinding.bind(view)
    }

    override fun onCreate() {

        // Called before the collectors below subscribe, so their first emissions already reflect
        // the initialized state.
        viewModel.init()

        // 绑定邮箱
        InputBinder.bind(
            viewBinding.etDialogBindEmailEmail,
            null,
            false,
            null,
            viewModel.state().map { it.email },
            viewModel::updateEmail,
            lifecycleScope
        )

        // 绑定验证码
        InputBinder.bind(
            viewBinding.etDialogBindEmailCode,
            null,
            false,
            null,
            viewModel.state().map { it.code },
            viewModel::updateCode,
            lifecycleScope
        )

        // 展示当前验证码按钮是否可点击
        viewModel.state()
            .map { (it.sendResult !is Loading && it.countdown <= 0) }
            .distinctUntilChanged()
            .onEach {
                // Enabled only when no send is in flight and the countdown has run out. For
                // example, a countdown of 3 disables it, and so does a Loading send with a
                // countdown of 0.
                viewBinding.btnDialogBindEmailCode.isEnabled = it
            }
            .collectIn(this)

        // 展示验证码按钮文字：倒计时、发送中或可发送
        viewModel.state()
            .map {
                when {
                    // The countdown is checked before Loading, so a countdown of 5 shows "5S" even
                    // while a send is still Loading.
                    it.countdown > 0 -> "${it.countdown}S"
                    it.sendResult is Loading -> StringUtils.getString(R.string.string_dialog_bind_email_btn_code_sending)
                    else -> StringUtils.getString(R.string.string_dialog_bind_email_btn_code_enable)
                }
            }
            .distinctUntilChanged()
            .onEach {
                viewBinding.btnDialogBindEmailCode.text = it
            }
            .collectIn(this)

        // 展示当前绑定按钮文字
        viewModel.state()
            .map { it.bindResult }
            .map {
                // Only Loading shows the busy text, so a failed or finished bind brings the idle
                // label back.
                when (it) {

                    is Success,
                    is Fail,
                    Uninitialized -> R.string.string_dialog_bind_email_idle

                    is Loading -> R.string.string_dialog_bind_email_busy
                }
            }
            .distinctUntilChanged()
            .onEach {
                viewBinding.btnDialogBindEmailCommit.setText(it)
            }
            .collectIn(this)

        viewBinding.btnDialogBindEmailCode.bindClick {
            // The enabled flag above keeps this button inactive while a send is in flight or the
            // countdown is running.
            viewModel.sendCode()
        }

        viewBinding.btnDialogBindEmailCommit.bindClick {
            // The result of commit arrives through bindResult and is handled in the last
            // collector.
            viewModel.commit()
        }

        // 处理发送验证码结果
        viewModel.state()
            .map { it.sendResult }
            .distinctUntilChanged()
            .onEach {
                // Because of distinctUntilChanged, typing does not repeat these toasts; a result
                // is reacted to only when sendResult itself changes.
                if (it is Fail) {
                    ApkDownloadErrorToast.show(it.error, fragment)
                    val throwable = it.error
                    if (throwable is NetException.ServerError) {
                        // Server codes that are not numeric fall back to 1. For example, "1002"
                        // gives setErrorTip(1002) and "abc" gives setErrorTip(1).
                        viewModel.setErrorTip(throwable.code.toIntOrNull() ?: 1)
                    }
                } else if (it is Success) {
                    ToastUtils.showShort(R.string.string_dialog_bind_email_send_sms_success)
                }
            }
            .collectIn(this)

        // 处理绑定结果
        viewModel.state()
            .map { it.bindResult }
            .distinctUntilChanged()
            .onEach {
                if (it is Fail) {
                    ApkDownloadErrorToast.show(it.error, fragment)
                } else if (it is Success) {
                    // A non-null SimpleUserInfo from the Success value is passed to showTipBlock
                    // inside the dismissWith callback. A null value shows the success toast and
                    // dismisses directly.
                    it()?.run {
                        dismissWith {
                            showTipBlock(this)
                        }
                    } ?: kotlin.run {
                        ToastUtils.showShort(R.string.string_dialog_bind_email_success)
                        dismiss()
                    }
                }
            }
            .collectIn(this)
    }
}
