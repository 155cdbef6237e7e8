/*
 * A Kotlin Sequence with no elements; the shared EMPTY instance returns an empty JDK iterator on
 * every call.
 */
package app.util.sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

import java.util.Collections;

public final class EmptySequence implements Sequence {

  public static final EmptySequence EMPTY = new EmptySequence();

  @Override
  public Iterator iterator() {
    return Collections.emptyIterator();
  }
}
