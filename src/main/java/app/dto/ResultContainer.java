/*
 * Serializable list container whose items are ResultItem objects.
 */
package app.dto;

public final class ResultContainer extends ListContainer<ResultItem> {
    private static final long serialVersionUID = 1L;
}
