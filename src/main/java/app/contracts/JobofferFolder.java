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

    /** 移った先のフォルダ種別 (folderTypeCode) */
    public String getFolderType() {
        return folderTypeCode;
    }

    public String getTypeCode() {
        return folderTypeCode;
    }
}
