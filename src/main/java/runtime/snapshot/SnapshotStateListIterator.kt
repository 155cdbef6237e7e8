/*
 * A list iterator over a SnapshotStateList keeps a cursor and the list modCount it expects. Each
 * call checks that modCount first. The iterator's own add, remove and set refresh it, so only
 * changes made elsewhere throw ConcurrentModificationException.
 */
package runtime.snapshot

import java.util.ConcurrentModificationException

internal class SnapshotStateListIterator<T>(
    private val list: SnapshotStateList<T>,
    index: Int
) : MutableListIterator<T> {
    /**
     * index holds the position just before the cursor. For a start of 0 it is -1, so next()
     * returns list[0] and hasPrevious() is false.
     */
    private var index = index - 1
    private var expectedModCount: Int = list.modCount

    private fun checkForComodification() {
        if (list.modCount != expectedModCount) {
            throw ConcurrentModificationException()
        }
    }

    override fun add(element: T) {
        checkForComodification()
        // The element is inserted at the cursor and the cursor steps past it, so a following
        // next() returns the element that was there before.
        list.add(index + 1, element)
        index++
        expectedModCount = list.modCount
    }

    override fun hasNext(): Boolean {
        return index < list.size - 1
    }

    override fun hasPrevious(): Boolean {
        return index >= 0
    }

    override fun next(): T {
        checkForComodification()
        val next = index + 1
        checkIndex(next, list.size)
        val result = list[next]
        index = next
        return result
    }

    override fun nextIndex(): Int {
        return index + 1
    }

    override fun previous(): T {
        checkForComodification()
        // The element at index is returned, and then the cursor moves back one. For example, at
        // index 2, previous() returns list[2] and leaves index at 1.
        val previous = index
        checkIndex(previous, list.size)
        val result = list[index]
        index--
        return result
    }

    override fun previousIndex(): Int {
        return index
    }

    override fun remove() {
        checkForComodification()
        // Removing shifts the later elements down, so index steps back one to keep the cursor
        // before the same following element.
        list.removeAt(index)
        index--
        expectedModCount = list.modCount
    }

    override fun set(element: T) {
        checkForComodification()
        list[index] = element
        expectedModCount = list.modCount
    }
}
