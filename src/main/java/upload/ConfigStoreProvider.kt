/*
 * Resolves the upload DAO from a Koin scope when it is called. Each call runs a new lookup with
 * the stored qualifier and parameters.
 */
package upload

import db.dao.UploadDao
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ConfigStoreProvider(
    private val resolver: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> UploadDao {
    override operator fun invoke(): UploadDao {
        return resolver.get(UploadDao::class, qualifier, parameters)
    }
}
