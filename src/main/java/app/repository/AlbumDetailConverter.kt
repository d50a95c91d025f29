/*
 * Builds the album detail model from the server's album detail response, copying the text, times,
 * flags and counts as they come.
 */
package app.repository

import com.lantalin.data.entity.user.simple.SimpleUserInfo
import albumdetail.AlbumDetailInfo
import com.lantalin.data.network.entity.album.detail.RespAlbumDetailInfo
import mapper.BaseMapper
import ossmapper.OssImageMapper

/**
 * RespAlbumDetailInfo → AlbumDetailInfo; a list the server leaves out becomes empty.
 */
object AlbumDetailConverter : BaseMapper<RespAlbumDetailInfo, AlbumDetailInfo>() {

    /**
     * Besides the lists, only the user and the cover are reshaped. A missing user still yields a
     * SimpleUserInfo, with an empty id and nickname and a null avatar, rather than null. The cover
     * goes through OssImageMapper only when the response has an icon; otherwise it stays null.
     */
    override fun convert(input: RespAlbumDetailInfo) = AlbumDetailInfo(
        title = input.title,
        desc = input.desc,
        createTime = input.createTime,
        updateTime = input.updateTime,
        isFollow = input.isFollow,
        isCollect = input.isCollect,
        isSelf = input.isSelf,
        collectCount = input.collectCount,
        postCount = input.postCount,
        shareCount = input.shareCount,
        downloadCount = input.downloadCount,
        apkCount = input.apkCount,
        iconList = input.iconList.orEmpty(),
        apkNames = input.apkNames.orEmpty(),
        user = SimpleUserInfo(input.user?.userId.orEmpty(), input.user?.avatar, input.user?.nick.orEmpty()),
        cover = input.icon?.let(OssImageMapper::map),
    )
}
