/*
 * Wraps local package info with a status as a list row; both list keys are the package name.
 */
package group.file

import list.ListItem
import filestatus.GroupFilePlusStatus

data class GroupFilePlusLocalItem(
        val info: GroupFilePlusLocalInfo,
        val status: GroupFilePlusStatus
) : ListItem {

    override val last: String
        get() = info.pkgName
    override val uniqueId: String
        get() = info.pkgName

}
