package jp.co.solnevan.agent.pdt.android.model.joboffer;

import java.io.Serializable;
import java.util.List;

import app.contracts.BaseResponse;
import json.JsonFieldName;

/**
 * <PRE>
 * 求人詳細情報
 * </PRE>
 */
public final class GalsaNex extends BaseResponse {

	/** SerialVersion */
	private static final long serialVersionUID = 1L;

	// 求人管理番号
	@JsonFieldName("jobofferManagementNo")
	public String jobofferManagementNo;
	// フォルダーコード(新)
	@JsonFieldName("folderTypeCode")
	public String folderTypeCode;
	// フォルダーコード(旧)
	@JsonFieldName("oldFolderTypeCode")
	public String oldFolderTypeCode;
	@JsonFieldName("contractGenerationNo")
	public String contractGenerationNo;
	// 契約分類番号
	@JsonFieldName("contractDateCode")
	public String contractDateCode;
	// 契約分類番号SEQ
	@JsonFieldName("contractDateSeq")
	public String contractDateSeq;
	// 契約明細SEQ
	@JsonFieldName("contractDetailSeq")
	public String contractDetailSeq;
	// 求人SEQ
	@JsonFieldName("jobofferSeq")
	public String jobofferSeq;

	/**
	 * A boxed Boolean, unlike the primitive flags further down, so it can hold null. The
	 * initializer gives false on a new instance, but the field is public and can be set to null
	 * later, so code that unboxes it must guard against null.
	 */
	@JsonFieldName("isSavedFolderType")
	public Boolean isSavedFolderType = false;

	// NEW
	@JsonFieldName("newFlag")
	public String newFlag;
	// 選考中
	@JsonFieldName("appliedFlag")
	public String appliedFlag;
	// 内定以降
	@JsonFieldName("offeredFlag")
	public String offeredFlag;
	/**
	 * Flags in this class are Strings, not booleans. A flag that was never set is null, so compare
	 * against the literal or check for null first. As with every field, the annotation string is
	 * matched character for character, so keep it unchanged when renaming the field.
	 */
	@JsonFieldName("acdNoneApeficFlag")
	public String acdNoneApeficFlag;
	@JsonFieldName("closedFlag")
	public String closedFlag;
	@JsonFieldName("wishCondRecommendFlag")
	public String wishCondRecommendFlag;
	// おすすめ求人職種あわせラベル名
	@JsonFieldName("recommendedLabelName")
	public String recommendedLabelName;

	@JsonFieldName("otherCorporateOffice")
	public String otherCorporateOffice;
	@JsonFieldName("corpScoutFlag")
	public String corpScoutFlag;

	/**
	 * Corporate name, shareholding ratio, position and annual come in three numbered slots each,
	 * and equal digits belong together. A fourth entry has no field, so adding one means adding a
	 * field and its key.
	 */
	@JsonFieldName("corpName1")
	public String corpName1;
	@JsonFieldName("corpName2")
	public String corpName2;
	@JsonFieldName("corpName3")
	public String corpName3;
	@JsonFieldName("shareholdingRatio1")
	public String shareholdingRatio1;
	@JsonFieldName("shareholdingRatio2")
	public String shareholdingRatio2;
	@JsonFieldName("shareholdingRatio3")
	public String shareholdingRatio3;
	@JsonFieldName("position1")
	public String position1;
	@JsonFieldName("position2")
	public String position2;
	@JsonFieldName("position3")
	public String position3;
	@JsonFieldName("annual1")
	public String annual1;
	@JsonFieldName("annual2")
	public String annual2;
	@JsonFieldName("annual3")
	public String annual3;

	@JsonFieldName("teMatchFlag")
	public String teMatchFlag;
	/**
	 * A primitive boolean, so it is never null and reads false on any instance where it was not
	 * set. A missing value cannot be told apart from an explicit false.
	 */
	@JsonFieldName("isJobSearchDetail")
	public boolean isJobSearchDetail;

	/**
	 * A primitive like isJobSearchDetail, defaulting to false. Nothing here stops both from being
	 * true at once.
	 */
	@JsonFieldName("isJobRecommendDetail")
	public boolean isJobRecommendDetail;
	/**
	 * This is the only private data field. Other code reaches it only through getVersion and
	 * setVersion, so renaming the field touches just those two methods. The annotation string
	 * still decides the key.
	 */
	@JsonFieldName("version")
	private String version;
	@JsonFieldName("personalInfoShareFlag")
	public String personalInfoShareFlag;
	@JsonFieldName("personalInfoShareCorp")
	public String personalInfoShareCorp;
	@JsonFieldName("personalInfoShareObject")
	public String personalInfoShareObject;
	@JsonFieldName("corpJobofferIdentity")
	public String corpJobofferIdentity;

	// 企業構成員情報****************************************************************************************************************
	/** 法人－社名（漢字略称） */
	@JsonFieldName("translateCorpNameKnjAbb")
	public String translateCorpNameKnjAbb;
	/** 法人－ＨＰ　URL */
	@JsonFieldName("corpUrl")
	public String corpUrl;
	/** 法人－事業内容 */
	@JsonFieldName("bizDscript")
	public String bizDscript;
	@JsonFieldName("ceoTitle")
	public String ceoTitle;
	/** ＣＥＯ情報－氏名 */
	@JsonFieldName("ceoFullnameKnj")
	public String ceoFullnameKnj;
	@JsonFieldName("establishDateCode")
	public String establishDateCode;

	/** 法人－上場 */
	@JsonFieldName("listedCode")
	public String listedCode;
	/** 法人－資本金 */
	@JsonFieldName("capital")
	public String capital;
	/** 法人－外資比率 */
	@JsonFieldName("foreignCapitalRatio")
	public String foreignCapitalRatio;
	/** 法人－企業郵便番号 */
	@JsonFieldName("zipNo")
	public String zipNo;
	/** 企業構成員情報－都道府県 */
	@JsonFieldName("pref")
	public String pref;
	@JsonFieldName("city")
	public String city;
	/** 法人－企業住所 */
	@JsonFieldName("streetAddress1")
	public String streetAddress1;
	/** 法人－企業住所（建物名） */
	@JsonFieldName("streetAddress3")
	public String streetAddress3;
	@JsonFieldName("residence")
	public String residence;
	@JsonFieldName("groupCo")
	public String groupCo;
	@JsonFieldName("corporateConfirmDate")
	public String corporateConfirmDate;
	@JsonFieldName("ichiosiFlag")
	public String ichiosiFlag;
	/** 法人－社名（漢字） */
	@JsonFieldName("translateCorpNameKnj")
	public String translateCorpNameKnj;
	/** 業界特定不可フラグ */
	@JsonFieldName("industryNoneSpecifFlag")
	public String industryNoneSpecifFlag;
	/** 経験者採用特定不可フラグ */
	@JsonFieldName("expNoneSpecifFlag")
	public String expNoneSpecifFlag;
	@JsonFieldName("adoptingTypeCode")
	public String adoptingTypeCode;
	/** 転勤の特徴コード */
	@JsonFieldName("relocationTypeCode")
	public String relocationTypeCode;
	/** 給与の特徴コード */
	@JsonFieldName("salaryStyleCode")
	public String salaryStyleCode;
	/** 通勤手当のコード */
	@JsonFieldName("commutingAllowanceCode")
	public String commutingAllowanceCode;
	// 社員数
	@JsonFieldName("employeeCount")
	public String employeeCount;
	// 平均年齢
	@JsonFieldName("aveAgeAll")
	public String aveAgeAll;

	// 平均残業時間
	@JsonFieldName("aveOvertime")
	public String aveOvertime;

	@JsonFieldName("coreTimeFlag")
	public String coreTimeFlag;
	/**
	 * There are four periods, numbered 0 to 3. Each period is split over year-month, sales and
	 * profit fields that share its digit.
	 */
	@JsonFieldName("fiscalYearMth0")
	public String fiscalYearMth0;		// 第0期 年月
	@JsonFieldName("salesAmt0")
	public String salesAmt0;			// 第0期 売上高
	@JsonFieldName("profits0")
	public String profits0;				// 第0期 利益
	@JsonFieldName("fiscalYearMth1")
	public String fiscalYearMth1;		// 第1期 年月
	@JsonFieldName("salesAmt1")
	public String salesAmt1;			// 第1期 売上高
	@JsonFieldName("profits1")
	public String profits1;				// 第1期 利益
	@JsonFieldName("fiscalYearMth2")
	public String fiscalYearMth2;		// 第2期 年月
	@JsonFieldName("salesAmt2")
	public String salesAmt2;			// 第2期 売上高
	@JsonFieldName("profits2")
	public String profits2;				// 第2期 利益
	@JsonFieldName("fiscalYearMth3")
	public String fiscalYearMth3;		// 第3期 年月
	@JsonFieldName("salesAmt3")
	public String salesAmt3;			// 第3期 売上高
	@JsonFieldName("profits3")
	public String profits3;				// 第3期 利益
	/**
	 * Nothing in this class links this flag to the period fields above. Those fields are filled
	 * whatever its value, so honoring it is up to the code that displays them.
	 */
	@JsonFieldName("salesResultDisclosureFlag")
	public String salesResultDisclosureFlag;// 業績開示可否

	// 求人詳細情報****************************************************************************************************************
	@JsonFieldName("jobHeading")
	public String jobHeading;
	/** 仕事内容の見出し */
	@JsonFieldName("jobDescrHeadline")
	public String jobDescrHeadline;
	@JsonFieldName("jobDescrExplanation")
	public String jobDescrExplanation;
	@JsonFieldName("abilityHeadline")
	public String abilityHeadline;
	@JsonFieldName("abilityExplanation")
	public String abilityExplanation;
	@JsonFieldName("customerPrComment")
	public String customerPrComment;
	@JsonFieldName("openingCount")
	public String openingCount;

	// 基本情報 start ************************************************
	@JsonFieldName("listedName")
	public String listedName;
	@JsonFieldName("relocationTypeName")
	public String relocationTypeName;
	@JsonFieldName("relocationComment")
	public String relocationComment;
	@JsonFieldName("bizPlaceComment")
	public String bizPlaceComment;
	@JsonFieldName("bizPlaceCsPrComment")
	public String bizPlaceCsPrComment;

	/**
	 * There are three office slots. Office name, pref, city, station and their codes share the
	 * trailing digit, and so do the smoking memo fields further down. A new per-office field needs
	 * all three copies, because there is no list to extend.
	 */
	@JsonFieldName("officeName1")
	public String officeName1;
	@JsonFieldName("prefName1")
	public String prefName1;
	@JsonFieldName("cityName1")
	public String cityName1;
	@JsonFieldName("station1")
	public String station1;
	@JsonFieldName("officeName2")
	public String officeName2;
	@JsonFieldName("prefName2")
	public String prefName2;
	@JsonFieldName("cityName2")
	public String cityName2;
	@JsonFieldName("station2")
	public String station2;
	@JsonFieldName("officeName3")
	public String officeName3;
	@JsonFieldName("prefName3")
	public String prefName3;
	@JsonFieldName("cityName3")
	public String cityName3;
	@JsonFieldName("station3")
	public String station3;
	@JsonFieldName("prefCode1")
	public String prefCode1;
	@JsonFieldName("cityCode1")
	public String cityCode1;
	@JsonFieldName("prefCode2")
	public String prefCode2;
	@JsonFieldName("cityCode2")
	public String cityCode2;
	@JsonFieldName("prefCode3")
	public String prefCode3;
	@JsonFieldName("cityCode3")
	public String cityCode3;
	@JsonFieldName("necessityClsName1")
	public String necessityClsName1;

	@JsonFieldName("necessityClsCode1")
	public String necessityClsCode1;
	@JsonFieldName("quaName1")
	public String quaName1;
	@JsonFieldName("quaCode1")
	public String quaCode1;
	@JsonFieldName("necessityClsName2")
	public String necessityClsName2;
	@JsonFieldName("necessityClsCode2")
	public String necessityClsCode2;
	@JsonFieldName("quaName2")
	public String quaName2;
	@JsonFieldName("quaCode2")
	public String quaCode2;
	@JsonFieldName("necessityClsName3")
	public String necessityClsName3;
	@JsonFieldName("necessityClsCode3")
	public String necessityClsCode3;
	@JsonFieldName("quaName3")
	public String quaName3;
	/**
	 * The blank line below does not detach this annotation; it still applies to quaCode3. A
	 * declaration inserted between the two lines would take the annotation instead and leave
	 * quaCode3 unmapped.
	 */
	@JsonFieldName("quaCode3")

	public String quaCode3;
	/**
	 * Languages use four slots where the other groups use three. Name, skill class and code share
	 * the digit, so langSkillClsCode2 goes with langName2.
	 */
	@JsonFieldName("langName1")
	public String langName1;
	@JsonFieldName("langName2")
	public String langName2;
	@JsonFieldName("langName3")
	public String langName3;
	@JsonFieldName("langName4")
	public String langName4;
	@JsonFieldName("langSkillClsName1")
	public String langSkillClsName1;
	@JsonFieldName("langSkillClsName2")
	public String langSkillClsName2;
	@JsonFieldName("langSkillClsName3")
	public String langSkillClsName3;
	@JsonFieldName("langSkillClsName4")
	public String langSkillClsName4;
	@JsonFieldName("langSkillClsCode1")
	public String langSkillClsCode1;
	@JsonFieldName("langSkillClsCode2")
	public String langSkillClsCode2;
	@JsonFieldName("langSkillClsCode3")
	public String langSkillClsCode3;
	@JsonFieldName("langSkillClsCode4")
	public String langSkillClsCode4;
	@JsonFieldName("langCode1")
	public String langCode1;
	@JsonFieldName("langCode2")
	public String langCode2;
	@JsonFieldName("langCode3")
	public String langCode3;
	@JsonFieldName("langCode4")
	public String langCode4;
	@JsonFieldName("hischoolFlag")
	public String hischoolFlag;
	@JsonFieldName("careerCollegeFlag")
	public String careerCollegeFlag;
	@JsonFieldName("juniorCollegeFlag")
	public String juniorCollegeFlag;

	@JsonFieldName("technicalCollegeFlag")
	public String technicalCollegeFlag;
	@JsonFieldName("univFlag")
	public String univFlag;
	@JsonFieldName("graduateSchoolFlag")
	public String graduateSchoolFlag;
	/**
	 * Ages, amounts, counts and ratios are all held as Strings. Parse them where they are used and
	 * expect null, empty or non-numeric text, because nothing in this class checks them.
	 */
	@JsonFieldName("lowerLimitAge")
	public String lowerLimitAge;
	@JsonFieldName("upperLimitAge")
	public String upperLimitAge;

	@JsonFieldName("upperAdhFlag")
	public String upperAdhFlag;
	@JsonFieldName("lowerAdhFlag")
	public String lowerAdhFlag;
	@JsonFieldName("ageComment")
	public String ageComment;

	@JsonFieldName("postingInfo")
	public String postingInfo;
	@JsonFieldName("dayoffMondayFlag")
	public String dayoffMondayFlag;
	@JsonFieldName("dayoffTuesdayFlag")
	public String dayoffTuesdayFlag;
	@JsonFieldName("dayoffWednesdayFlag")
	public String dayoffWednesdayFlag;
	@JsonFieldName("dayoffThursdayFlag")
	public String dayoffThursdayFlag;
	@JsonFieldName("dayoffFridayFlag")
	public String dayoffFridayFlag;
	@JsonFieldName("dayoffSaturdayFlag")
	public String dayoffSaturdayFlag;
	@JsonFieldName("dayoffSundayFlag")
	public String dayoffSundayFlag;
	@JsonFieldName("dayoffNatHolidayFlag")
	public String dayoffNatHolidayFlag;

	@JsonFieldName("lwpDayJoinSoon")
	public String lwpDayJoinSoon;
	@JsonFieldName("dayoffComment")
	public String dayoffComment;
	@JsonFieldName("employmentStyle")
	public String employmentStyle;
	/**
	 * Nothing here ties a From value to its To value. The same holds for the interview counts, the
	 * age limits, the salary minimum and maximum and the leave-day minimum and maximum. Any code
	 * that needs an ordered range must check it itself.
	 */
	@JsonFieldName("contractSpanFrom")
	public String contractSpanFrom;
	@JsonFieldName("contractSpanTo")
	public String contractSpanTo;
	@JsonFieldName("contractTermFlag")
	public String contractTermFlag;
	@JsonFieldName("renewalPlanFlag")
	public String renewalPlanFlag;
	@JsonFieldName("specialComment")
	public String specialComment;
	@JsonFieldName("probationFlag")
	public String probationFlag;
	@JsonFieldName("probationMthCount")
	public String probationMthCount;
	@JsonFieldName("probationConditionComment")
	public String probationConditionComment;
	@JsonFieldName("probationComment")
	public String probationComment;
	@JsonFieldName("recruitItemCsPrComment")
	public String recruitItemCsPrComment;

	@JsonFieldName("workingStartTime")
	public String workingStartTime;
	@JsonFieldName("workingEndTime")
	public String workingEndTime;
	@JsonFieldName("coretimeStartTime")
	public String coretimeStartTime;
	@JsonFieldName("coretimeEndTime")
	public String coretimeEndTime;
	@JsonFieldName("flextimeFlag")
	public String flextimeFlag;
	@JsonFieldName("interval")
	public String interval;
	@JsonFieldName("overtimeFlag")
	public String overtimeFlag;
	@JsonFieldName("overtimeComment")
	public String overtimeComment;
	@JsonFieldName("examFlag")
	public String examFlag;
	@JsonFieldName("resumeFlag")
	public String resumeFlag;
	@JsonFieldName("examComment")
	public String examComment;
	@JsonFieldName("interviewCountFrom")
	public String interviewCountFrom;
	@JsonFieldName("interviewCountTo")
	public String interviewCountTo;
	@JsonFieldName("specialMaterialComment")
	public String specialMaterialComment;
	@JsonFieldName("interviewCommitFlag")
	public String interviewCommitFlag;
	/**
	 * A timestamp held as text. Parse it where it is used, allowing for null or empty.
	 */
	@JsonFieldName("interviewCommitGuaranteeTstamp")
	public String interviewCommitGuaranteeTstamp;
	@JsonFieldName("freeComment")
	public String freeComment;

	@JsonFieldName("workingComment")
	public String workingComment;
	@JsonFieldName("salaryClosedFlag")
	public String salaryClosedFlag;
	@JsonFieldName("stockOpeningFlag")
	public String stockOpeningFlag;
	@JsonFieldName("salaryLowMin")
	public String salaryLowMin;
	@JsonFieldName("salaryHighMax")
	public String salaryHighMax;
	@JsonFieldName("salaryUnitName")
	public String salaryUnitName;
	@JsonFieldName("salaryUnitMoneyFrom")
	public String salaryUnitMoneyFrom;
	@JsonFieldName("salaryUnitMoneyTo")
	public String salaryUnitMoneyTo;
	@JsonFieldName("salaryUnitClosedFlag")
	public String salaryUnitClosedFlag;
	@JsonFieldName("salaryStyleName")
	public String salaryStyleName;
	@JsonFieldName("divideCount")
	public String divideCount;
	@JsonFieldName("salaryStyleComment")
	public String salaryStyleComment;
	@JsonFieldName("commutingAllowanceName")
	public String commutingAllowanceName;
	@JsonFieldName("commutingAllowanceComment")
	public String commutingAllowanceComment;

	@JsonFieldName("overtimePayFlag")
	public String overtimePayFlag;
	@JsonFieldName("overtimePayMoney")
	public String overtimePayMoney;
	@JsonFieldName("salaryOtherComment")
	public String salaryOtherComment;
	@JsonFieldName("retirementAllowanceFlag")
	public String retirementAllowanceFlag;
	@JsonFieldName("insuranceHelthFlag")
	public String insuranceHelthFlag;
	@JsonFieldName("insuranceWelfareFlag")
	public String insuranceWelfareFlag;
	@JsonFieldName("insuranceEmpFlag")
	public String insuranceEmpFlag;
	@JsonFieldName("insuranceCompeFlag")
	public String insuranceCompeFlag;

	@JsonFieldName("conpamyHouseFlag")
	public String conpamyHouseFlag;
	@JsonFieldName("companyHouseRemark")
	public String companyHouseRemark;

	@JsonFieldName("yearlyIncome1")
	public String yearlyIncome1;
	@JsonFieldName("yearlyIncome2")
	public String yearlyIncome2;
	@JsonFieldName("yearlyIncome3")
	public String yearlyIncome3;
	@JsonFieldName("yearlyIncomeDetail1")
	public String yearlyIncomeDetail1;
	@JsonFieldName("yearlyIncomeDetail2")
	public String yearlyIncomeDetail2;
	@JsonFieldName("yearlyIncomeDetail3")
	public String yearlyIncomeDetail3;
	// 勤務日・休日 start----
	@JsonFieldName("workingHours")
	public String workingHours; // 所定労働時間
	@JsonFieldName("workingHoursMinutes")
	public String workingHoursMinutes; // 所定労働時間

	// 勤務日・休日 end ----

	@JsonFieldName("welfareList")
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
		 * The Java field name differs from the key here, because the annotation string is what
		 * links them. The field can be renamed freely, but the string must match the key exactly
		 * as it stands.
		 */
		@JsonFieldName("welfareCategoryName")
		public String categoryName;
		@JsonFieldName("welfareName")
		public String name;
		@JsonFieldName("welfareLevelName")
		public String levelName;
	}

	@JsonFieldName("welfareCsPrComment")
	public String welfareCsPrComment;

	// 福利厚生 start------
	@JsonFieldName("welfareMemo")
	public String welfareMemo;
	@JsonFieldName("welfareOthersDescr")
	public String welfareOthersDescr;

	// 福利厚生 end-------
	// 選考過程 start--------
	@JsonFieldName("selectionOther")
	public String selectionOther;

	// 選考過程 end--------

	@JsonFieldName("contactTitle")
	public String contactTitle;

	public final String getVersion() {
		return version;
	}

	public final void setVersion(String version) {
		this.version = version;
	}

	@JsonFieldName("englishFlag")
	public String englishFlag;

	/**
	 * The digit after OfOffice is the office slot, and the digit before it numbers the entry
	 * within that office. That gives three walking times for each of three offices, for example
	 * walkingTime2OfOffice3 is the second entry of office 3.
	 */
	@JsonFieldName("smokingTypeNameOfOffice1")
	public String smokingTypeNameOfOffice1;
	@JsonFieldName("walkingTime1OfOffice1")
	public String walkingTime1OfOffice1;
	@JsonFieldName("walkingTime2OfOffice1")
	public String walkingTime2OfOffice1;
	@JsonFieldName("walkingTime3OfOffice1")
	public String walkingTime3OfOffice1;
	@JsonFieldName("smokingTypeNameOfOffice2")
	public String smokingTypeNameOfOffice2;
	@JsonFieldName("walkingTime1OfOffice2")
	public String walkingTime1OfOffice2;
	@JsonFieldName("walkingTime2OfOffice2")
	public String walkingTime2OfOffice2;
	@JsonFieldName("walkingTime3OfOffice2")
	public String walkingTime3OfOffice2;
	@JsonFieldName("smokingTypeNameOfOffice3")
	public String smokingTypeNameOfOffice3;
	@JsonFieldName("walkingTime1OfOffice3")
	public String walkingTime1OfOffice3;
	@JsonFieldName("walkingTime2OfOffice3")
	public String walkingTime2OfOffice3;
	@JsonFieldName("walkingTime3OfOffice3")
	public String walkingTime3OfOffice3;

	@JsonFieldName("smokingMemo1")
	public String smokingMemo1;
	@JsonFieldName("smokingMemo2")
	public String smokingMemo2;
	@JsonFieldName("smokingMemo3")
	public String smokingMemo3;
	@JsonFieldName("workConditionMemo")
	public String workConditionMemo;
	@JsonFieldName("valiableWorkHoursFlag")
	public String valiableWorkHoursFlag;
	@JsonFieldName("valiableWorkHoursType")
	public String valiableWorkHoursType;
	@JsonFieldName("valiableWorkHoursName")
	public String valiableWorkHoursName;

	@JsonFieldName("valiableWorkHoursHour")
	public String valiableWorkHoursHour;
	@JsonFieldName("dayoffAnnualDayCount")
	public String dayoffAnnualDayCount;
	@JsonFieldName("fiveDayWorkWeekFlag")
	public String fiveDayWorkWeekFlag;
	@JsonFieldName("summerVacationDayCount")
	public String summerVacationDayCount;
	@JsonFieldName("dayoffYearendDayCount")
	public String dayoffYearendDayCount;
	@JsonFieldName("dayoffOther")
	public String dayoffOther;

	@JsonFieldName("lwpDayMin")
	public String lwpDayMin;
	@JsonFieldName("lwpDayMax")
	public String lwpDayMax;
	/**
	 * Railway company, line and station form nine triples, three routes for each of three offices.
	 * Every field of a triple carries the same pair of digits, so a change to one field must be
	 * repeated across all nine.
	 */
	@JsonFieldName("railwayCompanyName1OfOffice1")
	public String railwayCompanyName1OfOffice1;
	@JsonFieldName("railwayLineName1OfOffice1")
	public String railwayLineName1OfOffice1;

	@JsonFieldName("stationName1OfOffice1")
	public String stationName1OfOffice1;
	@JsonFieldName("streetAddress2")
	public String streetAddress2;
	@JsonFieldName("railwayCompanyName2OfOffice1")
	public String railwayCompanyName2OfOffice1;
	@JsonFieldName("railwayLineName2OfOffice1")
	public String railwayLineName2OfOffice1;

	@JsonFieldName("stationName2OfOffice1")
	public String stationName2OfOffice1;
	@JsonFieldName("railwayCompanyName3OfOffice1")
	public String railwayCompanyName3OfOffice1;
	@JsonFieldName("railwayLineName3OfOffice1")
	public String railwayLineName3OfOffice1;

	@JsonFieldName("stationName3OfOffice1")
	public String stationName3OfOffice1;
	@JsonFieldName("railwayCompanyName1OfOffice2")
	public String railwayCompanyName1OfOffice2;
	@JsonFieldName("railwayLineName1OfOffice2")
	public String railwayLineName1OfOffice2;
	@JsonFieldName("stationName1OfOffice2")
	public String stationName1OfOffice2;

	@JsonFieldName("railwayCompanyName2OfOffice2")
	public String railwayCompanyName2OfOffice2;

	@JsonFieldName("railwayLineName2OfOffice2")
	public String railwayLineName2OfOffice2;
	@JsonFieldName("stationName2OfOffice2")
	public String stationName2OfOffice2;

	@JsonFieldName("railwayCompanyName3OfOffice2")
	public String railwayCompanyName3OfOffice2;
	@JsonFieldName("railwayLineName3OfOffice2")
	public String railwayLineName3OfOffice2;
	@JsonFieldName("stationName3OfOffice2")
	public String stationName3OfOffice2;

	@JsonFieldName("railwayCompanyName1OfOffice3")
	public String railwayCompanyName1OfOffice3;
	@JsonFieldName("railwayLineName1OfOffice3")
	public String railwayLineName1OfOffice3;
	@JsonFieldName("stationName1OfOffice3")
	public String stationName1OfOffice3;

	@JsonFieldName("railwayCompanyName2OfOffice3")
	public String railwayCompanyName2OfOffice3;
	@JsonFieldName("railwayLineName2OfOffice3")
	public String railwayLineName2OfOffice3;
	@JsonFieldName("stationName2OfOffice3")
	public String stationName2OfOffice3;

	@JsonFieldName("railwayCompanyName3OfOffice3")
	public String railwayCompanyName3OfOffice3;
	@JsonFieldName("railwayLineName3OfOffice3")
	public String railwayLineName3OfOffice3;
	@JsonFieldName("stationName3OfOffice3")
	public String stationName3OfOffice3;

}
