package app.signer

/**
 * Thrown when a url matches no configured signing host.
 */
class SigningException(msg: String) : Exception(msg)
