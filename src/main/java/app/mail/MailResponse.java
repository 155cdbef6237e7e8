/*
 * Gson fills the private fields from the mail-detail JSON through their @SerializedName keys, and
 * callers read them through the getters; keys absent from the JSON leave their field null. After
 * parsing, only the bookmark flag can be changed, through setBookmarkFlag. The class and its
 * nested Attachment are Serializable, so a whole response, attachment list included, can be
 * written out and read back.
 */
package app.mail;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * メール詳細取得 API (mail_detail) のレスポンス. 詳細画面に Serializable で渡され, 30日間キャッシュされる.
 * contentTypeCode "1" は HTML 本文.
 */
public class MailResponse extends ApiResponseBase implements Serializable {
    /**
     * Changing this value makes objects serialized earlier fail to read back with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("messageId")
    private String messageId;
    @SerializedName("messageProcessDay")
    private String messageProcessDay;
    @SerializedName("messageProcessTime")
    private String messageProcessTime;
    @SerializedName("messageFrom")
    private String messageFrom;
    /**
     * The JSON key messageSubject lands in subject, read through getSubject.
     */
    @SerializedName("messageSubject")
    private String subject;
    @SerializedName("body")
    private String body;
    @SerializedName("contentTypeCode")
    private String contentTypeCode;
    @SerializedName("readFlag")
    private String readFlag;
    @SerializedName("bookmarkFlag")
    private String bookmarkFlag;
    @SerializedName("inAppPriorityDisplayCode")
    private String inAppPriorityDisplayCode;
    @SerializedName("jobofferManagementNo")
    private String jobofferManagementNo;
    @SerializedName("attachmentList")
    private List<Attachment> attachmentList;
    @SerializedName("cc")
    private String cc;
    @SerializedName("attachmentFlag")
    private String attachmentFlag;

    public String getMessageId() { return messageId; }
    public String getMessageProcessDay() { return messageProcessDay; }
    public String getMessageProcessTime() { return messageProcessTime; }
    public String getMessageFrom() { return messageFrom; }
    public String getSubject() { return subject; }
    public String getBody() { return body; }
    public String getContentTypeCode() { return contentTypeCode; }
    public String getReadFlag() { return readFlag; }
    public String getBookmarkFlag() { return bookmarkFlag; }
    /**
     * The only setter, letting the bookmark state change without a new response.
     */
    public void setBookmarkFlag(String bookmarkFlag) { this.bookmarkFlag = bookmarkFlag; }
    public String getInAppPriorityDisplayCode() { return inAppPriorityDisplayCode; }
    public String getJobofferManagementNo() { return jobofferManagementNo; }
    public List<Attachment> getAttachmentList() { return attachmentList; }
    public String getCc() { return cc; }
    public String getAttachmentFlag() { return attachmentFlag; }

    /** 添付ファイル. */
    public static final class Attachment implements Serializable {
        /**
         * Attachment must stay Serializable, as writing the response writes every element of
         * attachmentList.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Public fields, read directly; Gson fills them from the same keys.
         */
        @SerializedName("attachmentSeq")
        public String attachmentSeq;
        @SerializedName("attachmentName")
        public String attachmentName;
    }
}
