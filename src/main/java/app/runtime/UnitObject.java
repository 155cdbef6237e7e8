/*
 * Exposes a shared instance whose text form is kotlin.Unit.
 */
package app.runtime;

public final class UnitObject {
    public static final UnitObject instance = new UnitObject();
    
    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
