/*
 * Bookmarkable item pairing a mail list entry with its index.
 */
package app.dto;

import app.mail.MailListResponseDto;

public final class SelectItem extends BookmarkBase {
    private static final long serialVersionUID = 1L;
    public MailListResponseDto.MailListDto choice;
    public int index;
}
