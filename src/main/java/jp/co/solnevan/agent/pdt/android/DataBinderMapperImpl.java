/*
 * Maps Android layout resource ids to generated binding objects for a data-binding setup. A static
 * table turns each known layout id into an internal number from 1 to 142. getDataBinder looks that
 * number up, reads the root view's plain tag, and sends numbers 1–50 to
 * internalGetViewDataBinding0, 51–100 to internalGetViewDataBinding1, and 101–142 to an inline
 * switch. Each branch checks the tag string and builds one binding class, either by a direct
 * constructor call or by casting views out of a V0 result, clearing tags, storing the binding on
 * the root and calling T0. A second getDataBinder handles multi-root layouts for two of the
 * numbers.
 */
package jp.co.solnevan.agent.pdt.android;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import tags.BindingTags;

import com.caverock.androidsvg.SVGImageView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.databinding.FeedbackDialogBinding;
import app.databinding.SeparationFinishBinding;
import app.databinding.ViewJobofferDetailMatchingFeedbackReasonBindingImpl;
import app.databinding.SimpleRelativeBinding;
import app.databinding.JobOfferListCellBinding;
import app.databinding.OnboardingBinding;
import app.databinding.GalsaNexWorkLocationBinding;
import app.databinding.OnboardingSlideBinding;
import app.databinding.JobofferPostItemBinding;
import app.databinding.JobOfferFilterBinding;
import app.databinding.JobofferRecommendHeaderBinding;
import app.databinding.JobOfferApplyCvBinding;
import app.databinding.SubscriptionJobOfferBinding;
import app.databinding.LoginBinding;
import app.databinding.ActivityJobOfferDetailListBindingImpl;
import app.databinding.ProcessCompletedBinding;
import app.databinding.ViewEmptyBookmarkBindingImpl;
import app.databinding.CorpJobOfferAllBinding;
import app.databinding.NonApplyListBinding;
import app.databinding.ScoutInformationBannerBinding;
import app.databinding.JobOfferNonApplyItemBinding;
import app.databinding.AppliesAfterBinding;
import app.databinding.GalsaNexLocationMapBinding;
import app.databinding.InterviewRegisterBinding;
import app.databinding.ViewJobOfferCompareBindingImpl;
import app.databinding.PushDialogBinding;
import app.databinding.JobOfferCheckBinding;
import app.databinding.ViewJobofferPostListBinding;
import app.databinding.SimilarJobsHeaderBinding;
import app.databinding.CassetteListItemBinding;
import app.databinding.LabelBinding;
import app.databinding.GalsaNexCvBinding;
import app.databinding.JobOfferWorkingConditionBinding;
import app.databinding.ToggleButtonsBinding;
import app.databinding.InterviewConfirmBinding;
import app.databinding.OssLicenseBinding;
import app.databinding.JobSearchMasterListBinding;
import app.databinding.UseCacheSectionBinding;
import app.databinding.ToolbarBinding;
import app.databinding.LinearBinding;
import app.databinding.ActivityTopBindingImpl;
import app.databinding.JobListCellBinding;
import app.databinding.ListFragmentBindingImpl;
import app.databinding.ToolbarSelectBinding;
import app.databinding.OneTimePassCreateBindingImpl;
import app.databinding.MailListCellBinding;
import app.databinding.TimePickerDialogBindingImpl;
import app.databinding.ResumeGuidanceBinding;
import app.databinding.BalloonBinding;
import app.databinding.ToolbarBookmarkBindingImpl;
import app.databinding.OpinionDemandsSelectBinding;
import app.databinding.GalsaNexRecruitInformationBinding;
import app.databinding.JobSearchBinding;
import app.databinding.GalsaNexTabInformationBinding;
import app.databinding.JobOfferSalesResultDisclosureBinding;
import app.databinding.CorpListBinding;
import app.databinding.SubscriptionJobOfferListBindingImpl;
import app.databinding.JobOfferSelectionBinding;
import app.databinding.ErrorLayoutBinding;
import app.databinding.DrawerMenuBindingImpl;
import app.databinding.MailListBinding;
import app.databinding.OneTimePassBinding;
import app.databinding.DescriptionBinding;
import app.databinding.ZeroJobOfferBinding;
import app.databinding.MailDeleteDialogBinding;
import app.databinding.JobOfferListStatusBinding;
import app.databinding.OpinionDemandsBinding;
import app.databinding.JobOfferCellBinding;
import app.databinding.SettingsBinding;
import app.databinding.ViewJobofferDetailRecommendCellVerticalBindingImpl;
import app.databinding.JobOfferApplyBinding;
import app.databinding.RecommendJobOfferBinding;
import app.databinding.JobSearchHistoryBinding;
import app.databinding.ContainerBinding;
import app.databinding.ItemCheckBinding;
import app.databinding.ScoutInformationBinding;
import app.databinding.JobOfferCompareBinding;
import app.databinding.MatchingMessageBinding;
import app.databinding.ListWithMessageBinding;
import app.databinding.EnqueteBinding;
import app.databinding.GalsaNexInfoBinding;
import app.databinding.ProgressContainerBinding;
import app.databinding.RoadmapProgressBinding;
import app.databinding.FragmentJobOfferListFilterSettingBindingImpl;
import app.databinding.JobOfferWelfareBinding;
import app.databinding.MailDetailBinding;
import app.databinding.AttachmentItemBinding;
import app.databinding.InterviewGuidanceBinding;
import app.databinding.ViewDatePickerBindingImpl;
import app.databinding.OneTimePassLoginBinding;
import app.databinding.AppealSubmitDocumentBinding;
import app.databinding.JobOfferCardConfirmBinding;
import app.databinding.SearchConditionSettingBinding;
import app.databinding.ViewJobOfferListFilterSectionStatusBindingImpl;
import app.databinding.ViewKartePushDialogContentBindingImpl;
import app.databinding.RailwayLineAlertBinding;
import app.databinding.WebViewProfileBindingImpl;
import app.databinding.GalsaNexActivityBindingImpl;
import app.databinding.JobOfferPostCassetteHeaderBinding;
import app.databinding.AppealToApplyBinding;
import app.databinding.MailDetailJobofferButtonsBinding;
import app.databinding.BookmarkItemBinding;
import app.databinding.JobOfferCorpListBinding;
import app.databinding.OpinionDemandsDialogBindingImpl;
import app.databinding.GalsaNexMainBinding;
import app.databinding.PostListDialogBinding;
import app.databinding.JobOfferSeparationTagBinding;
import app.databinding.JobOfferCorpSmallCassetteBinding;
import app.databinding.ToolbarContainerBinding;
import app.databinding.RailwayLineSelectBinding;
import app.databinding.NonAppliedBinding;
import app.databinding.MailSendConfirmBinding;
import app.databinding.FragmentJobOfferPostJfListBindingImpl;
import app.databinding.JobOfferCompanyInfoBinding;
import app.databinding.InterviewRegisterBindingImpl;
import app.databinding.AppealToLineBinding;
import app.databinding.MatchingFeedbackBinding;
import app.databinding.ViewJobOfferPostJfCassetteFooterBindingImpl;
import app.databinding.FragmentJobOfferBookMarkMatchingListBindingImpl;
import app.databinding.FragmentJobOfferBookMarkListBindingImpl;
import app.databinding.GalsaNexBindingImpl;
import app.databinding.FragmentJobOfferPostListBindingImpl;
import app.databinding.TagCheckItemBinding;
import app.databinding.FragmentJobofferNonApplyListBindingImpl;
import app.databinding.ProgressOverlayBinding;
import app.databinding.CheckboxFilterBinding;
import app.databinding.SearchHistoryBinding;
import app.databinding.ListViewBindingImpl;
import app.databinding.ViewJobofferCorpListRowBindingImpl;
import app.databinding.FillImageBinding;
import app.databinding.JobofferListExpandCellBinding;
import app.databinding.ViewJobOfferPostJfListCassetteBindingImpl;
import app.databinding.GalsaNexBasePageBindingImpl;
import app.databinding.InterviewCandidateBinding;
import app.databinding.DrawerTopBinding;
import app.databinding.ContainerToolbarBinding;
import app.databinding.DialogTitleBinding;
import app.databinding.FragmentContainerBinding;
import app.databinding.ErrorProgressBinding;
import app.databinding.SelectLocationBinding;
import databinding.ViewJobOfferSeparationTagBindingImpl;
import app.databinding.JobDetailBinding;
import app.databinding.FiveViewBinding;
import app.databinding.FourViewBinding;
import app.databinding.ItemCardBinding;
import databinding.ViewJobofferDetailSectionFooterBindingImpl;
import app.databinding.ModelItemBindingBase;
import app.databinding.ModelViewBinding;
import app.databinding.GalsaNexSectionBinding;
import app.databinding.OfferActionBase;
import app.databinding.TagCheckBaseBinding;
import databinding.ViewSimilarJobsBindingImpl;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.agent.pdt.android.view.AverageWidthLayout;
import jp.co.solnevan.agent.pdt.android.view.BalloonTextView;
import jp.co.solnevan.agent.pdt.android.view.FlowLayout;
import jp.co.solnevan.agent.pdt.android.view.JobofferListFilterBarView;
import jp.co.solnevan.agent.pdt.android.view.NonScrollListView;
import jp.co.solnevan.agent.pdt.android.view.job.DetectableSoftKeyLayout;
import jp.co.solnevan.agent.pdt.android.view.roadmap.RoadmapTaskCircleView;

import calvizo.core.view.EllipsizingTextView;

/**
 * The class declares no instance fields. Both getDataBinder overloads and the two helper methods
 * read only the shared static layoutIdLookup table, so one instance can serve any number of
 * inflations. A layout is built here only if its resource id is in the table and its internal
 * number has a case in the block that the division in getDataBinder picks. An id that is not in
 * the table returns null rather than throwing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are the internal numbers used as case labels below.
   * The capacity of 142 equals the number of put calls in the static block, so filling the table
   * does not grow its arrays. SparseIntArray.get returns 0 for a missing key, which is why 0 is
   * never used as an internal number and getDataBinder tests for a value above 0. The field is
   * public, static and mutable, so a put made from outside changes dispatch for every caller.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(142);

  static {
    // Internal numbers run from 1 to 142 without gaps, one per layout, and each must match exactly
    // one case label below. The block a number falls in is (n - 1) / 50; this entry, 1, gives 0
    // and is served by internalGetViewDataBinding0. Adding a layout needs a new put, a new case in
    // the block that formula picks, and a new tag string. Inserting a number in the middle shifts
    // every later number, and every later case label would have to move with it.
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.activity_browsing_history_list, 1);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.activity_description_label, 2);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.activity_interview_register, 3);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.activity_job_offer_compare, 4);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.activity_job_offer_detail_list, 5);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.activity_job_offer_list_filter_setting, 6);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.activity_job_offer_separation, 7);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.activity_joboffer_applied_list, 8);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.activity_joboffer_detail, 9);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.activity_joboffer_list, 10);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.activity_joboffer_location_map, 11);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.activity_jobsearch_condition_detail, 12);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.activity_login, 13);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.activity_mail_detail, 14);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.activity_one_time_pass_create, 15);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.activity_one_time_pass_login, 16);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.activity_opinion_demands, 17);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.activity_opinion_selected, 18);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.activity_oss_license, 19);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.activity_profile, 20);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.activity_pw_setting, 21);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.activity_setting, 22);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.activity_top, 23);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.drawer_top, 24);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.fragment_bookmark_feedback_rating_dialog, 25);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.fragment_bookmark_feedback_reason_dialog, 26);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.fragment_browsing_history_list, 27);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.fragment_detail_retrieve, 28);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.fragment_interview_register, 29);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.fragment_job_offer_book_mark_list, 30);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.fragment_job_offer_book_mark_matching_list, 31);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.fragment_job_offer_compare, 32);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.fragment_job_offer_detail_base_page, 33);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.fragment_job_offer_list_filter_setting, 34);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.fragment_job_offer_post_jf_list, 35);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.fragment_job_offer_post_list, 36);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.fragment_joboffer_detail, 37);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.fragment_joboffer_non_apply_list, 38);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.fragment_joboffer_post_list_tabs, 39);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.fragment_jobsearch_condition, 40);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.fragment_jobsearch_condition_master_list, 41);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.fragment_jobsearch_condition_save, 42);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.fragment_jobsearch_history, 43);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.fragment_login_entry_appeal, 44);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.fragment_mail_detail, 45);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.fragment_mail_list, 46);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.fragment_mail_list_tabs, 47);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.fragment_progress_dialog, 48);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_appeal_to_apply_dialog, 49);
    // Number 50 is the last one in the first block: (50 - 1) / 50 = 0, so it is served by
    // internalGetViewDataBinding0, whose final case label is 50.
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_appeal_to_submit_document, 50);
    // Number 51 starts the second block: (51 - 1) / 50 = 1, so view_balloon_text is built by
    // internalGetViewDataBinding1. It is also one of the two numbers that the View[] overload of
    // getDataBinder accepts.
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_balloon_text, 51);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_compare_complete_dialog, 52);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_date_picker, 53);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_description_label, 54);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_empty_bookmark, 55);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_guestion, 56);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_interview_register_confirm_dialog, 57);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_interview_register_date_input_layout, 58);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_interview_register_other_layout, 59);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_job_offer_compare, 60);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_job_offer_list_filter_section_job_status, 61);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_job_offer_list_filter_section_label, 62);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_job_offer_list_filter_section_status, 63);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_job_offer_post_jf_cassette_error, 64);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_job_offer_post_jf_cassette_footer, 65);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_job_offer_post_jf_cassette_header, 66);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_job_offer_post_jf_cassette_zero, 67);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_job_offer_post_jf_list_cassette, 68);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_job_offer_post_jf_list_filter_bar, 69);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_job_offer_post_jf_list_panel, 70);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_job_offer_separation_tag, 71);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_job_offer_swipe_card, 72);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_book_mark_list_expand_base, 73);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_book_mark_list_expand_layout, 74);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_card_confirm_dialog, 75);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_corp_list, 76);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_corp_list_cassette, 77);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_corp_list_corp_row, 78);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_corp_list_corplist_row, 79);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_corp_list_row, 80);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_corp_small_cassette_all, 81);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_corp_small_cassette_joboffer, 82);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_detail_appeal_to_line, 83);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_detail_company_information, 84);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_detail_floating_footer, 85);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_detail_main, 86);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_detail_matching_feedback, 87);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_detail_matching_feedback_cell, 88);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_detail_matching_feedback_reason, 89);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_detail_recommend_cell, 90);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_detail_recommend_cell_vertical, 91);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_detail_recommend_header, 92);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_detail_recruitment_information, 93);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_detail_sales_result_disclosure, 94);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_detail_section_cv, 95);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_detail_section_cv_in_tab_contents, 96);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_detail_section_footer, 97);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_detail_selection_content, 98);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_detail_similar_jobs_header, 99);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_detail_tab_company, 100);
    // Number 101 opens the third block: (101 - 1) / 50 = 2. Block 2 has no helper method, so this
    // layout and every later one is built in the inline switch inside getDataBinder.
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_detail_tab_information, 101);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_detail_welfare, 102);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_detail_work_location, 103);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_detail_working_conditions, 104);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_list_expand_base, 105);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_list_interview_guidance, 106);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_list_scout_information, 107);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_non_apply_list_expand, 108);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_non_apply_list_expand_base, 109);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_post_list_expand, 110);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_joboffer_post_list_expand_base, 111);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_karte_push_dialog_content, 112);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_list_footer, 113);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_list_pulltorefresh, 114);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_login_entry_appeal_pager_item, 115);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_mail_delete_dialog, 116);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_mail_detail_attachment, 117);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_mail_detail_joboffer_dialog, 118);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_mail_list, 119);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_mail_send_confirm_dialog, 120);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_matching_msg, 121);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_navigate_to_post_list_dialog, 122);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_non_applied_dialog_confirm, 123);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_opinion_demands_dialog, 124);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_push_dialog_content, 125);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_railwayline_alert_notice, 126);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_railwayline_header, 127);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_railwayline_no_select_notice, 128);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_resume_guidance_cssette, 129);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_roadmap, 130);
    // Number 131 is the second layout the View[] overload of getDataBinder handles, alongside 51.
    // The single-View path reaches the same constructor by wrapping the root view in a one-element
    // array.
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_rounded_toggle_button, 131);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_scout_information_banner, 132);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_search_condition_save_dialog, 133);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_similar_joboffer_search_item, 134);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_similar_jobs, 135);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_subscription_joboffer_list, 136);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_subscription_joboffer_list_dialog, 137);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_subscription_joboffer_list_dialog_cell, 138);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_subscription_joboffer_list_header, 139);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_subscription_joboffer_list_item, 140);
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_time_picker, 141);
    // Number 142 is the highest value: (142 - 1) / 50 = 2. No lookup result can reach a block 3,
    // so the outer switch in getDataBinder needs only cases 0, 1 and 2.
    layoutIdLookup.put(jp.co.solnevan.agent.pdt.android.R.layout.view_use_cache, 142);
  }

  /**
   * Builds the binding for internal numbers 1 to 50, one case each. tag is the root view's plain
   * tag, read by the caller before any view is changed, so the setTag(null) calls made here do not
   * affect the comparison. A tag that does not match the expected layout throws
   * IllegalArgumentException, which is caught neither here nor in getDataBinder. A number outside
   * 1–50 falls to default and returns null.
   */
  public static ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case 1: {
        // The tag must equal this exact string. Calling equals on the literal rather than on tag
        // means a null tag would give false instead of a NullPointerException, although
        // getDataBinder already rejects null first. A view inflated from a different layout, or
        // one whose tag was cleared by an earlier bind, fails this check, and the message includes
        // the value actually received.
        if (!"layout/activity_browsing_history_list_0".equals(tag)) {
          String message = "The tag for activity_browsing_history_list is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Short form. The binding is created by its two-argument constructor, which takes the
        // component and the root view. None of the casting, tag clearing, dirty-field setup or T0
        // call that the long-form cases perform is done in this method for these layouts.
        return new ToolbarContainerBinding(component, view);
      }
      case 2: {
        if (!"layout/activity_description_label_0".equals(tag)) {
          String message = "The tag for activity_description_label is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new DescriptionBinding(component, view);
      }
      case 3: {
        if (!"layout/activity_interview_register_0".equals(tag)) {
          String message = "The tag for activity_interview_register is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ToolbarBinding(component, view);
      }
      case 4: {
        if (!"layout/activity_job_offer_compare_0".equals(tag)) {
          String message = "The tag for activity_job_offer_compare is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new OnboardingBinding(component, view);
      }
      case 5: {
        if (!"layout/activity_job_offer_detail_list_0".equals(tag)) {
          String message = "The tag for activity_job_offer_detail_list is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ActivityJobOfferDetailListBindingImpl(component, view);
      }
      case 6: {
        if (!"layout/activity_job_offer_list_filter_setting_0".equals(tag)) {
          String message = "The tag for activity_job_offer_list_filter_setting is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ContainerBinding(component, view);
      }
      case 7: {
        if (!"layout/activity_job_offer_separation_0".equals(tag)) {
          String message = "The tag for activity_job_offer_separation is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new SeparationFinishBinding(component, view);
      }
      case 8: {
        if (!"layout/activity_joboffer_applied_list_0".equals(tag)) {
          String message = "The tag for activity_joboffer_applied_list is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ContainerToolbarBinding(component, view);
      }
      case 9: {
        if (!"layout/activity_joboffer_detail_0".equals(tag)) {
          String message = "The tag for activity_joboffer_detail is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new GalsaNexActivityBindingImpl(component, view);
      }
      case 10: {
        if (!"layout/activity_joboffer_list_0".equals(tag)) {
          String message = "The tag for activity_joboffer_list is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Long form, seen first here. V0 receives the component, the root view, a slot count, a
        // fourth (includes) argument that is null here, and a static field of the binding class.
        // In every long-form case in this file the count is one more than the highest index read;
        // here it is 4 for indices 0 to 3. Each slot is cast to the view class expected at that
        // position, and a mismatch throws ClassCastException, so changing a view's type in the
        // layout XML needs the matching cast changed here.
        Object[] boundViews = ViewDataBinding.V0(component, view, 4, null, ToolbarSelectBinding.VIEWS_WITH_IDS);
        Button button2 = (Button) boundViews[2];
        FrameLayout frameLayout3 = (FrameLayout) boundViews[3];
        LinearLayout linearLayout0 = (LinearLayout) boundViews[0];
        Toolbar toolbar1 = (Toolbar) boundViews[1];
        // The argument order follows the constructor's parameter list rather than slot order, so
        // the constructor signature is the reference when editing this call. Casting a null slot
        // gives null without an error, and that null would be passed on.
        ToolbarSelectBinding impl = new ToolbarSelectBinding(component, view, button2,
            linearLayout0, toolbar1);
        // -1L is a long with all 64 bits set, so every flag bit in this field starts set before T0
        // is first called. The field is written directly after construction, and its name differs
        // between binding classes (mDirtyFlags, dirtyFlags, dirtyFlagBits). Each case must use the
        // name that its own class declares.
        impl.mDirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        // Stores the binding in the root view's keyed tag slot. Tags set with setTag(int, Object)
        // are kept apart from the plain tag that setTag(Object) changes, so clearing plain tags
        // above and below does not remove this reference.
        view.setTag(BindingTags.dataBinding, impl);
        // T0 is called after the binding has been stored on the root under
        // BindingTags.dataBinding. Every long-form case in this file keeps that order, storing the
        // keyed tag first and calling T0 after it.
        impl.T0();
        return impl;
      }
      case 11: {
        if (!"layout/activity_joboffer_location_map_0".equals(tag)) {
          String message = "The tag for activity_joboffer_location_map is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Both the fourth and the fifth arguments are null for this layout. The count, 28, covers
        // indices 0 to 27, the widest range read in this method.
        Object[] boundViews = ViewDataBinding.V0(component, view, 28, null, null);
        AppBarLayout appBarLayout9 = (AppBarLayout) boundViews[9];
        LinearLayout linearLayout23 = (LinearLayout) boundViews[23];
        LinearLayout linearLayout25 = (LinearLayout) boundViews[25];
        ImageView imageView26 = (ImageView) boundViews[26];
        ConstraintLayout constraintLayout8 = (ConstraintLayout) boundViews[8];
        TextView textView27 = (TextView) boundViews[27];
        TextView textView1 = (TextView) boundViews[1];
        ImageView imageView19 = (ImageView) boundViews[19];
        TextView textView6 = (TextView) boundViews[6];
        TextView textView20 = (TextView) boundViews[20];
        ConstraintLayout constraintLayout13 = (ConstraintLayout) boundViews[13];
        View view12 = (View) boundViews[12];
        ImageView imageView24 = (ImageView) boundViews[24];
        TextView textView2 = (TextView) boundViews[2];
        ImageView imageView21 = (ImageView) boundViews[21];
        TextView textView7 = (TextView) boundViews[7];
        TextView textView22 = (TextView) boundViews[22];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
        FrameLayout frameLayout11 = (FrameLayout) boundViews[11];
        ImageView imageView14 = (ImageView) boundViews[14];
        TextView textView16 = (TextView) boundViews[16];
        TextView textView15 = (TextView) boundViews[15];
        ImageView imageView3 = (ImageView) boundViews[3];
        TextView textView5 = (TextView) boundViews[5];
        TextView textView4 = (TextView) boundViews[4];
        ConstraintLayout constraintLayout18 = (ConstraintLayout) boundViews[18];
        ConstraintLayout constraintLayout17 = (ConstraintLayout) boundViews[17];
        Toolbar toolbar10 = (Toolbar) boundViews[10];
        // Eighteen views are handed over in the constructor's own order. Slots 0 to 8 then have
        // their plain tag cleared. Each call touches a different view, so the order of these
        // clears has no effect on the result.
        GalsaNexLocationMapBinding impl = new GalsaNexLocationMapBinding(component, view,
            linearLayout23, linearLayout25, imageView26, constraintLayout8, textView1, imageView19, textView6,
            constraintLayout13, view12, imageView24, textView2, imageView21, textView7, constraintLayout0,
            imageView14, imageView3, textView5, textView4);
        ((View) boundViews[8]).setTag(null);
        ((View) boundViews[1]).setTag(null);
        ((View) boundViews[6]).setTag(null);
        ((View) boundViews[2]).setTag(null);
        ((View) boundViews[7]).setTag(null);
        ((View) boundViews[0]).setTag(null);
        ((View) boundViews[3]).setTag(null);
        ((View) boundViews[5]).setTag(null);
        ((View) boundViews[4]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 12: {
        if (!"layout/activity_jobsearch_condition_detail_0".equals(tag)) {
          String message = "The tag for activity_jobsearch_condition_detail is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Four slots, indices 0 to 3, read through ProgressContainerBinding.VIEW_IDS. This binding
        // names its dirty field dirtyFlags, unlike the mDirtyFlags of case 10, so the assignment
        // cannot be copied between these cases unchanged.
        Object[] boundViews = ViewDataBinding.V0(component, view, 4, null, ProgressContainerBinding.VIEW_IDS);
        FrameLayout frameLayout2 = (FrameLayout) boundViews[2];
        LinearLayout linearLayout0 = (LinearLayout) boundViews[0];
        ProgressBar progressBar3 = (ProgressBar) boundViews[3];
        Toolbar toolbar1 = (Toolbar) boundViews[1];
        ProgressContainerBinding impl = new ProgressContainerBinding(component,
            view, linearLayout0, progressBar3);
        impl.dirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 13: {
        if (!"layout/activity_login_0".equals(tag)) {
          String message = "The tag for activity_login is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new LoginBinding(component, view);
      }
      case 14: {
        if (!"layout/activity_mail_detail_0".equals(tag)) {
          String message = "The tag for activity_mail_detail is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Five slots, 0 to 4, read through ToolbarBookmarkBindingImpl's VIEW_IDS. The root at slot
        // 0 is a RelativeLayout here, so the slot-0 cast differs from the LinearLayout of
        // neighbouring cases and must match this layout's root element.
        Object[] boundViews = ViewDataBinding.V0(component, view, 5, null, ToolbarBookmarkBindingImpl.VIEW_IDS);
        ToggleButton toggleButton2 = (ToggleButton) boundViews[2];
        FrameLayout frameLayout3 = (FrameLayout) boundViews[3];
        RelativeLayout relativeLayout0 = (RelativeLayout) boundViews[0];
        ProgressBar progressBar4 = (ProgressBar) boundViews[4];
        Toolbar toolbar1 = (Toolbar) boundViews[1];
        ToolbarBookmarkBindingImpl impl = new ToolbarBookmarkBindingImpl(component, view, toggleButton2,
            relativeLayout0, progressBar4, toolbar1);
        impl.dirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 15: {
        if (!"layout/activity_one_time_pass_create_0".equals(tag)) {
          String message = "The tag for activity_one_time_pass_create is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Seven slots, 0 to 6. Two EditText views at slots 1 and 2 are passed in slot order. Both
        // have their plain tag cleared below, along with slots 0 and 3.
        Object[] boundViews = ViewDataBinding.V0(component, view, 7, null, OneTimePassCreateBindingImpl.sViewsWithIds);
        LinearLayout linearLayout0 = (LinearLayout) boundViews[0];
        TextView textView5 = (TextView) boundViews[5];
        TextView textView3 = (TextView) boundViews[3];
        Button button6 = (Button) boundViews[6];
        EditText editText1 = (EditText) boundViews[1];
        EditText editText2 = (EditText) boundViews[2];
        Toolbar toolbar4 = (Toolbar) boundViews[4];
        OneTimePassCreateBindingImpl impl = new OneTimePassCreateBindingImpl(component, view,
            linearLayout0, textView5, textView3, button6, editText1, editText2, toolbar4);
        // Two listener objects are built with the binding itself as their argument and stored on
        // it before the dirty field is set and before T0 runs, so both already exist when T0 is
        // called. A fresh pair is created for each inflation and belongs to this binding instance.
        impl.primaryListener = new app.databinding.PrimaryInputListener(impl);
        impl.secondaryListener = new app.databinding.SecondaryInputListener(impl);
        impl.mDirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        ((View) boundViews[3]).setTag(null);
        ((View) boundViews[1]).setTag(null);
        ((View) boundViews[2]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 16: {
        if (!"layout/activity_one_time_pass_login_0".equals(tag)) {
          String message = "The tag for activity_one_time_pass_login is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Nine slots, 0 to 8. The fifth argument is this class's field named viewIdMap. Each
        // binding class names that field differently, so the static field referenced must be the
        // one this class declares.
        Object[] boundViews = ViewDataBinding.V0(component, view, 9, null, OneTimePassLoginBinding.viewIdMap);
        CheckBox checkBox4 = (CheckBox) boundViews[4];
        EditText editText3 = (EditText) boundViews[3];
        TextView textView5 = (TextView) boundViews[5];
        LinearLayout linearLayout0 = (LinearLayout) boundViews[0];
        Button button6 = (Button) boundViews[6];
        TextView textView8 = (TextView) boundViews[8];
        TextView textView7 = (TextView) boundViews[7];
        TextView textView2 = (TextView) boundViews[2];
        Toolbar toolbar1 = (Toolbar) boundViews[1];
        OneTimePassLoginBinding impl = new OneTimePassLoginBinding(component, view, checkBox4,
            editText3, linearLayout0, button6, textView8, textView7, textView2, toolbar1);
        impl.dirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 17: {
        if (!"layout/activity_opinion_demands_0".equals(tag)) {
          String message = "The tag for activity_opinion_demands is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Twelve slots, 0 to 11. Slot 0 is cast to the app's DetectableSoftKeyLayout, so the root
        // element of this layout must be that class or a subclass of it for the cast to succeed.
        Object[] boundViews = ViewDataBinding.V0(component, view, 12, null, OpinionDemandsBinding.sViewsWithIds);
        TextView textView10 = (TextView) boundViews[10];
        TextView textView11 = (TextView) boundViews[11];
        DetectableSoftKeyLayout softKeyLayout0 = (DetectableSoftKeyLayout) boundViews[0];
        LinearLayout linearLayout6 = (LinearLayout) boundViews[6];
        EditText editText5 = (EditText) boundViews[5];
        TextView textView3 = (TextView) boundViews[3];
        LinearLayout linearLayout2 = (LinearLayout) boundViews[2];
        TextView textView7 = (TextView) boundViews[7];
        TextView textView8 = (TextView) boundViews[8];
        ScrollView scrollView4 = (ScrollView) boundViews[4];
        Button button9 = (Button) boundViews[9];
        Toolbar toolbar1 = (Toolbar) boundViews[1];
        OpinionDemandsBinding impl = new OpinionDemandsBinding(component, view, textView10,
            textView11, softKeyLayout0, linearLayout6, editText5, textView3, textView7, scrollView4, button9,
            toolbar1);
        impl.mDirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 18: {
        if (!"layout/activity_opinion_selected_0".equals(tag)) {
          String message = "The tag for activity_opinion_selected is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Fifteen slots, 0 to 14. The constructor call lists seven views in its own order,
        // beginning with the RelativeLayout at slot 4 and ending with the root at 0 and the
        // toolbar at 1.
        Object[] boundViews = ViewDataBinding.V0(component, view, 15, null, OpinionDemandsSelectBinding.sViewsWithIds);
        RelativeLayout relativeLayout4 = (RelativeLayout) boundViews[4];
        TextView textView3 = (TextView) boundViews[3];
        ImageView imageView6 = (ImageView) boundViews[6];
        TextView textView5 = (TextView) boundViews[5];
        RelativeLayout relativeLayout8 = (RelativeLayout) boundViews[8];
        TextView textView7 = (TextView) boundViews[7];
        ImageView imageView10 = (ImageView) boundViews[10];
        TextView textView9 = (TextView) boundViews[9];
        TextView textView2 = (TextView) boundViews[2];
        TextView textView14 = (TextView) boundViews[14];
        LinearLayout linearLayout12 = (LinearLayout) boundViews[12];
        TextView textView11 = (TextView) boundViews[11];
        TextView textView13 = (TextView) boundViews[13];
        LinearLayout linearLayout0 = (LinearLayout) boundViews[0];
        Toolbar toolbar1 = (Toolbar) boundViews[1];
        OpinionDemandsSelectBinding impl = new OpinionDemandsSelectBinding(component, view,
            relativeLayout4, imageView6, relativeLayout8, imageView10, linearLayout12, linearLayout0, toolbar1);
        impl.mDirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 19: {
        if (!"layout/activity_oss_license_0".equals(tag)) {
          String message = "The tag for activity_oss_license is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Four slots. After the root, the constructor takes the toolbar at slot 2, the plain View
        // at slot 1 and the WebView at slot 3, which is not slot order.
        Object[] boundViews = ViewDataBinding.V0(component, view, 4, null, OssLicenseBinding.viewIds);
        ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
        Toolbar toolbar2 = (Toolbar) boundViews[2];
        View view1 = (View) boundViews[1];
        WebView webView3 = (WebView) boundViews[3];
        OssLicenseBinding impl = new OssLicenseBinding(component, view, constraintLayout0,
            toolbar2, view1, webView3);
        impl.dirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 20: {
        if (!"layout/activity_profile_0".equals(tag)) {
          String message = "The tag for activity_profile is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new WebViewProfileBindingImpl(component, view);
      }
      case 21: {
        if (!"layout/activity_pw_setting_0".equals(tag)) {
          String message = "The tag for activity_pw_setting is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Six slots, 0 to 5, including two EditText fields at slots 2 and 3 and a button at slot
        // 4. The constructor order is root, edit text 2, button 4, edit text 3, toolbar 1.
        Object[] boundViews = ViewDataBinding.V0(component, view, 6, null, OneTimePassBinding.viewIds);
        LinearLayout linearLayout0 = (LinearLayout) boundViews[0];
        TextView textView5 = (TextView) boundViews[5];
        EditText editText2 = (EditText) boundViews[2];
        Button button4 = (Button) boundViews[4];
        EditText editText3 = (EditText) boundViews[3];
        Toolbar toolbar1 = (Toolbar) boundViews[1];
        OneTimePassBinding impl = new OneTimePassBinding(component, view, linearLayout0,
            editText2, button4, editText3, toolbar1);
        impl.dirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 22: {
        if (!"layout/activity_setting_0".equals(tag)) {
          String message = "The tag for activity_setting is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Eleven slots, 0 to 10. Slot 1 is the app's NonScrollListView and slot 0 a
        // RelativeLayout. Both have their plain tag cleared below, the list first and then the
        // root.
        Object[] boundViews = ViewDataBinding.V0(component, view, 11, null, SettingsBinding.sViewsWithIds);
        NonScrollListView listView1 = (NonScrollListView) boundViews[1];
        RelativeLayout relativeLayout0 = (RelativeLayout) boundViews[0];
        LinearLayout linearLayout4 = (LinearLayout) boundViews[4];
        TextView textView6 = (TextView) boundViews[6];
        TextView textView5 = (TextView) boundViews[5];
        LinearLayout linearLayout9 = (LinearLayout) boundViews[9];
        RelativeLayout relativeLayout8 = (RelativeLayout) boundViews[8];
        ProgressBar progressBar3 = (ProgressBar) boundViews[3];
        ScrollView scrollView7 = (ScrollView) boundViews[7];
        Toolbar toolbar10 = (Toolbar) boundViews[10];
        View view2 = (View) boundViews[2];
        SettingsBinding impl = new SettingsBinding(component, view, listView1, relativeLayout0,
            linearLayout4, textView5, linearLayout9, progressBar3, scrollView7, view2);
        impl.mDirtyFlags = -1L;
        ((View) boundViews[1]).setTag(null);
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 23: {
        if (!"layout/activity_top_0".equals(tag)) {
          String message = "The tag for activity_top is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Unlike most cases, a non-null fourth argument is passed,
        // ActivityTopBindingImpl.INCLUDES, together with the class's VIEW_IDS. Twelve slots, 0 to
        // 11, are read. Slot 3 holds a binding object rather than a view, and the lines below cast
        // it as such.
        Object[] boundViews = ViewDataBinding.V0(component, view, 12, ActivityTopBindingImpl.INCLUDES,
            ActivityTopBindingImpl.VIEW_IDS);
        Button button7 = (Button) boundViews[7];
        ProgressBar progressBar11 = (ProgressBar) boundViews[11];
        DrawerLayout drawerLayout0 = (DrawerLayout) boundViews[0];
        Button button8 = (Button) boundViews[8];
        // Slot 3 is cast to DrawerTopBinding, a binding class, not to a View subclass. If the slot
        // held a plain view, the cast would throw ClassCastException.
        DrawerTopBinding drawerTop = (DrawerTopBinding) boundViews[3];
        ViewPager2 viewPager9 = (ViewPager2) boundViews[9];
        Toolbar toolbar5 = (Toolbar) boundViews[5];
        ConstraintLayout constraintLayout4 = (ConstraintLayout) boundViews[4];
        ImageView imageView6 = (ImageView) boundViews[6];
        View view2 = (View) boundViews[2];
        DetectableSoftKeyLayout softKeyLayout1 = (DetectableSoftKeyLayout) boundViews[1];
        TabLayout tabLayout10 = (TabLayout) boundViews[10];
        ActivityTopBindingImpl impl = new ActivityTopBindingImpl(component, view, button7, progressBar11,
            drawerLayout0, button8, drawerTop, viewPager9, toolbar5, imageView6, view2, softKeyLayout1,
            tabLayout10);
        impl.mDirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        // After construction, the included drawer binding gets this binding as its
        // mContainingBinding, linking the inner binding to the outer one. A null slot skips the
        // link instead of throwing NullPointerException. The link is made before the keyed tag is
        // set and before T0 runs.
        ViewDataBinding containedDrawerTop = drawerTop;
        if (containedDrawerTop != null) {
          containedDrawerTop.mContainingBinding = impl;
        }
        ((View) boundViews[1]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 24: {
        if (!"layout/drawer_top_0".equals(tag)) {
          String message = "The tag for drawer_top is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new DrawerMenuBindingImpl(component, view);
      }
      case 25: {
        if (!"layout/fragment_bookmark_feedback_rating_dialog_0".equals(tag)) {
          String message = "The tag for fragment_bookmark_feedback_rating_dialog is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new FeedbackDialogBinding(component, view);
      }
      case 26: {
        if (!"layout/fragment_bookmark_feedback_reason_dialog_0".equals(tag)) {
          String message = "The tag for fragment_bookmark_feedback_reason_dialog is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new EnqueteBinding(component, view);
      }
      case 27: {
        if (!"layout/fragment_browsing_history_list_0".equals(tag)) {
          String message = "The tag for fragment_browsing_history_list is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Three slots: a ConstraintLayout root at 0, a TextView at 1 and a ListView at 2. The
        // constructor takes them in the order root, list, text.
        Object[] boundViews = ViewDataBinding.V0(component, view, 3, null, ListFragmentBindingImpl.VIEW_IDS);
        ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
        ListView listView2 = (ListView) boundViews[2];
        TextView textView1 = (TextView) boundViews[1];
        ListFragmentBindingImpl impl = new ListFragmentBindingImpl(component, view,
            constraintLayout0, listView2, textView1);
        impl.dirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 28: {
        if (!"layout/fragment_detail_retrieve_0".equals(tag)) {
          String message = "The tag for fragment_detail_retrieve is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ErrorProgressBinding(component, view);
      }
      case 29: {
        if (!"layout/fragment_interview_register_0".equals(tag)) {
          String message = "The tag for fragment_interview_register is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new InterviewRegisterBinding(component, view);
      }
      case 30: {
        if (!"layout/fragment_job_offer_book_mark_list_0".equals(tag)) {
          String message = "The tag for fragment_job_offer_book_mark_list is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new FragmentJobOfferBookMarkListBindingImpl(component, view);
      }
      case 31: {
        if (!"layout/fragment_job_offer_book_mark_matching_list_0".equals(tag)) {
          String message = "The tag for fragment_job_offer_book_mark_matching_list is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new FragmentJobOfferBookMarkMatchingListBindingImpl(component, view);
      }
      case 32: {
        if (!"layout/fragment_job_offer_compare_0".equals(tag)) {
          String message = "The tag for fragment_job_offer_compare is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new JobOfferCompareBinding(component, view);
      }
      case 33: {
        if (!"layout/fragment_job_offer_detail_base_page_0".equals(tag)) {
          String message = "The tag for fragment_job_offer_detail_base_page is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new GalsaNexBasePageBindingImpl(component, view);
      }
      case 34: {
        if (!"layout/fragment_job_offer_list_filter_setting_0".equals(tag)) {
          String message = "The tag for fragment_job_offer_list_filter_setting is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new FragmentJobOfferListFilterSettingBindingImpl(component, view);
      }
      case 35: {
        if (!"layout/fragment_job_offer_post_jf_list_0".equals(tag)) {
          String message = "The tag for fragment_job_offer_post_jf_list is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Four slots. Slot 1 is the app's JobofferListFilterBarView, and slots 2 and 3 are a
        // SwipeRefreshLayout and a RecyclerView. They are passed after the filter bar and the
        // root, in slot order.
        Object[] boundViews = ViewDataBinding.V0(component, view, 4, null, FragmentJobOfferPostJfListBindingImpl.sViewsWithIds);
        JobofferListFilterBarView filterBarView1 = (JobofferListFilterBarView) boundViews[1];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
        SwipeRefreshLayout swipeRefreshLayout2 = (SwipeRefreshLayout) boundViews[2];
        RecyclerView recyclerView3 = (RecyclerView) boundViews[3];
        FragmentJobOfferPostJfListBindingImpl impl = new FragmentJobOfferPostJfListBindingImpl(component, view,
            filterBarView1, constraintLayout0, swipeRefreshLayout2, recyclerView3);
        impl.mDirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 36: {
        if (!"layout/fragment_job_offer_post_list_0".equals(tag)) {
          String message = "The tag for fragment_job_offer_post_list is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new FragmentJobOfferPostListBindingImpl(component, view);
      }
      case 37: {
        if (!"layout/fragment_joboffer_detail_0".equals(tag)) {
          String message = "The tag for fragment_joboffer_detail is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new GalsaNexBindingImpl(component, view);
      }
      case 38: {
        if (!"layout/fragment_joboffer_non_apply_list_0".equals(tag)) {
          String message = "The tag for fragment_joboffer_non_apply_list is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new FragmentJobofferNonApplyListBindingImpl(component, view);
      }
      case 39: {
        if (!"layout/fragment_joboffer_post_list_tabs_0".equals(tag)) {
          String message = "The tag for fragment_joboffer_post_list_tabs is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new FragmentContainerBinding(component, view);
      }
      case 40: {
        if (!"layout/fragment_jobsearch_condition_0".equals(tag)) {
          String message = "The tag for fragment_jobsearch_condition is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Twelve slots, 0 to 11, read through JobSearchBinding.viewIndexes. Slot 0 is a
        // RelativeLayout root and is the only slot whose plain tag is cleared.
        Object[] boundViews = ViewDataBinding.V0(component, view, 12, null, JobSearchBinding.viewIndexes);
        Button button7 = (Button) boundViews[7];
        LinearLayout linearLayout8 = (LinearLayout) boundViews[8];
        ImageView imageView9 = (ImageView) boundViews[9];
        TextView textView10 = (TextView) boundViews[10];
        RelativeLayout relativeLayout5 = (RelativeLayout) boundViews[5];
        RelativeLayout relativeLayout0 = (RelativeLayout) boundViews[0];
        LinearLayout linearLayout3 = (LinearLayout) boundViews[3];
        FrameLayout frameLayout4 = (FrameLayout) boundViews[4];
        ScrollView scrollView1 = (ScrollView) boundViews[1];
        LinearLayout linearLayout2 = (LinearLayout) boundViews[2];
        LinearLayout linearLayout6 = (LinearLayout) boundViews[6];
        ProgressBar progressBar11 = (ProgressBar) boundViews[11];
        JobSearchBinding impl = new JobSearchBinding(component, view,
            button7, linearLayout8, imageView9, textView10, relativeLayout5, relativeLayout0, frameLayout4,
            scrollView1, progressBar11);
        impl.dirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 41: {
        if (!"layout/fragment_jobsearch_condition_master_list_0".equals(tag)) {
          String message = "The tag for fragment_jobsearch_condition_master_list is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new JobSearchMasterListBinding(component, view);
      }
      case 42: {
        if (!"layout/fragment_jobsearch_condition_save_0".equals(tag)) {
          String message = "The tag for fragment_jobsearch_condition_save is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new SearchHistoryBinding(component, view);
      }
      case 43: {
        if (!"layout/fragment_jobsearch_history_0".equals(tag)) {
          String message = "The tag for fragment_jobsearch_history is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new JobSearchHistoryBinding(component, view);
      }
      case 44: {
        if (!"layout/fragment_login_entry_appeal_0".equals(tag)) {
          String message = "The tag for fragment_login_entry_appeal is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Twelve slots, 0 to 11. They include a ViewPager at slot 2, two ImageButtons at 3 and 4,
        // a Space at 9 and the app's BalloonTextView at 10. Only slot 0 has its plain tag cleared.
        Object[] boundViews = ViewDataBinding.V0(component, view, 12, null, OnboardingSlideBinding.sViewsWithIds);
        ConstraintLayout constraintLayout5 = (ConstraintLayout) boundViews[5];
        ConstraintLayout constraintLayout1 = (ConstraintLayout) boundViews[1];
        BalloonTextView balloonTextView10 = (BalloonTextView) boundViews[10];
        Space space9 = (Space) boundViews[9];
        Button button6 = (Button) boundViews[6];
        TextView textView8 = (TextView) boundViews[8];
        TextView textView7 = (TextView) boundViews[7];
        Button button11 = (Button) boundViews[11];
        ImageButton imageButton4 = (ImageButton) boundViews[4];
        ImageButton imageButton3 = (ImageButton) boundViews[3];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
        ViewPager viewPager2 = (ViewPager) boundViews[2];
        OnboardingSlideBinding impl = new OnboardingSlideBinding(component, view, button6,
            button11, imageButton4, imageButton3, constraintLayout0, viewPager2);
        impl.mDirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 45: {
        if (!"layout/fragment_mail_detail_0".equals(tag)) {
          String message = "The tag for fragment_mail_detail is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new MailDetailBinding(component, view);
      }
      case 46: {
        if (!"layout/fragment_mail_list_0".equals(tag)) {
          String message = "The tag for fragment_mail_list is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ListViewBindingImpl(component, view);
      }
      case 47: {
        if (!"layout/fragment_mail_list_tabs_0".equals(tag)) {
          String message = "The tag for fragment_mail_list_tabs is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new MailListBinding(component, view);
      }
      case 48: {
        if (!"layout/fragment_progress_dialog_0".equals(tag)) {
          String message = "The tag for fragment_progress_dialog is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ProgressOverlayBinding(component, view);
      }
      case 49: {
        if (!"layout/view_appeal_to_apply_dialog_0".equals(tag)) {
          String message = "The tag for view_appeal_to_apply_dialog is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Fifteen slots, 0 to 14. Slots 6 and 9 are ConstraintLayout Group objects, which the
        // constructor takes last, 9 before 6.
        Object[] boundViews = ViewDataBinding.V0(component, view, 15, null, AppealToApplyBinding.VIEW_IDS);
        Button button11 = (Button) boundViews[11];
        TextView textView10 = (TextView) boundViews[10];
        View view12 = (View) boundViews[12];
        View view3 = (View) boundViews[3];
        TextView textView2 = (TextView) boundViews[2];
        TextView textView1 = (TextView) boundViews[1];
        ImageView imageView13 = (ImageView) boundViews[13];
        TextView textView14 = (TextView) boundViews[14];
        ImageView imageView8 = (ImageView) boundViews[8];
        ImageView imageView5 = (ImageView) boundViews[5];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
        TextView textView7 = (TextView) boundViews[7];
        Group group9 = (Group) boundViews[9];
        TextView textView4 = (TextView) boundViews[4];
        Group group6 = (Group) boundViews[6];
        AppealToApplyBinding impl = new AppealToApplyBinding(component, view, button11,
            view12, view3, imageView13, imageView8, imageView5, constraintLayout0, group9, group6);
        impl.mDirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 50: {
        if (!"layout/view_appeal_to_submit_document_0".equals(tag)) {
          String message = "The tag for view_appeal_to_submit_document is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Case 50 is the final label of this method. Its eleven slots include a FlexboxLayout at
        // slot 5 and four buttons at slots 6 to 9, which the constructor takes in the order 9, 7,
        // 6, 8.
        Object[] boundViews = ViewDataBinding.V0(component, view, 11, null, AppealSubmitDocumentBinding.viewsWithIds);
        TextView textView4 = (TextView) boundViews[4];
        TextView textView10 = (TextView) boundViews[10];
        TextView textView3 = (TextView) boundViews[3];
        Button button9 = (Button) boundViews[9];
        FlexboxLayout flexboxLayout5 = (FlexboxLayout) boundViews[5];
        Button button7 = (Button) boundViews[7];
        Button button6 = (Button) boundViews[6];
        Button button8 = (Button) boundViews[8];
        ImageButton imageButton1 = (ImageButton) boundViews[1];
        ImageView imageView2 = (ImageView) boundViews[2];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
        AppealSubmitDocumentBinding impl = new AppealSubmitDocumentBinding(component, view,
            button9, button7, button6, button8, imageButton1, imageView2, constraintLayout0);
        impl.dirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      // Reached only when internalId is outside 1–50. getDataBinder never sends such a number
      // here, since (n - 1) / 50 = 0 only for n from 1 to 50.
      default:
        return null;
    }
  }

  /**
   * Builds the binding for internal numbers 51 to 100, with the same tag check, short form and
   * long form as internalGetViewDataBinding0. Several cases here call constructors with a
   * different parameter order, or clear the root view's own tag instead of slot 0's, so each case
   * must be edited against its own binding class.
   */
  public static ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case 51: {
        if (!"layout/view_balloon_text_0".equals(tag)) {
          String message = "The tag for view_balloon_text is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // view_balloon_text is built from an array of root views. The single view received here is
        // wrapped in a one-element array, so the same View[] constructor serves both this path and
        // the View[] overload of getDataBinder.
        View[] views = {view};
        return new BalloonBinding(component, views);
      }
      case 52: {
        if (!"layout/view_compare_complete_dialog_0".equals(tag)) {
          String message = "The tag for view_compare_complete_dialog is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ProcessCompletedBinding(component, view);
      }
      case 53: {
        if (!"layout/view_date_picker_0".equals(tag)) {
          String message = "The tag for view_date_picker is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ViewDatePickerBindingImpl(component, view);
      }
      case 54: {
        if (!"layout/view_description_label_0".equals(tag)) {
          String message = "The tag for view_description_label is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Twelve slots, 0 to 11. The constructor call lists two views: the LinearLayout root at
        // slot 0 and the plain View at slot 11.
        Object[] boundViews = ViewDataBinding.V0(component, view, 12, null, LabelBinding.sViewsWithIds);
        LinearLayout linearLayout1 = (LinearLayout) boundViews[1];
        TextView textView2 = (TextView) boundViews[2];
        LinearLayout linearLayout5 = (LinearLayout) boundViews[5];
        TextView textView7 = (TextView) boundViews[7];
        LinearLayout linearLayout6 = (LinearLayout) boundViews[6];
        TextView textView9 = (TextView) boundViews[9];
        TextView textView8 = (TextView) boundViews[8];
        LinearLayout linearLayout3 = (LinearLayout) boundViews[3];
        TextView textView4 = (TextView) boundViews[4];
        LinearLayout linearLayout0 = (LinearLayout) boundViews[0];
        View view11 = (View) boundViews[11];
        TextView textView10 = (TextView) boundViews[10];
        LabelBinding impl = new LabelBinding(component, view, linearLayout0,
            view11);
        impl.mDirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 55: {
        if (!"layout/view_empty_bookmark_0".equals(tag)) {
          String message = "The tag for view_empty_bookmark is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Twelve slots with a ScrollView root. All twelve cast views go to the constructor in the
        // order they are declared above, which is not slot order, so the signature has to be
        // checked when editing.
        Object[] boundViews = ViewDataBinding.V0(component, view, 12, null, ViewEmptyBookmarkBindingImpl.viewIdMap);
        ScrollView scrollView0 = (ScrollView) boundViews[0];
        RelativeLayout relativeLayout10 = (RelativeLayout) boundViews[10];
        LinearLayout linearLayout5 = (LinearLayout) boundViews[5];
        RelativeLayout relativeLayout8 = (RelativeLayout) boundViews[8];
        TextView textView9 = (TextView) boundViews[9];
        RelativeLayout relativeLayout6 = (RelativeLayout) boundViews[6];
        TextView textView7 = (TextView) boundViews[7];
        TextView textView11 = (TextView) boundViews[11];
        TextView textView3 = (TextView) boundViews[3];
        TextView textView4 = (TextView) boundViews[4];
        TextView textView2 = (TextView) boundViews[2];
        TextView textView1 = (TextView) boundViews[1];
        ViewEmptyBookmarkBindingImpl impl = new ViewEmptyBookmarkBindingImpl(component, view, scrollView0,
            relativeLayout10, linearLayout5, relativeLayout8, textView9, relativeLayout6, textView7, textView11,
            textView3, textView4, textView2, textView1);
        impl.dirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 56: {
        if (!"layout/view_guestion_0".equals(tag)) {
          String message = "The tag for view_guestion is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // With a count of 1 the only slot read is 0, so the result is indexed inline and the root
        // RelativeLayout is taken directly. That same view then has its plain tag cleared.
        RelativeLayout relativeLayout0 = (RelativeLayout) ViewDataBinding.V0(component, view, 1, null, null)[0];
        SimpleRelativeBinding impl = new SimpleRelativeBinding(component, view, relativeLayout0);
        impl.mDirtyFlags = -1L;
        relativeLayout0.setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 57: {
        if (!"layout/view_interview_register_confirm_dialog_0".equals(tag)) {
          String message = "The tag for view_interview_register_confirm_dialog is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new InterviewConfirmBinding(component, view);
      }
      case 58: {
        if (!"layout/view_interview_register_date_input_layout_0".equals(tag)) {
          String message = "The tag for view_interview_register_date_input_layout is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new InterviewCandidateBinding(component, view);
      }
      case 59: {
        if (!"layout/view_interview_register_other_layout_0".equals(tag)) {
          String message = "The tag for view_interview_register_other_layout is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new InterviewRegisterBindingImpl(component, view);
      }
      case 60: {
        if (!"layout/view_job_offer_compare_0".equals(tag)) {
          String message = "The tag for view_job_offer_compare is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ViewJobOfferCompareBindingImpl(component, view);
      }
      case 61: {
        if (!"layout/view_job_offer_list_filter_section_job_status_0".equals(tag)) {
          String message = "The tag for view_job_offer_list_filter_section_job_status is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new AppliesAfterBinding(component, view);
      }
      case 62: {
        if (!"layout/view_job_offer_list_filter_section_label_0".equals(tag)) {
          String message = "The tag for view_job_offer_list_filter_section_label is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CheckboxFilterBinding(component, view);
      }
      case 63: {
        if (!"layout/view_job_offer_list_filter_section_status_0".equals(tag)) {
          String message = "The tag for view_job_offer_list_filter_section_status is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ViewJobOfferListFilterSectionStatusBindingImpl(component, view);
      }
      case 64: {
        if (!"layout/view_job_offer_post_jf_cassette_error_0".equals(tag)) {
          String message = "The tag for view_job_offer_post_jf_cassette_error is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Three slots. ErrorLayoutBinding's constructor takes the root view first and the
        // component last, the reverse of most constructors in this file. Swapping those two would
        // fail to compile, because a View is not a DataBindingComponent.
        Object[] boundViews = ViewDataBinding.V0(component, view, 3, null, ErrorLayoutBinding.VIEW_IDS);
        RelativeLayout relativeLayout1 = (RelativeLayout) boundViews[1];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
        ImageView imageView2 = (ImageView) boundViews[2];
        ErrorLayoutBinding impl = new ErrorLayoutBinding(view,
            imageView2, constraintLayout0, component);
        impl.dirtyFlags = -1L;
        // This case clears the plain tag on the root view itself rather than on slot 0. The tag
        // was already copied into the tag parameter, so the earlier comparison is unaffected, and
        // the keyed tag set next is stored separately.
        view.setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 65: {
        if (!"layout/view_job_offer_post_jf_cassette_footer_0".equals(tag)) {
          String message = "The tag for view_job_offer_post_jf_cassette_footer is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ViewJobOfferPostJfCassetteFooterBindingImpl(component, view);
      }
      case 66: {
        if (!"layout/view_job_offer_post_jf_cassette_header_0".equals(tag)) {
          String message = "The tag for view_job_offer_post_jf_cassette_header is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Four slots. Slot 1 is an SVGImageView from the AndroidSVG library, so the layout must
        // declare that class at this position for the cast to succeed.
        Object[] boundViews = ViewDataBinding.V0(component, view, 4, null, JobOfferPostCassetteHeaderBinding.viewIndexes);
        ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
        TextView textView3 = (TextView) boundViews[3];
        SVGImageView svgImageView1 = (SVGImageView) boundViews[1];
        TextView textView2 = (TextView) boundViews[2];
        JobOfferPostCassetteHeaderBinding impl = new JobOfferPostCassetteHeaderBinding(component,
            view, constraintLayout0, textView3, svgImageView1, textView2);
        impl.dirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 67: {
        if (!"layout/view_job_offer_post_jf_cassette_zero_0".equals(tag)) {
          String message = "The tag for view_job_offer_post_jf_cassette_zero is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Three slots, with the same shape and argument order as case 64: the view first, the
        // component last, and the root's own plain tag cleared.
        Object[] boundViews = ViewDataBinding.V0(component, view, 3, null, ZeroJobOfferBinding.sViewsWithIds);
        ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
        ImageView imageView2 = (ImageView) boundViews[2];
        RelativeLayout relativeLayout1 = (RelativeLayout) boundViews[1];
        ZeroJobOfferBinding impl = new ZeroJobOfferBinding(view,
            imageView2, constraintLayout0, component);
        // This class's dirty field is mDirtyFlags, while the near-identical case 64 writes
        // dirtyFlags, so the two cases cannot share this line.
        impl.mDirtyFlags = -1L;
        view.setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 68: {
        if (!"layout/view_job_offer_post_jf_list_cassette_0".equals(tag)) {
          String message = "The tag for view_job_offer_post_jf_list_cassette is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ViewJobOfferPostJfListCassetteBindingImpl(component, view);
      }
      case 69: {
        if (!"layout/view_job_offer_post_jf_list_filter_bar_0".equals(tag)) {
          String message = "The tag for view_job_offer_post_jf_list_filter_bar is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new JobOfferFilterBinding(component, view);
      }
      case 70: {
        if (!"layout/view_job_offer_post_jf_list_panel_0".equals(tag)) {
          String message = "The tag for view_job_offer_post_jf_list_panel is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Eleven slots, 0 to 10, including a CardView at slot 1 and a Group at slot 8. All eleven
        // cast views are passed to the constructor.
        Object[] boundViews = ViewDataBinding.V0(component, view, 11, null, JobListCellBinding.sViewsWithIds);
        TextView textView5 = (TextView) boundViews[5];
        ImageView imageView4 = (ImageView) boundViews[4];
        TextView textView7 = (TextView) boundViews[7];
        Group group8 = (Group) boundViews[8];
        ImageView imageView6 = (ImageView) boundViews[6];
        Button button10 = (Button) boundViews[10];
        ImageView imageView9 = (ImageView) boundViews[9];
        TextView textView2 = (TextView) boundViews[2];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
        TextView textView3 = (TextView) boundViews[3];
        CardView cardView1 = (CardView) boundViews[1];
        JobListCellBinding impl = new JobListCellBinding(component, view,
            textView5, imageView4, textView7, group8, imageView6, button10, imageView9, textView2, constraintLayout0,
            textView3, cardView1);
        impl.mDirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 71: {
        if (!"layout/view_job_offer_separation_tag_0".equals(tag)) {
          String message = "The tag for view_job_offer_separation_tag is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ViewJobOfferSeparationTagBindingImpl(component, view);
      }
      case 72: {
        if (!"layout/view_job_offer_swipe_card_0".equals(tag)) {
          String message = "The tag for view_job_offer_swipe_card is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new JobOfferSeparationTagBinding(component, view);
      }
      case 73: {
        if (!"layout/view_joboffer_book_mark_list_expand_base_0".equals(tag)) {
          String message = "The tag for view_joboffer_book_mark_list_expand_base is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Single-slot read as in case 56. Slot 0 is the LinearLayout root, which is passed to
        // LinearBinding and then cleared of its plain tag.
        LinearLayout linearLayout0 = (LinearLayout) ViewDataBinding.V0(component, view, 1, null, null)[0];
        LinearBinding impl = new LinearBinding(
            component, view, linearLayout0);
        impl.dirtyFlags = -1L;
        linearLayout0.setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 74: {
        if (!"layout/view_joboffer_book_mark_list_expand_layout_0".equals(tag)) {
          String message = "The tag for view_joboffer_book_mark_list_expand_layout is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new JobOfferListCellBinding(component, view);
      }
      case 75: {
        if (!"layout/view_joboffer_card_confirm_dialog_0".equals(tag)) {
          String message = "The tag for view_joboffer_card_confirm_dialog is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new JobOfferCardConfirmBinding(component, view);
      }
      case 76: {
        if (!"layout/view_joboffer_corp_list_0".equals(tag)) {
          String message = "The tag for view_joboffer_corp_list is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new JobOfferCorpListBinding(component, view);
      }
      case 77: {
        if (!"layout/view_joboffer_corp_list_cassette_0".equals(tag)) {
          String message = "The tag for view_joboffer_corp_list_cassette is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new JobOfferCellBinding(component, view);
      }
      case 78: {
        if (!"layout/view_joboffer_corp_list_corp_row_0".equals(tag)) {
          String message = "The tag for view_joboffer_corp_list_corp_row is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CorpListBinding(component, view);
      }
      case 79: {
        if (!"layout/view_joboffer_corp_list_corplist_row_0".equals(tag)) {
          String message = "The tag for view_joboffer_corp_list_corplist_row is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new JobOfferCorpSmallCassetteBinding(component, view);
      }
      case 80: {
        if (!"layout/view_joboffer_corp_list_row_0".equals(tag)) {
          String message = "The tag for view_joboffer_corp_list_row is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ViewJobofferCorpListRowBindingImpl(component, view);
      }
      case 81: {
        if (!"layout/view_joboffer_corp_small_cassette_all_0".equals(tag)) {
          String message = "The tag for view_joboffer_corp_small_cassette_all is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Two slots, read through CorpJobOfferAllBinding.viewIdMap. The constructor call lists one
        // view, the LinearLayout root at slot 0.
        Object[] boundViews = ViewDataBinding.V0(component, view, 2, null, CorpJobOfferAllBinding.viewIdMap);
        TextView textView1 = (TextView) boundViews[1];
        LinearLayout linearLayout0 = (LinearLayout) boundViews[0];
        CorpJobOfferAllBinding impl = new CorpJobOfferAllBinding(component,
            view, linearLayout0);
        impl.dirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 82: {
        if (!"layout/view_joboffer_corp_small_cassette_joboffer_0".equals(tag)) {
          String message = "The tag for view_joboffer_corp_small_cassette_joboffer is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new CassetteListItemBinding(component, view);
      }
      case 83: {
        if (!"layout/view_joboffer_detail_appeal_to_line_0".equals(tag)) {
          String message = "The tag for view_joboffer_detail_appeal_to_line is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new AppealToLineBinding(component, view);
      }
      case 84: {
        if (!"layout/view_joboffer_detail_company_information_0".equals(tag)) {
          String message = "The tag for view_joboffer_detail_company_information is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new JobOfferCompanyInfoBinding(component, view);
      }
      case 85: {
        if (!"layout/view_joboffer_detail_floating_footer_0".equals(tag)) {
          String message = "The tag for view_joboffer_detail_floating_footer is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Both the fourth and the fifth arguments are null here, and eight slots, 0 to 7, are
        // read. Slots 1, 2 and 0 have their plain tags cleared before the binding is stored on the
        // root.
        Object[] boundViews = ViewDataBinding.V0(component, view, 8, null, null);
        View view3 = (View) boundViews[3];
        LinearLayout linearLayout1 = (LinearLayout) boundViews[1];
        LinearLayout linearLayout2 = (LinearLayout) boundViews[2];
        ImageView imageView5 = (ImageView) boundViews[5];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
        TextView textView6 = (TextView) boundViews[6];
        ImageView imageView4 = (ImageView) boundViews[4];
        Space space7 = (Space) boundViews[7];
        JobOfferApplyBinding impl = new JobOfferApplyBinding(component,
            view, view3, linearLayout1, linearLayout2, imageView5, constraintLayout0, imageView4);
        ((View) boundViews[1]).setTag(null);
        ((View) boundViews[2]).setTag(null);
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 86: {
        if (!"layout/view_joboffer_detail_main_0".equals(tag)) {
          String message = "The tag for view_joboffer_detail_main is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new GalsaNexMainBinding(component, view);
      }
      case 87: {
        if (!"layout/view_joboffer_detail_matching_feedback_0".equals(tag)) {
          String message = "The tag for view_joboffer_detail_matching_feedback is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new MatchingFeedbackBinding(component, view);
      }
      case 88: {
        if (!"layout/view_joboffer_detail_matching_feedback_cell_0".equals(tag)) {
          String message = "The tag for view_joboffer_detail_matching_feedback_cell is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ItemCheckBinding(component, view);
      }
      case 89: {
        if (!"layout/view_joboffer_detail_matching_feedback_reason_0".equals(tag)) {
          String message = "The tag for view_joboffer_detail_matching_feedback_reason is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Eleven slots, 0 to 10, read through this class's VIEWS_WITH_IDS. The constructor call
        // lists five views: the image button at 2, the root at 0, the RecyclerView at 8, the
        // TextView at 9 and the button at 10.
        Object[] boundViews = ViewDataBinding.V0(component, view, 11, null, ViewJobofferDetailMatchingFeedbackReasonBindingImpl.VIEWS_WITH_IDS);
        ImageButton imageButton2 = (ImageButton) boundViews[2];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
        ConstraintLayout constraintLayout7 = (ConstraintLayout) boundViews[7];
        ConstraintLayout constraintLayout1 = (ConstraintLayout) boundViews[1];
        TextView textView4 = (TextView) boundViews[4];
        RecyclerView recyclerView8 = (RecyclerView) boundViews[8];
        TextView textView5 = (TextView) boundViews[5];
        TextView textView3 = (TextView) boundViews[3];
        TextView textView9 = (TextView) boundViews[9];
        ScrollView scrollView6 = (ScrollView) boundViews[6];
        Button button10 = (Button) boundViews[10];
        ViewJobofferDetailMatchingFeedbackReasonBindingImpl impl = new ViewJobofferDetailMatchingFeedbackReasonBindingImpl(
            component, view, imageButton2, constraintLayout0, recyclerView8, textView9, button10);
        impl.mDirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 90: {
        if (!"layout/view_joboffer_detail_recommend_cell_0".equals(tag)) {
          String message = "The tag for view_joboffer_detail_recommend_cell is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Eight slots. Three of them, 1, 2 and 6, are cast to the imported EllipsizingTextView
        // class, so the layout must use that exact class (or a subclass) at those positions.
        Object[] boundViews = ViewDataBinding.V0(component, view, 8, null, RecommendJobOfferBinding.viewsWithIds);
        ImageView imageView5 = (ImageView) boundViews[5];
        EllipsizingTextView ellipsizingTextView6 = (EllipsizingTextView) boundViews[6];
        ImageButton imageButton7 = (ImageButton) boundViews[7];
        EllipsizingTextView ellipsizingTextView1 = (EllipsizingTextView) boundViews[1];
        EllipsizingTextView ellipsizingTextView2 = (EllipsizingTextView) boundViews[2];
        LinearLayout linearLayout0 = (LinearLayout) boundViews[0];
        LinearLayout linearLayout3 = (LinearLayout) boundViews[3];
        TextView textView4 = (TextView) boundViews[4];
        RecommendJobOfferBinding impl = new RecommendJobOfferBinding(component,
            view, imageView5, ellipsizingTextView6, imageButton7, ellipsizingTextView1, ellipsizingTextView2,
            linearLayout0, textView4);
        impl.dirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 91: {
        if (!"layout/view_joboffer_detail_recommend_cell_vertical_0".equals(tag)) {
          String message = "The tag for view_joboffer_detail_recommend_cell_vertical is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Fourteen slots, 0 to 13, the widest range read in internalGetViewDataBinding1. The
        // constructor call lists twelve views in its own order, beginning with the ImageView at
        // slot 9.
        Object[] boundViews = ViewDataBinding.V0(component, view, 14, null, ViewJobofferDetailRecommendCellVerticalBindingImpl.VIEW_IDS);
        ImageView imageView9 = (ImageView) boundViews[9];
        ConstraintLayout constraintLayout8 = (ConstraintLayout) boundViews[8];
        TextView textView11 = (TextView) boundViews[11];
        TextView textView10 = (TextView) boundViews[10];
        ImageButton imageButton13 = (ImageButton) boundViews[13];
        TextView textView1 = (TextView) boundViews[1];
        View view3 = (View) boundViews[3];
        ImageView imageView5 = (ImageView) boundViews[5];
        EllipsizingTextView ellipsizingTextView2 = (EllipsizingTextView) boundViews[2];
        ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
        ConstraintLayout constraintLayout4 = (ConstraintLayout) boundViews[4];
        TextView textView12 = (TextView) boundViews[12];
        TextView textView7 = (TextView) boundViews[7];
        TextView textView6 = (TextView) boundViews[6];
        ViewJobofferDetailRecommendCellVerticalBindingImpl impl = new ViewJobofferDetailRecommendCellVerticalBindingImpl(
            component, view, imageView9, constraintLayout8, textView11, imageButton13, textView1, view3, imageView5,
            ellipsizingTextView2, constraintLayout0, constraintLayout4, textView12, textView7);
        impl.dirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 92: {
        if (!"layout/view_joboffer_detail_recommend_header_0".equals(tag)) {
          String message = "The tag for view_joboffer_detail_recommend_header is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new JobofferRecommendHeaderBinding(component, view);
      }
      case 93: {
        if (!"layout/view_joboffer_detail_recruitment_information_0".equals(tag)) {
          String message = "The tag for view_joboffer_detail_recruitment_information is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new GalsaNexRecruitInformationBinding(component, view);
      }
      case 94: {
        if (!"layout/view_joboffer_detail_sales_result_disclosure_0".equals(tag)) {
          String message = "The tag for view_joboffer_detail_sales_result_disclosure is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new JobOfferSalesResultDisclosureBinding(component, view);
      }
      case 95: {
        if (!"layout/view_joboffer_detail_section_cv_0".equals(tag)) {
          String message = "The tag for view_joboffer_detail_section_cv is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Both the fourth and the fifth arguments are null, and ten slots are read. Cases 95 and
        // 96 read the same ten slots with the same types and clear the same two tags, but they
        // build different binding classes.
        Object[] boundViews = ViewDataBinding.V0(component, view, 10, null, null);
        View view7 = (View) boundViews[7];
        ImageView imageView8 = (ImageView) boundViews[8];
        RelativeLayout relativeLayout1 = (RelativeLayout) boundViews[1];
        TextView textView9 = (TextView) boundViews[9];
        TextView textView3 = (TextView) boundViews[3];
        TextView textView4 = (TextView) boundViews[4];
        TextView textView5 = (TextView) boundViews[5];
        ImageView imageView2 = (ImageView) boundViews[2];
        ImageView imageView6 = (ImageView) boundViews[6];
        LinearLayout linearLayout0 = (LinearLayout) boundViews[0];
        JobOfferApplyCvBinding impl = new JobOfferApplyCvBinding(component, view,
            view7, imageView8, relativeLayout1, imageView2, imageView6, linearLayout0);
        ((View) boundViews[1]).setTag(null);
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 96: {
        if (!"layout/view_joboffer_detail_section_cv_in_tab_contents_0".equals(tag)) {
          String message = "The tag for view_joboffer_detail_section_cv_in_tab_contents is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // The same ten-slot read as case 95. The result here is a GalsaNexCvBinding, and the
        // argument order matches case 95's constructor call.
        Object[] boundViews = ViewDataBinding.V0(component, view, 10, null, null);
        View view7 = (View) boundViews[7];
        ImageView imageView8 = (ImageView) boundViews[8];
        RelativeLayout relativeLayout1 = (RelativeLayout) boundViews[1];
        TextView textView9 = (TextView) boundViews[9];
        TextView textView3 = (TextView) boundViews[3];
        TextView textView4 = (TextView) boundViews[4];
        TextView textView5 = (TextView) boundViews[5];
        ImageView imageView2 = (ImageView) boundViews[2];
        ImageView imageView6 = (ImageView) boundViews[6];
        LinearLayout linearLayout0 = (LinearLayout) boundViews[0];
        GalsaNexCvBinding impl = new GalsaNexCvBinding(
            component, view, view7, imageView8, relativeLayout1, imageView2, imageView6, linearLayout0);
        ((View) boundViews[1]).setTag(null);
        ((View) boundViews[0]).setTag(null);
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      case 97: {
        if (!"layout/view_joboffer_detail_section_footer_0".equals(tag)) {
          String message = "The tag for view_joboffer_detail_section_footer is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new ViewJobofferDetailSectionFooterBindingImpl(component, view);
      }
      case 98: {
        if (!"layout/view_joboffer_detail_selection_content_0".equals(tag)) {
          String message = "The tag for view_joboffer_detail_selection_content is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new JobOfferSelectionBinding(component, view);
      }
      case 99: {
        if (!"layout/view_joboffer_detail_similar_jobs_header_0".equals(tag)) {
          String message = "The tag for view_joboffer_detail_similar_jobs_header is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        return new SimilarJobsHeaderBinding(component, view);
      }
      case 100: {
        if (!"layout/view_joboffer_detail_tab_company_0".equals(tag)) {
          String message = "The tag for view_joboffer_detail_tab_company is invalid. Received: " + tag;
          throw new IllegalArgumentException(message);
        }
        // Three slots, with a fourth argument taken from GalsaNexInfoBinding.sIncludes and a null
        // fifth argument. Slots 1 and 2 hold bindings of included sections, cast to
        // JobDetailBinding and FourViewBinding, and slot 0 is the LinearLayout root.
        Object[] boundViews = ViewDataBinding.V0(component, view, 3, GalsaNexInfoBinding.sIncludes, null);
        LinearLayout linearLayout0 = (LinearLayout) boundViews[0];
        JobDetailBinding companyInformation = (JobDetailBinding) boundViews[1];
        FourViewBinding salesResultDisclosure = (FourViewBinding) boundViews[2];
        GalsaNexInfoBinding impl = new GalsaNexInfoBinding(component, view,
            linearLayout0, companyInformation, salesResultDisclosure);
        impl.mDirtyFlags = -1L;
        ((View) boundViews[0]).setTag(null);
        // Each included binding is linked to this outer binding only if its slot was non-null.
        // Both links are made before the keyed tag is set and before T0 runs.
        ViewDataBinding containedCompanyInformation = companyInformation;
        if (containedCompanyInformation != null) {
          containedCompanyInformation.mContainingBinding = impl;
        }
        ViewDataBinding containedSalesResultDisclosure = salesResultDisclosure;
        if (containedSalesResultDisclosure != null) {
          containedSalesResultDisclosure.mContainingBinding = impl;
        }
        view.setTag(BindingTags.dataBinding, impl);
        impl.T0();
        return impl;
      }
      // Reached only for numbers outside 51–100, which getDataBinder never passes here because (n
      // - 1) / 50 = 1 only for n from 51 to 100.
      default:
        return null;
    }
  }

  /**
   * Returns a new one-element list on each call, holding a fresh instance of the library's
   * base-adapters mapper. Nothing is cached, so every call allocates both the list and the mapper.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Single-root entry point. It translates the resource id, requires a non-null plain tag on the
   * root, picks a block from the internal number and returns the binding. Blocks 0 and 1 return
   * straight from their helpers. Block 2 assigns binding in each case and returns it after its
   * switch. An unknown layout yields null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id that is missing from the static block gives 0 here, because SparseIntArray.get
    // returns 0 for a missing key. That 0 takes the method straight to the final return null,
    // without reading the tag.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    ViewDataBinding binding = null;
    // Only positive internal numbers are dispatched. Every value in the table is between 1 and
    // 142, so a 0 from the lookup is the only value this test rejects.
    if(localizedLayoutId > 0) {
      // The root's plain tag is read once, here, before any case can clear it. Every case compares
      // against this copy, not against the view's current tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A mapped layout whose root has no plain tag is treated as an error. It is raised as a
        // plain RuntimeException before any of the layout-specific IllegalArgumentException checks
        // run.
        throw new RuntimeException("view must have a tag");
      }
      // The layouts are split into blocks of 50 per lookup method
      int localizedInternalId = (localizedLayoutId - 1) / 50;
      // Worked block numbers: 1 gives (1 - 1) / 50 = 0; 50 gives 49 / 50 = 0; 51 gives 50 / 50 =
      // 1; 100 gives 99 / 50 = 1; 101 gives 100 / 50 = 2; 142 gives 141 / 50 = 2. Integer division
      // drops the remainder, which is why 1 is subtracted first; without it, 50 would land in
      // block 1 and 100 in block 2.
      switch(localizedInternalId) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          // Block 2 is written inline rather than in a third helper. Each case sets binding and
          // breaks, so a number from 101 to 142 with no case would leave binding null and return
          // null.
          switch(localizedLayoutId) {
            case 101: {
              if (!"layout/view_joboffer_detail_tab_information_0".equals(tag)) {
                String message = "The tag for view_joboffer_detail_tab_information is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              // Seven slots, 0 to 6, with a fourth argument from
              // GalsaNexTabInformationBinding.INCLUDES and a null fifth argument. Slots 1 to 6
              // hold included section bindings cast to six different binding classes, and slot 0
              // is the root.
              Object[] boundViews = ViewDataBinding.V0(component, view, 7, GalsaNexTabInformationBinding.INCLUDES, null);
              LinearLayout linearLayout0 = (LinearLayout) boundViews[0];
              FiveViewBinding recruitmentInformation = (FiveViewBinding) boundViews[1];
              ItemCardBinding sectionCvInTabContents = (ItemCardBinding) boundViews[3];
              ModelItemBindingBase selectionContent = (ModelItemBindingBase) boundViews[6];
              ModelViewBinding welfare = (ModelViewBinding) boundViews[5];
              GalsaNexSectionBinding workLocation = (GalsaNexSectionBinding) boundViews[4];
              OfferActionBase workingConditions = (OfferActionBase) boundViews[2];
              GalsaNexTabInformationBinding impl = new GalsaNexTabInformationBinding(
                  component, view, linearLayout0, recruitmentInformation, sectionCvInTabContents, selectionContent,
                  welfare, workLocation, workingConditions);
              // binding must be assigned before the links below, because each link stores binding,
              // not impl, into mContainingBinding. If this line moved after them, every included
              // section would get null as its outer binding.
              binding = impl;
              impl.mDirtyFlags = -1L;
              ((View) boundViews[0]).setTag(null);
              ViewDataBinding containedRecruitmentInformation = recruitmentInformation;
              if (containedRecruitmentInformation != null) {
                containedRecruitmentInformation.mContainingBinding = binding;
              }
              ViewDataBinding containedSectionCvInTabContents = sectionCvInTabContents;
              if (containedSectionCvInTabContents != null) {
                containedSectionCvInTabContents.mContainingBinding = binding;
              }
              ViewDataBinding containedSelectionContent = selectionContent;
              if (containedSelectionContent != null) {
                containedSelectionContent.mContainingBinding = binding;
              }
              ViewDataBinding containedWelfare = welfare;
              if (containedWelfare != null) {
                containedWelfare.mContainingBinding = binding;
              }
              ViewDataBinding containedWorkLocation = workLocation;
              if (containedWorkLocation != null) {
                containedWorkLocation.mContainingBinding = binding;
              }
              ViewDataBinding containedWorkingConditions = workingConditions;
              if (containedWorkingConditions != null) {
                containedWorkingConditions.mContainingBinding = binding;
              }
              // The keyed tag uses binding, which equals impl at this point. T0 is then called on
              // impl, and the break leaves binding to be returned after the switch.
              view.setTag(BindingTags.dataBinding, binding);
              impl.T0();
              break;
            }
            case 102: {
              if (!"layout/view_joboffer_detail_welfare_0".equals(tag)) {
                String message = "The tag for view_joboffer_detail_welfare is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              // Short form inside block 2. The constructor result is assigned to binding and the
              // case breaks, rather than returning directly as the helper methods do.
              binding = new JobOfferWelfareBinding(component, view);
              break;
            }
            case 103: {
              if (!"layout/view_joboffer_detail_work_location_0".equals(tag)) {
                String message = "The tag for view_joboffer_detail_work_location is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              binding = new GalsaNexWorkLocationBinding(component, view);
              break;
            }
            case 104: {
              if (!"layout/view_joboffer_detail_working_conditions_0".equals(tag)) {
                String message = "The tag for view_joboffer_detail_working_conditions is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              binding = new JobOfferWorkingConditionBinding(component, view);
              break;
            }
            case 105: {
              if (!"layout/view_joboffer_list_expand_base_0".equals(tag)) {
                String message = "The tag for view_joboffer_list_expand_base is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              binding = new JobofferListExpandCellBinding(component, view);
              break;
            }
            case 106: {
              if (!"layout/view_joboffer_list_interview_guidance_0".equals(tag)) {
                String message = "The tag for view_joboffer_list_interview_guidance is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              // Seven slots with a ScrollView root. InterviewGuidanceBinding takes the root view
              // first and the component last, like cases 64 and 67.
              Object[] boundViews = ViewDataBinding.V0(component, view, 7, null, InterviewGuidanceBinding.viewIndexes);
              TextView textView1 = (TextView) boundViews[1];
              ScrollView scrollView0 = (ScrollView) boundViews[0];
              RelativeLayout relativeLayout5 = (RelativeLayout) boundViews[5];
              TextView textView6 = (TextView) boundViews[6];
              TextView textView4 = (TextView) boundViews[4];
              TextView textView3 = (TextView) boundViews[3];
              TextView textView2 = (TextView) boundViews[2];
              InterviewGuidanceBinding impl = new InterviewGuidanceBinding(
                  view, scrollView0, textView1, textView6, textView4, textView3, textView2, component);
              binding = impl;
              impl.dirtyFlags = -1L;
              // As in cases 64 and 67, the plain tag is cleared on the root view itself rather
              // than on slot 0. The tag compared above was read earlier, so clearing it here does
              // not affect that check.
              view.setTag(null);
              view.setTag(BindingTags.dataBinding, binding);
              impl.T0();
              break;
            }
            case 107: {
              if (!"layout/view_joboffer_list_scout_information_0".equals(tag)) {
                String message = "The tag for view_joboffer_list_scout_information is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              // The same shape as case 106, seven slots and a ScrollView root, but
              // ScoutInformationBinding's argument order differs: the view, then the
              // RelativeLayout at slot 5, then the root at 0, with the component last.
              Object[] boundViews = ViewDataBinding.V0(component, view, 7, null, ScoutInformationBinding.viewIdMap);
              ScrollView scrollView0 = (ScrollView) boundViews[0];
              RelativeLayout relativeLayout5 = (RelativeLayout) boundViews[5];
              TextView textView6 = (TextView) boundViews[6];
              TextView textView3 = (TextView) boundViews[3];
              TextView textView4 = (TextView) boundViews[4];
              TextView textView2 = (TextView) boundViews[2];
              TextView textView1 = (TextView) boundViews[1];
              ScoutInformationBinding impl = new ScoutInformationBinding(view,
                  relativeLayout5, scrollView0, textView6, textView3, textView4, textView2, textView1, component);
              binding = impl;
              impl.dirtyFlags = -1L;
              view.setTag(null);
              view.setTag(BindingTags.dataBinding, binding);
              impl.T0();
              break;
            }
            case 108: {
              if (!"layout/view_joboffer_non_apply_list_expand_0".equals(tag)) {
                String message = "The tag for view_joboffer_non_apply_list_expand is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              binding = new JobOfferNonApplyItemBinding(component, view);
              break;
            }
            case 109: {
              if (!"layout/view_joboffer_non_apply_list_expand_base_0".equals(tag)) {
                String message = "The tag for view_joboffer_non_apply_list_expand_base is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              binding = new NonApplyListBinding(component, view);
              break;
            }
            case 110: {
              if (!"layout/view_joboffer_post_list_expand_0".equals(tag)) {
                String message = "The tag for view_joboffer_post_list_expand is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              binding = new JobofferPostItemBinding(component, view);
              break;
            }
            case 111: {
              if (!"layout/view_joboffer_post_list_expand_base_0".equals(tag)) {
                String message = "The tag for view_joboffer_post_list_expand_base is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              binding = new ViewJobofferPostListBinding(component, view);
              break;
            }
            case 112: {
              if (!"layout/view_karte_push_dialog_content_0".equals(tag)) {
                String message = "The tag for view_karte_push_dialog_content is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              // Three slots with a ScrollView root and two text views, passed in the order slot 2,
              // slot 1, slot 0. Case 125 reads the same three slots for a different binding class.
              Object[] boundViews = ViewDataBinding.V0(component, view, 3, null, ViewKartePushDialogContentBindingImpl.viewIds);
              TextView textView2 = (TextView) boundViews[2];
              TextView textView1 = (TextView) boundViews[1];
              ScrollView scrollView0 = (ScrollView) boundViews[0];
              ViewKartePushDialogContentBindingImpl impl = new ViewKartePushDialogContentBindingImpl(component, view,
                  textView2, textView1, scrollView0);
              binding = impl;
              impl.dirtyFlags = -1L;
              ((View) boundViews[0]).setTag(null);
              view.setTag(BindingTags.dataBinding, binding);
              impl.T0();
              break;
            }
            case 113: {
              if (!"layout/view_list_footer_0".equals(tag)) {
                String message = "The tag for view_list_footer is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              // Eight slots, 0 to 7. The constructor call lists the LinearLayout root, the
              // TextView at 2, the LinearLayout at 1 and the RelativeLayout at 5.
              Object[] boundViews = ViewDataBinding.V0(component, view, 8, null, JobOfferListStatusBinding.sViewsWithIds);
              LinearLayout linearLayout0 = (LinearLayout) boundViews[0];
              TextView textView2 = (TextView) boundViews[2];
              RelativeLayout relativeLayout7 = (RelativeLayout) boundViews[7];
              LinearLayout linearLayout1 = (LinearLayout) boundViews[1];
              Space space4 = (Space) boundViews[4];
              RelativeLayout relativeLayout5 = (RelativeLayout) boundViews[5];
              Space space6 = (Space) boundViews[6];
              TextView textView3 = (TextView) boundViews[3];
              JobOfferListStatusBinding impl = new JobOfferListStatusBinding(component, view, linearLayout0, textView2,
                  linearLayout1, relativeLayout5);
              binding = impl;
              impl.mDirtyFlags = -1L;
              ((View) boundViews[0]).setTag(null);
              view.setTag(BindingTags.dataBinding, binding);
              impl.T0();
              break;
            }
            case 114: {
              if (!"layout/view_list_pulltorefresh_0".equals(tag)) {
                String message = "The tag for view_list_pulltorefresh is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              binding = new ListWithMessageBinding(component, view);
              break;
            }
            case 115: {
              if (!"layout/view_login_entry_appeal_pager_item_0".equals(tag)) {
                String message = "The tag for view_login_entry_appeal_pager_item is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              binding = new FillImageBinding(component, view);
              break;
            }
            case 116: {
              if (!"layout/view_mail_delete_dialog_0".equals(tag)) {
                String message = "The tag for view_mail_delete_dialog is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              binding = new MailDeleteDialogBinding(component, view);
              break;
            }
            case 117: {
              if (!"layout/view_mail_detail_attachment_0".equals(tag)) {
                String message = "The tag for view_mail_detail_attachment is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              // Three slots: a CardView root at slot 0, a TextView at 1 and an ImageView at 2. The
              // constructor takes them in the order image, card, text.
              Object[] boundViews = ViewDataBinding.V0(component, view, 3, null, AttachmentItemBinding.VIEW_IDS);
              ImageView imageView2 = (ImageView) boundViews[2];
              CardView cardView0 = (CardView) boundViews[0];
              TextView textView1 = (TextView) boundViews[1];
              AttachmentItemBinding impl = new AttachmentItemBinding(component, view,
                  imageView2, cardView0, textView1);
              binding = impl;
              impl.dirtyFlags = -1L;
              ((View) boundViews[0]).setTag(null);
              view.setTag(BindingTags.dataBinding, binding);
              impl.T0();
              break;
            }
            case 118: {
              if (!"layout/view_mail_detail_joboffer_dialog_0".equals(tag)) {
                String message = "The tag for view_mail_detail_joboffer_dialog is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              binding = new MailDetailJobofferButtonsBinding(component, view);
              break;
            }
            case 119: {
              if (!"layout/view_mail_list_0".equals(tag)) {
                String message = "The tag for view_mail_list is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              binding = new MailListCellBinding(component, view);
              break;
            }
            case 120: {
              if (!"layout/view_mail_send_confirm_dialog_0".equals(tag)) {
                String message = "The tag for view_mail_send_confirm_dialog is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              binding = new MailSendConfirmBinding(component, view);
              break;
            }
            case 121: {
              if (!"layout/view_matching_msg_0".equals(tag)) {
                String message = "The tag for view_matching_msg is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              // Three slots: a LinearLayout root and two text views at 1 and 2, passed in slot
              // order.
              Object[] boundViews = ViewDataBinding.V0(component, view, 3, null, MatchingMessageBinding.VIEW_IDS);
              LinearLayout linearLayout0 = (LinearLayout) boundViews[0];
              TextView textView1 = (TextView) boundViews[1];
              TextView textView2 = (TextView) boundViews[2];
              MatchingMessageBinding impl = new MatchingMessageBinding(component, view, linearLayout0,
                  textView1, textView2);
              binding = impl;
              impl.dirtyFlags = -1L;
              ((View) boundViews[0]).setTag(null);
              view.setTag(BindingTags.dataBinding, binding);
              impl.T0();
              break;
            }
            case 122: {
              if (!"layout/view_navigate_to_post_list_dialog_0".equals(tag)) {
                String message = "The tag for view_navigate_to_post_list_dialog is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              binding = new PostListDialogBinding(component, view);
              break;
            }
            case 123: {
              if (!"layout/view_non_applied_dialog_confirm_0".equals(tag)) {
                String message = "The tag for view_non_applied_dialog_confirm is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              // Sixteen slots, 0 to 15. The check box at slot 1 and the root at slot 0 both have
              // their plain tag cleared, the check box first.
              Object[] boundViews = ViewDataBinding.V0(component, view, 16, null, NonAppliedBinding.viewIds);
              CheckBox checkBox1 = (CheckBox) boundViews[1];
              LinearLayout linearLayout11 = (LinearLayout) boundViews[11];
              LinearLayout linearLayout6 = (LinearLayout) boundViews[6];
              Button button13 = (Button) boundViews[13];
              EllipsizingTextView ellipsizingTextView5 = (EllipsizingTextView) boundViews[5];
              EllipsizingTextView ellipsizingTextView7 = (EllipsizingTextView) boundViews[7];
              EllipsizingTextView ellipsizingTextView8 = (EllipsizingTextView) boundViews[8];
              EllipsizingTextView ellipsizingTextView9 = (EllipsizingTextView) boundViews[9];
              LinearLayout linearLayout0 = (LinearLayout) boundViews[0];
              View view14 = (View) boundViews[14];
              Button button15 = (Button) boundViews[15];
              TextView textView10 = (TextView) boundViews[10];
              LinearLayout linearLayout3 = (LinearLayout) boundViews[3];
              ScrollView scrollView2 = (ScrollView) boundViews[2];
              TextView textView4 = (TextView) boundViews[4];
              View view12 = (View) boundViews[12];
              NonAppliedBinding impl = new NonAppliedBinding(component,
                  view, checkBox1, linearLayout0, view14, view12);
              binding = impl;
              impl.dirtyFlags = -1L;
              ((View) boundViews[1]).setTag(null);
              ((View) boundViews[0]).setTag(null);
              view.setTag(BindingTags.dataBinding, binding);
              impl.T0();
              break;
            }
            case 124: {
              if (!"layout/view_opinion_demands_dialog_0".equals(tag)) {
                String message = "The tag for view_opinion_demands_dialog is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              binding = new OpinionDemandsDialogBindingImpl(component, view);
              break;
            }
            case 125: {
              if (!"layout/view_push_dialog_content_0".equals(tag)) {
                String message = "The tag for view_push_dialog_content is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              // The same three-slot shape as case 112, read through
              // PushDialogBinding.SPARSE_VIEW_IDS. The dirty field on this class is named
              // dirtyFlagBits, so a line copied from another case would not compile against it.
              Object[] boundViews = ViewDataBinding.V0(component, view, 3, null, PushDialogBinding.SPARSE_VIEW_IDS);
              TextView textView2 = (TextView) boundViews[2];
              TextView textView1 = (TextView) boundViews[1];
              ScrollView scrollView0 = (ScrollView) boundViews[0];
              PushDialogBinding impl = new PushDialogBinding(component, view, textView2,
                  textView1, scrollView0);
              binding = impl;
              impl.dirtyFlagBits = -1L;
              ((View) boundViews[0]).setTag(null);
              view.setTag(BindingTags.dataBinding, binding);
              impl.T0();
              break;
            }
            case 126: {
              if (!"layout/view_railwayline_alert_notice_0".equals(tag)) {
                String message = "The tag for view_railwayline_alert_notice is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              binding = new RailwayLineAlertBinding(component, view);
              break;
            }
            case 127: {
              if (!"layout/view_railwayline_header_0".equals(tag)) {
                String message = "The tag for view_railwayline_header is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              binding = new SelectLocationBinding(component, view);
              break;
            }
            case 128: {
              if (!"layout/view_railwayline_no_select_notice_0".equals(tag)) {
                String message = "The tag for view_railwayline_no_select_notice is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              binding = new RailwayLineSelectBinding(component, view);
              break;
            }
            case 129: {
              if (!"layout/view_resume_guidance_cssette_0".equals(tag)) {
                String message = "The tag for view_resume_guidance_cssette is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              binding = new ResumeGuidanceBinding(component, view);
              break;
            }
            case 130: {
              if (!"layout/view_roadmap_0".equals(tag)) {
                String message = "The tag for view_roadmap is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              // Eight slots, 0 to 7. Slot 6 is the app's RoadmapTaskCircleView, and slots 2 and 3
              // are ConstraintLayout Guideline objects. The constructor call lists seven views.
              Object[] boundViews = ViewDataBinding.V0(component, view, 8, null, RoadmapProgressBinding.sViewsWithIds);
              ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
              ImageView imageView7 = (ImageView) boundViews[7];
              RoadmapTaskCircleView circleView6 = (RoadmapTaskCircleView) boundViews[6];
              View view4 = (View) boundViews[4];
              View view5 = (View) boundViews[5];
              TextView textView1 = (TextView) boundViews[1];
              Guideline guideline2 = (Guideline) boundViews[2];
              Guideline guideline3 = (Guideline) boundViews[3];
              RoadmapProgressBinding impl = new RoadmapProgressBinding(component, view, constraintLayout0, imageView7,
                  circleView6, view4, view5, guideline2, guideline3);
              binding = impl;
              impl.mDirtyFlags = -1L;
              ((View) boundViews[0]).setTag(null);
              view.setTag(BindingTags.dataBinding, binding);
              impl.T0();
              break;
            }
            case 131: {
              if (!"layout/view_rounded_toggle_button_0".equals(tag)) {
                String message = "The tag for view_rounded_toggle_button is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              // As in case 51, the single root is wrapped in a one-element array, so
              // ToggleButtonsBinding's View[] constructor serves this path as well as the View[]
              // overload.
              View[] views = {view};
              binding = new ToggleButtonsBinding(component, views);
              break;
            }
            case 132: {
              if (!"layout/view_scout_information_banner_0".equals(tag)) {
                String message = "The tag for view_scout_information_banner is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              // Four slots. The constructor call lists the ImageView at 1, the root at 0 and the
              // FrameLayout at 3.
              Object[] boundViews = ViewDataBinding.V0(component, view, 4, null, ScoutInformationBannerBinding.viewIndexes);
              ImageView imageView1 = (ImageView) boundViews[1];
              ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
              FrameLayout frameLayout3 = (FrameLayout) boundViews[3];
              TextView textView2 = (TextView) boundViews[2];
              ScoutInformationBannerBinding impl = new ScoutInformationBannerBinding(component, view,
                  imageView1, constraintLayout0, frameLayout3);
              binding = impl;
              impl.dirtyFlags = -1L;
              ((View) boundViews[0]).setTag(null);
              view.setTag(BindingTags.dataBinding, binding);
              impl.T0();
              break;
            }
            case 133: {
              if (!"layout/view_search_condition_save_dialog_0".equals(tag)) {
                String message = "The tag for view_search_condition_save_dialog is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              // Thirty-three slots, 0 to 32, the largest count in the file, read through
              // SearchConditionSettingBinding.viewIdMap. Slot 2 is a SwitchCompat and slots 30 and
              // 32 are buttons.
              Object[] boundViews = ViewDataBinding.V0(component, view, 33, null, SearchConditionSettingBinding.viewIdMap);
              TextView textView16 = (TextView) boundViews[16];
              TextView textView25 = (TextView) boundViews[25];
              TextView textView28 = (TextView) boundViews[28];
              TextView textView19 = (TextView) boundViews[19];
              TextView textView7 = (TextView) boundViews[7];
              TextView textView10 = (TextView) boundViews[10];
              TextView textView13 = (TextView) boundViews[13];
              TextView textView22 = (TextView) boundViews[22];
              View view31 = (View) boundViews[31];
              LinearLayout linearLayout14 = (LinearLayout) boundViews[14];
              LinearLayout linearLayout4 = (LinearLayout) boundViews[4];
              LinearLayout linearLayout23 = (LinearLayout) boundViews[23];
              LinearLayout linearLayout26 = (LinearLayout) boundViews[26];
              LinearLayout linearLayout17 = (LinearLayout) boundViews[17];
              LinearLayout linearLayout5 = (LinearLayout) boundViews[5];
              LinearLayout linearLayout8 = (LinearLayout) boundViews[8];
              LinearLayout linearLayout11 = (LinearLayout) boundViews[11];
              LinearLayout linearLayout20 = (LinearLayout) boundViews[20];
              LinearLayout linearLayout1 = (LinearLayout) boundViews[1];
              SwitchCompat switchCompat2 = (SwitchCompat) boundViews[2];
              ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
              Button button30 = (Button) boundViews[30];
              Button button32 = (Button) boundViews[32];
              ScrollView scrollView3 = (ScrollView) boundViews[3];
              TextView textView15 = (TextView) boundViews[15];
              TextView textView24 = (TextView) boundViews[24];
              TextView textView27 = (TextView) boundViews[27];
              TextView textView18 = (TextView) boundViews[18];
              TextView textView6 = (TextView) boundViews[6];
              TextView textView9 = (TextView) boundViews[9];
              TextView textView12 = (TextView) boundViews[12];
              TextView textView21 = (TextView) boundViews[21];
              View view29 = (View) boundViews[29];
              // Twenty-three views are passed in the constructor's order. With this many TextView
              // and LinearLayout arguments of the same type, a swapped pair would still compile,
              // so the order has to be checked against the constructor's parameter names.
              SearchConditionSettingBinding impl = new SearchConditionSettingBinding(component,
                  view, textView16, textView25, textView28, textView19, textView7, textView10, textView13, textView22,
                  view31, linearLayout14, linearLayout23, linearLayout26, linearLayout17, linearLayout5,
                  linearLayout8, linearLayout11, linearLayout20, switchCompat2, constraintLayout0, button30, button32,
                  scrollView3, view29);
              binding = impl;
              impl.dirtyFlags = -1L;
              ((View) boundViews[0]).setTag(null);
              view.setTag(BindingTags.dataBinding, binding);
              impl.T0();
              break;
            }
            case 134: {
              if (!"layout/view_similar_joboffer_search_item_0".equals(tag)) {
                String message = "The tag for view_similar_joboffer_search_item is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              binding = new TagCheckItemBinding(component, view);
              break;
            }
            case 135: {
              if (!"layout/view_similar_jobs_0".equals(tag)) {
                String message = "The tag for view_similar_jobs is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              Object includes = ViewSimilarJobsBindingImpl.includes;
              // Twenty-three slots, 0 to 22, with both a fourth and a fifth argument taken from
              // ViewSimilarJobsBindingImpl. Slots 3 to 8 hold the six included search-item
              // bindings, and slot 0 is the ConstraintLayout root.
              Object[] boundViews = ViewDataBinding.V0(component, view, 23, ViewSimilarJobsBindingImpl.includes,
                  ViewSimilarJobsBindingImpl.viewsWithIds);
              LinearLayout linearLayout2 = (LinearLayout) boundViews[2];
              ImageView imageView21 = (ImageView) boundViews[21];
              TextView textView22 = (TextView) boundViews[22];
              View view20 = (View) boundViews[20];
              // All six search items share the type TagCheckBaseBinding, so
              // swapping two indices compiles but binds the wrong include.
              TagCheckBaseBinding searchItem4 = (TagCheckBaseBinding) boundViews[4];
              TagCheckBaseBinding searchItem7 = (TagCheckBaseBinding) boundViews[7];
              ImageView imageView18 = (ImageView) boundViews[18];
              FlowLayout flowLayout1 = (FlowLayout) boundViews[1];
              LinearLayout linearLayout19 = (LinearLayout) boundViews[19];
              Guideline guideline10 = (Guideline) boundViews[10];
              TagCheckBaseBinding searchItem5 = (TagCheckBaseBinding) boundViews[5];
              ImageView imageView15 = (ImageView) boundViews[15];
              AverageWidthLayout averageWidthLayout16 = (AverageWidthLayout) boundViews[16];
              TagCheckBaseBinding searchItem8 = (TagCheckBaseBinding) boundViews[8];
              ImageView imageView13 = (ImageView) boundViews[13];
              AverageWidthLayout averageWidthLayout14 = (AverageWidthLayout) boundViews[14];
              TagCheckBaseBinding searchItem6 = (TagCheckBaseBinding) boundViews[6];
              ImageView imageView11 = (ImageView) boundViews[11];
              AverageWidthLayout averageWidthLayout12 = (AverageWidthLayout) boundViews[12];
              TagCheckBaseBinding searchItem3 = (TagCheckBaseBinding) boundViews[3];
              ImageView imageView17 = (ImageView) boundViews[17];
              ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
              TextView textView9 = (TextView) boundViews[9];
              ViewSimilarJobsBindingImpl impl = new ViewSimilarJobsBindingImpl(component, view, linearLayout2,
                  imageView21, textView22, view20, searchItem4, searchItem7, imageView18, flowLayout1, searchItem5,
                  imageView15, averageWidthLayout16, searchItem8, imageView13, averageWidthLayout14, searchItem6,
                  imageView11, averageWidthLayout12, searchItem3, imageView17, constraintLayout0);
              // As in case 101, binding is set before the links, so that each included search item
              // receives the outer binding rather than null.
              binding = impl;
              impl.dirtyFlags = -1L;
              // Tags here are cleared through the binding's boundView2, boundView1 and boundView0
              // fields rather than through the array. This relies on the constructor having filled
              // those fields, because a null field would throw NullPointerException at this point.
              impl.boundView2.setTag(null);
              // The six links read the included bindings back from impl's searchItem fields, not
              // from the cast locals, and each null field is skipped.
              ViewDataBinding containedSearchItem4 = impl.searchItem4;
              if (containedSearchItem4 != null) {
                containedSearchItem4.mContainingBinding = binding;
              }
              ViewDataBinding containedSearchItem7 = impl.searchItem7;
              if (containedSearchItem7 != null) {
                containedSearchItem7.mContainingBinding = binding;
              }
              impl.boundView1.setTag(null);
              ViewDataBinding containedSearchItem5 = impl.searchItem5;
              if (containedSearchItem5 != null) {
                containedSearchItem5.mContainingBinding = binding;
              }
              ViewDataBinding containedSearchItem8 = impl.searchItem8;
              if (containedSearchItem8 != null) {
                containedSearchItem8.mContainingBinding = binding;
              }
              ViewDataBinding containedSearchItem6 = impl.searchItem6;
              if (containedSearchItem6 != null) {
                containedSearchItem6.mContainingBinding = binding;
              }
              ViewDataBinding containedSearchItem3 = impl.searchItem3;
              if (containedSearchItem3 != null) {
                containedSearchItem3.mContainingBinding = binding;
              }
              // The root's plain tag is cleared last, after all six links, and before the keyed
              // tag is set.
              impl.boundView0.setTag(null);
              view.setTag(BindingTags.dataBinding, binding);
              impl.T0();
              break;
            }
            case 136: {
              if (!"layout/view_subscription_joboffer_list_0".equals(tag)) {
                String message = "The tag for view_subscription_joboffer_list is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              binding = new SubscriptionJobOfferBinding(component, view);
              break;
            }
            case 137: {
              if (!"layout/view_subscription_joboffer_list_dialog_0".equals(tag)) {
                String message = "The tag for view_subscription_joboffer_list_dialog is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              // Eleven slots, 0 to 10. In this case binding is assigned only after T0. With no
              // include links to make, that order does not change the value returned after the
              // switch.
              Object[] boundViews = ViewDataBinding.V0(component, view, 11, null, SubscriptionJobOfferListBindingImpl.VIEW_INDEX_MAP);
              ImageView imageView9 = (ImageView) boundViews[9];
              TextView textView10 = (TextView) boundViews[10];
              View view6 = (View) boundViews[6];
              View view4 = (View) boundViews[4];
              ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
              Button button7 = (Button) boundViews[7];
              ImageView imageView1 = (ImageView) boundViews[1];
              RecyclerView recyclerView5 = (RecyclerView) boundViews[5];
              TextView textView3 = (TextView) boundViews[3];
              TextView textView2 = (TextView) boundViews[2];
              View view8 = (View) boundViews[8];
              SubscriptionJobOfferListBindingImpl impl = new SubscriptionJobOfferListBindingImpl(
                  component, view, imageView9, view6, view4, constraintLayout0, imageView1, view8);
              impl.dirtyFlags = -1L;
              ((View) boundViews[0]).setTag(null);
              view.setTag(BindingTags.dataBinding, impl);
              impl.T0();
              binding = impl;
              break;
            }
            case 138: {
              if (!"layout/view_subscription_joboffer_list_dialog_cell_0".equals(tag)) {
                String message = "The tag for view_subscription_joboffer_list_dialog_cell is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              // Fourteen slots, 0 to 13. Eleven of them, 0 to 10, have their plain tag cleared in
              // the order below. Each call touches a different view, so the order has no effect.
              Object[] boundViews = ViewDataBinding.V0(component, view, 14, null, JobOfferCheckBinding.viewIds);
              ConstraintLayout constraintLayout12 = (ConstraintLayout) boundViews[12];
              Guideline guideline13 = (Guideline) boundViews[13];
              TextView textView9 = (TextView) boundViews[9];
              ImageView imageView7 = (ImageView) boundViews[7];
              TextView textView10 = (TextView) boundViews[10];
              TextView textView8 = (TextView) boundViews[8];
              TextView textView2 = (TextView) boundViews[2];
              ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
              TextView textView3 = (TextView) boundViews[3];
              CheckBox checkBox1 = (CheckBox) boundViews[1];
              ConstraintLayout constraintLayout11 = (ConstraintLayout) boundViews[11];
              TextView textView6 = (TextView) boundViews[6];
              ImageView imageView4 = (ImageView) boundViews[4];
              TextView textView5 = (TextView) boundViews[5];
              JobOfferCheckBinding impl = new JobOfferCheckBinding(
                  component, view, textView9, imageView7, textView10, textView8, textView2, constraintLayout0,
                  textView3, checkBox1, constraintLayout11, textView6, imageView4, textView5);
              impl.dirtyFlags = -1L;
              ((View) boundViews[9]).setTag(null);
              ((View) boundViews[7]).setTag(null);
              ((View) boundViews[10]).setTag(null);
              ((View) boundViews[8]).setTag(null);
              ((View) boundViews[2]).setTag(null);
              ((View) boundViews[0]).setTag(null);
              ((View) boundViews[3]).setTag(null);
              ((View) boundViews[1]).setTag(null);
              ((View) boundViews[6]).setTag(null);
              ((View) boundViews[4]).setTag(null);
              ((View) boundViews[5]).setTag(null);
              view.setTag(BindingTags.dataBinding, impl);
              impl.T0();
              binding = impl;
              break;
            }
            case 139: {
              if (!"layout/view_subscription_joboffer_list_header_0".equals(tag)) {
                String message = "The tag for view_subscription_joboffer_list_header is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              binding = new DialogTitleBinding(component, view);
              break;
            }
            case 140: {
              if (!"layout/view_subscription_joboffer_list_item_0".equals(tag)) {
                String message = "The tag for view_subscription_joboffer_list_item is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              // Eleven slots, 0 to 10. Slots 0 to 8 are cleared of their plain tag before the
              // binding is stored. Slots 9 and 10, an image button and a guideline, are not
              // cleared.
              Object[] boundViews = ViewDataBinding.V0(component, view, 11, null, BookmarkItemBinding.VIEW_IDS);
              TextView textView5 = (TextView) boundViews[5];
              ImageView imageView3 = (ImageView) boundViews[3];
              TextView textView4 = (TextView) boundViews[4];
              ImageButton imageButton9 = (ImageButton) boundViews[9];
              Guideline guideline10 = (Guideline) boundViews[10];
              EllipsizingTextView ellipsizingTextView1 = (EllipsizingTextView) boundViews[1];
              ConstraintLayout constraintLayout0 = (ConstraintLayout) boundViews[0];
              EllipsizingTextView ellipsizingTextView2 = (EllipsizingTextView) boundViews[2];
              TextView textView8 = (TextView) boundViews[8];
              ImageView imageView6 = (ImageView) boundViews[6];
              TextView textView7 = (TextView) boundViews[7];
              BookmarkItemBinding impl = new BookmarkItemBinding(
                  component, view, textView5, imageView3, textView4, imageButton9, ellipsizingTextView1,
                  constraintLayout0, ellipsizingTextView2, textView8, imageView6, textView7);
              impl.mDirtyFlags = -1L;
              ((View) boundViews[5]).setTag(null);
              ((View) boundViews[3]).setTag(null);
              ((View) boundViews[4]).setTag(null);
              ((View) boundViews[1]).setTag(null);
              ((View) boundViews[0]).setTag(null);
              ((View) boundViews[2]).setTag(null);
              ((View) boundViews[8]).setTag(null);
              ((View) boundViews[6]).setTag(null);
              ((View) boundViews[7]).setTag(null);
              view.setTag(BindingTags.dataBinding, impl);
              impl.T0();
              binding = impl;
              break;
            }
            case 141: {
              if (!"layout/view_time_picker_0".equals(tag)) {
                String message = "The tag for view_time_picker is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              // Short form. The case checks the tag and calls the two-argument constructor,
              // nothing more.
              binding = new TimePickerDialogBindingImpl(component, view);
              break;
            }
            case 142: {
              if (!"layout/view_use_cache_0".equals(tag)) {
                String message = "The tag for view_use_cache is invalid. Received: " + tag;
                throw new IllegalArgumentException(message);
              }
              binding = new UseCacheSectionBinding(component, view);
              break;
            }
            // Every number from 101 to 142 has a case above. Default is reached only if a new
            // number is added to the table without a matching case, and binding then stays null.
            default:
              break;
          }
          // Block 2 returns here with the binding a case assigned, or null from default. The final
          // return null of the method is reached only when the layout id was unmapped.
          return binding;
        }
      }
    }
    // Reached when the lookup gave 0, meaning the layout id is not in the table. The view's tag is
    // never read on that path.
    return null;
  }

  /**
   * Multi-root entry point: views holds the roots of one layout. Only internal numbers 51 and 131
   * are built here, each through its View[] constructor. Any other mapped layout returns null, as
   * do an unmapped id and an empty array.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before the table lookup. views[0] is read below, so without this
    // check an empty array would throw ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    // The same translation as in the single-root overload. No block split is used here, because
    // only two numbers are handled.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's plain tag is checked. Tags on views[1] and later roots are not read
      // by this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default case. A mapped number other than 51 or 131, for example 1, leaves the
      // switch and reaches the final return null.
      switch(localizedLayoutId) {
        case 51: {
          if (!"layout/view_balloon_text_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for view_balloon_text is invalid. Received: " + tag);
          }
          // The whole views array goes to the constructor, so a layout with three roots passes all
          // three. The single-View overload reaches the same constructor with a one-element array.
          return new BalloonBinding(component, views);
        }
        case 131: {
          if (!"layout/view_rounded_toggle_button_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for view_rounded_toggle_button is invalid. Received: " + tag);
          }
          // The same pattern as case 51, for the rounded toggle button layout. The tag check uses
          // the views[0] tag read above.
          return new ToggleButtonsBinding(component, views);
        }
      }
    }
    // Returned for an unmapped id, or for a mapped layout other than numbers 51 and 131.
    return null;
  }
}
