/*
 * Builds the tag strings attached to analytics for job offers, from list items, detail models,
 * saved offers and cassette DTOs. Badge builders fill a ParamSet and feature builders fill an
 * ExtendedParamSet, setting a fixed tag for each source flag equal to "1". The set's join then
 * emits the non-empty tags in its own fixed order, so the output does not depend on the order the
 * fields were set. IfUnpaired variants skip the computation when pairKey splits into exactly two
 * colon parts. Other helpers build positional 0/1 strings, recommendation tags and search
 * condition lists.
 */
package app.text3;

import android.app.Application;
import android.content.Context;

import com.adobe.marketing.mobile.MobileCore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import analytics.AnalyticsLabel;
import analytics.ComposeStateHelper;
import analytics.LabelPredicate;
import app.contracts.JobofferListResponse;
import app.contracts.SavedJobOfferListResponse;
import app.dto.JobOfferPostJFCassetteItemDto;
import app.dto.ParentItem;
import app.net.StringUtils;
import jp.co.solnevan.agent.pdt.android.PDTApplication;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex;
import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto;
import jp.co.solnevan.agent.pdt.android.util.AppUtils;

public final class SearchParamFormatter {

    /**
     * メール受信日時 (計測用): 受信日と時刻を空白でつなぐ. どちらかが空ならもう一方だけ.
     */
    public static String getMailReceivedTimeString(Context context, String day, String time) {
        // Day "D" and time "T" give "D T". With either one missing the space is dropped, so time
        // alone gives "T" and neither gives an empty string.
        return (StringUtils.isNullOrEmpty(day) ? "" : day) + (StringUtils.isNullOrEmpty(day) || StringUtils.isNullOrEmpty(time) ? "" : " ")
                + (StringUtils.isNullOrEmpty(time) ? "" : time);
    }

    /**
     * Maps a recommended label, after trimming, to a numeric code. The four known texts give 6 to
     * 9, any other non-empty text gives 10, and null or empty gives 0, which the badge builders
     * treat as no label. For example, "  求人検索 " trims to a match and returns 8.
     */
    public static int labelToCode(String label) {
        if (StringUtils.isNullOrEmpty(label)) {
            return 0;
        }
        if (StringUtils.isEqual(label.trim(), "行動履歴からのおすすめ")) {
            return 6;
        }
        if (StringUtils.isEqual(label.trim(), "おすすめの新着求人")) {
            return 7;
        }
        if (StringUtils.isEqual(label.trim(), "求人検索")) {
            return 8;
        }
        return StringUtils.isEqual(label.trim(), "軸毎求人") ? 9 : 10;
    }

    /**
     * SearchTagCollector replaces each label with its category slug and drops labels with no
     * match. The slugs are joined with a literal ":" rather than the delimeter_colon resource used
     * elsewhere.
     */
    public static String split(List<String> list) {
        ArrayList<String> arrayList = new ArrayList<>();
        list.forEach(new SearchTagCollector(arrayList));
        return StringUtils.join(arrayList, ":");
    }

    /**
     * Only a flag exactly equal to "1" sets a tag; null or any other value leaves the field null.
     * With interviewCommitFlag and ichiosiFlag both "1" and no label, the result is msky and ichs
     * joined by delimeter_colon.
     */
    public static String listBadgeTags(JobofferListResponse.JobofferItem item, Context context, boolean withLabel) {
        ParamSet paramSet = new ParamSet();
        if (StringUtils.isEqual("1", item.interviewCommitFlag)) {
            paramSet.mskyTag = "msky";
        }
        if (StringUtils.isEqual("1", item.corpScoutFlag)) {
            paramSet.kgsctTag = "kgsct";
        }
        if (StringUtils.isEqual("1", item.offeredFlag)) {
            paramSet.etrcmdTag = "etrcmd";
        }
        if (StringUtils.isEqual("1", item.ichiosiFlag)) {
            paramSet.ichsTag = "ichs";
        }
        if (StringUtils.isEqual("1", item.teMatchFlag)) {
            paramSet.caslctTag = "caslct";
        }
        // The label tag is added only when withLabel is true and labelToCode is non-zero, that is,
        // when the label text is neither null nor empty.
        if (withLabel) {
            int labelToCode = labelToCode(item.recommendedLabelName);
            if (labelToCode != 0) {
                paramSet.labelTag = ComposeStateHelper.trackingKey(labelToCode);
            }
        }
        return ParamSet.join(paramSet, context);
    }

    public static String detailBadgeTagsIfUnpaired(String pairKey, GalsaNex galsaNex, Context context, boolean withLabel) {
        // String.split drops trailing empty parts, so "a:b" and ":b" count as paired and give
        // null. "a:", "a", "a:b:c" and null fall through and compute the tags.
        if (!(pairKey != null && pairKey.split(":").length == 2)) {
            return detailBadgeTags(galsaNex, context, withLabel);
        }
        return null;
    }

    /**
     * Reads the DTO accessors instead of "1" flags, and msky depends on a non-empty interview
     * guarantee timestamp. The recommended label is always considered here, with no withLabel
     * switch.
     */
    public static String cassetteBadgeTags(JobOfferPostJFCassetteItemDto jobOfferPostJFCassetteItemDto, PDTApplication pDTApplication) {
        ParamSet paramSet = new ParamSet();
        String timeStamp = jobOfferPostJFCassetteItemDto.getInterviewGuaranteeTimeStamp();
        if (timeStamp != null && timeStamp.length() > 0) {
            paramSet.mskyTag = "msky";
        }
        if (jobOfferPostJFCassetteItemDto.isCorpScouted()) {
            paramSet.kgsctTag = "kgsct";
        }
        if (jobOfferPostJFCassetteItemDto.isOffered()) {
            paramSet.etrcmdTag = "etrcmd";
        }
        if (jobOfferPostJFCassetteItemDto.isIchioshi()) {
            paramSet.ichsTag = "ichs";
        }
        if (jobOfferPostJFCassetteItemDto.isTeMatched()) {
            paramSet.caslctTag = "caslct";
        }
        int labelToCode = labelToCode(jobOfferPostJFCassetteItemDto.getRecommendedLabel());
        if (labelToCode != 0) {
            paramSet.labelTag = ComposeStateHelper.trackingKey(labelToCode);
        }
        return ParamSet.join(paramSet, pDTApplication);
    }

    /**
     * Same tag rules as listBadgeTags, read from the detail model.
     */
    public static String detailBadgeTags(GalsaNex galsaNex, Context context, boolean withLabel) {
        ParamSet paramSet = new ParamSet();
        if (StringUtils.isEqual("1", galsaNex.interviewCommitFlag)) {
            paramSet.mskyTag = "msky";
        }
        if (StringUtils.isEqual("1", galsaNex.corpScoutFlag)) {
            paramSet.kgsctTag = "kgsct";
        }
        if (StringUtils.isEqual("1", galsaNex.offeredFlag)) {
            paramSet.etrcmdTag = "etrcmd";
        }
        if (StringUtils.isEqual("1", galsaNex.ichiosiFlag)) {
            paramSet.ichsTag = "ichs";
        }
        if (StringUtils.isEqual("1", galsaNex.teMatchFlag)) {
            paramSet.caslctTag = "caslct";
        }
        if (withLabel) {
            int labelToCode = labelToCode(galsaNex.recommendedLabelName);
            if (labelToCode != 0) {
                paramSet.labelTag = ComposeStateHelper.trackingKey(labelToCode);
            }
        }
        return ParamSet.join(paramSet, context);
    }

    /**
     * Saved offers yield only the msky and kgsct badges.
     */
    public static String savedBadgeTags(SavedJobOfferListResponse.SavedJobOffer savedJobOffer, Context context) {
        ParamSet paramSet = new ParamSet();
        if (StringUtils.isEqual("1", savedJobOffer.interviewCommitFlag)) {
            paramSet.mskyTag = "msky";
        }
        if (StringUtils.isEqual("1", savedJobOffer.corpScoutFlag)) {
            paramSet.kgsctTag = "kgsct";
        }
        return ParamSet.join(paramSet, context);
    }

    /**
     * Covers the saved-offer feature flags, including the stkop, cpt300m, emp300, nrlctn, cpnhs
     * and intvw1 tags that the list and detail builders never set. Here hldy120 comes from a flag
     * rather than a day count.
     */
    public static String savedFeatureTags(SavedJobOfferListResponse.SavedJobOffer savedJobOffer, Context context) {
        ExtendedParamSet extendedParamSet = new ExtendedParamSet();
        if (StringUtils.isEqual("1", savedJobOffer.expNoneSpecificFlag)) {
            extendedParamSet.njtTag = "njt";
        }
        if (StringUtils.isEqual("1", savedJobOffer.industryNoneSpecificFlag)) {
            extendedParamSet.nidTag = "nid";
        }
        if (StringUtils.isEqual("1", savedJobOffer.listedAndPublicCompanyFlag)) {
            extendedParamSet.stkopTag = "stkop";
        }
        if (StringUtils.isEqual("1", savedJobOffer.capitalOverThreeHundredMillionFlag)) {
            extendedParamSet.cpt300mTag = "cpt300m";
        }
        if (StringUtils.isEqual("1", savedJobOffer.employeeOverThreeHundredFlag)) {
            extendedParamSet.emp300Tag = "emp300";
        }
        if (StringUtils.isEqual("1", savedJobOffer.annualHolidayOverHundredTwentyFlag)) {
            extendedParamSet.hldy120Tag = "hldy120";
        }
        if (StringUtils.isEqual("1", savedJobOffer.flextimeFlag)) {
            extendedParamSet.flxTag = "flx";
        }
        if (StringUtils.isEqual("1", savedJobOffer.noRelocationFlag)) {
            extendedParamSet.nrlctnTag = "nrlctn";
        }
        if (StringUtils.isEqual("1", savedJobOffer.companyHouseFlag)) {
            extendedParamSet.cpnhsTag = "cpnhs";
        }
        if (StringUtils.isEqual("1", savedJobOffer.oneInterviewFlag)) {
            extendedParamSet.intvw1Tag = "intvw1";
        }
        return ExtendedParamSet.join(extendedParamSet, context);
    }

    public static String detailFeatureTags(Context context, GalsaNex galsaNex) {
        ExtendedParamSet extendedParamSet = new ExtendedParamSet();
        if (StringUtils.isEqual("1", galsaNex.expNoneSpecifFlag)) {
            extendedParamSet.njtTag = "njt";
        }
        if (StringUtils.isEqual("1", galsaNex.industryNoneSpecifFlag)) {
            extendedParamSet.nidTag = "nid";
        }
        if (StringUtils.isEqual("1", galsaNex.newFlag)) {
            extendedParamSet.newTag = "new";
        }
        // hldy120 is set when the annual day-off count parses to 120 or more. "120" sets it, "119"
        // does not, and text that is not an integer is ignored rather than thrown.
        if (StringUtils.isNotEmpty(galsaNex.dayoffAnnualDayCount)) {
            try {
                if (Integer.parseInt(galsaNex.dayoffAnnualDayCount) >= 120) {
                    extendedParamSet.hldy120Tag = "hldy120";
                }
            } catch (NumberFormatException unused) {
            }
        }
        if (StringUtils.isEqual("1", galsaNex.flextimeFlag)) {
            extendedParamSet.flxTag = "flx";
        }
        if (StringUtils.isEqual("1", galsaNex.dayoffSaturdayFlag)) {
            extendedParamSet.satoffTag = "satoff";
        }
        if (StringUtils.isEqual("1", galsaNex.dayoffSundayFlag)) {
            extendedParamSet.sunoffTag = "sunoff";
        }
        // ssyin requires employmentStyle to equal the label_joboffer_list_regular_employee string
        // as resolved for this context, so the match follows that resource text.
        if (StringUtils.isEqual(context.getResources().getString(R.string.label_joboffer_list_regular_employee), galsaNex.employmentStyle)) {
            extendedParamSet.ssyinTag = "ssyin";
        }
        if (StringUtils.isEqual("1", galsaNex.overtimePayFlag)) {
            extendedParamSet.ovtmfTag = "ovtmf";
        }
        return ExtendedParamSet.join(extendedParamSet, context);
    }

    /**
     * Same rules as detailFeatureTags, read from a list item.
     */
    public static String listFeatureTags(JobofferListResponse.JobofferItem jobofferItem, Context context) {
        ExtendedParamSet extendedParamSet = new ExtendedParamSet();
        if (StringUtils.isEqual("1", jobofferItem.expNoneSpecifFlag)) {
            extendedParamSet.njtTag = "njt";
        }
        if (StringUtils.isEqual("1", jobofferItem.industryNoneSpecifFlag)) {
            extendedParamSet.nidTag = "nid";
        }
        if (StringUtils.isEqual("1", jobofferItem.newFlag)) {
            extendedParamSet.newTag = "new";
        }
        if (StringUtils.isNotEmpty(jobofferItem.dayoffAnnualDayCount)) {
            try {
                if (Integer.parseInt(jobofferItem.dayoffAnnualDayCount) >= 120) {
                    extendedParamSet.hldy120Tag = "hldy120";
                }
            } catch (NumberFormatException unused) {
            }
        }
        if (StringUtils.isEqual("1", jobofferItem.flextimeFlag)) {
            extendedParamSet.flxTag = "flx";
        }
        if (StringUtils.isEqual("1", jobofferItem.dayoffSaturdayFlag)) {
            extendedParamSet.satoffTag = "satoff";
        }
        if (StringUtils.isEqual("1", jobofferItem.dayoffSundayFlag)) {
            extendedParamSet.sunoffTag = "sunoff";
        }
        if (StringUtils.isEqual(context.getResources().getString(R.string.label_joboffer_list_regular_employee), jobofferItem.employmentStyle)) {
            extendedParamSet.ssyinTag = "ssyin";
        }
        if (StringUtils.isEqual("1", jobofferItem.overtimePayFlag)) {
            extendedParamSet.ovtmfTag = "ovtmf";
        }
        return ExtendedParamSet.join(extendedParamSet, context);
    }

    public static String detailFeatureTagsIfUnpaired(String pairKey, List<String> list, GalsaNex galsaNex, Context context) {
        // Unlike the badge variant, a two-part pairKey does not give null: the supplied label list
        // is converted by split instead.
        if (!(pairKey != null && pairKey.split(":").length == 2)) {
            return detailFeatureTags(context, galsaNex);
        }
        return split(list);
    }

    /**
     * Returns a positional 0/1 string of eight flags, optionally led by prefix, in this order:
     * interviewCommit, offered, corpScout, teMatch, ichiosi, new, expNoneSpecif,
     * industryNoneSpecif. With prefix "p" and only offeredFlag "1", the parts are
     * p,0,1,0,0,0,0,0,0. Each flag always emits a value, so positions stay fixed. A null galsaNex
     * gives an empty string.
     */
    public static String detailFlags(Context context, String prefix, GalsaNex galsaNex) {
        if (!(galsaNex == null)) {
            ArrayList arrayList = new ArrayList();
            if (StringUtils.isNotEmpty(prefix)) {
                arrayList.add(prefix);
            }
            if (("1").equals(galsaNex.interviewCommitFlag)) {
                arrayList.add("1");
            } else {
                arrayList.add("0");
            }
            if (("1").equals(galsaNex.offeredFlag)) {
                arrayList.add("1");
            } else {
                arrayList.add("0");
            }
            if (("1").equals(galsaNex.corpScoutFlag)) {
                arrayList.add("1");
            } else {
                arrayList.add("0");
            }
            if (("1").equals(galsaNex.teMatchFlag)) {
                arrayList.add("1");
            } else {
                arrayList.add("0");
            }
            if (("1").equals(galsaNex.ichiosiFlag)) {
                arrayList.add("1");
            } else {
                arrayList.add("0");
            }
            if (("1").equals(galsaNex.newFlag)) {
                arrayList.add("1");
            } else {
                arrayList.add("0");
            }
            if (("1").equals(galsaNex.expNoneSpecifFlag)) {
                arrayList.add("1");
            } else {
                arrayList.add("0");
            }
            if (("1").equals(galsaNex.industryNoneSpecifFlag)) {
                arrayList.add("1");
            } else {
                arrayList.add("0");
            }
            return StringUtils.join(arrayList, context.getString(R.string.delimeter_colon));
        }
        return "";
    }

    public static String detailFlagsIfUnpaired(String pairKey, Context context, String prefix, GalsaNex galsaNex) {
        // Gives null for a two-part pairKey, by the same split rule as detailBadgeTagsIfUnpaired.
        if (!(pairKey != null && pairKey.split(":").length == 2)) {
            return detailFlags(context, prefix, galsaNex);
        }
        return null;
    }

    /**
     * Two positions, expNoneSpecif then industryNoneSpecif, each 1 or 0; a null model gives an
     * empty string.
     */
    public static String nonSpecificFlags(Context context, GalsaNex galsaNex) {
        if (!(galsaNex == null)) {
            ArrayList arrayList = new ArrayList();
            if (StringUtils.isEqual(galsaNex.expNoneSpecifFlag, "1")) {
                arrayList.add("1");
            } else {
                arrayList.add("0");
            }
            if (StringUtils.isEqual(galsaNex.industryNoneSpecifFlag, "1")) {
                arrayList.add("1");
            } else {
                arrayList.add("0");
            }
            return StringUtils.join(arrayList, context.getString(R.string.delimeter_colon));
        }
        return "";
    }

    public static String yearLabel(Context context, String year, String suffix) {
        // The literal "20" is prepended without padding, so a two-digit year becomes four digits
        // but a one-digit year becomes three. The half_space resource separates it from suffix.
        return "20" + year + context.getString(R.string.half_space) + suffix;
    }

    public static String recommendTags(Context context, GalsaNex galsaNex) {
        if (galsaNex == null) {
            return null;
        }
        String labelName = galsaNex.recommendedLabelName;
        // A null label adds no label entry. A non-null label takes the first AnalyticsLabel, in
        // enum order, that LabelPredicate accepts, or LABEL_OTHER when none does.
        AnalyticsLabel analyticsLabel = labelName != null ? (AnalyticsLabel) Arrays.stream(AnalyticsLabel.values()).filter(new LabelPredicate(labelName)).findFirst().orElse(AnalyticsLabel.LABEL_OTHER) : null;
        ArrayList arrayList = new ArrayList();
        if (analyticsLabel != null) {
            arrayList.add(analyticsLabel.value);
        }
        // The order here is label, caslct, msky, etrcmd, kgsct, ichs, which differs from
        // ParamSet.join. A null galsaNex returns null, not an empty string.
        if (("1").equals(galsaNex.teMatchFlag)) {
            arrayList.add("caslct");
        }
        if (("1").equals(galsaNex.interviewCommitFlag)) {
            arrayList.add("msky");
        }
        if (("1").equals(galsaNex.offeredFlag)) {
            arrayList.add("etrcmd");
        }
        if (("1").equals(galsaNex.corpScoutFlag)) {
            arrayList.add("kgsct");
        }
        if (("1").equals(galsaNex.ichiosiFlag)) {
            arrayList.add("ichs");
        }
        return StringUtils.join(arrayList, context.getString(R.string.delimeter_colon));
    }

    public static String childrenFlag(ParentItem parentItem) {
        // "1" when the parent has any children, otherwise "0".
        return parentItem.children.isEmpty() ? "0" : "1";
    }

    /**
     * A null request gives an empty string. workStyleCode passes through AppUtils.removeMatches
     * with the comma resource and is split on runs of spaces, then selectedOptions are appended.
     * Everything is joined with that same comma resource.
     */
    public static String searchConditions(JobSearchJobOfferListRequestDto jobSearchJobOfferListRequestDto, Context context) {
        if (jobSearchJobOfferListRequestDto == null) {
            return "";
        }
        ArrayList arrayList = new ArrayList();
        String string = context.getResources().getString(R.string.comma);
        if (StringUtils.isNotEmpty(jobSearchJobOfferListRequestDto.workStyleCode)) {
            arrayList.addAll(Arrays.asList(AppUtils.removeMatches(jobSearchJobOfferListRequestDto.workStyleCode, string).split(" +")));
        }
        List<String> list = jobSearchJobOfferListRequestDto.selectedOptions;
        if (list != null && !list.isEmpty()) {
            arrayList.addAll(jobSearchJobOfferListRequestDto.selectedOptions);
        }
        return StringUtils.join(arrayList, string);
    }

    public static void initMobileCore(Application application) {
        MobileCore.setApplication(application);
        MobileCore.f();
    }

    /**
     * Holds optional badge tags for one offer; join omits any field that is null or empty.
     */
    public static final class ParamSet {
        public String caslctTag;
        public String etrcmdTag;
        public String ichsTag;
        public String kgsctTag;
        public String labelTag;
        public String mskyTag;

        /**
         * Emits tags in the fixed order msky, kgsct, etrcmd, ichs, caslct, label, joined by
         * delimeter_colon.
         */
        public static String join(ParamSet paramSet, Context context) {
            ArrayList arrayList = new ArrayList();
            if (!StringUtils.isEmpty(paramSet.mskyTag)) {
                arrayList.add(paramSet.mskyTag);
            }
            if (!StringUtils.isEmpty(paramSet.kgsctTag)) {
                arrayList.add(paramSet.kgsctTag);
            }
            if (!StringUtils.isEmpty(null)) {
                arrayList.add(null);
            }
            if (!StringUtils.isEmpty(paramSet.etrcmdTag)) {
                arrayList.add(paramSet.etrcmdTag);
            }
            if (!StringUtils.isEmpty(paramSet.ichsTag)) {
                arrayList.add(paramSet.ichsTag);
            }
            if (!StringUtils.isEmpty(paramSet.caslctTag)) {
                arrayList.add(paramSet.caslctTag);
            }
            if (!StringUtils.isEmpty(paramSet.labelTag)) {
                arrayList.add(paramSet.labelTag);
            }
            return StringUtils.join(arrayList, context.getString(R.string.delimeter_colon));
        }
    }

    /**
     * Holds optional feature tags; each builder sets only the fields its source model supports.
     */
    public static final class ExtendedParamSet {
        public String cpnhsTag;
        public String cpt300mTag;
        public String emp300Tag;
        public String flxTag;
        public String hldy120Tag;
        public String intvw1Tag;
        public String newTag;
        public String nidTag;
        public String njtTag;
        public String nrlctnTag;
        public String ovtmfTag;
        public String satoffTag;
        public String ssyinTag;
        public String stkopTag;
        public String sunoffTag;

        /**
         * Emits tags in the fixed order njt, nid, new, stkop, cpt300m, emp300, hldy120, flx,
         * nrlctn, cpnhs, intvw1, satoff, sunoff, ssyin, ovtmf. Changing this order changes every
         * feature string produced.
         */
        public static String join(ExtendedParamSet extendedParamSet, Context context) {
            ArrayList arrayList = new ArrayList();
            if (!StringUtils.isEmpty(extendedParamSet.njtTag)) {
                arrayList.add(extendedParamSet.njtTag);
            }
            if (!StringUtils.isEmpty(extendedParamSet.nidTag)) {
                arrayList.add(extendedParamSet.nidTag);
            }
            if (!StringUtils.isEmpty(extendedParamSet.newTag)) {
                arrayList.add(extendedParamSet.newTag);
            }
            if (!StringUtils.isEmpty(extendedParamSet.stkopTag)) {
                arrayList.add(extendedParamSet.stkopTag);
            }
            if (!StringUtils.isEmpty(extendedParamSet.cpt300mTag)) {
                arrayList.add(extendedParamSet.cpt300mTag);
            }
            if (!StringUtils.isEmpty(extendedParamSet.emp300Tag)) {
                arrayList.add(extendedParamSet.emp300Tag);
            }
            if (!StringUtils.isEmpty(extendedParamSet.hldy120Tag)) {
                arrayList.add(extendedParamSet.hldy120Tag);
            }
            if (!StringUtils.isEmpty(extendedParamSet.flxTag)) {
                arrayList.add(extendedParamSet.flxTag);
            }
            if (!StringUtils.isEmpty(extendedParamSet.nrlctnTag)) {
                arrayList.add(extendedParamSet.nrlctnTag);
            }
            if (!StringUtils.isEmpty(extendedParamSet.cpnhsTag)) {
                arrayList.add(extendedParamSet.cpnhsTag);
            }
            if (!StringUtils.isEmpty(extendedParamSet.intvw1Tag)) {
                arrayList.add(extendedParamSet.intvw1Tag);
            }
            if (!StringUtils.isEmpty(extendedParamSet.satoffTag)) {
                arrayList.add(extendedParamSet.satoffTag);
            }
            if (!StringUtils.isEmpty(extendedParamSet.sunoffTag)) {
                arrayList.add(extendedParamSet.sunoffTag);
            }
            if (!StringUtils.isEmpty(extendedParamSet.ssyinTag)) {
                arrayList.add(extendedParamSet.ssyinTag);
            }
            if (!StringUtils.isEmpty(extendedParamSet.ovtmfTag)) {
                arrayList.add(extendedParamSet.ovtmfTag);
            }
            return StringUtils.join(arrayList, context.getString(R.string.delimeter_colon));
        }
    }

    /** 一覧の求人のラベル (c30) : listBadgeTags と同じ */
    public static String fromSearchConditions(JobofferListResponse.JobofferItem item, Context context, boolean withLabel) {
        return listBadgeTags(item, context, withLabel);
    }

    /** 一覧の求人のタグ (c31) : listFeatureTags と同じ */
    public static String getJobOfferTagPattern(JobofferListResponse.JobofferItem item, Context context) {
        return listFeatureTags(item, context);
    }

    /** 詳細のバッジのタグとこだわりのタグをまとめる (例 "msky:njt")。どちらも無ければ null。 */
    public static String buildAllTags(Context context, GalsaNex galsaNex) {
        // The badge part always includes the label. Both parts are already joined with
        // delimeter_colon, so joining them again with it yields one flat tag list.
        ArrayList<String> tags = new ArrayList<>();
        String badgeTags = detailBadgeTags(galsaNex, context, true);
        String featureTags = detailFeatureTags(context, galsaNex);
        if (!StringUtils.isEmpty(badgeTags)) {
            tags.add(badgeTags);
        }
        if (!StringUtils.isEmpty(featureTags)) {
            tags.add(featureTags);
        }
        return tags.isEmpty() ? null : StringUtils.join(tags, context.getString(R.string.delimeter_colon));
    }
    /** 応募完了の計測に付けるバッジのタグ (詳細画面からはおすすめラベルも)。 */
    public static String fromSearchFilter(GalsaNex galsaNex, Context context, boolean withLabel) {
        return detailBadgeTags(galsaNex, context, withLabel);
    }

    /** 応募完了の計測に付けるこだわりのタグ。 */
    public static String fromJobOfferFilter(Context context, GalsaNex galsaNex) {
        return detailFeatureTags(context, galsaNex);
    }
    /** 申込みの項目に付けるバッジのタグ (求人フィードの区分があればその区分のもの)。 */
    public static String fromFilterOrNull(String pairKey, GalsaNex galsaNex, Context context, boolean withLabel) {
        // Returns null for a two-part pairKey.
        return detailBadgeTagsIfUnpaired(pairKey, galsaNex, context, withLabel);
    }

    /** 申込みの項目に付けるこだわりのタグ (求人フィードの区分があればそのタグ)。 */
    public static String fromListOrFilter(String pairKey, List<String> list, GalsaNex galsaNex, Context context) {
        return detailFeatureTagsIfUnpaired(pairKey, list, galsaNex, context);
    }
}
