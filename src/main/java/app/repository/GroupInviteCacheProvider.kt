/*
 * Resolves an ImQuietRecordDao from the held Koin scope on every invocation, with the stored
 * qualifier and optional parameter factory, so the lookup happens only when the function is called
 * and not when the provider is built.
 */
package app.repository

import db.dao.ImQuietRecordDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class GroupInviteCacheProvider(
    private val resolver: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ImQuietRecordDao> {
    override fun invoke(): ImQuietRecordDao {
        return resolver.get(
            clazz = ImQuietRecordDao::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
