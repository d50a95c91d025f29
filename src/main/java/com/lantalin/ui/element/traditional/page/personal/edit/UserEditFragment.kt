/*
 * A hand-built edit screen for the signed-in user. onCreateView reads the cached user once to
 * prefill the nick and signature fields, the hidden checkbox and the avatar. Each change runs
 * through save, which collects the request flow in the view lifecycle scope and toasts success or
 * failure. Picking an avatar uploads the image, passes the returned url to the user service and
 * shows the result. When the bind-email dialog reports a taken email, a confirm asks before a
 * delete request for the other account's user id.
 */
package com.lantalin.ui.element.traditional.page.personal.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.avatar.AvatarInfo
import app.kind.UserService
import avatar.AvatarRepository
import com.airbnb.mvrx.fragmentViewModel
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.ToastUtils
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.element.traditional.base.fragment.BaseFragment
import com.lantalin.ui.element.traditional.page.dialog.bind.BindEmailDialog
import errors.EmptyResultException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import popup.PopupDialog
import viewmodel.BindEmailViewModel

/**
 * The user-edit page: the signed-in user's nick and signature, each saved on its own, whether
 * the user's play records are hidden, the avatar (a picked image, uploaded) and the email binding.
 */
class UserEditFragment : BaseFragment() {

    /**
     * Resolved from Koin on first use, which is the getCachedUserInfo call in onCreateView at the
     * earliest.
     */
    private val userRepository: UserService by lazy { GlobalContext.get().get() }
    /**
     * Scoped to this fragment and handed to each bind-email dialog, so every dialog opened shares
     * it.
     */
    private val bindEmailViewModel: BindEmailViewModel by fragmentViewModel()

    /**
     * Assigned in onCreateView; the save buttons read the current text at tap time.
     */
    lateinit var nickInput: EditText
    lateinit var signatureInput: EditText
    /**
     * Assigned in onCreateView and read by the pick callback to show the new avatar.
     */
    lateinit var avatarImage: ImageView

    /**
     * Registered as a field initializer, so registration happens while the fragment is created, as
     * the Activity Result API requires. A cancelled pick gives a null uri, and the callback
     * returns without saving.
     */
    private val pickAvatar = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        // The flow is cold, so the upload only starts when save collects it. A null result becomes
        // EmptyResultException, which save turns into the save-failed toast.
        val uploaded = flow { emit(GlobalContext.get().get<AvatarRepository>().upload(uri) ?: throw EmptyResultException()) }
        // flowOn moves the upload and the uploadAvatar call onto the IO dispatcher. onEach sits
        // downstream of it, so the Glide load runs on the collector's context in lifecycleScope.
        save(uploaded.flatMapConcat { userRepository.uploadAvatar(AvatarInfo(it.url, AVATAR_PICTURE)) }.flowOn(Dispatchers.IO)
            .onEach { Glide.with(avatarImage).load(it).into(avatarImage) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The fields show this snapshot; saves made later do not update it.
        val user = userRepository.getCachedUserInfo()
        // A null nick or signature shows as an empty field.
        nickInput = EditText(context).apply { setText(user.nick.orEmpty()) }
        signatureInput = EditText(context).apply { setText(user.signature.orEmpty()) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(nickInput)
            addView(Button(context).apply {
                setText(R.string.string_setting_reset_nick)
                // Sends the field's text exactly as it is, an empty one included.
                setOnClickListener { save(userRepository.updateNickname(nickInput.text.toString())) }
            })
            addView(signatureInput)
            addView(Button(context).apply {
                setText(R.string.string_setting_reset_signature)
                setOnClickListener { save(userRepository.updateSignature(signatureInput.text.toString())) }
            })
            addView(CheckBox(context).apply {
                // Set before the listener is attached, so prefilling the box does not trigger a
                // save.
                isChecked = user.hide
                // Each toggle saves at once, so quick toggles each send a request.
                setOnCheckedChangeListener { _, checked -> save(userRepository.setHidden(checked)) }
            })
            avatarImage = ImageView(context).apply {
                Glide.with(this).load(user.avatarUrl).into(this)
                // Opens the picker for any image type; the chosen uri arrives in pickAvatar.
                setOnClickListener { pickAvatar.launch("image/*") }
            }
            // LayoutParams takes pixels, so AVATAR_SIZE is a pixel size.
            addView(avatarImage, LinearLayout.LayoutParams(AVATAR_SIZE, AVATAR_SIZE))
            addView(Button(context).apply {
                setText(R.string.string_personal_bind_email)
                setOnClickListener { showBindEmail() }
            })
        }
    }

    /** The bind-email dialog; an email another user holds offers to merge that account's email into this one. */
    private fun showBindEmail() {
        PopupDialog.Builder(context).destroyOnDismiss(true).asCustom(BindEmailDialog(this, bindEmailViewModel) { owner ->
            PopupDialog.Builder(context).asConfirm(null, getString(R.string.string_personal_bind_email_taken)) {
                // Confirming sends a delete for the owner's user id, reported through save's
                // toasts.
                save(userRepository.deleteUser(owner.userId))
            }.show()
        }).show()
    }

    /**
     * Nothing here is driven by view-model state, because the views are updated directly.
     */
    override fun invalidate() = Unit

    /**
     * An error anywhere in the flow gives one failure toast. Each emitted value gives a success
     * toast, so a flow that emits twice toasts twice.
     */
    private fun save(request: Flow<Any?>) {
        viewLifecycleOwner.lifecycleScope.launch {
            request.catch { ToastUtils.showShort(R.string.string_common_save_failed) }
                .collect { ToastUtils.showShort(R.string.string_common_save_success) }
        }
    }

    private companion object {
        /**
         * Width and height of the avatar image, in pixels.
         */
        const val AVATAR_SIZE = 160
        /** The avatar's kind: a picture of the user's own. */
        const val AVATAR_PICTURE = 1
    }
}
