/*
 * Generic serializable holder of one item list, which is null until assigned.
 */
package app.dto;

import java.io.Serializable;
import java.util.List;

public abstract class ListContainer<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<T> items;
}
