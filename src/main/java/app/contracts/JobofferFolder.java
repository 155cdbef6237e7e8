package app.contracts;

import q9.b_2;

/**
 * Pairs one joboffer number with a folder type code, both held as Strings.
 */
public final class JobofferFolder extends BaseResponse {
    @b_2("jobofferManagementNo")
    public String jobofferManagementNo;
    @b_2("folderTypeCode")
    public String folderTypeCode;
}
