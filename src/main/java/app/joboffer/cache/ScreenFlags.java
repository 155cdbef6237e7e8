package app.joboffer.cache;

public final class ScreenFlags {
    public static ScreenFlags instance = new ScreenFlags();
    public boolean enabled = false;

    public static ScreenFlags getInstance() {
        // Recreates the shared instance if a caller has set the public field to null.
        if (instance == null) {
            instance = new ScreenFlags();
        }
        return instance;
    }
}
