package com.lantalin.ui.element.traditional.ext

import app.status.StatusErrorModel
import app.status.StatusLoadingModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.blankj.utilcode.util.StringUtils
import com.lantalin.ui.element.traditional.R

/** Shows [models] in the list. */
fun EpoxyRecyclerView.submitModels(models: List<EpoxyModel<*>>) {
    setModels(models)
}

/** Adds this model to [models]. */
fun EpoxyModel<*>.addTo(models: MutableList<EpoxyModel<*>>) {
    models.add(this)
}

/** The list's loading row. */
fun loadingItem(): EpoxyModel<*> = StatusLoadingModel().id("status_loading")

/** The row of a failed load: the error's message and a retry button running [retry]. */
fun errorItem(error: Throwable, retry: () -> Unit): EpoxyModel<*> =
    StatusErrorModel().setTip(error.message).setRetryClickListener(retry).id("status_error")

/** The row of an empty list: its tip and a retry button running [retry]. */
fun emptyItem(retry: () -> Unit): EpoxyModel<*> =
    StatusErrorModel().setTip(StringUtils.getString(R.string.string_rv_status_empty)).setRetryClickListener(retry).id("status_empty")
