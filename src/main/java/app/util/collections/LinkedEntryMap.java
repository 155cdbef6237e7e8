/*
 * Keeps key/value entries in a chain from head to tail in insertion order. put never replaces, so
 * a key that is already present keeps its first value. Each iterator() call registers a new
 * AscendingIterator in a WeakHashMap. remove notifies every registered listener before unlinking,
 * so an iterator in progress can step past the removed entry. findEntry is the lookup that put and
 * remove both use, and equals, hashCode and toString all walk the registered iterator.
 */
package app.util.collections;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.WeakHashMap;

/**
 * Insertion-ordered map on a doubly-linked list. Lookups walk the list;
 * {@link HashedLinkedMap} adds a hash index. Live iterators are told about removals.
 */
public class LinkedEntryMap<K, V> implements Iterable<Entry<K, V>> {

    /**
     * A node of the chain: key and value never change, only prev and next are relinked, so
     * setValue always throws.
     */
    public static final class LinkedEntry<K, V> implements Entry<K, V> {
        public final K key; // *immutable* part
        public final V value; // *immutable* part
        public LinkedEntry<K, V> prev;
        public LinkedEntry<K, V> next;

        public LinkedEntry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Matches only another LinkedEntry with equal key and value; a null key or value throws
         * NullPointerException here and in hashCode.
         */
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof LinkedEntry)) return false;
            LinkedEntry e = (LinkedEntry) o;
            return key.equals(e.key) && value.equals(e.value);
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            // XOR of the two hashes; for example, key hash 6 and value hash 3 give 5.
            return key.hashCode() ^ value.hashCode();
        }

        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    public static abstract class RemovalListener<K, V> {
        /**
         * Called before the entry is unlinked, so its prev and next links still point at its
         * neighbours.
         */
        public abstract void onRemove(LinkedEntry<K, V> entry);
    }

    public static abstract class LinkedIterator<K, V> extends RemovalListener<K, V> implements Iterator<Entry<K, V>> {
        // 'last' is the entry returned next, 'next' is the end of the walk
        public LinkedEntry<K, V> last;
        public LinkedEntry<K, V> next;
        /**
         * The constructor's first argument becomes the cursor 'last' and its end bound becomes
         * 'next'; an empty map passes null for both, so hasNext is false at once.
         */
        public LinkedIterator(LinkedEntry<K, V> first, LinkedEntry<K, V> last) {
            this.next = last;
            this.last = first;
        }
        public abstract LinkedEntry<K, V> prevOf(LinkedEntry<K, V> current);
        public abstract LinkedEntry<K, V> nextOf(LinkedEntry<K, V> current);

        @Override
        public final boolean hasNext() {
            return last != null;
        }

        @Override
        public final Entry<K, V> next() {
            LinkedEntry<K, V> e = last;
            // Example with A, B, C and end bound C: the calls return A (cursor moves to B), then B
            // (cursor to C), then C, and because e == next the cursor becomes null.
            last = (e != next && next != null ? nextOf(last) : null);
            return e;
        }

        @Override
        public final void onRemove(LinkedEntry<K, V> removing) {
            // the only entry left to walk is removed
            if (next == removing && removing == last) {
                last = null;
                next = null;
            }
            // the end entry is removed: step the end back
            if (next == removing) {
                // prevOf reads links that are still intact, so the walk now ends at the entry
                // before the removed end bound.
                next = prevOf(next);
            }
            // the entry to return next is removed: move on
            if (last == removing) {
                // Example: walking A to C with the cursor on B, removing B moves the cursor to C,
                // because B.next is still linked.
                last = (last != next && next != null ? nextOf(last) : null);
            }
        }
    }
    public static final class AscendingIterator<K, V> extends LinkedIterator<K, V> {
        public AscendingIterator(LinkedEntry<K, V> first, LinkedEntry<K, V> last) {
            super(first, last);
        }
        @Override
        public LinkedEntry<K, V> prevOf(LinkedEntry<K, V> current) {
            return current.prev;
        }
        @Override
        public LinkedEntry<K, V> nextOf(LinkedEntry<K, V> current) {
            return current.next;
        }
    }
    /**
     * Swaps the two directions, so construct it with the later entry first and the earlier one as
     * the end bound to walk prev links backwards.
     */
    public static final class DescendingIterator<K, V> extends LinkedIterator<K, V> {
        public DescendingIterator(LinkedEntry<K, V> first, LinkedEntry<K, V> last) {
            super(first, last);
        }
        @Override
        public LinkedEntry<K, V> prevOf(LinkedEntry<K, V> current) {
            return current.next;
        }
        @Override
        public LinkedEntry<K, V> nextOf(LinkedEntry<K, V> current) {
            return current.prev;
        }
    }
    /**
     * Yields the raw LinkedEntry nodes and reads links live instead of holding an end bound, so
     * entries appended later are also visited.
     */
    public final class EntryIterator extends RemovalListener<K, V> implements Iterator {
        public boolean first = true;
        public LinkedEntry<K, V> current;

        @Override
        public boolean hasNext() {
            return first ? (head != null) : (current != null && current.next != null);
        }

        @Override
        public Object next() {
            if (first) {
                // first iteration
                current = head;
                first = false;
            } else {
                // other iterations
                current = (current != null? current.next : null); // move current to next item
            }
            return current;
        }

        @Override
        public final void onRemove(LinkedEntry<K, V> removing) {
            if (removing == current) {
                // first fix current, then first depending on it
                current = current.prev;
                first = (current == null);
            }
        }
    }

    /**
     * Weak keys let iterators that are no longer referenced be garbage collected; the Boolean
     * value is only a placeholder.
     */
    public final WeakHashMap<RemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();
    public LinkedEntry<K, V> tail;
    public LinkedEntry<K, V> head;
    /**
     * Changed only by put, when a key is added, and by remove, when one is found.
     */
    public int size = 0;

    /**
     * A linear walk calling equals on stored keys; a null lookup key simply finds nothing, and
     * HashedLinkedMap overrides this method with a hash lookup.
     */
    public LinkedEntry<K, V> findEntry(K key) {
        // find previous item for same key, return reference
        LinkedEntry<K, V> e = head;
        while (e != null && !e.key.equals(key)) {
            e = e.next;
        }
        return e;
    }

    public V put(K key, V value) {
        // check previous items for same keys
        LinkedEntry<K, V> existingEntry = findEntry(key);
        // Example: put("a", 1) then put("a", 2) returns 1 and the map still holds a=1; a new key
        // returns null.
        if (existingEntry != null) {
            // already contains same item
            return existingEntry.getValue();
        }
        LinkedEntry<K, V> newEntry = new LinkedEntry<>(key, value);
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
        return null;
    }

    public V remove(K key) {
        // find and remove previous
        LinkedEntry<K, V> current = findEntry(key);
        if (current == null) {
            // Returns null for an absent key, and does not notify listeners or change size.
            return null;
        }
        --size;
        // Listeners run before unlinking so they can still follow the removed entry's links.
        if (!iterators.isEmpty()) {
            for (RemovalListener<K, V> iterator : iterators.keySet()) {
                iterator.onRemove(current);
            }
        }
        // remove from linked list
        if (current.prev != null) {
            current.prev.next = current.next;
        } else {
            head = current.next; // removing head -> move to next
        }
        if (current.next != null) {
            current.next.prev = current.prev;
        } else {
            tail = current.prev; // removing tail -> move tail back
        }
        // cleanup
        current.prev = current.next = null;
        return current.getValue();
    }

    @Override
    final public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LinkedEntryMap)) return false;

        LinkedEntryMap m = (LinkedEntryMap) o;
        // A size mismatch answers at once without walking either chain.
        if (size != m.size) return false;

        Iterator<Entry<K, V>> cnt = iterator();
        Iterator<Entry<K, V>> mcnt = m.iterator();
        while (cnt.hasNext() && mcnt.hasNext()) {
            Entry<K, V> a = cnt.next();
            Entry<K, V> b = mcnt.next();
            // The comparison depends on order: {a=1, b=2} and {b=2, a=1} are not equal.
            if (a == null && b != null || a != null && !a.equals(b)) {
                return false;
            }
        }
        return !cnt.hasNext() && !mcnt.hasNext();
    }

    @Override
    final public int hashCode() {
        // Summing makes the hash independent of order, so maps that are equal always hash alike;
        // overflow wraps silently.
        int h = 0;
        Iterator<Entry<K, V>> cnt = iterator();
        while (cnt.hasNext()) {
            h += cnt.next().hashCode();
        }
        return h;
    }

    @Override
    final public Iterator<Entry<K, V>> iterator() {
        AscendingIterator iterator = new AscendingIterator<K, V>(head, tail);
        // Every call, including those inside equals, hashCode and toString, registers another
        // listener until it is garbage collected.
        iterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    @Override
    final public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("[");
        // Produces text such as "[a=1, b=2]", or "[]" for an empty map.
        Iterator<Entry<K, V>> cnt = iterator();
        while (cnt.hasNext()) {
            b.append(cnt.next().toString());
            if (cnt.hasNext()) {
                b.append(", ");
            }
        }
        b.append("]");
        return b.toString();
    }
}
