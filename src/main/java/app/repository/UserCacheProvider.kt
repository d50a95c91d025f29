/*
 * Resolves an UploadSplitDao from the held Koin scope on every invocation, with the stored
 * qualifier and optional parameter factory, so the lookup happens only when the function is
 * called.
 */
package app.repository

import db.dao.UploadSplitDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class UserCacheProvider(
    private val resolver: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<UploadSplitDao> {
    override fun invoke(): UploadSplitDao {
        return resolver.get(
            clazz = UploadSplitDao::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
