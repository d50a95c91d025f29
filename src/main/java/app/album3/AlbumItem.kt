/*
 * Renders one album as a clickable card: an optional cover image, a grid of up to five thumbnails
 * closed by a tile showing the album's image count, a bold title capped at two lines, and a footer
 * row. The footer takes one of two forms chosen by needUserInfo: the owner's avatar and nickname
 * with a timestamp, or the timestamp with a collect icon and the collect count. Both footers show
 * the later of the creation and update times, and a tap anywhere on the card opens the album
 * detail screen.
 */
package app.album3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.modifier.cardShadow
import app.ui.modifier.clickableCustom
import app.ui.modifier.imageRatio
import com.lantalin.data.entity.media.ImageLoadLevel
import com.lantalin.ui.element.traditional.R
import com.lantalin.ui.holder.impl.detail.album.AlbumDetailArgs
import app.album.AlbumListItem
import navigation.AlbumDetailRouter
import theme.LocalAppColors
import ui.apk.Formatters
import widget.AppText
import widget.AvatarImage
import widget.FixedGrid
import widget.OssImage
import widget.UrlImage

@Composable
fun AlbumItem(info: AlbumListItem, needUserInfo: Boolean) {
    val c = LocalAppColors.current
    // One radius is shared by the shadow blur, the card clip and the clips and border of the count
    // tile, so changing it reshapes all of them together.
    val cornerSize = 16.dp
    Column(
        modifier = Modifier.fillMaxWidth().cardShadow(blurRadius = cornerSize)
            .clip(RoundedCornerShape(cornerSize)).background(LocalAppColors.current.cardBackground()).clickableCustom {
            // The detail screen receives an ArrayList copy of the whole image list, not just the
            // five thumbnails shown here, along with the total count and the title.
            AlbumDetailRouter.open(AlbumDetailArgs(info.id, ArrayList(info.images), info.count, info.title, null))
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With no cover the card starts directly at the thumbnail grid.
        info.cover?.let {
            // Example: for a 900-wide cover, a height of 2000 is clamped to 1350 and a height of
            // 200 is raised to 300, so very tall or very flat images are cropped by
            // ContentScale.Crop instead of stretching the card.
            val imageRatioWidth = it.width
            // keep the cover between a 3:1 and a 2:3 ratio
            val imageRatioHeight = it.height.coerceIn(imageRatioWidth / 3, imageRatioWidth * 3 / 2)
            OssImage(
                it,
                ImageLoadLevel.Level4,
                Modifier.fillMaxWidth().imageRatio(imageRatioWidth, imageRatioHeight).background(c.placeholder()),
                contentScale = ContentScale.Crop
            )
        }

        run {
            // Keyed on the image list, so this list is rebuilt whenever the images change. An
            // empty list leaves just the count tile in the grid.
            val imagesList = remember(info.images) { info.images.take(5) }
            // The grid receives at most six children: up to five thumbnails followed by the count
            // tile, which is always last.
            FixedGrid(3, horizontalSpacing = 26.dp, verticalSpacing = 28.dp) {
                // 显示图片缩略图
                imagesList.forEach { url ->
                    UrlImage(
                        url,
                        Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(20)).background(c.placeholder())
                    )
                }
                // last tile shows the total count
                Box(
                    modifier = Modifier.fillMaxWidth().aspectRatio(1f)
                        .border(1.dp, c.accent(), RoundedCornerShape(cornerSize))
                        .clip(RoundedCornerShape(cornerSize))
                        .background(c.cardBackground())
                        .padding(10.dp)
                        .clip(RoundedCornerShape(cornerSize))
                        .background(c.accent()),
                    contentAlignment = Alignment.Center
                ) {
                    // The modifier chain above draws an accent-bordered, card-coloured ring and
                    // then insets a second clipped accent square by 10dp, on which this count
                    // sits; it is the album's total count, so it can be larger than the number of
                    // thumbnails shown.
                    Text(info.count.toString(), color = c.onAccent(), fontSize = 34.sp)
                }
            }
        }

        AppText(
            info.title,
            color = c.textPrimary(),
            fontSize = 42.sp,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp).padding(top = 28.dp),
            fontWeight = FontWeight.Bold,
            maxLines = 2
        )
        // needUserInfo picks the footer: owner details with the time, or the time with collect
        // information.
        if(needUserInfo){
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp).padding(top = 22.dp, bottom = 29.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End
            ) {
                // With no user the row holds only the timestamp, pushed to the end by
                // Arrangement.End; with a user the nickname's weight(1f) takes the free width so
                // the time stays at the right edge.
                info.user?.let {
                    // 头像显示
                    AvatarImage(
                        it.avatar,
                        Modifier.size(51.dp),
                    )
                    Spacer(Modifier.width(15.dp))

                    AppText(
                        it.nickname,
                        color = c.subtitle(),
                        fontSize = 32.sp,
                        modifier = Modifier.weight(1f)
                    )
                    Spacer(Modifier.width(15.dp))
                }
                // maxOf picks the more recent of the two times; for example, created at 100 and
                // updated at 250 formats 250.
                Text(
                    Formatters.DurationFormatter.format(maxOf(info.createTime, info.updateTime)),
                    fontSize = 32.sp,
                    color = c.subtitle(),
                )
            }
        }else{
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp).padding(top = 22.dp, bottom = 23.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End
            ) {

                // weight(1f) lets the timestamp take the free width, pushing the collect icon and
                // count to the right edge.
                Text(
                    Formatters.DurationFormatter.format(maxOf(info.createTime, info.updateTime)),
                    fontSize = 32.sp,
                    color = c.subtitle(),
                    modifier =Modifier.weight(1f)
                )
                // The icon is always the not-collected drawable tinted in the subtitle colour; it
                // does not change with collectCount.
                Image(
                    painter = painterResource(R.drawable.ic_apk_detail_collect_false),
                    contentDescription = "",
                    modifier = Modifier.size(60.dp).padding(5.dp),
                    colorFilter = ColorFilter.tint(c.subtitle())
                )
                Spacer(Modifier.width(10.dp))
                Text(
                    info.collectCount.toString(),
                    color = c.subtitle(),
                    fontSize = 32.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }

    }
}
