package helper

import app.search.TalsaTroActions
import com.lantalin.ui.element.traditional.databinding.IncludeCommonSearchBinding
import searchbar.SearchHelper

/** Sets up the local-apps tab's search bar; searching filters the list as it is typed. */
object AlbumIconHelper {
    fun setup(binding: IncludeCommonSearchBinding, updateOnInput: Boolean, hint: String?, actions: TalsaTroActions) {
        SearchHelper.setupSearch(binding, updateOnInput, true, hint, actions)
    }
}
