package app.util;

/**
 * The dispatcher a Registry holds. Registry only creates it; no file calls a member of it.
 */
public final class Dispatcher {
}
