package app.timed;

/**
 * One entry shown on a timeline (see TimedEntries).
 */
public class TimedEntry {
}
