package app.util.sequence;

import java.util.Iterator;

import app.util.sequence.e_2;

import ud.q_2;

public final class EmptySequence implements e_2 {

  /**
   * Shared instance; the class holds no fields.
   */
  public static final EmptySequence EMPTY = new EmptySequence();

  @Override
  public Iterator iterator() {
    return q_2.a;
  }
}
