/*
 * Extends the job-offer list search request with a company-name keyword and a company count. The
 * copy constructor turns an existing list request into a company-name request by copying its
 * search fields across.
 */
package jp.co.solnevan.agent.pdt.android.model.dto.network.request;

/**
 * 企業名から求人情報の取得リクエストDTO
 *
 */
public class JobSearchJobOfferCorpListRequestDto extends JobSearchJobOfferListRequestDto {

    public int corpCount;
    public String corpKeyword;		// 企業名キーワード

    public JobSearchJobOfferCorpListRequestDto () {
        super();
    }

    /**
     * Copies obj's search fields by plain reference assignment, so searchParams and
     * selectedOptions end up pointing at the same Map and List objects as obj: changing either
     * one's contents after the copy shows in both requests. corpCount and corpKeyword are not
     * taken from obj and stay at 0 and null until the caller sets them. obj must be non-null,
     * because every assignment dereferences it.
     */
    public JobSearchJobOfferCorpListRequestDto (JobSearchJobOfferListRequestDto obj) {
        super();
        this.jobKeyword = obj.jobKeyword;
        this.sortOrder = obj.sortOrder;
        this.pageNumber = obj.pageNumber;
        this.pageSize = obj.pageSize;
        this.jobLocationCode = obj.jobLocationCode;
        this.jobCategoryCode = obj.jobCategoryCode;
        this.jobIndustryCode = obj.jobIndustryCode;
        this.searchParams = obj.searchParams;
        this.areaCode = obj.areaCode;
        this.railwayLineCode = obj.railwayLineCode;
        this.annualIncomeCode = obj.annualIncomeCode;
        this.academicBackgroundCode = obj.academicBackgroundCode;
        this.employmentTypeCode = obj.employmentTypeCode;
        this.workStyleCode = obj.workStyleCode;
        this.selectedOptions = obj.selectedOptions;
        this.salaryMinCode = obj.salaryMinCode;
        this.salaryMaxCode = obj.salaryMaxCode;
        this.workingDaysCode = obj.workingDaysCode;
        this.workingHoursCode = obj.workingHoursCode;
        this.holidayCode = obj.holidayCode;
        this.welfareCode = obj.welfareCode;
        this.benefitCode = obj.benefitCode;
        this.sortKey = obj.sortKey;
        this.corpId = obj.corpId;
        this.corpName = obj.corpName;
        this.corpCategory = obj.corpCategory;
        this.corpLocation = obj.corpLocation;
        this.corpRegion = obj.corpRegion;
        this.corpSize = obj.corpSize;
        this.corpIndustry = obj.corpIndustry;
        this.ageRange = obj.ageRange;
        this.genderCondition = obj.genderCondition;
        this.experienceCondition = obj.experienceCondition;
        this.careerLevel = obj.careerLevel;
        this.qualificationCode = obj.qualificationCode;
        this.languageCode = obj.languageCode;
        this.skillCode = obj.skillCode;
        this.licenseCode = obj.licenseCode;
        this.featureCode = obj.featureCode;
        this.recruitmentType = obj.recruitmentType;
        this.recruitmentPeriod = obj.recruitmentPeriod;
        this.publishedDate = obj.publishedDate;
        this.endDate = obj.endDate;
        this.updatedDate = obj.updatedDate;
        this.createdDate = obj.createdDate;
        this.resultCount = obj.resultCount;
        this.flagTwo = obj.flagTwo;
    }


}
