package com.lantalin.ui.element.traditional.picker

import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/** Opens the media picker set up in a PictureSelectionModel and hands each picked item on. */
object MediaPickerLauncher {
    fun launch(model: PictureSelectionModel, onPicked: (LocalMedia) -> Unit) {
        model.forResult(object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                result.forEach(onPicked)
            }

            override fun onCancel() = Unit
        })
    }
}
