package app.timeline;

import app.timed.TimedEntry;

import java.util.List;
import java.util.Map;

/**
 * The source a TimeIndex reads: the times at which its entries change, and the entries at a time.
 */
interface AlbumDetailVM {

    /**
     * @return the times at which the entries change, sorted ascending
     */
    long[] getTimes();

    /**
     * @return the entries shown at {@code time}, resolved against the given items, extras and names
     */
    List<TimedEntry> getItemsAt(
        long time,
        Map<String, TimeItem> items,
        Map<String, TimeExtra> extras,
        Map<String, String> itemNames
    );
}
