package app.repository

import api.GroupCollectionApi
import com.lantalin.data.network.entity.chat.group.files.RespGroupFilePlusCollectionItem
import docs.DocSearchItem
import kotlinx.coroutines.flow.Flow
import org.koin.core.Koin
import paging.PagedResult
import paging.PagingParam

/** A group's shared files (GroupCollectionApi): their pages, adding an app or album, deleting one. */
class GroupCollectionRepository(koin: Koin) : BaseRepository(koin) {

    private val api by koin.inject<GroupCollectionApi>()

    fun getCollectionPageList(
        pagingParam: PagingParam<DocSearchItem>,
        groupId: String,
        searchWords: String,
    ): Flow<PagedResult<DocSearchItem>> =
        requestPaging(pagingParam, { it: RespGroupFilePlusCollectionItem -> DocSearchItem(it.id, it.type) }) { param ->
            api.getCollectionPageList(param, groupId, searchWords)
        }

    fun addGroupCollection(groupId: String, id: String, type: Int): Flow<Unit> =
        actionFlow { api.addGroupCollection(groupId, id, type) }

    fun deleteGroupCollection(groupId: String, recordId: String): Flow<Unit> =
        actionFlow { api.deleteGroupCollection(groupId, recordId) }
}
