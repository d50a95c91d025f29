package app.timeline;

/**
 * Extra data that timeline entries refer to by id (see TimeIndex).
 */
class TimeExtra {
}
