package com.lantalin.ui.element.traditional.page.personal.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.kind.UserService
import com.blankj.utilcode.util.ToastUtils
import com.lantalin.ui.element.traditional.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/**
 * The user-edit page: the signed-in user's nick and signature, each saved on its own, and whether
 * the user's play records are hidden.
 */
class UserEditFragment : Fragment() {

    private val userRepository: UserService by lazy { GlobalContext.get().get() }

    lateinit var nickInput: EditText
    lateinit var signatureInput: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val user = userRepository.getCachedUserInfo()
        nickInput = EditText(context).apply { setText(user.nick.orEmpty()) }
        signatureInput = EditText(context).apply { setText(user.signature.orEmpty()) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(nickInput)
            addView(Button(context).apply {
                setText(R.string.string_setting_reset_nick)
                setOnClickListener { save(userRepository.updateNickname(nickInput.text.toString())) }
            })
            addView(signatureInput)
            addView(Button(context).apply {
                setText(R.string.string_setting_reset_signature)
                setOnClickListener { save(userRepository.updateSignature(signatureInput.text.toString())) }
            })
            addView(CheckBox(context).apply {
                isChecked = user.hide
                setOnCheckedChangeListener { _, checked -> save(userRepository.setHidden(checked)) }
            })
        }
    }

    private fun save(request: Flow<Any?>) {
        viewLifecycleOwner.lifecycleScope.launch {
            request.catch { ToastUtils.showShort(R.string.string_common_save_failed) }
                .collect { ToastUtils.showShort(R.string.string_common_save_success) }
        }
    }
}
