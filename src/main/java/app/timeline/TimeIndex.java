/*
 * Exposes an album's timeline through the TimedEntries interface. It looks up positions in the
 * time array taken from the AlbumDetailVM and hands item lookups back to that view model along
 * with its three maps.
 */
package app.timeline;

import app.timed.TimedEntries;
import app.timed.TimedEntry;
import app.util.ArrayUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 顺序时间线索引
 */
final class TimeIndex implements TimedEntries {

    private final AlbumDetailVM source;

    private final Map<String, TimeItem> items;

    private final Map<String, TimeExtra> extras;

    private final Map<String, String> itemNames;

    /**
     * This is read once at construction, and every lookup uses this array afterwards.
     */
    private final long[] times; // 可用时间缓存

    public TimeIndex(
        final AlbumDetailVM source,
        final Map<String, TimeItem> items,
        final Map<String, TimeExtra> extras,
        final Map<String, String> itemNames
    ) {
        this.source = source;
        this.extras = extras;
        this.itemNames = itemNames;
        // A null items map becomes an empty one, while extras and itemNames are kept exactly as
        // given.
        this.items = (items != null ? Collections.unmodifiableMap(items) : Collections.emptyMap());
        this.times = source.getTimes();
    }

    @Override
    public int findIndex(long time) {
        // 超出末尾时返回 -1
        int position = ArrayUtil.binarySearchCeil(times, time, false, false);
        // For example, with three times, a search result of 3 becomes -1.
        return (position >= times.length ? -1 : position);
    }

    @Override
    public List<TimedEntry> getItemsAt(long time) {
        return source.getItemsAt(time, items, extras, itemNames);
    }

    @Override
    public long getTime(int position) {
        // A position outside 0 to size() - 1 throws ArrayIndexOutOfBoundsException.
        return times[position];
    }

    @Override
    public int size() {
        return times.length;
    }

}
