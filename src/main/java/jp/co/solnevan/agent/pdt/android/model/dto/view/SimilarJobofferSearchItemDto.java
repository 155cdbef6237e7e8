/*
 * Extends the company-name search request with an offer id, title and URL, and defines its own
 * parcel format that includes them. writeToParcel and CREATOR.createFromParcel use a different
 * field sequence from the base class, so a parcel written by this class can only be read by this
 * CREATOR, and the two methods must change together. JobSearchHistoryItemDto's second constructor
 * reads this item's codes to build a history entry.
 */
package jp.co.solnevan.agent.pdt.android.model.dto.view;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferCorpListRequestDto;

/**
 * 求人検索・類似求人アイテム
 *
 */
public class SimilarJobofferSearchItemDto extends JobSearchJobOfferCorpListRequestDto implements Parcelable {

    /**
     * offerId, offerTitle and offerUrl exist only on this class and go into the parcel right after
     * flagOne.
     */
    public String offerId;
    public String offerTitle;
    public String offerUrl;


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags){
        dest.writeString(jobKeyword);
        dest.writeString(sortOrder);
        dest.writeInt(pageNumber);
        dest.writeInt(pageSize);
        dest.writeInt(resultCount);
        dest.writeString(jobLocationCode);
        dest.writeString(jobCategoryCode);
        dest.writeString(jobIndustryCode);
        dest.writeMap(searchParams);
        dest.writeString(railwayLineCode);
        dest.writeString(annualIncomeCode);
        dest.writeString(academicBackgroundCode);
        dest.writeString(employmentTypeCode);
        dest.writeString(workStyleCode);
        dest.writeStringList(selectedOptions);
        dest.writeString(salaryMinCode);
        dest.writeString(salaryMaxCode);
        dest.writeString(workingDaysCode);
        dest.writeString(workingHoursCode);
        dest.writeString(holidayCode);
        dest.writeString(flagOne);
        dest.writeString(offerId);
        dest.writeString(offerTitle);
        dest.writeString(offerUrl);
        dest.writeString(flagTwo);
    }

    /**
     * As a new static field this hides the base class's CREATOR, and Android looks up CREATOR on
     * the concrete class, so instances of this class are rebuilt with this reader.
     */
    public static final Creator<SimilarJobofferSearchItemDto> CREATOR = new Parcelable.Creator() {
        @Override
        public SimilarJobofferSearchItemDto createFromParcel(final Parcel source) {
            // Uses the implicit no-argument constructor, which runs the base constructors and
            // leaves every field at its default until the reads fill them.
            final SimilarJobofferSearchItemDto requestDto = new SimilarJobofferSearchItemDto();
            requestDto.jobKeyword = source.readString();
            requestDto.sortOrder = source.readString();
            requestDto.pageNumber = source.readInt();
            requestDto.pageSize = source.readInt();
            requestDto.resultCount = source.readInt();
            requestDto.jobLocationCode = source.readString();
            requestDto.jobCategoryCode = source.readString();
            requestDto.jobIndustryCode = source.readString();
            // As in the base class, searchParams and selectedOptions are created fresh before
            // being filled, so both are non-null afterwards.
            requestDto.searchParams = new HashMap<>();
            source.readMap(requestDto.searchParams, requestDto.searchParams.getClass().getClassLoader());
            requestDto.railwayLineCode = source.readString();
            requestDto.annualIncomeCode = source.readString();
            requestDto.academicBackgroundCode = source.readString();
            requestDto.employmentTypeCode = source.readString();
            requestDto.workStyleCode = source.readString();
            requestDto.selectedOptions = new ArrayList<>();
            source.readStringList(requestDto.selectedOptions);
            requestDto.salaryMinCode = source.readString();
            requestDto.salaryMaxCode = source.readString();
            requestDto.workingDaysCode = source.readString();
            requestDto.workingHoursCode = source.readString();
            requestDto.holidayCode = source.readString();
            requestDto.flagOne = source.readString();
            requestDto.offerId = source.readString();
            requestDto.offerTitle = source.readString();
            requestDto.offerUrl = source.readString();
            requestDto.flagTwo = source.readString();

            return requestDto;
        }

        @Override
        public SimilarJobofferSearchItemDto[] newArray(final int size) {
            return new SimilarJobofferSearchItemDto[size];
        }
    };


}
