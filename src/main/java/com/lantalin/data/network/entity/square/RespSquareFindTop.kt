package com.lantalin.data.network.entity.square

/** The square's header: the apps whose communities it lists, each with its name and icon. */
data class RespSquareFindTop(val apps: List<App>? = null) {

    data class App(val id: String, val name: String?, val icon: String?)
}
