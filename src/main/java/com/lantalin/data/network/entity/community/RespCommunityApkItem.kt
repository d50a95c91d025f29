package com.lantalin.data.network.entity.community

class RespCommunityApkItem
