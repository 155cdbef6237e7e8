/*
 * Counts how many search conditions a job-offer list request carries, checks that count against a
 * limit, and joins a free word with extra words into one space-separated keyword. countFilters
 * adds one per comma-separated element for location, category, industry and the railway values
 * built from searchParams, and at most one for each other condition. isWithinLimit depends on
 * countFilters. The class has only static methods and keeps no state.
 */
package jp.co.solnevan.agent.pdt.android.util;

import java.util.List;
import java.util.Map;

import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto;

import app.net.StringUtils;

import app.text3.LimitSearchConditionsDto;

public final class JobOfferSearchUtil {

	/**
	 * フィルタ条件数.
	 * <p>
	 * 未指定でない条件のみカウントする。
	 * </p>
	 * @return フィルタ条件数
	 */
	public static int countFilters(JobSearchJobOfferListRequestDto requestDto){
		int filterCount = 0;
		// jobLocationCode, jobCategoryCode and jobIndustryCode are read without a null check, so
		// they must be non-null. A split limit of -1 keeps trailing empty elements, so "01,02,"
		// counts 3 and "01" counts 1.
		if(requestDto.jobLocationCode.length() != 0){
			// 勤務地（","区切りの個数をカウント）
			filterCount += requestDto.jobLocationCode.split(",", -1).length;
		}
		if(requestDto.jobCategoryCode.length() != 0){
			// 職種
			filterCount += requestDto.jobCategoryCode.split(",", -1).length;
		}
		if(requestDto.jobIndustryCode.length() != 0){
			// 業種
			filterCount += requestDto.jobIndustryCode.split(",", -1).length;
		}
		// SearchConditionUtils builds two comma-joined strings from searchParams: line codes, and
		// lines with stations. Each adds its element count the same way as the codes above.
		if(requestDto.searchParams != null){
			// 沿線
			String buildRailwayLineCodes = SearchConditionUtils.Companion.buildRailwayLineCodes(requestDto.searchParams);
			String buildRailwayLinesWithStations = SearchConditionUtils.Companion.buildRailwayLinesWithStations(requestDto.searchParams);
			if (buildRailwayLineCodes.length() != 0){
				filterCount += buildRailwayLineCodes.split(",", -1).length;
			}
			if (buildRailwayLinesWithStations.length() != 0){
				filterCount += buildRailwayLinesWithStations.split(",", -1).length;
			}
		}
		// A value of "0" counts as unspecified, so null, empty and "0" all add nothing.
		if(requestDto.railwayLineCode != null && requestDto.railwayLineCode.length() != 0 && !"0".equals(requestDto.railwayLineCode)){
			// 最寄駅から
			filterCount++;
		}
		if(requestDto.academicBackgroundCode != null && requestDto.academicBackgroundCode.length() != 0 && !"0".equals(requestDto.academicBackgroundCode)){
			// 学歴・資格
			filterCount++;
		}

		// Work style adds at most one. selectedOptions is only checked when workStyleCode is null
		// or empty, so having both set still counts 1.
		if(requestDto.workStyleCode != null && requestDto.workStyleCode.length() != 0 ) {
			// 主な勤務スタイル
			filterCount++;
		}else if(requestDto.selectedOptions != null && !requestDto.selectedOptions.isEmpty()) {
			// 主な勤務スタイル（選択項目）
			filterCount++;
		}

		// 給与（最小/最大）
		if(StringUtils.isNotEmpty(requestDto.salaryMinCode)) {filterCount++;}
		// Unlike the comma-split codes, each of these fields adds exactly one when
		// StringUtils.isNotEmpty accepts it, however many codes it holds. The sort key is counted
		// in the same way as a filter.
		if(StringUtils.isNotEmpty(requestDto.salaryMaxCode)) {filterCount++;}
		// 主な勤務パターン
		if(StringUtils.isNotEmpty(requestDto.workingDaysCode)) {filterCount++;}
		if(StringUtils.isNotEmpty(requestDto.workingHoursCode)) {filterCount++;}
		// 主な休日・休暇
		if(StringUtils.isNotEmpty(requestDto.holidayCode)) {filterCount++;}
		// 事業所の主な福利厚生
		if(StringUtils.isNotEmpty(requestDto.welfareCode)) {filterCount++;}

		// 待遇・諸条件
		if(StringUtils.isNotEmpty(requestDto.benefitCode)) {filterCount++;}

		// ソート
		if(StringUtils.isNotEmpty(requestDto.sortKey)) {filterCount++;}

		// 企業ID
		if(StringUtils.isNotEmpty(requestDto.corpId)) {filterCount++;}
		// 企業名
		if(StringUtils.isNotEmpty(requestDto.corpName)) {filterCount++;}
		// 掲載企業種別
		if(StringUtils.isNotEmpty(requestDto.corpCategory)) {filterCount++;}
		// 都道府県から探す
		if(StringUtils.isNotEmpty(requestDto.corpLocation)) {filterCount++;}
		// 地方から探す
		if(StringUtils.isNotEmpty(requestDto.corpRegion)) {filterCount++;}
		// 事業所の規模
		if(StringUtils.isNotEmpty(requestDto.corpSize)) {filterCount++;}
		// 企業業種から選ぶ
		if(StringUtils.isNotEmpty(requestDto.corpIndustry)) {filterCount++;}
		// 年齢レンジ
		if(StringUtils.isNotEmpty(requestDto.ageRange)) {filterCount++;}
		// 性別
		if(StringUtils.isNotEmpty(requestDto.genderCondition)) {filterCount++;}
		// 経験
		if(StringUtils.isNotEmpty(requestDto.experienceCondition)) {filterCount++;}
		// キャリア階層
		if(StringUtils.isNotEmpty(requestDto.careerLevel)) {filterCount++;}
		// 必要な資格
		if(StringUtils.isNotEmpty(requestDto.qualificationCode)) {filterCount++;}
		// 語学力
		if(StringUtils.isNotEmpty(requestDto.languageCode)) {filterCount++;}
		// 必要なスキル
		if(StringUtils.isNotEmpty(requestDto.skillCode)) {filterCount++;}
		// 生かせる資格
		if(StringUtils.isNotEmpty(requestDto.licenseCode)) {filterCount++;}
		// その他の特長
		if(StringUtils.isNotEmpty(requestDto.featureCode)) {filterCount++;}
		// 募集形態
		if(StringUtils.isNotEmpty(requestDto.recruitmentType)) {filterCount++;}
		// 歓迎要件あり
		if(StringUtils.isNotEmpty(requestDto.recruitmentPeriod)) {filterCount++;}
		// 掲載日
		if(StringUtils.isNotEmpty(requestDto.publishedDate)) {filterCount++;}
		// 公開〆切日
		if(StringUtils.isNotEmpty(requestDto.endDate)) {filterCount++;}
		// 変更・更新日
		if(StringUtils.isNotEmpty(requestDto.updatedDate)) {filterCount++;}
		// 新規掲載日
		if(StringUtils.isNotEmpty(requestDto.createdDate)) {filterCount++;}
		// A request with no conditions returns 0.
		return filterCount;
	}

	/**
	 * フィルタ数が指定された制限内に収まっているかどうか.
	 *
	 * @param limit 対象条件制限
	 * @return true：制限内
	 */
	public static boolean isWithinLimit(JobSearchJobOfferListRequestDto requestDto, LimitSearchConditionsDto limit) {
		// The bound is inclusive: with a limit of 3, a count of 3 gives true and a count of 4
		// gives false. limit must be non-null.
		return countFilters(requestDto) <= limit.getLimitCount();
	}

	/**
	 * 複数のワードを連結して再構築する（スペースで区切る）.
	 *
	 * @param freeWord フリーワード
	 * @param words 連結するワードのリスト
	 * @return 構築したキーワード（前後空白除去済み）
	 */
	public static String joinWords(String freeWord, List<String> words) {
		// freeWord goes first, and every list word is appended after a single space.
		StringBuilder kw = new StringBuilder();
		if(StringUtils.isNotEmpty(freeWord)){
			kw.append(freeWord);
		}
		// A null list adds nothing, so only freeWord is used.
		if(words != null) {
			for (String word : words) {
				// The separator comes before each word, so an empty freeWord leaves a leading
				// space until the trim below.
				kw.append(" ").append(word);
			}
		}
		String joinedWords = kw.toString();
		// Example: freeWord "" and words [a, b] build " a b", which trims to "a b".
		if(StringUtils.isNotEmpty(joinedWords)){
			joinedWords = joinedWords.trim();
		} else {
			// A null or empty freeWord with no words gives an empty string, not null.
			joinedWords = "";
		}
		return joinedWords;
	}
}
