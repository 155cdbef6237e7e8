/*
 * Mutable int box starting at zero, shareable between callers for updates.
 */
package app.holders;

public final class CountHolder {
    public int count = 0;
}
