/*
 * Carries four strings for one offer in the applied and favourite lists. It can travel both by
 * Java serialization and as a Parcelable, writing and reading applyId, applyTitle, applyStatus and
 * applyDate in that fixed order.
 */
package jp.co.solnevan.agent.pdt.android.model.dto.view;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 応募済み・お気に入り一覧アプリ非対応求人情報ビューデータ
 */
public class JobofferApplyNotItemDto  implements Serializable, Parcelable {

    /**
     * Checked by Java serialization when an instance is read back.
     */
    private static final long serialVersionUID = 1;

    public String applyId;
    public String applyTitle;
    public String applyStatus;
    public String applyDate;

    public JobofferApplyNotItemDto() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags){
        dest.writeString(applyId);
        dest.writeString(applyTitle);
        dest.writeString(applyStatus);
        dest.writeString(applyDate);
    }

    public static final Parcelable.Creator<JobofferApplyNotItemDto> CREATOR = new Parcelable.Creator() {
        @Override
        public JobofferApplyNotItemDto createFromParcel(final Parcel source) {
            final JobofferApplyNotItemDto viewData = new JobofferApplyNotItemDto();
            viewData.applyId = source.readString();
            viewData.applyTitle = source.readString();
            viewData.applyStatus = source.readString();
            viewData.applyDate = source.readString();

            return viewData;
        }
        @Override
        public JobofferApplyNotItemDto[] newArray(final int size) {
            return new JobofferApplyNotItemDto[size];
        }
    };

    /**
     * Ignores i and leaves all four strings null.
     */
    public JobofferApplyNotItemDto(int i) {}

    /** applyId (the offer's management number) under the name JobOfferNoApplyResultHandler reads */
    public String getMJobofferManagementNo() {
        return applyId;
    }

    /** applyId (the offer's management number) under the name ApplyNotInnerCoroutine reads */
    public String getJobofferManagementNo() {
        return applyId;
    }
}
