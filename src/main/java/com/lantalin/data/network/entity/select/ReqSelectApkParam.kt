package com.lantalin.data.network.entity.select

/** The body of the featured-games query. */
class ReqSelectApkParam
