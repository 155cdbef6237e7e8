/*
 * Holds four public boolean switches, all false initially, in a shared instance that getInstance
 * recreates if the static field was cleared.
 */
package app.joboffer.cache;

public final class ViewFlags {
    public static ViewFlags instance = new ViewFlags();
    public boolean flagOne = false;
    public boolean flagTwo = false;
    public boolean flagThree = false;
    public boolean flagFour = false;

    public static ViewFlags getInstance() {
        if (instance == null) {
            instance = new ViewFlags();
        }
        return instance;
    }
}
