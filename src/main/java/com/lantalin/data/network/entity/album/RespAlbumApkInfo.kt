package com.lantalin.data.network.entity.album

/** An app in an album's game page. */
class RespAlbumApkInfo
