package router

import android.os.Bundle
import com.lantalin.data.repository.store.StoreAreaParam
import com.lantalin.ui.element.traditional.base.activity.FragmentHostActivity
import com.lantalin.ui.element.traditional.page.search.SearchFrag

/** Opens the store search (the search page takes no area: it searches the whole store). */
object StoreAreaNavigator {
    fun show(storeArea: StoreAreaParam) {
        FragmentHostActivity.start(SearchFrag::class.java, Bundle())
    }
}
