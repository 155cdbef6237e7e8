/*
 * Holds one job offer detail record as Gson fills it from a JSON response: each field receives the
 * value under the key in its @SerializedName, and keys missing from the JSON leave a field at its
 * declared initial value. Nearly every field is a public String, so codes, counts, amounts, times
 * and flags arrive as unparsed text, and each caller decides how to read them. Repeated data is
 * spread over numbered fields instead of collections: up to three offices, qualifications and
 * corporate entries, four languages and fiscal periods 0 to 3. Welfare entries are the one
 * exception and come as a list of the nested Welfare type.
 */
package jp.co.solnevan.agent.pdt.android.model.joboffer;

import java.io.Serializable;
import java.util.List;

import app.contracts.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * <PRE>
 * 求人詳細情報
 * </PRE>
 */
public final class GalsaNex extends BaseResponse {

	/** SerialVersion */
	private static final long serialVersionUID = 1L;

	// 求人管理番号
	@SerializedName("jobofferManagementNo")
	public String jobofferManagementNo;
	// フォルダーコード(新)
	@SerializedName("folderTypeCode")
	public String folderTypeCode;
	// フォルダーコード(旧)
	@SerializedName("oldFolderTypeCode")
	public String oldFolderTypeCode;
	/**
	 * Like the contract and sequence keys around it, this is a String, so the identifier keeps its
	 * text exactly as sent, leading zeros included. Compare these keys with equals rather than
	 * after parsing them as numbers.
	 */
	@SerializedName("contractGenerationNo")
	public String contractGenerationNo;
	// 契約分類番号
	@SerializedName("contractDateCode")
	public String contractDateCode;
	// 契約分類番号SEQ
	@SerializedName("contractDateSeq")
	public String contractDateSeq;
	// 契約明細SEQ
	@SerializedName("contractDetailSeq")
	public String contractDetailSeq;
	// 求人SEQ
	@SerializedName("jobofferSeq")
	public String jobofferSeq;

	/**
	 * Boxed rather than primitive, so the JSON can change it in three ways. A missing key keeps
	 * false. true or false is stored as sent. An explicit JSON null replaces false with null,
	 * because Gson only skips null for primitive fields. Unboxing it in a plain if then throws a
	 * NullPointerException.
	 */
	@SerializedName("isSavedFolderType")
	public Boolean isSavedFolderType = false;

	// NEW
	@SerializedName("newFlag")
	public String newFlag;
	// 選考中
	@SerializedName("appliedFlag")
	public String appliedFlag;
	// 内定以降
	@SerializedName("offeredFlag")
	public String offeredFlag;
	/**
	 * The Java name mirrors the JSON key letter for letter. Renaming the field is harmless, but
	 * the annotation string must keep the server's exact spelling or the value is silently
	 * dropped.
	 */
	@SerializedName("acdNoneApeficFlag")
	public String acdNoneApeficFlag;
	@SerializedName("closedFlag")
	public String closedFlag;
	@SerializedName("wishCondRecommendFlag")
	public String wishCondRecommendFlag;
	// おすすめ求人職種あわせラベル名
	@SerializedName("recommendedLabelName")
	public String recommendedLabelName;

	@SerializedName("otherCorporateOffice")
	public String otherCorporateOffice;
	@SerializedName("corpScoutFlag")
	public String corpScoutFlag;

	/**
	 * corpName, shareholdingRatio, position and annual each come in slots 1 to 3. Only the shared
	 * suffix ties a name to its ratio, position and figure; nothing in this class enforces that
	 * the slots are filled together.
	 */
	@SerializedName("corpName1")
	public String corpName1;
	@SerializedName("corpName2")
	public String corpName2;
	@SerializedName("corpName3")
	public String corpName3;
	@SerializedName("shareholdingRatio1")
	public String shareholdingRatio1;
	@SerializedName("shareholdingRatio2")
	public String shareholdingRatio2;
	@SerializedName("shareholdingRatio3")
	public String shareholdingRatio3;
	@SerializedName("position1")
	public String position1;
	@SerializedName("position2")
	public String position2;
	@SerializedName("position3")
	public String position3;
	@SerializedName("annual1")
	public String annual1;
	@SerializedName("annual2")
	public String annual2;
	@SerializedName("annual3")
	public String annual3;

	/**
	 * Like the other flag fields, this is a String. Nothing here fixes which values mean set, so
	 * read it the way the existing callers do.
	 */
	@SerializedName("teMatchFlag")
	public String teMatchFlag;
	/**
	 * Primitive, so a missing key and an explicit JSON null both leave it false. This differs from
	 * isSavedFolderType, where null does get through.
	 */
	@SerializedName("isJobSearchDetail")
	public boolean isJobSearchDetail;

	/**
	 * Nothing here keeps this and isJobSearchDetail apart, so both may be true at the same time if
	 * the JSON says so.
	 */
	@SerializedName("isJobRecommendDetail")
	public boolean isJobRecommendDetail;
	/**
	 * This is the only private field. Gson still fills it through reflection, and other code
	 * reaches it only through getVersion and setVersion.
	 */
	@SerializedName("version")
	private String version;
	@SerializedName("personalInfoShareFlag")
	public String personalInfoShareFlag;
	@SerializedName("personalInfoShareCorp")
	public String personalInfoShareCorp;
	@SerializedName("personalInfoShareObject")
	public String personalInfoShareObject;
	@SerializedName("corpJobofferIdentity")
	public String corpJobofferIdentity;

	// 企業構成員情報****************************************************************************************************************
	/** 法人－社名（漢字略称） */
	@SerializedName("translateCorpNameKnjAbb")
	public String translateCorpNameKnjAbb;
	/** 法人－ＨＰ　URL */
	@SerializedName("corpUrl")
	public String corpUrl;
	/** 法人－事業内容 */
	@SerializedName("bizDscript")
	public String bizDscript;
	/**
	 * ceoTitle and ceoFullnameKnj are independent keys. Either may be null while the other is
	 * present.
	 */
	@SerializedName("ceoTitle")
	public String ceoTitle;
	/** ＣＥＯ情報－氏名 */
	@SerializedName("ceoFullnameKnj")
	public String ceoFullnameKnj;
	/**
	 * Held as a raw code string. No date parsing happens here, so an unexpected format reaches
	 * callers unchanged.
	 */
	@SerializedName("establishDateCode")
	public String establishDateCode;

	/** 法人－上場 */
	@SerializedName("listedCode")
	public String listedCode;
	/** 法人－資本金 */
	@SerializedName("capital")
	public String capital;
	/** 法人－外資比率 */
	@SerializedName("foreignCapitalRatio")
	public String foreignCapitalRatio;
	/** 法人－企業郵便番号 */
	@SerializedName("zipNo")
	public String zipNo;
	/** 企業構成員情報－都道府県 */
	@SerializedName("pref")
	public String pref;
	@SerializedName("city")
	public String city;
	/** 法人－企業住所 */
	@SerializedName("streetAddress1")
	public String streetAddress1;
	/** 法人－企業住所（建物名） */
	@SerializedName("streetAddress3")
	public String streetAddress3;
	@SerializedName("residence")
	public String residence;
	@SerializedName("groupCo")
	public String groupCo;
	/**
	 * Like interviewCommitGuaranteeTstamp, this is a plain String and not a date type, so
	 * comparing or formatting it is left to callers.
	 */
	@SerializedName("corporateConfirmDate")
	public String corporateConfirmDate;
	@SerializedName("ichiosiFlag")
	public String ichiosiFlag;
	/** 法人－社名（漢字） */
	@SerializedName("translateCorpNameKnj")
	public String translateCorpNameKnj;
	/** 業界特定不可フラグ */
	@SerializedName("industryNoneSpecifFlag")
	public String industryNoneSpecifFlag;
	/** 経験者採用特定不可フラグ */
	@SerializedName("expNoneSpecifFlag")
	public String expNoneSpecifFlag;
	/**
	 * adoptingTypeCode, relocationTypeCode, salaryStyleCode and commutingAllowanceCode arrive
	 * alongside separate name fields such as relocationTypeName and salaryStyleName. Both sides
	 * come from the JSON, and nothing here checks that a code matches its name.
	 */
	@SerializedName("adoptingTypeCode")
	public String adoptingTypeCode;
	/** 転勤の特徴コード */
	@SerializedName("relocationTypeCode")
	public String relocationTypeCode;
	/** 給与の特徴コード */
	@SerializedName("salaryStyleCode")
	public String salaryStyleCode;
	/** 通勤手当のコード */
	@SerializedName("commutingAllowanceCode")
	public String commutingAllowanceCode;
	// 社員数
	@SerializedName("employeeCount")
	public String employeeCount;
	// 平均年齢
	@SerializedName("aveAgeAll")
	public String aveAgeAll;

	// 平均残業時間
	@SerializedName("aveOvertime")
	public String aveOvertime;

	/**
	 * Separate from coretimeStartTime and coretimeEndTime further down. Each is filled from its
	 * own key, so the flag and the times can disagree.
	 */
	@SerializedName("coreTimeFlag")
	public String coreTimeFlag;
	/**
	 * The four periods are filled independently. A missing key leaves only that one value null, so
	 * any of the twelve values may be absent on its own.
	 */
	@SerializedName("fiscalYearMth0")
	public String fiscalYearMth0;		// 第0期 年月
	@SerializedName("salesAmt0")
	public String salesAmt0;			// 第0期 売上高
	@SerializedName("profits0")
	public String profits0;				// 第0期 利益
	@SerializedName("fiscalYearMth1")
	public String fiscalYearMth1;		// 第1期 年月
	@SerializedName("salesAmt1")
	public String salesAmt1;			// 第1期 売上高
	@SerializedName("profits1")
	public String profits1;				// 第1期 利益
	@SerializedName("fiscalYearMth2")
	public String fiscalYearMth2;		// 第2期 年月
	@SerializedName("salesAmt2")
	public String salesAmt2;			// 第2期 売上高
	@SerializedName("profits2")
	public String profits2;				// 第2期 利益
	@SerializedName("fiscalYearMth3")
	public String fiscalYearMth3;		// 第3期 年月
	@SerializedName("salesAmt3")
	public String salesAmt3;			// 第3期 売上高
	@SerializedName("profits3")
	public String profits3;				// 第3期 利益
	/**
	 * Deserialisation fills the sales and profit fields whatever this flag holds. Any hiding of
	 * figures has to happen where they are shown.
	 */
	@SerializedName("salesResultDisclosureFlag")
	public String salesResultDisclosureFlag;// 業績開示可否

	// 求人詳細情報****************************************************************************************************************
	@SerializedName("jobHeading")
	public String jobHeading;
	@SerializedName("departmentName")
	public String departmentName;
	@SerializedName("positionName")
	public String positionName;
	@SerializedName("jobTitleName")
	public String jobTitleName;
	/**
	 * Carries free text as received, with no trimming or length limit applied here.
	 */
	@SerializedName("textBlockContent")
	public String textBlockContent;
	/** Whether the offer is still open to act on; true unless the server says otherwise. */
	@SerializedName("isActive")
	public boolean isActive = true;
	/** 仕事内容の見出し */
	@SerializedName("jobDescrHeadline")
	public String jobDescrHeadline;
	@SerializedName("jobDescrExplanation")
	public String jobDescrExplanation;
	@SerializedName("abilityHeadline")
	public String abilityHeadline;
	@SerializedName("abilityExplanation")
	public String abilityExplanation;
	@SerializedName("customerPrComment")
	public String customerPrComment;
	/**
	 * A count held as text, so the JSON may send a number or a string. Parse it before doing
	 * arithmetic.
	 */
	@SerializedName("openingCount")
	public String openingCount;

	// 基本情報 start ************************************************
	@SerializedName("listedName")
	public String listedName;
	@SerializedName("relocationTypeName")
	public String relocationTypeName;
	@SerializedName("relocationComment")
	public String relocationComment;
	@SerializedName("bizPlaceComment")
	public String bizPlaceComment;
	@SerializedName("bizPlaceCsPrComment")
	public String bizPlaceCsPrComment;

	/**
	 * officeName, prefName, cityName and station form slots 1 to 3. prefCode and cityCode below,
	 * and the smoking, walking time and railway fields near the end, use the same suffix for the
	 * same office.
	 */
	@SerializedName("officeName1")
	public String officeName1;
	@SerializedName("prefName1")
	public String prefName1;
	@SerializedName("cityName1")
	public String cityName1;
	@SerializedName("station1")
	public String station1;
	@SerializedName("officeName2")
	public String officeName2;
	@SerializedName("prefName2")
	public String prefName2;
	@SerializedName("cityName2")
	public String cityName2;
	@SerializedName("station2")
	public String station2;
	@SerializedName("officeName3")
	public String officeName3;
	@SerializedName("prefName3")
	public String prefName3;
	@SerializedName("cityName3")
	public String cityName3;
	@SerializedName("station3")
	public String station3;
	/**
	 * Codes and display names for prefecture and city travel as separate keys. Filtering by code
	 * and showing by name both need their own field.
	 */
	@SerializedName("prefCode1")
	public String prefCode1;
	@SerializedName("cityCode1")
	public String cityCode1;
	@SerializedName("prefCode2")
	public String prefCode2;
	@SerializedName("cityCode2")
	public String cityCode2;
	@SerializedName("prefCode3")
	public String prefCode3;
	@SerializedName("cityCode3")
	public String cityCode3;
	/**
	 * necessityClsName, necessityClsCode, quaName and quaCode repeat in slots 1 to 3. Each slot is
	 * one qualification, and an empty slot simply leaves its four fields null.
	 */
	@SerializedName("necessityClsName1")
	public String necessityClsName1;

	@SerializedName("necessityClsCode1")
	public String necessityClsCode1;
	@SerializedName("quaName1")
	public String quaName1;
	@SerializedName("quaCode1")
	public String quaCode1;
	@SerializedName("necessityClsName2")
	public String necessityClsName2;
	@SerializedName("necessityClsCode2")
	public String necessityClsCode2;
	@SerializedName("quaName2")
	public String quaName2;
	@SerializedName("quaCode2")
	public String quaCode2;
	@SerializedName("necessityClsName3")
	public String necessityClsName3;
	@SerializedName("necessityClsCode3")
	public String necessityClsCode3;
	@SerializedName("quaName3")
	public String quaName3;
	/**
	 * The blank line before the field does not matter; the annotation still binds to quaCode3.
	 */
	@SerializedName("quaCode3")

	public String quaCode3;
	/**
	 * Languages take four slots, one more than the other repeated groups. langName,
	 * langSkillClsName, langSkillClsCode and langCode line up by suffix 1 to 4.
	 */
	@SerializedName("langName1")
	public String langName1;
	@SerializedName("langName2")
	public String langName2;
	@SerializedName("langName3")
	public String langName3;
	@SerializedName("langName4")
	public String langName4;
	@SerializedName("langSkillClsName1")
	public String langSkillClsName1;
	@SerializedName("langSkillClsName2")
	public String langSkillClsName2;
	@SerializedName("langSkillClsName3")
	public String langSkillClsName3;
	@SerializedName("langSkillClsName4")
	public String langSkillClsName4;
	@SerializedName("langSkillClsCode1")
	public String langSkillClsCode1;
	@SerializedName("langSkillClsCode2")
	public String langSkillClsCode2;
	@SerializedName("langSkillClsCode3")
	public String langSkillClsCode3;
	@SerializedName("langSkillClsCode4")
	public String langSkillClsCode4;
	@SerializedName("langCode1")
	public String langCode1;
	@SerializedName("langCode2")
	public String langCode2;
	@SerializedName("langCode3")
	public String langCode3;
	@SerializedName("langCode4")
	public String langCode4;
	/**
	 * One flag per school level. Each is read alone, and nothing here combines them into a single
	 * requirement.
	 */
	@SerializedName("hischoolFlag")
	public String hischoolFlag;
	@SerializedName("careerCollegeFlag")
	public String careerCollegeFlag;
	@SerializedName("juniorCollegeFlag")
	public String juniorCollegeFlag;

	@SerializedName("technicalCollegeFlag")
	public String technicalCollegeFlag;
	@SerializedName("univFlag")
	public String univFlag;
	@SerializedName("graduateSchoolFlag")
	public String graduateSchoolFlag;
	/**
	 * The age bounds are strings. A missing bound stays null, so check for null before parsing
	 * either end. upperAdhFlag and lowerAdhFlag are separate keys again.
	 */
	@SerializedName("lowerLimitAge")
	public String lowerLimitAge;
	@SerializedName("upperLimitAge")
	public String upperLimitAge;

	@SerializedName("upperAdhFlag")
	public String upperAdhFlag;
	@SerializedName("lowerAdhFlag")
	public String lowerAdhFlag;
	@SerializedName("ageComment")
	public String ageComment;

	@SerializedName("postingInfo")
	public String postingInfo;
	/**
	 * One flag per weekday plus national holidays, eight in all. No combined day-off value is
	 * built here.
	 */
	@SerializedName("dayoffMondayFlag")
	public String dayoffMondayFlag;
	@SerializedName("dayoffTuesdayFlag")
	public String dayoffTuesdayFlag;
	@SerializedName("dayoffWednesdayFlag")
	public String dayoffWednesdayFlag;
	@SerializedName("dayoffThursdayFlag")
	public String dayoffThursdayFlag;
	@SerializedName("dayoffFridayFlag")
	public String dayoffFridayFlag;
	@SerializedName("dayoffSaturdayFlag")
	public String dayoffSaturdayFlag;
	@SerializedName("dayoffSundayFlag")
	public String dayoffSundayFlag;
	@SerializedName("dayoffNatHolidayFlag")
	public String dayoffNatHolidayFlag;

	@SerializedName("lwpDayJoinSoon")
	public String lwpDayJoinSoon;
	@SerializedName("dayoffComment")
	public String dayoffComment;
	@SerializedName("employmentStyle")
	public String employmentStyle;
	/**
	 * contractSpanFrom and contractSpanTo are stored as sent. Nothing checks that the start comes
	 * before the end.
	 */
	@SerializedName("contractSpanFrom")
	public String contractSpanFrom;
	@SerializedName("contractSpanTo")
	public String contractSpanTo;
	@SerializedName("contractTermFlag")
	public String contractTermFlag;
	@SerializedName("renewalPlanFlag")
	public String renewalPlanFlag;
	@SerializedName("specialComment")
	public String specialComment;
	@SerializedName("probationFlag")
	public String probationFlag;
	/**
	 * Stored as text even though it reads as a month count. probationFlag is a separate key and is
	 * not checked against it.
	 */
	@SerializedName("probationMthCount")
	public String probationMthCount;
	@SerializedName("probationConditionComment")
	public String probationConditionComment;
	@SerializedName("probationComment")
	public String probationComment;
	@SerializedName("recruitItemCsPrComment")
	public String recruitItemCsPrComment;

	/**
	 * The working and core time bounds are strings with no parsing. A caller that compares them
	 * must parse them first.
	 */
	@SerializedName("workingStartTime")
	public String workingStartTime;
	@SerializedName("workingEndTime")
	public String workingEndTime;
	@SerializedName("coretimeStartTime")
	public String coretimeStartTime;
	@SerializedName("coretimeEndTime")
	public String coretimeEndTime;
	@SerializedName("flextimeFlag")
	public String flextimeFlag;
	@SerializedName("interval")
	public String interval;
	@SerializedName("overtimeFlag")
	public String overtimeFlag;
	@SerializedName("overtimeComment")
	public String overtimeComment;
	@SerializedName("examFlag")
	public String examFlag;
	@SerializedName("resumeFlag")
	public String resumeFlag;
	@SerializedName("examComment")
	public String examComment;
	/**
	 * From and to counts arrive independently. Either one may be null, so do not assume a range is
	 * complete.
	 */
	@SerializedName("interviewCountFrom")
	public String interviewCountFrom;
	@SerializedName("interviewCountTo")
	public String interviewCountTo;
	@SerializedName("specialMaterialComment")
	public String specialMaterialComment;
	@SerializedName("interviewCommitFlag")
	public String interviewCommitFlag;
	@SerializedName("interviewCommitGuaranteeTstamp")
	public String interviewCommitGuaranteeTstamp;
	@SerializedName("freeComment")
	public String freeComment;

	@SerializedName("workingComment")
	public String workingComment;
	@SerializedName("salaryClosedFlag")
	public String salaryClosedFlag;
	@SerializedName("stockOpeningFlag")
	public String stockOpeningFlag;
	/**
	 * The salary bounds are text, as are salaryUnitMoneyFrom and salaryUnitMoneyTo. Convert them
	 * explicitly before any sum or comparison.
	 */
	@SerializedName("salaryLowMin")
	public String salaryLowMin;
	@SerializedName("salaryHighMax")
	public String salaryHighMax;
	@SerializedName("salaryUnitName")
	public String salaryUnitName;
	@SerializedName("salaryUnitMoneyFrom")
	public String salaryUnitMoneyFrom;
	@SerializedName("salaryUnitMoneyTo")
	public String salaryUnitMoneyTo;
	@SerializedName("salaryUnitClosedFlag")
	public String salaryUnitClosedFlag;
	@SerializedName("salaryStyleName")
	public String salaryStyleName;
	@SerializedName("divideCount")
	public String divideCount;
	@SerializedName("salaryStyleComment")
	public String salaryStyleComment;
	@SerializedName("commutingAllowanceName")
	public String commutingAllowanceName;
	@SerializedName("commutingAllowanceComment")
	public String commutingAllowanceComment;

	@SerializedName("overtimePayFlag")
	public String overtimePayFlag;
	@SerializedName("overtimePayMoney")
	public String overtimePayMoney;
	@SerializedName("salaryOtherComment")
	public String salaryOtherComment;
	@SerializedName("retirementAllowanceFlag")
	public String retirementAllowanceFlag;
	@SerializedName("insuranceHelthFlag")
	public String insuranceHelthFlag;
	@SerializedName("insuranceWelfareFlag")
	public String insuranceWelfareFlag;
	@SerializedName("insuranceEmpFlag")
	public String insuranceEmpFlag;
	@SerializedName("insuranceCompeFlag")
	public String insuranceCompeFlag;

	@SerializedName("conpamyHouseFlag")
	public String conpamyHouseFlag;
	@SerializedName("companyHouseRemark")
	public String companyHouseRemark;

	/**
	 * yearlyIncome and yearlyIncomeDetail pair up by suffix 1 to 3, in the same slot style as the
	 * office and qualification groups.
	 */
	@SerializedName("yearlyIncome1")
	public String yearlyIncome1;
	@SerializedName("yearlyIncome2")
	public String yearlyIncome2;
	@SerializedName("yearlyIncome3")
	public String yearlyIncome3;
	@SerializedName("yearlyIncomeDetail1")
	public String yearlyIncomeDetail1;
	@SerializedName("yearlyIncomeDetail2")
	public String yearlyIncomeDetail2;
	@SerializedName("yearlyIncomeDetail3")
	public String yearlyIncomeDetail3;
	// 勤務日・休日 start----
	@SerializedName("workingHours")
	public String workingHours; // 所定労働時間
	/**
	 * Shares its trailing comment with workingHours. The two arrive as separate keys, and nothing
	 * here combines them.
	 */
	@SerializedName("workingHoursMinutes")
	public String workingHoursMinutes; // 所定労働時間

	// 勤務日・休日 end ----

	@SerializedName("welfareList")
	public List<Welfare> welfareList;

	/**
	 * Static, so an instance holds no reference to an enclosing GalsaNex and can be
	 * serialized on its own as an element of welfareList. It declares no serialVersionUID, so the
	 * JVM derives one from the class shape. Adding, removing or retyping a field changes that
	 * value, and instances stored earlier then fail to deserialize. welfareList itself may be null
	 * or empty, so check it before iterating.
	 */
	public static final class Welfare implements Serializable{
		/**
		 * The Java name differs from the JSON key. Renaming categoryName, name or levelName is
		 * harmless, but changing the annotation string breaks the mapping.
		 */
		@SerializedName("welfareCategoryName")
		public String categoryName;
		@SerializedName("welfareName")
		public String name;
		@SerializedName("welfareLevelName")
		public String levelName;
	}

	/**
	 * Declared after the nested Welfare type. Declaration order has no effect on Gson, which
	 * matches fields by key and not by position.
	 */
	@SerializedName("welfareCsPrComment")
	public String welfareCsPrComment;

	// 福利厚生 start------
	@SerializedName("welfareMemo")
	public String welfareMemo;
	@SerializedName("welfareOthersDescr")
	public String welfareOthersDescr;

	// 福利厚生 end-------
	// 選考過程 start--------
	@SerializedName("selectionOther")
	public String selectionOther;

	// 選考過程 end--------

	@SerializedName("contactTitle")
	public String contactTitle;

	/**
	 * Returns the stored string unchanged. It is null when the response had no version key and
	 * setVersion was never called.
	 */
	public final String getVersion() {
		return version;
	}

	/**
	 * Overwrites whatever Gson stored. Passing null clears it, and no check is made.
	 */
	public final void setVersion(String version) {
		this.version = version;
	}

	@SerializedName("englishFlag")
	public String englishFlag;

	/**
	 * smokingTypeNameOfOffice and walkingTime1 to 3 are keyed per office slot 1 to 3, so each
	 * office has three walking times and one smoking entry.
	 */
	@SerializedName("smokingTypeNameOfOffice1")
	public String smokingTypeNameOfOffice1;
	@SerializedName("walkingTime1OfOffice1")
	public String walkingTime1OfOffice1;
	@SerializedName("walkingTime2OfOffice1")
	public String walkingTime2OfOffice1;
	@SerializedName("walkingTime3OfOffice1")
	public String walkingTime3OfOffice1;
	@SerializedName("smokingTypeNameOfOffice2")
	public String smokingTypeNameOfOffice2;
	@SerializedName("walkingTime1OfOffice2")
	public String walkingTime1OfOffice2;
	@SerializedName("walkingTime2OfOffice2")
	public String walkingTime2OfOffice2;
	@SerializedName("walkingTime3OfOffice2")
	public String walkingTime3OfOffice2;
	@SerializedName("smokingTypeNameOfOffice3")
	public String smokingTypeNameOfOffice3;
	@SerializedName("walkingTime1OfOffice3")
	public String walkingTime1OfOffice3;
	@SerializedName("walkingTime2OfOffice3")
	public String walkingTime2OfOffice3;
	@SerializedName("walkingTime3OfOffice3")
	public String walkingTime3OfOffice3;

	/**
	 * smokingMemo1 to 3 follow the same office numbering as smokingTypeNameOfOffice.
	 */
	@SerializedName("smokingMemo1")
	public String smokingMemo1;
	@SerializedName("smokingMemo2")
	public String smokingMemo2;
	@SerializedName("smokingMemo3")
	public String smokingMemo3;
	@SerializedName("workConditionMemo")
	public String workConditionMemo;
	/**
	 * valiableWorkHoursFlag, valiableWorkHoursType, valiableWorkHoursName and
	 * valiableWorkHoursHour arrive as separate keys. None of them is checked against another here.
	 */
	@SerializedName("valiableWorkHoursFlag")
	public String valiableWorkHoursFlag;
	@SerializedName("valiableWorkHoursType")
	public String valiableWorkHoursType;
	@SerializedName("valiableWorkHoursName")
	public String valiableWorkHoursName;

	@SerializedName("valiableWorkHoursHour")
	public String valiableWorkHoursHour;
	/**
	 * The day counts are strings. dayoffAnnualDayCount, summerVacationDayCount and
	 * dayoffYearendDayCount are filled independently, and no total is derived.
	 */
	@SerializedName("dayoffAnnualDayCount")
	public String dayoffAnnualDayCount;
	@SerializedName("fiveDayWorkWeekFlag")
	public String fiveDayWorkWeekFlag;
	@SerializedName("summerVacationDayCount")
	public String summerVacationDayCount;
	@SerializedName("dayoffYearendDayCount")
	public String dayoffYearendDayCount;
	@SerializedName("dayoffOther")
	public String dayoffOther;

	/**
	 * lwpDayMin and lwpDayMax are stored as sent, and nothing checks that the minimum does not
	 * exceed the maximum.
	 */
	@SerializedName("lwpDayMin")
	public String lwpDayMin;
	@SerializedName("lwpDayMax")
	public String lwpDayMax;
	/**
	 * The railway fields form a grid of three routes for each of three offices, nine slots in all.
	 * The first digit is the route and the suffix is the office; railwayCompanyName2OfOffice1, for
	 * example, is route 2 of office 1.
	 */
	@SerializedName("railwayCompanyName1OfOffice1")
	public String railwayCompanyName1OfOffice1;
	@SerializedName("railwayLineName1OfOffice1")
	public String railwayLineName1OfOffice1;

	@SerializedName("stationName1OfOffice1")
	public String stationName1OfOffice1;
	/**
	 * Sits among the railway fields but joins streetAddress1 and streetAddress3 of the corporate
	 * address. Gson matches it by key, so its place in the class does not matter.
	 */
	@SerializedName("streetAddress2")
	public String streetAddress2;
	@SerializedName("railwayCompanyName2OfOffice1")
	public String railwayCompanyName2OfOffice1;
	@SerializedName("railwayLineName2OfOffice1")
	public String railwayLineName2OfOffice1;

	@SerializedName("stationName2OfOffice1")
	public String stationName2OfOffice1;
	@SerializedName("railwayCompanyName3OfOffice1")
	public String railwayCompanyName3OfOffice1;
	@SerializedName("railwayLineName3OfOffice1")
	public String railwayLineName3OfOffice1;

	@SerializedName("stationName3OfOffice1")
	public String stationName3OfOffice1;
	@SerializedName("railwayCompanyName1OfOffice2")
	public String railwayCompanyName1OfOffice2;
	@SerializedName("railwayLineName1OfOffice2")
	public String railwayLineName1OfOffice2;
	@SerializedName("stationName1OfOffice2")
	public String stationName1OfOffice2;

	@SerializedName("railwayCompanyName2OfOffice2")
	public String railwayCompanyName2OfOffice2;

	@SerializedName("railwayLineName2OfOffice2")
	public String railwayLineName2OfOffice2;
	@SerializedName("stationName2OfOffice2")
	public String stationName2OfOffice2;

	@SerializedName("railwayCompanyName3OfOffice2")
	public String railwayCompanyName3OfOffice2;
	@SerializedName("railwayLineName3OfOffice2")
	public String railwayLineName3OfOffice2;
	@SerializedName("stationName3OfOffice2")
	public String stationName3OfOffice2;

	@SerializedName("railwayCompanyName1OfOffice3")
	public String railwayCompanyName1OfOffice3;
	@SerializedName("railwayLineName1OfOffice3")
	public String railwayLineName1OfOffice3;
	@SerializedName("stationName1OfOffice3")
	public String stationName1OfOffice3;

	@SerializedName("railwayCompanyName2OfOffice3")
	public String railwayCompanyName2OfOffice3;
	@SerializedName("railwayLineName2OfOffice3")
	public String railwayLineName2OfOffice3;
	@SerializedName("stationName2OfOffice3")
	public String stationName2OfOffice3;

	@SerializedName("railwayCompanyName3OfOffice3")
	public String railwayCompanyName3OfOffice3;
	@SerializedName("railwayLineName3OfOffice3")
	public String railwayLineName3OfOffice3;
	/**
	 * Closes the nine-slot railway grid. Adding a fourth route or office means new fields here and
	 * matching keys in the JSON, since nothing loops over these slots.
	 */
	@SerializedName("stationName3OfOffice3")
	public String stationName3OfOffice3;

}
