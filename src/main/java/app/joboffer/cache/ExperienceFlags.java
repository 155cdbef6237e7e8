/*
 * Shared single instance holding one mutable boolean switch that starts out false.
 */
package app.joboffer.cache;

public final class ExperienceFlags {
    public static final ExperienceFlags INSTANCE = new ExperienceFlags();
    public boolean enabled;
}
