/*
 * Fetches a GroupChatApi from the held Koin scope each time it is invoked, using the stored
 * qualifier and optional parameter factory, so the lookup happens only when the function is
 * called.
 */
package app.repository

import api.GroupChatApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class GroupApiProvider(
    private val resolver: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<GroupChatApi> {
    override fun invoke(): GroupChatApi {
        return resolver.get(
            clazz = GroupChatApi::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
