/*
 * Snapshots one job search's conditions as a search-history entry that can be serialized and
 * compared. One constructor reads the currently selected conditions from AppPreferences and a
 * Context. The other takes them from a SimilarJobofferSearchItemDto's codes and leaves the names
 * null. equals decides whether two entries describe the same search, and hashCode folds a subset
 * of the same fields into one int.
 */
package jp.co.solnevan.agent.pdt.android.model.dto.view;

import android.content.Context;

import androidx.annotation.Keep;

import app.joboffer.cache.AppPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import app.net.StringUtils;

import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition;

import util.HashCodes;

/**
 * 求人検索・類似求人アイテム(for 検索履歴用)
 */
public final class JobSearchHistoryItemDto implements Serializable {
    /**
     * Java serialization checks this value when reading an instance back, so it has to change
     * whenever the field layout stops being compatible.
     */
    private static final long serialVersionUID = 1;
    public final String jobLocationId;
    public final String jobLocationName;
    public final String jobCategoryId;
    public final String jobCategoryName;
    public final String jobIndustryId;
    public final String jobIndustryName;
    /**
     * railwayLine, railwayLineName and searchKeyword are not final because the similar-offer
     * constructor never assigns them, which leaves them null there.
     */
    public String railwayLine;
    public String railwayLineName;
    public String searchKeyword;
    public final String annualIncome;
    public final String academicBackground;
    public final String employmentType;
    public final String workStyle;
    public final String selectedOptions;
    public final String salaryRange;
    public final String workingDays;
    public final String workingHours;
    public final String holiday;
    public final String qualification;
    public final String language;
    /**
     * Raw ArrayList; equals treats it as a list of String and compares it without regard to order.
     */
    public final ArrayList skills;

    @Keep
    public JobSearchHistoryItemDto(Context context, AppPreferences appPreferences) {
        new Date(System.currentTimeMillis());
        // 職種
        jobLocationId = appPreferences.getIds(JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBLOCATION);
        jobLocationName = appPreferences.getNames(JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBLOCATION);
        jobCategoryId = appPreferences.getIds(JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBCATEGORY);
        jobCategoryName = appPreferences.getNames(JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBCATEGORY);
        jobIndustryId = appPreferences.getIds(JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBINDUSTRY);
        jobIndustryName = appPreferences.getNames(JobSearchCondition.JobCategory.JOBMASTERCATEGORYJOBINDUSTRY);

        railwayLine = appPreferences.getRailwayLine(context, null);
        railwayLineName = appPreferences.getNames(JobSearchCondition.JobCategory.JOBMASTERCATEGORYRAILWAYLINE);

        searchKeyword = appPreferences.keyword;

        // 検索条件
        // 年収
        int annualInSelected = appPreferences.getSelectedIndex(JobSearchCondition.JobSubCategory.JOBSUBCATEGORYANNUALINCOME, context);
        String annualIn = AppPreferences.getOptions(JobSearchCondition.JobSubCategory.JOBSUBCATEGORYANNUALINCOME, context).get(annualInSelected);
        annualIncome = appPreferences.annualIncome;

        // 学歴
        int academicBgSelected = appPreferences.getSelectedIndex(JobSearchCondition.JobSubCategory.JOBSUBCATEGORYACADEMICBACKGROUND, context);
        String academicBg = AppPreferences.getOptions(JobSearchCondition.JobSubCategory.JOBSUBCATEGORYACADEMICBACKGROUND, context).get(academicBgSelected);
        academicBackground = appPreferences.academicBackground;
        salaryRange = appPreferences.salaryRange;
        // skills keeps the preferences' own list object, so later changes to that list also show
        // in this entry.
        skills = appPreferences.skills;
        employmentType = appPreferences.employmentType;
        workStyle = appPreferences.workStyle;
        qualification = appPreferences.qualification;
        language = appPreferences.language;
        selectedOptions = appPreferences.selectedOptions;
        workingDays = appPreferences.workingDays;
        workingHours = appPreferences.workingHours;
        holiday = appPreferences.holiday;
    }

    @Keep
    public JobSearchHistoryItemDto(SimilarJobofferSearchItemDto similarJobofferSearchItemDto) {
        new Date(System.currentTimeMillis());
        jobLocationId = similarJobofferSearchItemDto.jobLocationCode;
        jobLocationName = null;
        jobCategoryId = similarJobofferSearchItemDto.jobCategoryCode;
        jobCategoryName = null;
        jobIndustryId = similarJobofferSearchItemDto.jobIndustryCode;
        jobIndustryName = null;
        // railwayLineCode is the same field the request DTO exposes as getSalaryFrom, the salary
        // lower bound.
        annualIncome = similarJobofferSearchItemDto.railwayLineCode;
        // 以下現状はnullのはず
        academicBackground = null;
        salaryRange = null;
        skills = new ArrayList<>();
        // The eight consecutive request codes salaryMinCode through sortKey fill employmentType
        // through holiday in this order; renaming or reordering on either side shifts this
        // mapping.
        employmentType = similarJobofferSearchItemDto.salaryMinCode;
        workStyle = similarJobofferSearchItemDto.salaryMaxCode;
        qualification = similarJobofferSearchItemDto.workingDaysCode;
        language = similarJobofferSearchItemDto.workingHoursCode;
        selectedOptions = similarJobofferSearchItemDto.holidayCode;
        workingDays = similarJobofferSearchItemDto.welfareCode;
        workingHours = similarJobofferSearchItemDto.benefitCode;
        holiday = similarJobofferSearchItemDto.sortKey;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof JobSearchHistoryItemDto))
            return false;
        if (this == o) return true;
        JobSearchHistoryItemDto that = (JobSearchHistoryItemDto) o;
        if (!StringUtils.areEqual(jobCategoryId, that.jobCategoryId))
            return false;
        if (!StringUtils.areEqual(jobCategoryName, that.jobCategoryName))
            return false;
        if (!StringUtils.areEqual(jobLocationId, that.jobLocationId))
            return false;
        if (!StringUtils.areEqual(jobLocationName, that.jobLocationName))
            return false;
        if (!StringUtils.areEqual(jobIndustryId, that.jobIndustryId))
            return false;
        if (!StringUtils.areEqual(jobIndustryName, that.jobIndustryName))
            return false;
        if (!StringUtils.areEqual(railwayLine, that.railwayLine))
            return false;
        if (!StringUtils.areEqual(railwayLineName, that.railwayLineName))
            return false;
        if (!StringUtils.areEqual(searchKeyword, that.searchKeyword))
            return false;
        if (!StringUtils.areEqual(annualIncome, that.annualIncome))
            return false;
        if (!StringUtils.areEqual(academicBackground, that.academicBackground))
            return false;
        if (!StringUtils.areEqual(employmentType, that.employmentType))
            return false;
        if (!StringUtils.areEqual(qualification, that.qualification))
            return false;
        if (!StringUtils.areEqual(workStyle, that.workStyle))
            return false;
        if (!StringUtils.areEqual(language, that.language))
            return false;
        if (!StringUtils.areEqual(selectedOptions, that.selectedOptions))
            return false;
        if (!StringUtils.areEqual(workingDays, that.workingDays))
            return false;
        if (!StringUtils.areEqual(workingHours, that.workingHours))
            return false;
        if (!StringUtils.areEqual(holiday, that.holiday))
            return false;
        if ((StringUtils.hasText(salaryRange) || StringUtils.hasText(that.salaryRange)) && !StringUtils.areEqual(salaryRange, that.salaryRange)) {
            return false;
        }
        // Skills match when the sizes agree and each of that's skills is contained in this list,
        // which ignores order: [a, b] equals [b, a].
        if (skills.size() != that.skills.size()) {
            return false;
        }
        for (String skill : (ArrayList<String>) that.skills) {
            if (!skills.contains(skill)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((jobCategoryId == null) ? 0 : jobCategoryId.hashCode());
        result = prime * result + ((jobCategoryName == null) ? 0 : jobCategoryName.hashCode());
        result = prime * result + ((jobLocationId == null) ? 0 : jobLocationId.hashCode());
        result = prime * result + ((jobLocationName == null) ? 0 : jobLocationName.hashCode());
        result = prime * (result + ((annualIncome == null) ? 0 : annualIncome.hashCode()));
        result = prime * (result + ((academicBackground == null) ? 0 : academicBackground.hashCode()));
        result = prime * (result + ((employmentType == null) ? 0 : employmentType.hashCode()));
        result = prime * (result + ((qualification == null) ? 0 : qualification.hashCode()));
        result = prime * (result + ((workStyle == null) ? 0 : workStyle.hashCode()));
        result = prime * (result + ((language == null) ? 0 : language.hashCode()));
        result = prime * (result + ((selectedOptions == null) ? 0 : selectedOptions.hashCode()));
        result = prime * (result + ((workingDays == null) ? 0 : workingDays.hashCode()));
        result = prime * (result + ((workingHours == null) ? 0 : workingHours.hashCode()));
        result = prime * (result + ((holiday == null) ? 0 : holiday.hashCode()));
        if (StringUtils.hasText(salaryRange)) {
            result = HashCodes.combine(salaryRange, result, prime);
        }
        return (skills.hashCode() + result) * prime;
    }
}
