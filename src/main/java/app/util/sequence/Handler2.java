package app.util.sequence;

public abstract class Handler2<T> {
  public abstract void handle(Object value, xd.d_2 continuation);
}
