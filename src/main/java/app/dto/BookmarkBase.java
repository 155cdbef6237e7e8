package app.dto;

import java.io.Serializable;

import q9.b_2;

/**
 * Every bookmarkable item starts with isBookmarkExecute set to true.
 */
public abstract class BookmarkBase implements Serializable {
    private static final long serialVersionUID = 1L;

    @b_2(value = "isBookmarkExecute")
    public boolean isBookmarkExecute = true;
}
