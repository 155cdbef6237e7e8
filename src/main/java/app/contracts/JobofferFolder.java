/*
 * Holds the reply to moving a joboffer between folders: the joboffer's management number, its
 * folder type code, and two checks that each compare the inherited messageCode against one fixed
 * code.
 */
package app.contracts;

import com.google.gson.annotations.SerializedName;

public final class JobofferFolder extends BaseResponse {
    @SerializedName("jobofferManagementNo")
    public String jobofferManagementNo;
    @SerializedName("folderTypeCode")
    public String folderTypeCode;

    /** 移った先のフォルダ種別 (folderTypeCode) */
    public String getFolderType() {
        return folderTypeCode;
    }

    /**
     * Returns the same field as getFolderType.
     */
    public String getTypeCode() {
        return folderTypeCode;
    }

    /** 応募済みのため移せなかった (pdtapi_0013_3002: 求人はフォルダ "2" へ) */
    public boolean isDeleted() {
        return "pdtapi_0013_3002".equals(messageCode);
    }

    /** 掲載が終わったため移せなかった (pdtapi_0013_3001) */
    public boolean isClosed() {
        return "pdtapi_0013_3001".equals(messageCode);
    }
}
