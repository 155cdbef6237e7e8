/*
 * Serializable list container whose items are DetailItem objects.
 */
package app.dto;

public final class DetailContainer extends ListContainer<DetailItem> {
    private static final long serialVersionUID = 1L;
}
