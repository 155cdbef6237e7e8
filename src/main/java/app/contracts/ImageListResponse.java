package app.contracts;

import java.io.Serializable;
import java.util.List;
import q9.b_2;

public final class ImageListResponse extends BaseResponse {
    public static final class ImageItem implements Serializable {
        private static final long serialVersionUID = 1L;

        @b_2("pdfFileName")
        public String pdfFileName;

        /**
         * The date is a plain string. Its format is not checked here.
         */
        @b_2("imageRegisterDate")
        public String imageRegisterDate;

        /**
         * 書類種別
         */
        @b_2("imageType")
        public String imageType;
    }

    /**
     * Has no default, so it may be null, unlike the lists in ResumeInfo.
     */
    @b_2("imageList")
    public List<ImageItem> imageList;
}
