package app.timeline;

/**
 * An item that timeline entries refer to by id (see TimeIndex).
 */
class TimeItem {
}
