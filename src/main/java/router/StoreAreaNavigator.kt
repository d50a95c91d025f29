package router

import com.lantalin.data.repository.store.StoreAreaParam

/** Opens the store search of an area. The search page is not in the app yet, so nothing opens. */
object StoreAreaNavigator {
    fun show(storeArea: StoreAreaParam) {
    }
}
