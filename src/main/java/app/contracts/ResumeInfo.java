package app.contracts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import q9.b_2;

/**
 * 職務経歴情報
 */
public final class ResumeInfo extends BaseResponse {
    /**
     * Each nested type also starts its strings empty.
     */
    public static final class ExperienceSkill implements Serializable {
        private static final long serialVersionUID = 1L;

        @b_2("experienceAndSkillTitle")
        public String experienceAndSkillTitle = "";

        @b_2("experienceAndSkillDetail")
        public String experienceAndSkillDetail = "";
    }

    /**
     * The common, IT and sales format lists below all reuse JobHistory. Each entry nests its own
     * SalesExperience list.
     */
    public static final class JobHistory implements Serializable {
        private static final long serialVersionUID = 1L;

        @b_2("currentJobFlag")
        public String currentJobFlag = "";

        /**
         * Periods are plain strings. Their format is not checked here.
         */
        @b_2("workingTermStartPeriod")
        public String workingTermStartPeriod = "";

        @b_2("workingTermEndPeriod")
        public String workingTermEndPeriod = "";

        @b_2("companyName")
        public String companyName = "";

        @b_2("businessContent")
        public String businessContent = "";

        /**
         * Starts as an empty list so callers can iterate without a null check.
         */
        @b_2("jobHistoryDescrList")
        public List<SalesExperience> jobHistoryDescrList = new ArrayList<>();
    }

    public static final class SalesExperience implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Starts at "0", unlike the other fields here, which start empty.
         */
        @b_2("currentPostFlag")
        public String currentPostFlag = "0";

        @b_2("repTermStartPeriod")
        public String repTermStartPeriod = "";

        @b_2("repTermEndPeriod")
        public String repTermEndPeriod = "";

        @b_2("affiliationName")
        public String affiliationName = "";

        @b_2("postName")
        public String postName = "";

        /**
         * A String, not a number, so parse it before arithmetic.
         */
        @b_2("numMember")
        public String numMember = "";

        @b_2("envTool")
        public String envTool = "";

        @b_2("commodity")
        public String commodity = "";  // 取り扱い商材

        @b_2("salesStyle")
        public String salesStyle = ""; // 営業スタイル

        @b_2("repArea")
        public String repArea = "";

        @b_2("transactionClient")
        public String transactionClient = ""; // 取引先

        @b_2("repWork")
        public String repWork = "";

        @b_2("achievement")
        public String achievement = "";
    }

    public static final class Qualification implements Serializable {
        private static final long serialVersionUID = 1L;

        @b_2("qualificationName")
        public String qualificationName = "";

        /**
         * A plain string. Its format is not checked here.
         */
        @b_2("acquisitionPeriod")
        public String acquisitionPeriod = "";
    }

    public static final class LanguageStudy implements Serializable {
        private static final long serialVersionUID = 1L;

        @b_2("languageName")
        public String languageName = "";

        @b_2("languageLevel")
        public String languageLevel = "";
    }


    /**
     * Every field starts as an empty string or empty list, so a fresh instance holds no nulls. The
     * fields are public, though, so later assignment can still put null in.
     */
    @b_2("reloginFlag")
    public String reloginFlag = "";

    /**
     * 氏名
     */
    @b_2("jobseekerName")
    public String jobseekerName = "";

    /**
     * 職歴有フラグ
     */
    @b_2("jobHistoryExistFlag")
    public String jobHistoryExistFlag = "";

    /**
     * 職歴最終一時保存日時
     */
    @b_2("jobHistoryTmpSaveTstamp")
    public String jobHistoryTmpSaveTstamp = "";

    /**
     * 職歴最終提出日時
     */
    @b_2("jobHistorySubmitTstamp")
    public String jobHistorySubmitTstamp = "";

    /**
     * 雛形
     */
    @b_2("jobHistoryDocTemplate")
    public String jobHistoryDocTemplate = "";

    /**
     * 職歴要約
     */
    @b_2("jobHistorySummary")
    public String jobHistorySummary = "";

    /**
     * 経験・スキル
     */
    @b_2("experienceAndSkillList")
    public List<ExperienceSkill> experienceAndSkillList = new ArrayList<ExperienceSkill>();

    /**
     * 職歴_共通フォーマット
     */
    @b_2("jobHistoryCommonFmtList")
    public List<JobHistory> jobHistoryCommonFmtList = new ArrayList<JobHistory>();

    /**
     * 職歴_ITフォーマット
     */
    @b_2("jobHistoryItFmtList")
    public List<JobHistory> jobHistoryItFmtList = new ArrayList<JobHistory>();

    /**
     * 職歴_営業フォーマット
     */
    @b_2("jobHistorySalesFmtList")
    public List<JobHistory> jobHistorySalesFmtList = new ArrayList<JobHistory>();

    /**
     * 資格
     */
    @b_2("qualificationList")
    public List<Qualification> qualificationList = new ArrayList<Qualification>();

    /**
     * 語学
     */
    @b_2("languageStudyList")
    public List<LanguageStudy> languageStudyList = new ArrayList<LanguageStudy>();

    @b_2("selfPr")
    public String selfPr = "";
}
