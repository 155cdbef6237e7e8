/*
 * Provides a shared instance whose one public boolean starts false until assigned.
 */
package app.joboffer.cache;

public final class LanguageFlags {
    public static final LanguageFlags INSTANCE = new LanguageFlags();
    public boolean enabled;
}
