/*
 * Resolves an ImTopRecordDao from the held Koin scope on every invocation, with the stored
 * qualifier and optional parameter factory, so the lookup happens only when the function is called
 * and not when the provider is built.
 */
package app.repository

import db.dao.ImTopRecordDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ContactCacheProvider(
    private val resolver: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ImTopRecordDao> {
    override fun invoke(): ImTopRecordDao {
        return resolver.get(
            clazz = ImTopRecordDao::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
