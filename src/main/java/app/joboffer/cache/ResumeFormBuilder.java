/*
 * Turns the ResumeInfo held in resume into a WorkCareerUpdateRequest, and keeps flags saying which
 * parts of the resume hold text. buildForm copies the scalar fields and flattens each list into a
 * HashMap whose keys look like form field paths, built by putIndexedValue. putJobHistory does the
 * same for the job-history list of the chosen template, including its nested description entries.
 * refreshInputFlags scans the same resume and sets the hasAny and all flags, which hasAnyInput
 * then reads, so refreshInputFlags has to run after resume changes for hasAnyInput to reflect it.
 * The template code "1", "2" or "3" decides which job-history list and which template-only fields
 * take part.
 */
package app.joboffer.cache;

import android.content.Context;

import app.contracts.ResumeInfo;
import app.requests.WorkCareerUpdateRequest;
import app.net.StringUtils;
import app.text3.TextFormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ResumeFormBuilder {
    /**
     * Shared instance built in the static block with an empty headline and every other field at
     * its Java default, so its resume is null until assigned.
     */
    public static final ResumeFormBuilder DEFAULT;

    /**
     * Presence flags: each is true when at least one entry holds a non-empty value for that field;
     * refreshInputFlags writes them and hasAnyInput ORs them together per template.
     */
    public boolean hasAnyAffiliationName;
    public boolean hasAnyPostName;
    /**
     * Only rewritten by refreshInputFlags when the template is "2", and hasAnyInput reads it only
     * for that template.
     */
    public boolean hasAnyEnvTool;
    public boolean hasAnyNumMember;
    /**
     * hasAnyCommodity through hasAnyTransactionClient are only rewritten by refreshInputFlags when
     * the template is "3", so under another template they keep whatever value they held before.
     */
    public boolean hasAnyCommodity;
    public boolean hasAnySalesStyle;
    public boolean hasAnyRepArea;
    public boolean hasAnyTransactionClient;
    public boolean hasAnyRepWork;
    public boolean hasAnyAchievement;
    public boolean hasAnyQualificationName;
    public boolean hasAnyQualificationPeriod;
    public boolean hasAnyLanguageName;
    public boolean hasAnyLanguageLevel;
    public boolean hasSelfPr;
    public boolean editStarted;
    public boolean summaryEdited;
    public boolean experienceEdited;
    public boolean jobHistoryEdited;
    public boolean qualificationEdited;
    public boolean languageEdited;
    public boolean selfPrEdited;
    public boolean previewShown;
    public boolean draftSaved;
    public boolean submitRequested;
    public boolean reloadRequired;
    /**
     * Empty string in DEFAULT, null in any instance made with new.
     */
    public String headline;
    /** 経歴書の保存・提出を計測に送るか */
    public boolean trackingEnabled;
    /**
     * Chooses the key prefix and the template-only fields in putJobHistory: "2" selects the IT
     * list prefix, "3" the sales prefix, and any other value the common prefix.
     */
    public String summaryCode;
    public boolean pendingSync;
    /**
     * Source read by buildForm, hasAnyInput and refreshInputFlags; each dereferences it and its
     * lists directly, so it and those lists must be set before any of them runs.
     */
    public ResumeInfo resume;
    /**
     * All-filled flags are true only when the count of filled entries is positive and equals the
     * total, so an empty list yields false. Job-level flags compare against the number of jobs;
     * the rep period, post flag, rep work and env tool flags compare against the total number of
     * description entries across all jobs.
     */
    public boolean allWorkingTermEndPeriodsSet;
    public boolean allStartPeriodsSet;
    public boolean allJobFlagsSet;
    public boolean allCompanyNamesSet;
    /**
     * Only rewritten by refreshInputFlags under template "3".
     */
    public boolean allBusinessContentSet;
    public boolean allPostFlagsSet;
    public boolean allRepStartPeriodsSet;
    public boolean allRepEndPeriodsSet;
    public boolean allRepWorksSet;
    public boolean selfPrEntered;
    public boolean allEnvToolsSet;
    public boolean hasJobHistorySummary;
    public boolean hasExperienceName;
    public boolean hasExperienceDetail;
    /**
     * hasAnyWorkingTermEndPeriod and hasAnyJobFlag always come out equal, since both counts rise
     * on the same condition; the same holds for hasAnyRepEndPeriod and hasAnyPostFlag.
     */
    public boolean hasAnyWorkingTermEndPeriod;
    public boolean hasAnyStartPeriod;
    public boolean hasAnyJobFlag;
    public boolean hasAnyCompanyName;
    public boolean hasAnyBusinessContent;
    public boolean hasAnyPostFlag;
    public boolean hasAnyRepStartPeriod;
    public boolean hasAnyRepEndPeriod;
    /**
     * Whether each job-history detail item holds a value, as the detail screen last reported it.
     */
    public boolean currentJobValid;
    public boolean workingTermStartValid;
    public boolean workingTermEndValid;
    public boolean companyNameValid;
    public boolean businessContentValid;
    public boolean currentPostValid;
    public boolean repTermStartValid;
    public boolean repTermEndValid;
    public boolean repWorkValid;
    public boolean envToolValid;

    static {
        ResumeFormBuilder builder = new ResumeFormBuilder();
        builder.headline = "";
        DEFAULT = builder;
    }

    // Stores the value under the key prefix + index + "]" + suffix.
    public static void putIndexedValue(String string, String string1, String string2, String string3, HashMap hashMap) {
        // Example: prefix "qualificationList[", index "2" and suffix ".qualificationName" give the
        // key "qualificationList[2].qualificationName"; a repeated key replaces the earlier value
        // in the map.
        hashMap.put(string + string1 + "]" + string3, string2);
    }

    /**
     * Builds a fresh request each call, and documentTemplate alone decides which job-history list
     * is sent. Lists are written with zero-based indexes in list order, and an empty list adds no
     * keys to its map. Text values are stored as they are, while dates pass through
     * TextFormatUtils.toSlashDate with the given context.
     */
    public final WorkCareerUpdateRequest buildForm(Context context, String documentId, String documentName, String documentTemplate) {
        WorkCareerUpdateRequest OnClickCellSubscriptionCoroutine = new WorkCareerUpdateRequest();
        OnClickCellSubscriptionCoroutine.documentId = documentId;
        OnClickCellSubscriptionCoroutine.documentName = documentName;
        OnClickCellSubscriptionCoroutine.documentTemplate = documentTemplate;

        ResumeInfo resumeInfo = resume;
        OnClickCellSubscriptionCoroutine.jobHistorySummary = resumeInfo.jobHistorySummary;

        List<ResumeInfo.ExperienceSkill> experienceList = resumeInfo.experienceAndSkillList;
        if(!experienceList.isEmpty()) {
            for(int i = 0; i < experienceList.size(); ++i) {
                // Title and detail of entry i share one index, e.g.
                // experienceAndSkillList[0].experienceAndSkillTitle and
                // experienceAndSkillList[0].experienceAndSkillDetail.
                putIndexedValue("experienceAndSkillList[", String.valueOf(i), experienceList.get(i).experienceAndSkillTitle, ".experienceAndSkillTitle", OnClickCellSubscriptionCoroutine.experienceAndSkillMap);
                putIndexedValue("experienceAndSkillList[", String.valueOf(i), experienceList.get(i).experienceAndSkillDetail, ".experienceAndSkillDetail", OnClickCellSubscriptionCoroutine.experienceAndSkillMap);
            }
        }

        List<ResumeInfo.Qualification> qualifications = resume.qualificationList;
        if(!qualifications.isEmpty()) {
            for(int qidx = 0; qidx < qualifications.size(); ++qidx) {
                putIndexedValue("qualificationList[", String.valueOf(qidx), qualifications.get(qidx).qualificationName, ".qualificationName", OnClickCellSubscriptionCoroutine.qualificationMap);
                // The acquisition period is reformatted by toSlashDate before storing; the name is
                // sent unchanged.
                putIndexedValue("qualificationList[", String.valueOf(qidx), TextFormatUtils.toSlashDate(context, qualifications.get(qidx).acquisitionPeriod), ".acquisitionPeriod", OnClickCellSubscriptionCoroutine.qualificationMap);
            }
        }

        List<ResumeInfo.LanguageStudy> languages = resume.languageStudyList;
        int lidx = 0;
        if(!languages.isEmpty()) {
            for(; lidx < languages.size(); ++lidx) {
                putIndexedValue("languageStudyList[", String.valueOf(lidx), languages.get(lidx).languageName, ".languageName", OnClickCellSubscriptionCoroutine.languageStudyMap);
                putIndexedValue("languageStudyList[", String.valueOf(lidx), languages.get(lidx).languageLevel, ".languageLevel", OnClickCellSubscriptionCoroutine.languageStudyMap);
            }
        }

        // Template "1" sends the common list, "3" the sales list and "2" the IT list; any other
        // value sends no job history. putJobHistory names its keys from summaryCode rather than
        // this argument, so the prefix matches the chosen list only when both hold the same code.
        if(StringUtils.areEqual(documentTemplate, "1")) {
            putJobHistory(OnClickCellSubscriptionCoroutine, resume.jobHistoryCommonFmtList, context);
        } else if(StringUtils.areEqual(documentTemplate, "3")) {
            putJobHistory(OnClickCellSubscriptionCoroutine, resume.jobHistorySalesFmtList, context);
        } else if(StringUtils.areEqual(documentTemplate, "2")) {
            putJobHistory(OnClickCellSubscriptionCoroutine, resume.jobHistoryItFmtList, context);
        }

        // Nothing in this method reads or updates the presence flags.
        OnClickCellSubscriptionCoroutine.selfPr = resume.selfPr;
        return OnClickCellSubscriptionCoroutine;
    }

    /**
     * Answers from the flags last set by refreshInputFlags, not from resume directly; only the
     * template code is read live. Each branch ORs the flags that template uses: "1" leaves out the
     * sales fields and envTool, "3" adds commodity, salesStyle, repArea and transactionClient, and
     * "2" adds envTool. Any other template code returns false even when flags are set.
     */
    public final boolean hasAnyInput() {
        if(StringUtils.areEqual("1", resume.jobHistoryDocTemplate)) {
            return hasJobHistorySummary || hasExperienceName || hasExperienceDetail || hasAnyWorkingTermEndPeriod || hasAnyStartPeriod || hasAnyJobFlag || hasAnyCompanyName || hasAnyBusinessContent || hasAnyPostFlag || hasAnyRepStartPeriod || hasAnyRepEndPeriod || hasAnyAffiliationName || hasAnyPostName || hasAnyNumMember || hasAnyRepWork || hasAnyAchievement || hasAnyQualificationName || hasAnyQualificationPeriod || hasAnyLanguageName || hasAnyLanguageLevel || hasSelfPr;
        } else if(StringUtils.areEqual("3", resume.jobHistoryDocTemplate)) {
            return hasJobHistorySummary || hasExperienceName || hasExperienceDetail || hasAnyWorkingTermEndPeriod || hasAnyStartPeriod || hasAnyJobFlag || hasAnyCompanyName || hasAnyBusinessContent || hasAnyPostFlag || hasAnyRepStartPeriod || hasAnyRepEndPeriod || hasAnyAffiliationName || hasAnyPostName || hasAnyNumMember || hasAnyCommodity || hasAnySalesStyle || hasAnyRepArea || hasAnyTransactionClient || hasAnyRepWork || hasAnyAchievement || hasAnyQualificationName || hasAnyQualificationPeriod || hasAnyLanguageName || hasAnyLanguageLevel || hasSelfPr;
        } else if(StringUtils.areEqual("2", resume.jobHistoryDocTemplate)) {
            return hasJobHistorySummary || hasExperienceName || hasExperienceDetail || hasAnyWorkingTermEndPeriod || hasAnyStartPeriod || hasAnyJobFlag || hasAnyCompanyName || hasAnyBusinessContent || hasAnyPostFlag || hasAnyRepStartPeriod || hasAnyRepEndPeriod || hasAnyAffiliationName || hasAnyPostName || hasAnyEnvTool || hasAnyNumMember || hasAnyRepWork || hasAnyAchievement || hasAnyQualificationName || hasAnyQualificationPeriod || hasAnyLanguageName || hasAnyLanguageLevel || hasSelfPr;
        } else {
            return false;
        }
    }

    /**
     * Recomputes the flags from resume in one pass over each list. Experience, qualification and
     * language flags need only one non-empty entry, while job-history fields are counted so that
     * both an any and an all answer can be derived. The job-history list follows
     * resume.jobHistoryDocTemplate; an unknown code leaves an empty list, so every job flag
     * written below comes out false.
     */
    public final void refreshInputFlags() {
        boolean summaryFilled = StringUtils.isNotEmpty(resume.jobHistorySummary);
        boolean selfPrFilled = StringUtils.isNotEmpty(resume.selfPr);

        boolean hasExperienceTitle = false;
        boolean hasExperienceText = false;
        for(ResumeInfo.ExperienceSkill experienceSkill : resume.experienceAndSkillList) {
            if(StringUtils.isNotEmpty(experienceSkill.experienceAndSkillTitle)) {
                hasExperienceTitle = true;
            }

            if(StringUtils.isNotEmpty(experienceSkill.experienceAndSkillDetail)) {
                hasExperienceText = true;
            }
        }

        boolean hasQualificationName = false;
        boolean hasQualificationPeriod = false;
        for(ResumeInfo.Qualification qualification : resume.qualificationList) {
            if(StringUtils.isNotEmpty(qualification.qualificationName)) {
                hasQualificationName = true;
            }

            if(StringUtils.isNotEmpty(qualification.acquisitionPeriod)) {
                hasQualificationPeriod = true;
            }
        }

        boolean hasLanguageName = false;
        boolean hasLanguageLevel = false;
        for(ResumeInfo.LanguageStudy languageStudy : resume.languageStudyList) {
            if(StringUtils.isNotEmpty(languageStudy.languageName)) {
                hasLanguageName = true;
            }

            if(StringUtils.isNotEmpty(languageStudy.languageLevel)) {
                hasLanguageLevel = true;
            }
        }

        // Starts as an empty list so an unknown template iterates zero times instead of needing
        // its own branch.
        List<ResumeInfo.JobHistory> jobHistoryList = new ArrayList<>();
        if(StringUtils.areEqual(resume.jobHistoryDocTemplate, "1")) {
            jobHistoryList = resume.jobHistoryCommonFmtList;
        } else if(StringUtils.areEqual(resume.jobHistoryDocTemplate, "3")) {
            jobHistoryList = resume.jobHistorySalesFmtList;
        } else if(StringUtils.areEqual(resume.jobHistoryDocTemplate, "2")) {
            jobHistoryList = resume.jobHistoryItFmtList;
        }

        // jobCount is the denominator for the job-level all flags; descrCount, summed in the loop,
        // is the denominator for the description-level ones.
        int jobCount = jobHistoryList.size();
        int postFlagCount = 0;
        int repWorkCount = 0;
        int companyNameCount = 0;
        int repEndPeriodCount = 0;
        int repStartPeriodCount = 0;
        int businessContentCount = 0;
        int descrCount = 0;
        int workingTermEndCount = 0;
        int jobFlagCount = 0;
        int startPeriodCount = 0;
        int envToolCount = 0;
        boolean hasAffiliationName = false;
        boolean hasPostName = false;
        boolean hasNumMember = false;
        boolean hasAchievement = false;
        boolean hasCommodity = false;
        boolean hasSalesStyle = false;
        boolean hasRepArea = false;
        boolean hasTransactionClient = false;

        for(ResumeInfo.JobHistory jobHistory : jobHistoryList) {
            // Example: two jobs with 2 and 1 description entries give descrCount 3, so
            // allRepWorksSet needs all 3 entries to have a repWork.
            descrCount += jobHistory.jobHistoryDescrList.size();
            if(StringUtils.isNotEmpty(jobHistory.companyName)) {
                ++companyNameCount;
            }

            if(StringUtils.isNotEmpty(jobHistory.workingTermStartPeriod)) {
                ++startPeriodCount;
            }

            // A job counts as ended when it is marked current with "1" or has an end period; both
            // counters rise together, so jobFlagCount always equals workingTermEndCount.
            if(StringUtils.areEqual(jobHistory.currentJobFlag, "1") || StringUtils.isNotEmpty(jobHistory.workingTermEndPeriod)) {
                ++jobFlagCount;
                ++workingTermEndCount;
            }

            if(StringUtils.isNotEmpty(jobHistory.businessContent)) {
                ++businessContentCount;
            }

            for(ResumeInfo.SalesExperience salesExperience : jobHistory.jobHistoryDescrList) {
                if(StringUtils.isNotEmpty(salesExperience.repTermStartPeriod)) {
                    ++repStartPeriodCount;
                }

                // An entry marked current with "1" or having an end period raises both post
                // counters together, mirroring the job-level rule.
                if(StringUtils.areEqual(salesExperience.currentPostFlag, "1") || StringUtils.isNotEmpty(salesExperience.repTermEndPeriod)) {
                    ++postFlagCount;
                    ++repEndPeriodCount;
                }

                if(StringUtils.isNotEmpty(salesExperience.affiliationName)) {
                    hasAffiliationName = true;
                }

                if(StringUtils.isNotEmpty(salesExperience.postName)) {
                    hasPostName = true;
                }

                if(StringUtils.isNotEmpty(salesExperience.numMember)) {
                    hasNumMember = true;
                }

                // Sales-only fields are checked only under template "3"; under other templates
                // these booleans stay false and are not stored below either.
                if(StringUtils.areEqual(resume.jobHistoryDocTemplate, "3")) {
                    if(StringUtils.isNotEmpty(salesExperience.commodity)) {
                        hasCommodity = true;
                    }

                    if(StringUtils.isNotEmpty(salesExperience.salesStyle)) {
                        hasSalesStyle = true;
                    }

                    if(StringUtils.isNotEmpty(salesExperience.repArea)) {
                        hasRepArea = true;
                    }

                    if(StringUtils.isNotEmpty(salesExperience.transactionClient)) {
                        hasTransactionClient = true;
                    }
                }

                // envTool is counted only under template "2", so for other templates envToolCount
                // stays 0 and allEnvToolsSet below ends false.
                if(StringUtils.areEqual(resume.jobHistoryDocTemplate, "2") && StringUtils.isNotEmpty(salesExperience.envTool)) {
                    ++envToolCount;
                }

                if(StringUtils.isNotEmpty(salesExperience.repWork)) {
                    ++repWorkCount;
                }

                if(StringUtils.isNotEmpty(salesExperience.achievement)) {
                    hasAchievement = true;
                }
            }
        }

        // Example: three jobs of which two have a company name give allCompanyNamesSet false and
        // hasAnyCompanyName true; zero jobs give false for both.
        this.allCompanyNamesSet = companyNameCount > 0 && companyNameCount == jobCount;
        this.allStartPeriodsSet = startPeriodCount > 0 && startPeriodCount == jobCount;
        this.allJobFlagsSet = jobFlagCount > 0 && jobFlagCount == jobCount;
        this.allWorkingTermEndPeriodsSet = workingTermEndCount > 0 && workingTermEndCount == jobCount;
        this.allRepStartPeriodsSet = repStartPeriodCount > 0 && repStartPeriodCount == descrCount;
        this.allRepEndPeriodsSet = repEndPeriodCount > 0 && repEndPeriodCount == descrCount;
        this.allPostFlagsSet = postFlagCount > 0 && postFlagCount == descrCount;
        this.allRepWorksSet = repWorkCount > 0 && repWorkCount == descrCount;
        this.allEnvToolsSet = envToolCount > 0 && envToolCount == descrCount;
        // selfPrEntered and hasSelfPr receive the same value.
        this.selfPrEntered = selfPrFilled;
        this.hasJobHistorySummary = summaryFilled;
        this.hasSelfPr = selfPrFilled;
        this.hasExperienceName = hasExperienceTitle;
        this.hasExperienceDetail = hasExperienceText;
        this.hasAnyQualificationName = hasQualificationName;
        this.hasAnyQualificationPeriod = hasQualificationPeriod;
        this.hasAnyLanguageName = hasLanguageName;
        this.hasAnyLanguageLevel = hasLanguageLevel;
        this.hasAnyCompanyName = companyNameCount > 0;
        this.hasAnyStartPeriod = startPeriodCount > 0;
        this.hasAnyJobFlag = jobFlagCount > 0;
        this.hasAnyWorkingTermEndPeriod = workingTermEndCount > 0;
        this.hasAnyBusinessContent = businessContentCount > 0;
        this.hasAnyRepStartPeriod = repStartPeriodCount > 0;
        this.hasAnyRepEndPeriod = repEndPeriodCount > 0;
        this.hasAnyPostFlag = postFlagCount > 0;
        this.hasAnyAffiliationName = hasAffiliationName;
        this.hasAnyPostName = hasPostName;
        this.hasAnyNumMember = hasNumMember;
        this.hasAnyAchievement = hasAchievement;
        this.hasAnyRepWork = repWorkCount > 0;
        // These five fields are left untouched under other templates, so values from an earlier
        // run under template "3" survive a switch to another template.
        if(StringUtils.areEqual(resume.jobHistoryDocTemplate, "3")) {
            this.allBusinessContentSet = businessContentCount > 0 && businessContentCount == jobCount;
            this.hasAnyCommodity = hasCommodity;
            this.hasAnySalesStyle = hasSalesStyle;
            this.hasAnyRepArea = hasRepArea;
            this.hasAnyTransactionClient = hasTransactionClient;
        }

        // hasAnyEnvTool is likewise refreshed only under template "2", while allEnvToolsSet above
        // is written on every call.
        if(StringUtils.areEqual(resume.jobHistoryDocTemplate, "2")) {
            this.hasAnyEnvTool = envToolCount > 0;
        }
    }

    /**
     * Writes each job in list, and its description entries, into jobHistoryMap. The key prefix and
     * template-only fields follow summaryCode, not the list passed in: "2" gives
     * jobHistoryItFmtList[ with envTool, "3" gives jobHistorySalesFmtList[ with businessContent,
     * commodity, salesStyle, repArea and transactionClient, and any other value gives
     * jobHistoryCommonFmtList[. Fields shared by all templates are always written.
     */
    public final void putJobHistory(WorkCareerUpdateRequest OnClickCellSubscriptionCoroutine, List<ResumeInfo.JobHistory> list, Context context) {
        String s1;
        if(StringUtils.areEqual(summaryCode, "2")) {
            s1 = "jobHistoryItFmtList[";
        } else if(StringUtils.areEqual(summaryCode, "3")) {
            s1 = "jobHistorySalesFmtList[";
        } else {
            s1 = "jobHistoryCommonFmtList[";
        }

        if(!list.isEmpty()) {
            int size = list.size();
            int i = 0;
            while(i < size) {
                if(StringUtils.areEqual(summaryCode, "3")) {
                    putIndexedValue(s1, String.valueOf(i), list.get(i).businessContent, ".businessContent", OnClickCellSubscriptionCoroutine.jobHistoryMap);
                }

                putIndexedValue(s1, String.valueOf(i), list.get(i).companyName, ".companyName", OnClickCellSubscriptionCoroutine.jobHistoryMap);

                // targetMap refers to the request's own jobHistoryMap, so puts through it land in
                // the request.
                HashMap targetMap = OnClickCellSubscriptionCoroutine.jobHistoryMap;
                // Start and end periods are reformatted by toSlashDate before storing.
                putIndexedValue(s1, String.valueOf(i), TextFormatUtils.toSlashDate(context, list.get(i).workingTermStartPeriod), ".workingTermStartPeriod", targetMap);
                putIndexedValue(s1, String.valueOf(i), TextFormatUtils.toSlashDate(context, list.get(i).workingTermEndPeriod), ".workingTermEndPeriod", targetMap);
                // An empty current-job flag is sent as "0", so the key always carries a flag
                // value.
                putIndexedValue(s1, String.valueOf(i), StringUtils.isEmpty(list.get(i).currentJobFlag) ? "0" : list.get(i).currentJobFlag, ".currentJobFlag", targetMap);

                // Description keys nest the job index: job 1, entry 0 with summaryCode "2" gives
                // jobHistoryItFmtList[1].jobHistoryDescrList[0].envTool.
                for(int j = 0; j < list.get(i).jobHistoryDescrList.size(); ++j) {
                    if(StringUtils.areEqual(summaryCode, "2")) {
                        StringBuilder sb = (new StringBuilder()).append(s1);
                        putIndexedValue(sb.append(String.valueOf(i)).append("].jobHistoryDescrList[").toString(), String.valueOf(j), list.get(i).jobHistoryDescrList.get(j).envTool, ".envTool", targetMap);
                    }

                    if(StringUtils.areEqual(summaryCode, "3")) {
                        StringBuilder sb = (new StringBuilder()).append(s1);
                        putIndexedValue(sb.append(String.valueOf(i)).append("].jobHistoryDescrList[").toString(), String.valueOf(j), list.get(i).jobHistoryDescrList.get(j).commodity, ".commodity", targetMap);
                        putIndexedValue(s1 + String.valueOf(i) + "].jobHistoryDescrList[", String.valueOf(j), list.get(i).jobHistoryDescrList.get(j).salesStyle, ".salesStyle", targetMap);
                        putIndexedValue(s1 + String.valueOf(i) + "].jobHistoryDescrList[", String.valueOf(j), list.get(i).jobHistoryDescrList.get(j).repArea, ".repArea", targetMap);
                        putIndexedValue(s1 + String.valueOf(i) + "].jobHistoryDescrList[", String.valueOf(j), list.get(i).jobHistoryDescrList.get(j).transactionClient, ".transactionClient", targetMap);
                    }

                    StringBuilder sb = (new StringBuilder()).append(s1);
                    // This writes the raw post flag; the put of the same key at the later
                    // currentPostFlag line replaces it, so the map ends with the flag, or "0" when
                    // it is empty.
                    putIndexedValue(sb.append(String.valueOf(i)).append("].jobHistoryDescrList[").toString(), String.valueOf(j), list.get(i).jobHistoryDescrList.get(j).currentPostFlag, ".currentPostFlag", targetMap);
                    putIndexedValue(s1 + String.valueOf(i) + "].jobHistoryDescrList[", String.valueOf(j), TextFormatUtils.toSlashDate(context, list.get(i).jobHistoryDescrList.get(j).repTermStartPeriod), ".repTermStartPeriod", targetMap);
                    putIndexedValue(s1 + String.valueOf(i) + "].jobHistoryDescrList[", String.valueOf(j), TextFormatUtils.toSlashDate(context, list.get(i).jobHistoryDescrList.get(j).repTermEndPeriod), ".repTermEndPeriod", targetMap);
                    putIndexedValue(s1 + String.valueOf(i) + "].jobHistoryDescrList[", String.valueOf(j), StringUtils.isEmpty(list.get(i).jobHistoryDescrList.get(j).currentPostFlag) ? "0" : list.get(i).jobHistoryDescrList.get(j).currentPostFlag, ".currentPostFlag", targetMap);
                    putIndexedValue(s1 + String.valueOf(i) + "].jobHistoryDescrList[", String.valueOf(j), list.get(i).jobHistoryDescrList.get(j).affiliationName, ".affiliationName", targetMap);
                    putIndexedValue(s1 + String.valueOf(i) + "].jobHistoryDescrList[", String.valueOf(j), list.get(i).jobHistoryDescrList.get(j).postName, ".postName", targetMap);
                    putIndexedValue(s1 + String.valueOf(i) + "].jobHistoryDescrList[", String.valueOf(j), list.get(i).jobHistoryDescrList.get(j).numMember, ".numMember", targetMap);
                    putIndexedValue(s1 + String.valueOf(i) + "].jobHistoryDescrList[", String.valueOf(j), list.get(i).jobHistoryDescrList.get(j).repWork, ".repWork", targetMap);
                    putIndexedValue(s1 + String.valueOf(i) + "].jobHistoryDescrList[", String.valueOf(j), list.get(i).jobHistoryDescrList.get(j).achievement, ".achievement", targetMap);
                }

                ++i;
            }

        }
    }
}
