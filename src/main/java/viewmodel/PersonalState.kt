package viewmodel

import app.album.AlbumListItem
import app.content.ContentItem
import app.user.entity.SearchEntry
import app.user.entity.TopicItem
import app.user.entity.UserInfo
import com.airbnb.mvrx.MavericksState
import com.lantalin.ui.holder.impl.manager.home.ManagerHomeArgs

/**
 * The own profile tab: the signed-in user ([uiState]), the manager entries of the header
 * ([homeArgs], none until known) and the first page of the user's downloads, reserves, albums and posts.
 */
data class PersonalState(
    val uiState: UserInfo = UserInfo(),
    val homeArgs: ManagerHomeArgs? = null,
    val downloads: List<SearchEntry> = emptyList(),
    val reserves: List<TopicItem> = emptyList(),
    val albums: List<AlbumListItem> = emptyList(),
    val collectedAlbums: List<AlbumListItem> = emptyList(),
    val posts: List<ContentItem> = emptyList(),
) : MavericksState
