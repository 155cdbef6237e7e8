/*
 * Serializable base for list items, carrying a bookmark flag that is true by default.
 */
package app.dto;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public abstract class BookmarkBase implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName(value = "isBookmarkExecute")
    public boolean isBookmarkExecute = true;
}
