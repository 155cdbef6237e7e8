/*
 * One shared Symbol named NULL, for code that needs a non-null marker in place of null.
 */
package app.flow;

public final class NullSentinel {
    public static final kotlinx.coroutines.internal.Symbol NULL = new kotlinx.coroutines.internal.Symbol("NULL");
}
