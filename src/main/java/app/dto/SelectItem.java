package app.dto;

import app.mail.MailListResponse;

/**
 * choice is null until set, and index defaults to 0.
 */
public final class SelectItem extends BookmarkBase {
    private static final long serialVersionUID = 1L;
    public MailListResponse.MailListDto choice;
    public int index;
}
