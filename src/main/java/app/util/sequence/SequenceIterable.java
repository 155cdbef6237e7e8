package app.util.sequence;

import java.util.Iterator;

import ge.a_2;

import app.util.sequence.e_2;

import ne.b_2;

public final class SequenceIterable implements Iterable<Object>, a_2 {

  public final e_2 sequence;

  public SequenceIterable(b_2 sequence) {
    this.sequence = sequence;
  }

  @Override
  public Iterator<Object> iterator() {
    // Each call delegates to the wrapped sequence's own iterator.
    return sequence.iterator();
  }
}
