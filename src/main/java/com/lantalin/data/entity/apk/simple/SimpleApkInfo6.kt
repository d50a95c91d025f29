package com.lantalin.data.entity.apk.simple

/** An app as search results and group file pickers show one. */
class SimpleApkInfo6
