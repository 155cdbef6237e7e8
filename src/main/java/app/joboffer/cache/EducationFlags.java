/*
 * Holds one shared instance carrying a single mutable switch, false until set.
 */
package app.joboffer.cache;

public final class EducationFlags {
    public static final EducationFlags INSTANCE = new EducationFlags();
    public boolean enabled;
}
