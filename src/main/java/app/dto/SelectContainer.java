/*
 * Serializable list container whose items are SelectItem objects.
 */
package app.dto;

public final class SelectContainer extends ListContainer<SelectItem> {
    private static final long serialVersionUID = 1L;
}
