/*
 * Holds the filter, paging and sort fields of a job-offer list search and passes them between
 * Android components as a Parcelable. writeToParcel writes the fields in one fixed sequence, and
 * CREATOR.createFromParcel reads them back in that same sequence into a fresh instance. The two
 * lists must stay in lockstep: a Parcel carries no field names, so one shifted entry puts every
 * later value into the wrong field, or reads an int where a string was written. A subclass that
 * overrides writeToParcel, as SimilarJobofferSearchItemDto does, needs its own matching CREATOR.
 */
package jp.co.solnevan.agent.pdt.android.model.dto.network.request;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JobSearchJobOfferListRequestDto implements Parcelable {
    public String jobKeyword;
    public String sortOrder;
    /**
     * pageNumber, pageSize and resultCount are primitives, so a new instance starts them at 0
     * rather than null. They travel through writeInt/readInt and sit between sortOrder and the
     * code strings in the parcel.
     */
    public int pageNumber;
    public int pageSize;
    public int resultCount;

    public String jobLocationCode;
    public String jobCategoryCode;
    public String jobIndustryCode;
    /**
     * Free-form extra parameters; after unparceling this is always a newly created HashMap, never
     * the sender's instance.
     */
    public Map<String, String> searchParams;

    public String areaCode;                 // エリアフィルターのID
    public String railwayLineCode;          // 沿線フィルターのID

    /** 年収の下限: searchSalaryFrom として送る railwayLineCode と同じもの */
    public String getSalaryFrom() { return railwayLineCode; }
    /**
     * Getter and setter share storage with the 沿線 filter, so setting a salary lower bound replaces
     * any railway line code, and the reverse.
     */
    public void setSalaryFrom(String salaryFrom) { this.railwayLineCode = salaryFrom; }

    public String annualIncomeCode;         // 年収
    public String academicBackgroundCode;   // 学歴
    public String employmentTypeCode;       // 雇用形態
    public String workStyleCode;            // 働き方
    /**
     * Written with writeStringList and read into a freshly made ArrayList, so after a parcel round
     * trip it is non-null.
     */
    public List<String> selectedOptions;

    public String salaryMinCode;
    public String salaryMaxCode;

    public String workingDaysCode;          // 勤務日数ID
    public String workingHoursCode;         // 勤務時間ID
    public String holidayCode;              // 休日ID
    public String welfareCode;              // 福利厚生ID

    public String benefitCode;


    public String sortKey;
    public String corpId;			// 企業ID
    public String corpName;			// 企業名
    public String corpCategory;
    public String corpLocation;		// 勤務地
    public String corpRegion;		// 地方
    public String corpSize;			// 企業規模
    public String corpIndustry;

    public String ageRange;			// 年齢範囲
    public String genderCondition;	// 性別条件
    public String experienceCondition;	// 経験条件
    public String careerLevel;			// キャリアレベル

    public String qualificationCode;	// 資格
    public String languageCode;		// 言語
    public String skillCode;			// スキル
    public String licenseCode;			// 免許

    public String featureCode;			// 特集コード
    public String recruitmentType;

    public String recruitmentPeriod;

    public String publishedDate;
    public String endDate;
    public String updatedDate;
    public String createdDate;
    public String flagOne;
    public String flagTwo;
    public String flagThree;


    /**
     * Leaves every field at its Java default; CREATOR calls this constructor and then assigns each
     * field from the parcel.
     */
    public JobSearchJobOfferListRequestDto() {
        super();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jobKeyword);
        dest.writeString(sortOrder);
        dest.writeInt(pageNumber);
        dest.writeInt(pageSize);
        dest.writeInt(resultCount);
        dest.writeString(jobLocationCode);
        dest.writeString(jobCategoryCode);
        dest.writeString(jobIndustryCode);
        // searchParams goes through the generic writeMap, which tags each key and value with its
        // type so readMap can rebuild them.
        dest.writeMap(searchParams);
        dest.writeString(areaCode);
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
        dest.writeString(welfareCode);
        dest.writeString(benefitCode);
        dest.writeString(sortKey);
        dest.writeString(corpId);
        dest.writeString(corpName);
        dest.writeString(corpCategory);
        dest.writeString(corpLocation);
        dest.writeString(corpRegion);
        dest.writeString(corpSize);
        dest.writeString(corpIndustry);
        dest.writeString(ageRange);
        dest.writeString(genderCondition);
        dest.writeString(experienceCondition);
        dest.writeString(careerLevel);
        dest.writeString(qualificationCode);
        dest.writeString(languageCode);
        dest.writeString(skillCode);
        dest.writeString(licenseCode);
        dest.writeString(featureCode);
        dest.writeString(recruitmentType);
        dest.writeString(recruitmentPeriod);
        dest.writeString(publishedDate);
        dest.writeString(endDate);
        dest.writeString(updatedDate);
        dest.writeString(createdDate);
        dest.writeString(flagOne);
        dest.writeString(flagTwo);
        dest.writeString(flagThree);
    }
    /**
     * Rebuilds an instance by reading back exactly what writeToParcel wrote, in the same order.
     * Adding a field means adding one write and one read at the same position in both methods.
     */
    public static final Parcelable.Creator<JobSearchJobOfferListRequestDto> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            final JobSearchJobOfferListRequestDto requestDto = new JobSearchJobOfferListRequestDto();
            requestDto.jobKeyword = source.readString();
            requestDto.sortOrder = source.readString();
            requestDto.pageNumber = source.readInt();
            requestDto.pageSize = source.readInt();
            requestDto.resultCount = source.readInt();
            requestDto.jobLocationCode = source.readString();
            requestDto.jobCategoryCode = source.readString();
            requestDto.jobIndustryCode = source.readString();
            // The map is created first because readMap fills an existing map instead of returning
            // one. The class loader passed is the one that loaded HashMap.
            requestDto.searchParams = new HashMap<>();
            source.readMap(requestDto.searchParams, requestDto.searchParams.getClass().getClassLoader());
            requestDto.areaCode = source.readString();
            requestDto.railwayLineCode = source.readString();
            requestDto.annualIncomeCode = source.readString();
            requestDto.academicBackgroundCode = source.readString();
            requestDto.employmentTypeCode = source.readString();
            requestDto.workStyleCode = source.readString();
            // Same pattern for the list: readStringList fills the list it is given, so the list
            // must exist before the call.
            requestDto.selectedOptions = new ArrayList<>();
            source.readStringList(requestDto.selectedOptions);
            requestDto.salaryMinCode = source.readString();
            requestDto.salaryMaxCode = source.readString();
            requestDto.workingDaysCode = source.readString();
            requestDto.workingHoursCode = source.readString();
            requestDto.holidayCode = source.readString();
            requestDto.welfareCode = source.readString();
            requestDto.benefitCode = source.readString();
            requestDto.sortKey = source.readString();
            requestDto.corpId = source.readString();
            requestDto.corpName = source.readString();
            requestDto.corpCategory = source.readString();
            requestDto.corpLocation = source.readString();
            requestDto.corpRegion = source.readString();
            requestDto.corpSize = source.readString();
            requestDto.corpIndustry = source.readString();
            requestDto.ageRange = source.readString();
            requestDto.genderCondition = source.readString();
            requestDto.experienceCondition = source.readString();
            requestDto.careerLevel = source.readString();
            requestDto.qualificationCode = source.readString();
            requestDto.languageCode = source.readString();
            requestDto.skillCode = source.readString();
            requestDto.licenseCode = source.readString();
            requestDto.featureCode = source.readString();
            requestDto.recruitmentType = source.readString();
            requestDto.recruitmentPeriod = source.readString();
            requestDto.publishedDate = source.readString();
            requestDto.endDate = source.readString();
            requestDto.updatedDate = source.readString();
            requestDto.createdDate = source.readString();
            requestDto.flagOne = source.readString();
            requestDto.flagTwo = source.readString();
            requestDto.flagThree = source.readString();

            return requestDto;
        }
        @Override
        public Object[] newArray(int size) {
            // Called to size arrays of this type; the slots start null.
            return new JobSearchJobOfferListRequestDto[size];
        }
    };

    /**
     * Ignores i and leaves all fields at their defaults, just like the no-argument constructor.
     */
    public JobSearchJobOfferListRequestDto(int i) {}
}
