/*
 * Mutable boolean box starting false, shareable so callers can update it.
 */
package app.holders;

public final class FlagHolder {
    public boolean value = false;
}
