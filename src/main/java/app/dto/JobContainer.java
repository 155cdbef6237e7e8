package app.dto;

import q9.b_2;

public final class JobContainer extends ListContainer<JobItem> {
    @b_2(value = "serialVersionUID")
    private static final long serialVersionUID = 1L;
}
