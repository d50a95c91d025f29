/*
 * Resolves the upload-split DAO from a Koin scope when it is called. Each call runs a new lookup
 * with the stored qualifier and parameters instead of resolving once at construction.
 */
package upload

import db.dao.UploadSplitDao
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class CacheStoreProvider(
    private val resolver: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> UploadSplitDao {
    override operator fun invoke(): UploadSplitDao {
        return resolver.get(UploadSplitDao::class, qualifier, parameters)
    }
}
