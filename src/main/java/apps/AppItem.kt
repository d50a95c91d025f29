package apps

/** An item of an app's community list, under the name the community page's pieces use. */
typealias AppItem = apk.AppItemInfo
