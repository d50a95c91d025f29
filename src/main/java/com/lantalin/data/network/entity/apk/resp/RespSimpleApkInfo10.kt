package com.lantalin.data.network.entity.apk.resp

/** A game in the pickers' game lists and searches, and the game of a normal post. */
class RespSimpleApkInfo10
