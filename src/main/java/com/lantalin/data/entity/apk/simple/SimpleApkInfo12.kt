package com.lantalin.data.entity.apk.simple

/** A short form of an app, as filtered app lists give it. */
class SimpleApkInfo12
