/*
 * Resolves the upload API from a Koin scope when it is called. Each call runs a new lookup with
 * the stored qualifier and parameters rather than caching the result.
 */
package upload

import repository.UploadApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Upload 层依赖提供器：通过 Koin 作用域获取依赖。
 */
internal class UploadApiProvider(
    private val resolver: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> UploadApi {
    override operator fun invoke(): UploadApi {
        return resolver.get(UploadApi::class, qualifier, parameters)
    }
}
