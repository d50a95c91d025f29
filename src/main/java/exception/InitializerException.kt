package exception

/**
 * Thrown by AppInitializer when the start-up initializers can't be loaded, linked or ordered.
 */
class InitializerException : RuntimeException {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
