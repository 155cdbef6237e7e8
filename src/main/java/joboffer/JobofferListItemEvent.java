/*
 * Immutable: the four values are set once in the constructor and read directly by subscribers.
 * Nothing checks them, so any may be null.
 */
package joboffer;

/**
 * 応募後の案件一覧で案件が選ばれたことを知らせるイベント (案件詳細を開くのに要る値).
 */
public class JobofferListItemEvent {
    public final String jobofferManagementNo;
    public final String contractGenerationNo;
    public final String sendDate;
    public final String progressStatus;

    public JobofferListItemEvent(String jobofferManagementNo, String contractGenerationNo, String sendDate, String progressStatus) {
        this.jobofferManagementNo = jobofferManagementNo;
        this.contractGenerationNo = contractGenerationNo;
        this.sendDate = sendDate;
        this.progressStatus = progressStatus;
    }
}
