/*
 * Lists registered document images, each with a PDF file name, a registration date string and a
 * document type, all left null when missing.
 */
package app.contracts;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class ImageListResponse extends BaseResponse {
    public static final class ImageItem implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("pdfFileName")
        public String pdfFileName;

        @SerializedName("imageRegisterDate")
        public String imageRegisterDate;

        /**
         * 書類種別
         */
        @SerializedName("imageType")
        public String imageType;
    }

    /**
     * Null rather than empty when imageList is absent.
     */
    @SerializedName("imageList")
    public List<ImageItem> imageList;
}
