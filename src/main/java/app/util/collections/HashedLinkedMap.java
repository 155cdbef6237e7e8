package app.util.collections;

import java.util.HashMap;

/**
 * A HashMap index lets findEntry avoid walking the list. Both put and remove must keep that index
 * in step with the list.
 */
public final class HashedLinkedMap<K, V> extends LinkedEntryMap<K, V> {

    public final HashMap<K, LinkedEntry<K, V>> index = new HashMap<>();

    @Override
    public LinkedEntry<K, V> findEntry(K key) {
        return index.get(key);
    }

    @Override
    public V put(K key, V value) {
        // check previous items for same keys
        LinkedEntry<K, V> existingEntry = findEntry(key);
        // An existing key keeps its first value and the new value is dropped.
        if (existingEntry != null) {
            // already contains same item
            return existingEntry.getValue();
        }
        final HashMap<K, LinkedEntry<K, V>> finalIndex = index;
        LinkedEntry<K, V> newEntry = new LinkedEntry<>(key, value);
        // add new to make it latest
        ++size;
        if (tail == null) {
            // it's first item, fix head and tail
            head = newEntry;
            tail = newEntry;
        } else {
            // more items in list
            tail.next = newEntry;
            newEntry.prev = tail;
            tail = newEntry;
        }
        // add to index
        finalIndex.put(key, newEntry);
        return null;
    }

    @Override
    public V remove(K key) {
        // super.remove locates the entry through findEntry, which reads the index. The index must
        // therefore still hold the key here; removing it first would leave the entry linked.
        V removed = super.remove(key);
        index.remove(key);
        return removed;
    }
}
