package app.contracts;

import com.google.gson.annotations.SerializedName;

/**
 * Pairs one joboffer number with a folder type code, both held as Strings.
 */
public final class JobofferFolder extends BaseResponse {
    @SerializedName("jobofferManagementNo")
    public String jobofferManagementNo;
    @SerializedName("folderTypeCode")
    public String folderTypeCode;
}
