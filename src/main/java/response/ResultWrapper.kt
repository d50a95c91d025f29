package response

/** The answer of a call whose envelope carries no data worth reading: it only says the call succeeded. */
class ResultWrapper
