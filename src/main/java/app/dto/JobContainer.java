/*
 * Serializable list container whose items are JobItem objects.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

public final class JobContainer extends ListContainer<JobItem> {
    @SerializedName(value = "serialVersionUID")
    private static final long serialVersionUID = 1L;
}
