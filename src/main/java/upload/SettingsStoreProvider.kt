/*
 * Resolves the APK upload record DAO from a Koin scope when it is called. Each call runs a new
 * lookup with the stored qualifier and parameters, not one at construction.
 */
package upload

import db.dao.ImUploadApkRecordDao
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class SettingsStoreProvider(
    private val resolver: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ImUploadApkRecordDao {
    override operator fun invoke(): ImUploadApkRecordDao {
        return resolver.get(ImUploadApkRecordDao::class, qualifier, parameters)
    }
}
