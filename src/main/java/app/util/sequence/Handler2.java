package app.util.sequence;

public abstract class Handler2<T> {
  public abstract void handle(Object value, kotlin.coroutines.Continuation continuation);
}
