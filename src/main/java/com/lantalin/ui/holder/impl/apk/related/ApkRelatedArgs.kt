package com.lantalin.ui.holder.impl.apk.related

/** The arguments of an app's related page, shown at its top. */
class ApkRelatedArgs
