package data

import com.dreamtee.csdk.internal.v2.domain.model.entity.Session

/** Where an IM session is fetched from; null when there is none. */
interface SessionSource {
    suspend fun fetchSession(): Session?
}
