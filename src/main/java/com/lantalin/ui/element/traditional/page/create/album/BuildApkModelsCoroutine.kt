/*
 * Builds one list-row model per APK, in input order, and wires each row's delete and move-to-top
 * clicks to the fragment's view model.
 */
package com.lantalin.ui.element.traditional.page.create.album

import apk.ApkInfo
import app.album.CreateAlbumSelectApkModel

internal class BuildApkModelsCoroutine(
    private val apkList: List<ApkInfo>,
    private val fragment: CreateAlbumFragment
) {
    suspend fun invoke(): List<CreateAlbumSelectApkModel> {
        return apkList.map {
            // Each model holds the APK's description and the APK itself, which the click handlers
            // read back from the clicked model.
            CreateAlbumSelectApkModel().setDescription(it.description).setApkInfo(it)
                .setDeleteClick { model, _, _, _ -> fragment.viewModel.deleteApk(model.apkInfo) }
                // The first item is already on top.
                .setTopClick { model, _, _, position -> if (position != 0) fragment.viewModel.topApk(model.apkInfo) }
        }
    }
}
