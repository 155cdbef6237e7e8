/*
 * Lazily yields the elements of a FilteringSequence's source for which the predicate returns
 * false. It looks ahead one element at a time, caching that element and a three-way state between
 * hasNext and next.
 */
package app.util.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilteringIterator<T> implements Iterator<T>, KMappedMarker {

  public final Iterator<T> iterator;
  public T nextValue;
  public int nextState; // -1 for unknown, 0 for done, 1 for continue
  public final FilteringSequence<T> sequence;

  public FilteringIterator(FilteringSequence<T> sequence) {
    this.sequence = sequence;
    iterator = sequence.sequence.iterator();
    nextState = -1;
  }

  // advances to the next element the predicate rejects
  public final void calcNext() {
    // A source that runs out sets state 0, after which hasNext stays false.
    while (iterator.hasNext()) {
      T obj = iterator.next();
      if ( !sequence.predicate.invoke(obj) ) {
        nextValue = obj;
        nextState = 1;
        return;
      }
    }
    nextState = 0;
  }

  @Override
  public boolean hasNext() {
    if (nextState == -1) {
      calcNext();
    }
    return nextState == 1;
  }

  @Override
  public T next() {
    if (nextState == -1) {
      calcNext();
    }
    // Calling next after the source is exhausted throws, as the Iterator contract requires.
    if (nextState == 0) throw new NoSuchElementException();
    T result = nextValue;
    nextValue = null;
    // Clearing the buffer and returning to the unknown state makes the next call pull a new
    // element; for example, source 1, 2, 3 with "is even" yields 1, then 3.
    nextState = -1;
    return result;
  }

  @Override
  public void remove() {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
