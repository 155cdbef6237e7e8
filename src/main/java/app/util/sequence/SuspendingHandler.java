/*
 * Java-side base class whose handle takes a value and the Continuation of a Kotlin suspend call.
 */
package app.util.sequence;

public abstract class SuspendingHandler<T> {
  public abstract void handle(Object value, kotlin.coroutines.Continuation continuation);
}
