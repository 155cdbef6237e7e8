package app.util.sequence;

import java.util.Iterator;

import app.util.sequence.e_2;
import app.util.sequence.l_2;
import app.util.sequence.n_2;

public final class FilteringSequence<T> implements e_2<T> {

  public final e_2<T> sequence;
  public final fe.l_2<T, Boolean> predicate;

  public FilteringSequence(n_2 sequence, l_2 predicate) {
    this.sequence = sequence;
    this.predicate = (fe.l_2<T, Boolean>) predicate;
  }

  @Override
  public Iterator<T> iterator() {
    // Each call builds a new FilteringIterator, so every walk starts over from the source.
    return new FilteringIterator<>(this);
  }
}
