package router

import com.lantalin.data.repository.store.StoreAreaParam
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.search.SearchFrag

/** Opens the store search with the store area, which the search page gets as its args. */
object StoreAreaNavigator {
    fun show(storeArea: StoreAreaParam) {
        FragmentHostActivity.start(SearchFrag::class.java, storeArea)
    }
}
