package app.timed;

import java.util.List;

/**
 * Entries on a timeline, indexed by the sorted times at which they change.
 */
public interface TimedEntries {

    /**
     * @return the index of the first time after {@code time}, or -1 when there is none
     */
    int findIndex(long time);

    /**
     * @return the entries shown at {@code time}
     */
    List<TimedEntry> getItemsAt(long time);

    /**
     * @return the time at {@code position}, 0 to size() - 1
     */
    long getTime(int position);

    /**
     * @return the number of times
     */
    int size();
}
