package sessionsource

/** One source listed for an IM session (SessionSourceApi). */
class SessionSource
