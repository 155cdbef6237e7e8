/*
 * Adapts a Kotlin Sequence to java.lang.Iterable for for-each loops; every iterator() call asks
 * the sequence for a new iterator.
 */
package app.util.sequence;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.sequences.Sequence;


public final class SequenceIterable implements Iterable<Object>, KMappedMarker {

  public final Sequence sequence;

  public SequenceIterable(Sequence sequence) {
    this.sequence = sequence;
  }

  @Override
  public Iterator<Object> iterator() {
    return sequence.iterator();
  }
}
