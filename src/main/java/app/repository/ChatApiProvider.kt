/*
 * Supplies an ImManager by asking the held Koin scope each time it is invoked, with the stored
 * qualifier and the optional parameter factory, so the lookup waits until the value is needed.
 */
package app.repository

import im.ImManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ChatApiProvider(
    private val resolver: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ImManager> {
    override fun invoke(): ImManager {
        return resolver.get(
            clazz = ImManager::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
