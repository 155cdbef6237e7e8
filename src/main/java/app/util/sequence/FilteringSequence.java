/*
 * A Sequence that drops the elements its predicate accepts. Each iterator() call wraps a new
 * iterator of the source, so the sequence can be walked again as far as the source allows.
 */
package app.util.sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class FilteringSequence<T> implements Sequence<T> {

  public final Sequence<T> sequence;
  public final Function1<T, Boolean> predicate;

  public FilteringSequence(Sequence<T> sequence, Function1 predicate) {
    this.sequence = sequence;
    this.predicate = (Function1<T, Boolean>) predicate;
  }

  @Override
  public Iterator<T> iterator() {
    return new FilteringIterator<>(this);
  }
}
