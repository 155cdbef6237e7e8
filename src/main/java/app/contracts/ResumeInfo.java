/*
 * Holds a job seeker's work history document: name, flags and timestamps, summary, self PR, and
 * lists of experience items, job histories in three formats, qualifications and languages. Each
 * job history entry nests its own list of per-post SalesExperience records. Every string starts as
 * "" and every list as an empty ArrayList, so a key missing from the reply leaves an empty value
 * rather than null; an explicit JSON null still replaces it with null. The common, IT and sales
 * lists all share the JobHistory type.
 */
package app.contracts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * 職務経歴情報
 */
public final class ResumeInfo extends BaseResponse {
    /**
     * A title and detail pair for one entry of experienceAndSkillList.
     */
    public static final class ExperienceSkill implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("experienceAndSkillTitle")
        public String experienceAndSkillTitle = "";

        @SerializedName("experienceAndSkillDetail")
        public String experienceAndSkillDetail = "";
    }

    /**
     * One employer in a job history list, with working period strings, company data and a flag for
     * the current job.
     */
    public static final class JobHistory implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("currentJobFlag")
        public String currentJobFlag = "";

        @SerializedName("workingTermStartPeriod")
        public String workingTermStartPeriod = "";

        @SerializedName("workingTermEndPeriod")
        public String workingTermEndPeriod = "";

        @SerializedName("companyName")
        public String companyName = "";

        @SerializedName("businessContent")
        public String businessContent = "";

        /**
         * Each employer owns its own list of posts; Gson replaces this empty default when the key
         * is present.
         */
        @SerializedName("jobHistoryDescrList")
        public List<SalesExperience> jobHistoryDescrList = new ArrayList<>();
    }

    /**
     * One post within an employer. currentPostFlag starts at "0" while every other string here
     * starts at "", so a newly created entry already carries "0" in that flag.
     */
    public static final class SalesExperience implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("currentPostFlag")
        public String currentPostFlag = "0";

        @SerializedName("repTermStartPeriod")
        public String repTermStartPeriod = "";

        @SerializedName("repTermEndPeriod")
        public String repTermEndPeriod = "";

        @SerializedName("affiliationName")
        public String affiliationName = "";

        @SerializedName("postName")
        public String postName = "";

        @SerializedName("numMember")
        public String numMember = "";

        @SerializedName("envTool")
        public String envTool = "";

        @SerializedName("commodity")
        public String commodity = "";  // 取り扱い商材

        @SerializedName("salesStyle")
        public String salesStyle = ""; // 営業スタイル

        @SerializedName("repArea")
        public String repArea = "";

        @SerializedName("transactionClient")
        public String transactionClient = ""; // 取引先

        @SerializedName("repWork")
        public String repWork = "";

        @SerializedName("achievement")
        public String achievement = "";

        /** 職務経歴の見出しと詳細 (画面で編集中の値; 送信しない) */
        public transient String title;
        /**
         * Both fields are transient, so Gson neither reads nor writes them and Java serialization
         * drops them too; their values live only on the object in memory.
         */
        public transient String detail;
    }

    /**
     * A qualification name with the period in which it was acquired, both kept as strings.
     */
    public static final class Qualification implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("qualificationName")
        public String qualificationName = "";

        @SerializedName("acquisitionPeriod")
        public String acquisitionPeriod = "";
    }

    /**
     * A language name with a level string.
     */
    public static final class LanguageStudy implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("languageName")
        public String languageName = "";

        @SerializedName("languageLevel")
        public String languageLevel = "";
    }


    /**
     * The top-level strings start at "" like the nested ones, so absent keys read as empty.
     */
    @SerializedName("reloginFlag")
    public String reloginFlag = "";

    /**
     * 氏名
     */
    @SerializedName("jobseekerName")
    public String jobseekerName = "";

    /**
     * 職歴有フラグ
     */
    @SerializedName("jobHistoryExistFlag")
    public String jobHistoryExistFlag = "";

    /**
     * 職歴最終一時保存日時
     */
    @SerializedName("jobHistoryTmpSaveTstamp")
    public String jobHistoryTmpSaveTstamp = "";

    /**
     * 職歴最終提出日時
     */
    @SerializedName("jobHistorySubmitTstamp")
    public String jobHistorySubmitTstamp = "";

    /**
     * 雛形
     */
    @SerializedName("jobHistoryDocTemplate")
    public String jobHistoryDocTemplate = "";

    /**
     * 職歴要約
     */
    @SerializedName("jobHistorySummary")
    public String jobHistorySummary = "";

    /**
     * 経験・スキル
     */
    @SerializedName("experienceAndSkillList")
    public List<ExperienceSkill> experienceAndSkillList = new ArrayList<ExperienceSkill>();

    /**
     * 職歴_共通フォーマット
     */
    @SerializedName("jobHistoryCommonFmtList")
    public List<JobHistory> jobHistoryCommonFmtList = new ArrayList<JobHistory>();

    /**
     * 職歴_ITフォーマット
     */
    @SerializedName("jobHistoryItFmtList")
    public List<JobHistory> jobHistoryItFmtList = new ArrayList<JobHistory>();

    /**
     * 職歴_営業フォーマット
     */
    @SerializedName("jobHistorySalesFmtList")
    public List<JobHistory> jobHistorySalesFmtList = new ArrayList<JobHistory>();

    /**
     * 資格
     */
    @SerializedName("qualificationList")
    public List<Qualification> qualificationList = new ArrayList<Qualification>();

    /**
     * 語学
     */
    @SerializedName("languageStudyList")
    public List<LanguageStudy> languageStudyList = new ArrayList<LanguageStudy>();

    @SerializedName("selfPr")
    public String selfPr = "";
}
