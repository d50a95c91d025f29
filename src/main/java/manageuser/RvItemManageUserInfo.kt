/*
 * Shows a user's avatar and nickname in a row view that inflates its binding into itself. setInfo
 * with null passes null on to both the image loader and the text. setOnClick puts the listener on
 * the whole row.
 */
package manageuser

import android.content.Context
import android.view.View
import com.lantalin.data.entity.user.simple.SimpleUserInfo
import com.lantalin.ui.element.traditional.base.item.BaseRvItemConstraintLayout
import com.lantalin.ui.element.traditional.databinding.RvItemManageUserInfoBinding
import com.lantalin.ui.element.traditional.ext.loadImage

/** The managed user's row at the top of the manage-user page: avatar and nickname. */
class RvItemManageUserInfo(context: Context) : BaseRvItemConstraintLayout<RvItemManageUserInfoBinding>(context) {
    override val viewBinding = RvItemManageUserInfoBinding.inflate(inflater, this)

    fun setInfo(info: SimpleUserInfo?) {
        viewBinding.ivRvItemManageUserInfoAvatar.loadImage(info?.avatar)
        viewBinding.tvRvItemManageUserInfoNick.text = info?.nickname
    }

    fun setOnClick(listener: View.OnClickListener?) {
        // The listener goes on the row itself, so a tap anywhere on it counts.
        setOnClickListener(listener)
    }
}
