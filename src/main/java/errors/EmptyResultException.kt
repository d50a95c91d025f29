package errors

/** A call that should have given a result gave none. */
class EmptyResultException : Exception()
