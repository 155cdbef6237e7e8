/*
 * Turns DetailItem job offers into list rows. getView inflates a row or reuses one, takes its
 * ViewHolder from the view tag, and rebuilds every visible part from item.info: labels, condition
 * tags, detail lines, the favourite and apply buttons, the checkbox and the send date. Rows are
 * recycled, so each part is reset on every bind. The final flags searchMode and noApplyVisible are
 * fixed in the constructor, and they choose which buttons a row shows and which listeners its
 * holder attaches. Every row view handed out is kept in cellViews. setExpanded walks that set to
 * start the expand or collapse slide and then asks the list to rebind, and getView reads the
 * expanded flag to give rows the matching offset, checkbox and button states.
 */
package jp.co.solnevan.agent.pdt.android.view.job;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.joboffer.detail.JobOfferSlideAnimation;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import app.dto.DetailItem;
import app.contracts.JobofferListResponse;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferListFragment;
import jp.co.solnevan.agent.pdt.android.util.AppUtils;
import jp.co.solnevan.agent.pdt.android.view.EmptyArrayAdapter;

import app.preference.JobOfferCardConfirmedInfoHelper;

import app.net.StringUtils;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import app.text.TextFormatter;
import app.text3.ViewTextUtils;

/**
 * 求人リストアダプター.
 */
public final class JobofferListExpandAdapter extends EmptyArrayAdapter<DetailItem> {

    /**
     * セルを展開してチェックボックスを表示しているか.
     */
    public boolean expanded = false;

    /**
     * An inner class, not a static one, so its constructor reads the adapter's listeners and mode
     * flags. Those fields must be assigned before any holder is built, which the adapter
     * constructor does.
     */
    public class ViewHolder {
        /** 求人リストExpand */
        @BindView(R.id.joboffer_list_expand_cell)
        protected ConstraintLayout jobofferListExpandCell;
        /**
         * getView and setExpanded only translate and animate this view, moving it together with
         * the card and the send date.
         */
        @BindView(R.id.dummy_divider_for_animation)
        protected View dummyDividerForAnimation;
        /** 求人リスト */
        @BindView(R.id.joboffer_list_cell)
        protected CardView jobofferListCell;
        /** ラベル オファー */
        @BindView(R.id.labelOffered)
        protected TextView labelOffered;
        /** ラベル イチオシ */
        @BindView(R.id.labelIchiosi)
        protected TextView labelIchiosi;
        /** ラベル 適職マッチ */
        @BindView(R.id.labelTeMatch)
        protected TextView labelTeMatch;
        /** ラベル 新着ラベル */
        @BindView(R.id.labelNewJob)
        protected TextView labelNewJob;
        /** ラベル おすすめ求人 */
        @BindView(R.id.recommendedLabel)
        protected TextView labelRecommended;
        /** ラベル表示エリア */
        @BindView(R.id.guestionArea)
        protected View viewQuestionArea;
        /** 求人に関する情報 */
        @BindView(R.id.joboffer_list_condition)
        protected JobOfferLabelView jobofferListCondition;
        /** 確認済ラベル */
        @BindView(R.id.label_joboffer_card_confirm_done)
        protected LinearLayout jobofferCardConfirmDone;
        /** 即応募なしラベル */
        @BindView(R.id.label_joboffer_card_no_apply)
        protected LinearLayout jobofferCardNoApply;
        /** Newアイコン */
        @BindView(R.id.icon_new)
        protected TextView newIcon;
        /** 企業名上部マージン */
        @BindView(R.id.corp_name_margin_top)
        protected View corpNameMarginTop;
        /**
         * getView sets this guideline's percent to 0.4 normally and to 0 when the favourite button
         * is hidden for folder 2 offers.
         */
        @BindView(R.id.guideFavoriteToSubscribe)
        protected Guideline favoriteToSubscrideGuide;
        /** 未読 */
        @BindView(R.id.unread)
        protected ImageView unread;
        /** 企業名 */
        @BindView(R.id.corp_name)
        protected TextView corpName;
        /** 求人見出し */
        @BindView(R.id.job_heading)
        protected TextView jobHeading;
        /** 面接確約 */
        @BindView(R.id.interviewCommit)
        protected RelativeLayout interviewCommit;
        /** 面接確約日時 */
        @BindView(R.id.valueInterviewCommit)
        protected TextView interviewCommitDate;
        /** スカウト */
        @BindView(R.id.scout)
        protected TextView scout;
        /** お気に入りボタン */
        @BindView(R.id.bookmark)
        protected Button bookmark;
        /** お気に入りボタン */
        @BindView(R.id.bookmark_icon)
        protected Button bookmarkIcon;
        /** お気に入りボタン */
        @BindView(R.id.bookmark_image)
        protected ImageView bookmarkImage;
        /** お気に入り検索結果用 */
        @BindView(R.id.bookmark_for_search)
        protected ToggleButton bookmarkForSearch;

        /** 強みアイコン */
        @BindView(R.id.ability_headline_icon)
        protected ImageView abilityHeadlineIcon;
        /** 強みタイトル */
        @BindView(R.id.ability_headline_title)
        protected TextView abilityHeadlineTitle;
        /** 強みコンテンツ */
        @BindView(R.id.ability_headline_contents)
        protected TextView abilityHeadlineContents;
        /**
         * The customer PR icon, title and comment are shown or hidden together, depending on the
         * comment text.
         */
        @BindView(R.id.customer_pr_icon)
        protected ImageView customerPrIcon;
        @BindView(R.id.customer_pr_title)
        protected TextView customerPrTitle;
        @BindView(R.id.customer_pr_comment)
        protected TextView customerPrComment;
        /** 勤務地アイコン */
        @BindView(R.id.biz_place_icon)
        protected ImageView bizPlaceIcon;
        /** 勤務地タイトル */
        @BindView(R.id.biz_place_title)
        protected TextView bizPlaceTitle;
        /** 勤務地コンテンツ */
        @BindView(R.id.biz_place_contents)
        protected TextView bizPlaceContents;
        /** 給与目安 */
        @BindView(R.id.salary_contents)
        protected TextView salaryContents;
        /** 想定年収 */
        @BindView(R.id.assumed_annual_income_contents)
        protected TextView assumedAnnualIncomeContents;
        /** 想定年収アイコン */
        @BindView(R.id.assumed_annual_income_icon)
        protected TextView assumedAnnualIncomeIcon;
        /** 想定年収タイトル */
        @BindView(R.id.assumed_annual_income_title)
        protected TextView assumedAnnualIncomeTitle;
        /** 休日・休暇 */
        @BindView(R.id.day_off_contents)
        protected TextView dayOffContents;
        /** 休日・休暇 */
        @BindView(R.id.day_off_title)
        protected TextView dayOffTitle;
        /** 休日・休暇アイコン */
        @BindView(R.id.day_off_icon)
        protected TextView dayOffIcon;
        /** 勤務地コンテンツ */
        @BindView(R.id.biz_place_contents_1)
        protected TextView bizPlaceContents1;
        @BindView(R.id.biz_place_contents_2)
        protected TextView bizPlaceContents2;
        /** 有給休暇アイコン */
        @BindView(R.id.paid_holidays_icon)
        protected ImageView paidHolidaysIcon;
        /** 有給休暇タイトル */
        @BindView(R.id.paid_holidays_title)
        protected TextView paidHolidaysTitle;
        /** 有給休暇コンテンツ */
        @BindView(R.id.paid_holidays_contents)
        protected TextView paidHolidaysContents;
        /** 勤務時間アイコン */
        @BindView(R.id.working_time_icon)
        protected ImageView workingTimeIcon;
        /** 勤務時間タイトル */
        @BindView(R.id.working_time_title)
        protected TextView workingTimeTitle;
        /** 勤務時間コンテンツ */
        @BindView(R.id.working_time_contents)
        protected TextView workingTimeContents;
        /** 従業員数アイコン */
        @BindView(R.id.employee_count_icon)
        protected ImageView employeeCountIcon;
        /** 従業員数タイトル */
        @BindView(R.id.employee_count_title)
        protected TextView employeeCountTitle;
        /** 従業員数コンテンツ */
        @BindView(R.id.employee_count_contents)
        protected TextView employeeCountContents;
        /** 面接回数アイコン */
        @BindView(R.id.interview_count_icon)
        protected ImageView interviewCountIcon;
        /** 面接回数タイトル */
        @BindView(R.id.interview_count_title)
        protected TextView interviewCountTitle;
        /** 面接回数コンテンツ */
        @BindView(R.id.interview_count_contents)
        protected TextView interviewCountContents;
        /** 送信日 */
        @BindView(R.id.send_date)
        protected TextView sendDate;
        /** チェックボックス */
        @BindView(R.id.joboffer_list_check_box)
        protected CheckBox jobofferListCheckBox;
        /** 応募ボタン */
        @BindView(R.id.joboffer_list_cell_subscription_button)
        protected Button subscriptionButton;
        /** 求人ID */
        public String jobId;

        public ViewHolder(View view){
            // This must run first. Until it does every bound field is null, and the listener calls
            // below would throw.
            ButterKnife.bind(this, view);
            jobofferListCell.setOnClickListener(clickListener);
            jobofferCardNoApply.setOnClickListener(clickListener);
            // The bookmark view that gets the click listener depends on the mode flags: the toggle
            // in search mode, otherwise bookmark, plus bookmarkIcon when noApplyVisible is set.
            if (searchMode) {
                bookmarkForSearch.setOnClickListener(clickListener);
            } else {
                if (noApplyVisible) {
                    bookmark.setOnClickListener(clickListener);
                    bookmarkIcon.setOnClickListener(clickListener);
                } else {
                    bookmark.setOnClickListener(clickListener);
                }
            }
            // Only the click listener is set here. getView attaches the checked-change listener on
            // each bind.
            jobofferListCheckBox.setOnClickListener(clickListener);

            // The apply button is the one view given subscriptionListener. The constructor sets
            // that listener to null.
            subscriptionButton.setOnClickListener(subscriptionListener);
        }
    }

    public final LayoutInflater inflater;
    /**
     * 確認済み判定用ヘルパー.
     */
    public final JobOfferCardConfirmedInfoHelper confirmDoneChecker;
    /**
     * getView attaches this only to cards whose closedFlag is "0" and whose folder is "0" or "1".
     * The constructor sets it to null.
     */
    public final View.OnTouchListener touchListener;
    public final View.OnClickListener subscriptionListener;
    /**
     * The fragment's ItemActionHandler, shared by the card, the no-apply label, the bookmark views
     * and the checkbox. getView tags each of those views with its DetailItem, so the handler can
     * read the offer from the view it receives.
     */
    public final View.OnClickListener clickListener;
    /**
     * The fragment's BookmarkCheckListener. getView attaches it to each row's checkbox before
     * restoring the checked state.
     */
    public final CompoundButton.OnCheckedChangeListener checkedListener;
    /**
     * Set on the question area of each row in getView. The constructor leaves it null.
     */
    public final View.OnClickListener questionAreaListener;

    /**
     * Every distinct row view getView has returned. It is a set, so a recycled view added again is
     * stored once. Nothing here clears it, and both slide animations are given the same set.
     */
    public final HashSet cellViews = new HashSet();
    /**
     * Built with +expandOffset pixels. collapseAnimation uses the negative offset to move rows
     * back by the same distance.
     */
    public final JobOfferSlideAnimation expandAnimation;
    public final JobOfferSlideAnimation collapseAnimation;
    /**
     * Used to read the window size when sizing the buttons and to check the recommend label.
     */
    public final Activity activity;

    public final Resources resources;
    /**
     * The delimiter and label strings are read from resources once, in the constructor, so getView
     * only reads these fields.
     */
    public final String delemeterComma;
    public final String delemeterWave;
    public final String salaryCloseLabel;
    public final String salarySuffix;
    /**
     * The literal "20" that getView writes in front of each row's sendDate.
     */
    public final String sendDatePrefix;
    public final String expNoneLabel;
    public final String industryNoneLabel;
    public final String flexWorkLabel;
    public final String regularEmployeeLabel;
    public final String noSundayLabel;
    public final String noSaturdayLabel;
    public final String overtimePayLabel;

    /**
     * Final, and set to true by the constructor. It chooses the search layout of buttons and
     * labels and the checkbox rules.
     */
    public final boolean searchMode;
    /** 一覧が表示している求人フォルダ (検索結果なら null). 応募済フォルダ ("2") では応募済の行の背景を変えない. */
    public String listFolderTypeCode;
    /**
     * Final, and set to false by the constructor. The ViewHolder and getView read it for the
     * no-apply label and the bookmark icon wiring.
     */
    public final boolean noApplyVisible;
    /**
     * The distance in pixels that rows slide when expanded, taken from dpToPx(60f). Rows inflated
     * while expanded start at this translation.
     */
    public final int expandOffset;

    public JobofferListExpandAdapter(FragmentActivity activity,
            JobSearchJobOfferListFragment.ItemActionHandler itemActionHandler,
            JobSearchJobOfferListFragment.BookmarkCheckListener itemCheckedHandler) {
        // The activity is passed to the superclass as its context, so getContext() and activity
        // both point to it for the resource and display lookups below.
        super(activity);
        this.activity = activity;

        this.touchListener = null;
        // The fragment's two handlers become the shared click and checked-change listeners. Both
        // are assigned before any ViewHolder can exist, since the ViewHolder constructor reads
        // clickListener.
        this.clickListener = itemActionHandler;
        this.checkedListener = itemCheckedHandler;
        this.questionAreaListener = null;
        this.inflater = LayoutInflater.from(activity);

        resources = getContext().getResources();
        confirmDoneChecker = new JobOfferCardConfirmedInfoHelper(getContext());
        delemeterComma = resources.getString(R.string.delimeter_comma);
        delemeterWave = resources.getString(R.string.delimeter_wave);
        salaryCloseLabel = resources.getString(R.string.label_joboffer_list_salary_close);
        salarySuffix = resources.getString(R.string.label_joboffer_list_salary_suffix);
        sendDatePrefix = "20";
        this.subscriptionListener = null;
        expNoneLabel = resources.getString(R.string.exp_none_spec_if);
        industryNoneLabel = resources.getString(R.string.industry_none_spec_if);
        flexWorkLabel = resources.getString(R.string.label_joboffer_list_flex_work);
        noSaturdayLabel = resources.getString(R.string.label_joboffer_list_no_saturday_work);
        noSundayLabel = resources.getString(R.string.label_joboffer_list_no_sunday_work);
        overtimePayLabel = resources.getString(R.string.label_joboffer_list_overtime_pay);
        regularEmployeeLabel = resources.getString(R.string.label_joboffer_list_regular_employee);

        // Both mode flags are fixed here. They are final, so the button visibilities getView
        // chooses when it inflates a row stay valid for that view's whole life.
        this.noApplyVisible = false;
        this.searchMode = true;
        // At density 2.0, dpToPx(60f) gives 120 px, so expanded rows sit 120 px to the right.
        this.expandOffset = dpToPx(60f);
        int collapseOffset = dpToPx(46f);

        // The expand and collapse slides share cellViews and the adapter. Their last arguments
        // differ: true for expand, false for collapse.
        expandAnimation = new JobOfferSlideAnimation(expandOffset, cellViews, this, true);
        new JobOfferSlideAnimation(collapseOffset, cellViews, this, true);

        // Collapse uses -expandOffset, so at density 2.0 rows move 120 px back to the left.
        collapseAnimation = new JobOfferSlideAnimation(-expandOffset, cellViews, this, false);
        new JobOfferSlideAnimation(-collapseOffset, cellViews, this, false);
    }

    /**
     * Builds one new condition tag for each call: bold, single-line, 10 dip text on the tag
     * background, with a full-width space before the label and 6 dp by 2 dp padding. getView
     * empties the container with removeAllViews before it adds fresh tags.
     */
    public final TextView createTagView(String str) {
        TextView tv = new TextView(getContext());
        tv.setBackgroundResource(R.drawable.bg_job_tag);
        tv.setTextColor(0xFF2A395C);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
        tv.setText("　" + str);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setSingleLine();
        tv.setPadding(dpToPx(6), dpToPx(2), dpToPx(6), dpToPx(2));
        return tv;
    }

    /**
     * 表示中の求人、コメントのリストを返す
     *
     * @return 求人リスト
     */
    public final ArrayList<DetailItem> getItems() {
        // Reads getItem for each position into a new list sized to getCount(). The list is new,
        // but its DetailItem objects are the adapter's own, so changes to them show in the rows
        // after a rebind.
        int count = getCount();
        ArrayList<DetailItem> arrayList = new ArrayList<DetailItem>(count);
        for (int i = 0; i < count; i++)
            arrayList.add(getItem(i));
        return arrayList;
    }

    /**
     * 求人IDと一致する行のIndexを返す
     *
     * @param jobId
     *            求人ID
     * @return 該当Index、見つからない場合は -1
     */
    public final int indexOfJobId(String jobId) {
        // Compares jobId with each item's info.jobofferManagementNo in position order and returns
        // the first match. With duplicates, the lowest index wins.
        ArrayList<DetailItem> list = getItems();
        for (int i = 0; i < list.size(); i++) {
            if (StringUtils.isEqual(jobId, list.get(i).info.jobofferManagementNo)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 現在のフォルダ種別を保存する
     *
     * @param position 行の位置
     */
    public final void markItemRead(int position) {
        // Negative positions and null items are ignored.
        if (position < 0) {
            return;
        }
        DetailItem item = getItem(position);
        if (item == null) {
            return;
        }
        JobofferListResponse.JobofferItem jobOfferItem = item.info;
        // Only the first call for an item copies folderTypeCode into oldFolderTypeCode.
        // isSavedFolderType stops later calls from overwriting that snapshot, even after the
        // folder code has changed.
        if (!jobOfferItem.isSavedFolderType) {
            jobOfferItem.isSavedFolderType = true;
            jobOfferItem.oldFolderTypeCode = jobOfferItem.folderTypeCode;
        }
    }

    // アニメーション
    public final void setExpanded(boolean expanded_) {
        // The flag is stored first, so the rebind started by notifyDataSetChanged below already
        // sees the new state.
        this.expanded = expanded_;
        final JobOfferSlideAnimation anim = expanded_ ?expandAnimation :collapseAnimation;
        Iterator iter = cellViews.iterator();
        while (iter.hasNext()) {
            // Each stored row gets a new ViewHolder, which runs ButterKnife.bind and the listener
            // setup again on that view, so the code can reach its divider, card and send date.
            ViewHolder holder = new ViewHolder((View)iter.next());
            // The same animation object starts on all three views of the row, so they slide
            // together.
            holder.dummyDividerForAnimation.startAnimation(anim);
            holder.jobofferListCell.requestLayout();
            holder.jobofferListCell.startAnimation(anim);
            holder.sendDate.requestLayout();
            holder.sendDate.startAnimation(anim);
        }
        // The rebind then updates the checkbox visibility and the button states that depend on
        // expanded.
        notifyDataSetChanged();
    }

    /**
     * Multiplies by the display density and adds 0.2 before truncating. At density 2.625, 6 dp
     * gives 15.95, so 15 px. At density 2.0, 46 dp gives 92.2, so 92 px.
     */
    public final int dpToPx(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int)(dp * scale + 0.2f);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given, otherwise inflates the row and keeps a new
        // ViewHolder in its tag. Everything after that is set again from the item, because a
        // recycled view still holds the previous offer's text, visibility, alpha and enabled
        // state.
        View v = convertView;
        ViewHolder holder;

        if (v == null) {
            v = this.inflater.inflate(R.layout.view_joboffer_list_expand_base, parent, false);
            holder = new ViewHolder(v);
            v.setTag(holder);

            // Only newly inflated views get this offset. Rows already built were moved by
            // setExpanded's animations, so a row inflated while expanded has to start 60 dp to the
            // right to line up with them.
            int initOffset = expanded ?expandOffset :0;
            holder.dummyDividerForAnimation.setTranslationX(initOffset);
            holder.sendDate.setTranslationX(initOffset);
            holder.jobofferListCell.setTranslationX(initOffset);

            if (noApplyVisible) {
                holder.jobofferCardNoApply.setVisibility(View.VISIBLE);
            } else {
                holder.jobofferCardNoApply.setVisibility(View.GONE);
            }

            // お気に入りボタン初期化
            if (searchMode) {
                // These visibilities are set once per inflated view. The mode flags are final, so
                // a recycled view already has the right ones.
                holder.bookmark.setVisibility(View.GONE);
                holder.bookmarkForSearch.setVisibility(View.VISIBLE);
                holder.subscriptionButton.setVisibility(View.GONE);
            } else {
                holder.bookmark.setVisibility(View.VISIBLE);
                holder.bookmarkForSearch.setVisibility(View.GONE);
                holder.subscriptionButton.setVisibility(View.VISIBLE);
            }
        } else {
            holder = (ViewHolder)v.getTag();
        }

        final DetailItem item = getItem(position);
        if (item != null) {
            final JobofferListResponse.JobofferItem info = item.info;
            if (searchMode) {
                // Each bookmark view carries the DetailItem in its tag, so the click handler can
                // find the offer from the pressed view.
                holder.bookmarkForSearch.setTag(item);
            } else {
                if (noApplyVisible) {
                    holder.bookmark.setTag(item);
                    if (holder.bookmarkIcon != null) {
                        holder.bookmarkIcon.setTag(item);
                    }
                    if (holder.bookmarkImage != null) {
                        holder.bookmarkImage.setTag(item);
                    }
                } else {
                    holder.bookmark.setTag(item);
                }
            }

            // Tag設定
            holder.jobofferCardNoApply.setTag(item);
            // Made visible here and possibly hidden again by the send-date rule further down.
            holder.sendDate.setVisibility(View.VISIBLE);

            holder.jobofferListCell.setTag(item);
            holder.jobofferListCell.setVisibility(View.VISIBLE);

            // チェックボックスのvisibility初期化
            holder.jobofferListCheckBox.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the checkbox's space in the layout while collapsed.
            if (!expanded) {
                holder.jobofferListCheckBox.setVisibility(View.INVISIBLE);
            }

            // 直前の行の求人
            JobofferListResponse.JobofferItem beforeItem = null;
            // Walks back from position-1 toward 0 and stops at the first non-null item. With 10
            // items and position 3, i runs 8, 9, 10 and reads indices 2, 1, 0. At position 0 the
            // start value is already above getCount(), so beforeItem stays null.
            for (int i = getCount() - position + 1; i <= getCount(); ++i) {
                DetailItem item_ = getItem(getCount() - i);
                if (item_ != null) {
                    beforeItem = item_.info;
                    break;
                }
            }

            // 応募済はカードの背景色を変えて表示する
            if (StringUtils.isEqual(info.folderTypeCode, "2")
                    && !StringUtils.isEqual(listFolderTypeCode, "2")) {
                // The applied background is used only when the offer's folder is "2" and the list
                // itself is not the "2" folder. Otherwise the white background is set again for
                // recycled cards.
                holder.jobofferListCell.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.jobsearch_applied_background));
            } else {
                holder.jobofferListCell.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_white));
            }

            // 募集終了の求人は半透明の表示
            if (!searchMode) {
                // Outside search mode, closed offers fade to 70%, and the else branch restores 1.0
                // for recycled cards. Search rows instead show the new icon when newFlag is "1"
                // and hide the margin view.
                if (StringUtils.isEqual(info.closedFlag, "1")) {
                    holder.jobofferListCell.setAlpha(0.7f);
                } else {
                    holder.jobofferListCell.setAlpha(1.0f);

                }
            } else {
                holder.newIcon.setVisibility(
                        StringUtils.isEqual(info.newFlag, "1") ?
                                View.VISIBLE : View.INVISIBLE);
                holder.corpNameMarginTop.setVisibility(View.GONE);
            }

            if (!noApplyVisible) {
                holder.jobofferListExpandCell.setVisibility(View.VISIBLE);
                holder.jobofferCardNoApply.setVisibility(View.GONE);
            } else {
                holder.jobofferListExpandCell.setVisibility(View.VISIBLE);
                holder.jobofferCardNoApply.setVisibility(View.GONE);
            }

            // ------------------------
            // 企業名
            // ------------------------
            StringBuilder corpName = new StringBuilder();
            // Search rows join the abbreviated name and, when it is present, the contact title
            // with the slash delimiter. Other rows use corpName, or an empty string when it is
            // null.
            if (searchMode) {
                corpName.append(info.corpNameAbbreviation);
                if (StringUtils.isNotEmpty(info.contactTitle)) {
                    corpName.append(resources.getString(R.string.delimeter_slash));
                    corpName.append(info.contactTitle);
                }
            } else {
                corpName.append(StringUtils.defaultString(info.corpName, ""));
            }
            holder.corpName.setText(corpName.toString());

            // ------------------------
            // 確認済みラベル
            // ------------------------
            int visibility = View.GONE;
            // Stays GONE in search mode. Otherwise it becomes VISIBLE only for folder "0" or "1"
            // when the confirmed-info helper reports the management number.
            if (searchMode) {
                visibility = View.GONE;
            } else if ((StringUtils.isEqual("0", info.folderTypeCode))
                    || (StringUtils.isEqual("1", info.folderTypeCode))) {
                if (this.confirmDoneChecker.isBookmarked(info.jobofferManagementNo)) {
                    visibility = View.VISIBLE;
                }
            }
            holder.jobofferCardConfirmDone.setVisibility(visibility);

            // ------------------------
            // お気に入りボタン
            // ------------------------
            if (searchMode) {
                String folderType = item.info.folderTypeCode;

                // 応募済などの場合、お気に入りできないようにする
                holder.bookmarkForSearch.setAlpha(1.0f);

                // Alpha is reset first because only folders "2" and "3" lower it. Those folders
                // lock the toggle at 30% and leave its checked state as it was. Folder "1" checks
                // the toggle, and any other code unchecks it.
                if (StringUtils.isEqual(folderType, "2") ||
                        StringUtils.isEqual(folderType, "3")) {

                    holder.bookmarkForSearch.setEnabled(false);
                    holder.bookmarkForSearch.setAlpha(0.3f);
                } else if (StringUtils.isEqual(folderType, "1")) {

                    holder.bookmarkForSearch.setEnabled(true);
                    // お気に入り選択済みにする
                    holder.bookmarkForSearch.setChecked(true);
                } else {
                    holder.bookmarkForSearch.setEnabled(true);
                    holder.bookmarkForSearch.setChecked(false);
                }

                // While expanded, the toggle stops taking clicks. Collapsing and rebinding turns
                // them back on.
                holder.bookmarkForSearch.setClickable(!expanded);
            } else {
                JobofferListResponse.JobofferItem jobOfferItem = item.info;

                // 画面幅からボタンの左右余白を求める
                Display display = activity.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                // Favourite button width in dp is (screen width − 30) × 0.4 − 24 − 4. On a 360 dp
                // screen that is 132 − 28 = 104 dp. With 36 px text of 5 characters at density 3
                // (60 dp), the 8 dp gap and a 24 dp icon, the padding is (104 − 92) / 2 = 6 dp,
                // which is 18 px.
                float favButtonWidthDp = (size.x / metrics.density - 30f) * 0.4f - 24f - 4f;

                BitmapFactory.Options ops = new BitmapFactory.Options();
                // inJustDecodeBounds fills outWidth with the icon's pixel width without loading
                // the bitmap.
                ops.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(resources, R.drawable.ic_favo_star_disable, ops);
                float iconWidthDp = ops.outWidth / metrics.density;
                // This first estimate uses the button's current text, which on a recycled row is
                // the previous offer's label. The favourite branches below compute it again after
                // setting their own text.
                float buttonDisplayPadding = (favButtonWidthDp - (holder.bookmark.getTextSize() * holder.bookmark.getText().length()
                        / metrics.density + 8f + iconWidthDp)) / 2f;
                float conversionRate = resources.getDisplayMetrics().density;
                int horizonPadding = (int) (buttonDisplayPadding * conversionRate + 0.5f);

                holder.bookmark.setVisibility(View.VISIBLE);
                holder.bookmark.setEnabled(true);
                holder.favoriteToSubscrideGuide.setGuidelinePercent(0.4f);
                holder.bookmark.setPadding(horizonPadding, 0, horizonPadding, 0);
                holder.bookmark.setAlpha(1.0f);
                int favIcon;
                // Folder "2" hides the favourite button and moves the guideline to 0. favIcon is
                // still assigned, so the drawable call below has a value.
                if (StringUtils.isEqual("2", jobOfferItem.folderTypeCode)) {
                    holder.bookmark.setVisibility(View.GONE);
                    holder.favoriteToSubscrideGuide.setGuidelinePercent(0f);
                    favIcon = R.drawable.ic_favo_star_disable;
                } else if (!StringUtils.isEqual("1", jobOfferItem.closedFlag)) {
                    // For open offers, folder "1" counts as favourited. The text, colour and
                    // background follow that state, and the padding is computed again after
                    // setText because the estimate depends on the text length.
                    if (StringUtils.isEqual("1", jobOfferItem.folderTypeCode)) {
                        // お気に入りしている場合
                        favIcon = expanded ? R.drawable.ic_favo_star_on_disable : R.drawable.ic_favo_star_on;
                        holder.bookmark.setText(resources.getString(R.string.job_offer_separation_separation_concern_done));
                        holder.bookmark.setTextColor(ContextCompat.getColor(getContext(), R.color.font_grey_home_theme));
                        holder.bookmark.setBackgroundResource(R.drawable.bg_favorite_off);
                        horizonPadding = (int) ((favButtonWidthDp - (holder.bookmark.getTextSize() * holder.bookmark.getText().length()
                                / metrics.density + 8f + iconWidthDp)) / 2f * conversionRate + 0.5f);
                        holder.bookmark.setPadding(horizonPadding, 0, horizonPadding, 0);
                    } else {
                        // お気に入りしていない場合
                        favIcon = expanded ? R.drawable.ic_favo_star_disable : R.drawable.ic_favo_star_off;
                        holder.bookmark.setText(resources.getString(R.string.job_offer_separation_separation_concern));
                        holder.bookmark.setTextColor(ContextCompat.getColor(getContext(), R.color.button_blue));
                        holder.bookmark.setBackgroundResource(R.drawable.bg_favorite_on);
                        horizonPadding = (int) ((favButtonWidthDp - (holder.bookmark.getTextSize() * holder.bookmark.getText().length()
                                / metrics.density + 8f + iconWidthDp)) / 2f * conversionRate + 0.5f);
                        holder.bookmark.setPadding(horizonPadding, 0, horizonPadding, 0);
                    }
                } else {
                    // 募集終了の場合お気に入りボタンを無効とする
                    holder.bookmark.setEnabled(false);
                    // Closed offers (closedFlag "1") keep the button visible but disabled at half
                    // alpha, with the disabled star.
                    holder.bookmark.setText(resources.getString(R.string.job_offer_separation_separation_concern));
                    holder.bookmark.setTextColor(ContextCompat.getColor(getContext(), R.color.joboffer_fav_disable_label));
                    holder.bookmark.setBackgroundResource(R.drawable.bg_subscript_off);
                    holder.bookmark.setAlpha(0.5f);
                    favIcon = R.drawable.ic_favo_star_disable;
                }
                // Expanded rows get the disabled look, but they keep the text and star chosen
                // above. Those stars already use the expanded variants, and a folder "2" button
                // stays hidden.
                if (expanded) {
                    holder.bookmark.setEnabled(false);
                    holder.bookmark.setTextColor(ContextCompat.getColor(getContext(), R.color.joboffer_fav_disable_label));
                    holder.bookmark.setBackgroundResource(R.drawable.bg_subscript_off);
                    holder.bookmark.setAlpha(0.5f);
                }
                // Icon はすべて共通
                Drawable icon = ContextCompat.getDrawable(getContext(), favIcon);
                holder.bookmark.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
            // ------------------------
            // 未読アイコン
            // ------------------------
            JobofferListResponse.JobofferItem statusInfo = item.info;
            if (this.searchMode) {
                // 検索結果では未読を表示しない
                holder.unread.setVisibility(View.GONE);
            } else {
                // readFlag "0" shows the unread icon. Any other value makes it INVISIBLE, which
                // keeps its space.
                if (StringUtils.isEqual("0", statusInfo.readFlag)) {
                    // 未確認は表示
                    holder.unread.setVisibility(View.VISIBLE);
                } else {
                    holder.unread.setVisibility(View.INVISIBLE);
                }
            }
            // ------------------------
            // 求人見出し
            // ------------------------
            holder.jobHeading.setText(info.jobHeading);
            // ------------------------
            // 各種ラベル
            // ------------------------
            JobofferListResponse.JobofferItem labelInfo = item.info;
            // Every label starts GONE and the condition strip is emptied, because a recycled row
            // still shows the previous offer's labels and tags.
            holder.interviewCommit.setVisibility(View.GONE);
            holder.scout.setVisibility(View.GONE);
            holder.labelOffered.setVisibility(View.GONE);
            holder.labelIchiosi.setVisibility(View.GONE);
            holder.labelTeMatch.setVisibility(View.GONE);
            holder.labelNewJob.setVisibility(View.GONE);
            holder.labelRecommended.setVisibility(View.GONE);
            holder.viewQuestionArea.setVisibility(View.GONE);
            holder.jobofferListCondition.removeAllViews();
            boolean hasLabel = false;

            // 募集終了は、ラベルは表示なしで対応
            if (!StringUtils.isEqual("1", labelInfo.closedFlag)) {
                // This whole block is skipped for closed offers, so they show no labels. The
                // interview-commit label needs both the item flag and a non-empty stamp.
                if (item.interviewCommit
                        && StringUtils
                        .isNotEmpty(labelInfo.interviewCommitGuaranteeTstamp)) {
                    holder.interviewCommit.setVisibility(View.VISIBLE);
                    // Parses the stamp with an English-locale 12-hour pattern (month/day, AM/PM
                    // marker, hour) and rewrites it as 24-hour MM/dd HH:mm. A stamp for month 04,
                    // day 05, PM, hour 03 becomes 04/05 15:00, with minutes of 00 because the
                    // input pattern has none.
                    DateFormat sdf = new SimpleDateFormat("MM/dd a hh\u6642", Locale.ENGLISH);
                    String result;
                    try {
                        Date d = sdf.parse(labelInfo.interviewCommitGuaranteeTstamp);

                        if (d != null) {
                            sdf = new SimpleDateFormat("MM/dd HH:mm", Locale.JAPAN);
                            result = sdf.format(d);
                        } else {
                            result = "";
                        }

                    } catch (ParseException e) {
                        // A stamp the pattern cannot parse is shown exactly as received.
                        result = labelInfo.interviewCommitGuaranteeTstamp;
                    }
                    holder.interviewCommitDate.setText(result);
                }
                if (item.corpScout) {
                    holder.scout.setVisibility(View.VISIBLE);
                } else {
                    holder.scout.setVisibility(View.GONE);
                }
                if (item.offered) {
                    holder.labelOffered.setVisibility(View.VISIBLE);
                    hasLabel = true;
                }
                if (item.ichiosi) {
                    holder.labelIchiosi.setVisibility(View.VISIBLE);
                    hasLabel = true;
                }
                if (item.teMatch) {
                    holder.labelTeMatch.setVisibility(View.VISIBLE);
                    hasLabel = true;
                }
                if (item.newItem) {
                    holder.labelNewJob.setVisibility(View.VISIBLE);
                    hasLabel = true;
                }

                // Outside search mode, hasLabel becomes true even when isValidRecommendLabel hides
                // the label, and that keeps the condition strip visible. In search mode the
                // recommend label stays GONE.
                if (!this.searchMode) {
                    // おすすめラベルの表示・非表示を切り替える
                    int recommendedVisible =
                            ViewTextUtils.AnswerViews.isValidRecommendLabel(this.activity,
                                    item.info.recommendedLabelName) ? View.VISIBLE : View.GONE;

                    holder.labelRecommended.setVisibility(recommendedVisible);
                    // The text changes only for a non-empty name, which is trimmed first.
                    // Visibility comes from isValidRecommendLabel alone.
                    if (StringUtils.isNotEmpty(item.info.recommendedLabelName)) {
                        holder.labelRecommended.setText(item.info.recommendedLabelName.trim());
                    }
                    hasLabel = true;
                }
            }

            // ------------------------
            // 求人情報ラベル
            // ------------------------
            boolean hasCondition = false;
            // Each flag equal to "1" adds one tag, in this fixed order: expNoneSpecifFlag,
            // industryNoneSpecifFlag, flextimeFlag, the annual day count, dayoffSaturdayFlag,
            // dayoffSundayFlag, overtimePayFlag.
            if (StringUtils.isEqual("1", labelInfo.expNoneSpecifFlag)) {
                holder.jobofferListCondition.addView(createTagView(expNoneLabel));
                hasCondition = true;
            }
            if (StringUtils.isEqual("1", labelInfo.industryNoneSpecifFlag)) {
                holder.jobofferListCondition.addView(createTagView(industryNoneLabel));
                hasCondition = true;
            }
            if (StringUtils.isEqual("1", labelInfo.flextimeFlag)) {
                holder.jobofferListCondition.addView(createTagView(flexWorkLabel));
                hasCondition = true;
            }
            // 年間休日日数
            if (StringUtils.isNotEmpty(labelInfo.dayoffAnnualDayCount)) {
                // "120" or "150" adds the annual-holiday tag, while "119" does not. Text that
                // Integer.parseInt rejects, such as "abc", is skipped by the empty catch.
                try {
                    int count = Integer.parseInt(labelInfo.dayoffAnnualDayCount);
                    if (count >= 120) {
                        // 年間休日日数120日以上は表示
                        String annualHolidayLabel = resources.getString(R.string.label_joboffer_list_annual_holiday);
                        holder.jobofferListCondition.addView(createTagView(annualHolidayLabel));
                        hasCondition = true;
                    }
                } catch (NumberFormatException e) {
                }
            }
            // 土曜休み
            if (StringUtils.isEqual("1", labelInfo.dayoffSaturdayFlag)) {
                holder.jobofferListCondition.addView(createTagView(noSaturdayLabel));
                hasCondition = true;
            }
            // 日曜休み
            if (StringUtils.isEqual("1", labelInfo.dayoffSundayFlag)) {
                holder.jobofferListCondition.addView(createTagView(noSundayLabel));
                hasCondition = true;
            }
            // 時間外賃金
            if (StringUtils.isEqual("1", labelInfo.overtimePayFlag)) {
                holder.jobofferListCondition.addView(createTagView(overtimePayLabel));
                hasCondition = true;
            }

            /*
             * --------------------------------------------------
             * 表示するラベルが無い場合は非表示にする
             * --------------------------------------------------
             */
            if (StringUtils.isNotEmpty(labelInfo.employmentStyle)
                    && StringUtils.isEqual(labelInfo.employmentStyle, regularEmployeeLabel)) {
                // 正社員の場合はそのラベルも出す
                holder.jobofferListCondition
                        .addView(createTagView(regularEmployeeLabel));
                // Reached when employmentStyle equals the regular-employee label text. That tag
                // goes last and the strip is shown even with no other tag or label. Otherwise the
                // strip is hidden only when there is neither a tag nor a label.
                holder.jobofferListCondition.setVisibility(View.VISIBLE);
            } else if (!hasCondition && !hasLabel) {
                holder.jobofferListCondition.setVisibility(View.GONE);
            } else {
                holder.jobofferListCondition.setVisibility(View.VISIBLE);
            }

            // ------------------------
            // いずれかのラベルが表示されている場合のみ表示
            // ------------------------
            holder.viewQuestionArea.setTag(item);
            // Outside search mode the question area is shown if any of the labels reset above
            // ended up visible. Search mode hides it.
            holder.viewQuestionArea.setOnClickListener(this.questionAreaListener);
            if (!this.searchMode) {
                holder.viewQuestionArea
                        .setVisibility((holder.interviewCommit.getVisibility() == View.VISIBLE
                                || holder.scout.getVisibility() == View.VISIBLE
                                || holder.labelOffered.getVisibility() == View.VISIBLE
                                || holder.labelIchiosi.getVisibility() == View.VISIBLE
                                || holder.labelTeMatch.getVisibility() == View.VISIBLE
                                || holder.labelNewJob.getVisibility() == View.VISIBLE
                                || holder.labelRecommended.getVisibility() == View.VISIBLE) ?
                                View.VISIBLE : View.GONE);
            } else {
                holder.viewQuestionArea.setVisibility(View.GONE);
            }

            // ------------------------
            // チェックボックス
            // ------------------------
            CheckBox checkBox = holder.jobofferListCheckBox;

            JobofferListResponse.JobofferItem checkBoxInfo = item.info;
            checkBox.setTag(item);
            // The listener is attached before setChecked, so restoring item.selected on a recycled
            // checkbox whose state differs calls the fragment's handler, with this item in the
            // tag.
            checkBox.setOnCheckedChangeListener(this.checkedListener);
            checkBox.setChecked(item.selected);
            // Search rows clear and disable the box for folder "2". Other rows do the same for
            // folder "2" or closedFlag "1". Clearing also sets item.selected to false. Items with
            // enabled false are disabled but keep their selection.
            if (this.searchMode) {
                if (StringUtils.isEqual("2", checkBoxInfo.folderTypeCode)) {
                    item.selected = false;
                    checkBox.setChecked(false);
                    checkBox.setEnabled(false);
                } else if (!item.enabled) {
                    checkBox.setEnabled(false);
                } else {
                    checkBox.setEnabled(true);
                }
            } else {
                if (StringUtils.isEqual("2", checkBoxInfo.folderTypeCode)
                        || StringUtils.isEqual("1", checkBoxInfo.closedFlag)
                ) {
                    item.selected = false;
                    checkBox.setChecked(false);
                    checkBox.setEnabled(false);
                } else if (!item.enabled) {
                    checkBox.setEnabled(false);
                } else {
                    checkBox.setEnabled(true);
                }
            }

            // ------------------------
            // 基本情報
            // ------------------------
            // 強み
            if (StringUtils.isNotEmpty(info.abilityHeadline)) {
                // The three headline views are shown first and hidden again if the text from
                // AppUtils.removeMatches with a newline pattern turns out empty.
                holder.abilityHeadlineIcon.setVisibility(View.VISIBLE);
                holder.abilityHeadlineTitle.setVisibility(View.VISIBLE);
                holder.abilityHeadlineContents.setVisibility(View.VISIBLE);

                String abiliHeadContent = AppUtils.removeMatches(info.abilityHeadline, "\n");
                if (StringUtils.isNotEmpty(abiliHeadContent)) {
                    holder.abilityHeadlineContents.setText(abiliHeadContent);
                } else {
                    holder.abilityHeadlineIcon.setVisibility(View.GONE);
                    holder.abilityHeadlineTitle.setVisibility(View.GONE);
                    holder.abilityHeadlineContents.setVisibility(View.GONE);
                }
            } else {
                holder.abilityHeadlineIcon.setVisibility(View.GONE);
                holder.abilityHeadlineTitle.setVisibility(View.GONE);
                holder.abilityHeadlineContents.setVisibility(View.GONE);
            }

            // 企業PR
            String customerPrContents = AppUtils.removeMatches(info.customerPrComment, "\n");
            // The icon, title and comment follow the text returned by removeMatches alone. No
            // separate empty check on customerPrComment comes first.
            if (StringUtils.isNotEmpty(customerPrContents)) {
                holder.customerPrIcon.setVisibility(View.VISIBLE);
                holder.customerPrTitle.setVisibility(View.VISIBLE);
                holder.customerPrComment.setVisibility(View.VISIBLE);
                holder.customerPrComment.setText(customerPrContents);
            } else {
                holder.customerPrIcon.setVisibility(View.GONE);
                holder.customerPrTitle.setVisibility(View.GONE);
                holder.customerPrComment.setVisibility(View.GONE);
            }

            // 勤務地
            JobofferListResponse.JobofferItem bizPlaceInfo = item.info;
            StringBuilder bizPlaceContents = new StringBuilder();
            // Each location adds prefName and then cityName, skipping empty parts, followed by the
            // comma delimiter. A location with both parts empty adds nothing, and a null or empty
            // list hides the whole line.
            if (bizPlaceInfo.bizPlaceList != null
                    && !bizPlaceInfo.bizPlaceList.isEmpty()) {
                for (JobofferListResponse.CityLocation cityLocation : bizPlaceInfo.bizPlaceList) {
                    StringBuilder place = new StringBuilder();
                    if (StringUtils.isNotEmpty(cityLocation.prefName)) {
                        place.append(cityLocation.prefName);
                    }
                    if (StringUtils.isNotEmpty(cityLocation.cityName)) {
                        place.append(cityLocation.cityName);
                    }
                    if (StringUtils.isNotEmpty(place)) {
                        bizPlaceContents.append(place.toString());
                        bizPlaceContents.append(this.delemeterComma);
                    }
                }
            }
            if (bizPlaceContents.length() > 0) {
                // Removes the final character, which is the last character of the delimiter
                // appended after the last place.
                bizPlaceContents.deleteCharAt(bizPlaceContents.length() - 1);
                holder.bizPlaceIcon.setVisibility(View.VISIBLE);
                holder.bizPlaceTitle.setVisibility(View.VISIBLE);
                holder.bizPlaceContents.setText(bizPlaceContents.toString());
                holder.bizPlaceContents.setVisibility(View.VISIBLE);
            } else {
                holder.bizPlaceIcon.setVisibility(View.GONE);
                holder.bizPlaceTitle.setVisibility(View.GONE);
                holder.bizPlaceContents.setVisibility(View.GONE);
            }

            // 給与目安
            JobofferListResponse.JobofferItem salaryInfo = item.info;
            String salaryContents;
            if (StringUtils
                    .isEqual("1", salaryInfo.salaryClosedFlag)) {
                // With salaryClosedFlag "1", the fixed closed label replaces the figures.
                salaryContents = salaryCloseLabel;
            } else {
                StringBuilder value = new StringBuilder();
                String min = AppUtils.formatNumber(salaryInfo.salaryLowMin);
                if (StringUtils.isNotEmpty(min)) {
                    // TextFormatter.formatArgs gets the formatted minimum, the suffix and the wave
                    // delimiter to write into value. The maximum block below tests the raw
                    // salaryLowMin, so a missing minimum makes the text start with the wave, then
                    // the maximum and the suffix.
                    TextFormatter.formatArgs(value, min, this.salarySuffix, this.delemeterWave);
                }
                String max = AppUtils.formatNumber(salaryInfo.salaryHighMax);
                if (StringUtils.isNotEmpty(max)) {
                    if (StringUtils.isEmpty(salaryInfo.salaryLowMin)) {
                        value.append(this.delemeterWave);
                    }
                    value.append(max);
                    value.append(this.salarySuffix);
                }
                salaryContents = value.toString();
            }
            // isNotBlank hides the line when no figure produced any text.
            if (StringUtils.isNotBlank(salaryContents)) {
                holder.salaryContents.setVisibility(View.VISIBLE);
                holder.salaryContents.setText(salaryContents);
            } else {
                holder.salaryContents.setVisibility(View.GONE);
            }

            // 休日・休暇 (年間休日日数): the row shows only when the offer gives the count
            int dayOffVisibility = StringUtils.isNotEmpty(info.dayoffAnnualDayCount) ? View.VISIBLE : View.GONE;
            // The text is set even when the count is empty. In that case the three views are
            // hidden, so that text is never seen.
            holder.dayOffContents.setText(resources.getString(R.string.label_joboffer_detail_annual_day_count)
                    + info.dayoffAnnualDayCount + resources.getString(R.string.day));
            holder.dayOffIcon.setVisibility(dayOffVisibility);
            holder.dayOffTitle.setVisibility(dayOffVisibility);
            holder.dayOffContents.setVisibility(dayOffVisibility);

            // 有給休暇
            if (StringUtils.isNotEmpty(info.lwpDayJoinSoon)
                    || StringUtils.isNotEmpty(info.lwpDayMin)
                    || StringUtils.isNotEmpty(info.lwpDayMax)) {
                // Join-soon days take priority over the minimum. With lwpDayJoinSoon "10",
                // lwpDayMin "5" and lwpDayMax "20", the text is the join-soon label, 10, the day
                // unit and a half space, then the max label, 20 and the day unit. The 5 is not
                // shown.
                String dayUnit = resources.getString(R.string.day);
                StringBuilder value = new StringBuilder();
                if (StringUtils.isNotEmpty(info.lwpDayJoinSoon)) {
                    value.append(resources.getString(
                            R.string.joboffer_h3_text_lwp_day_join_soon));
                    value.append(info.lwpDayJoinSoon);
                    value.append(dayUnit);
                    value.append(resources.getString(R.string.half_space));
                } else if (StringUtils.isNotEmpty(info.lwpDayMin)) {
                    value.append(resources
                            .getString(R.string.joboffer_h3_text_lwp_day_min));
                    value.append(info.lwpDayMin);
                    value.append(dayUnit);
                    value.append(resources.getString(R.string.half_space));
                }
                if (StringUtils.isNotEmpty(info.lwpDayMax)) {
                    value.append(resources.getString(
                            R.string.joboffer_h3_text_lwp_day_max));
                    value.append(info.lwpDayMax);
                    value.append(dayUnit);
                }
                holder.paidHolidaysIcon.setVisibility(View.VISIBLE);
                holder.paidHolidaysTitle.setVisibility(View.VISIBLE);
                holder.paidHolidaysContents.setText(value.toString());
                holder.paidHolidaysContents.setVisibility(View.VISIBLE);
                String paidHolidayShort1 = info.lwpDayMin;
                String paidHolidayShort2 = info.lwpDayMax;

                // 日数が共に2桁以上の場合は文字を小さくする
                TextView view = holder.paidHolidaysContents;
                // The size check reads lwpDayMin and lwpDayMax even when the join-soon value was
                // shown instead of the minimum. Min "10" with max "20" gives 11 dip, while min "5"
                // leaves the size unchanged.
                if (paidHolidayShort1 != null && paidHolidayShort2 != null && paidHolidayShort1.length() > 1 && paidHolidayShort2.length() > 1) {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
                }
            } else {
                holder.paidHolidaysIcon.setVisibility(View.GONE);
                holder.paidHolidaysTitle.setVisibility(View.GONE);
                holder.paidHolidaysContents.setVisibility(View.GONE);
            }

            // 勤務時間
            if (StringUtils.isNotEmpty(info.workingStartTime)
                    || StringUtils.isNotEmpty(info.workingEndTime)) {
                // The wave string is written even when one end is missing, so a start time on its
                // own is followed by the wave.
                StringBuilder value = new StringBuilder();
                if (StringUtils.isNotEmpty(info.workingStartTime)) {
                    value.append(info.workingStartTime);
                }
                value.append(resources.getString(R.string.wave));
                if (StringUtils.isNotEmpty(info.workingEndTime)) {
                    value.append(info.workingEndTime);
                }
                holder.workingTimeIcon.setVisibility(View.VISIBLE);
                holder.workingTimeTitle.setVisibility(View.VISIBLE);
                holder.workingTimeContents.setText(value.toString());
                holder.workingTimeContents.setVisibility(View.VISIBLE);
            } else {
                holder.workingTimeIcon.setVisibility(View.GONE);
                holder.workingTimeTitle.setVisibility(View.GONE);
                holder.workingTimeContents.setVisibility(View.GONE);
            }

            // 従業員数
            if (StringUtils.isNotEmpty(info.employeeCount)) {
                // The count is followed by the person unit string.
                StringBuilder value = new StringBuilder();
                value.append(info.employeeCount);
                value.append(resources.getString(R.string.person));

                holder.employeeCountIcon.setVisibility(View.VISIBLE);
                holder.employeeCountTitle.setVisibility(View.VISIBLE);
                holder.employeeCountContents.setText(value.toString());
                holder.employeeCountContents.setVisibility(View.VISIBLE);
            } else {
                holder.employeeCountIcon.setVisibility(View.GONE);
                holder.employeeCountTitle.setVisibility(View.GONE);
                holder.employeeCountContents.setVisibility(View.GONE);
            }

            // 面接回数
            if (StringUtils.isNotEmpty(info.interviewCountFrom)
                    || StringUtils.isNotEmpty(info.interviewCountTo)) {
                // From "2" and to "3" give 2, wave, 3, count. From alone gives 2, count, wave. To
                // alone gives wave, 3, count.
                String wave = resources.getString(R.string.wave);
                String count = resources.getString(R.string.count);
                StringBuilder value = new StringBuilder();
                if (StringUtils.isNotEmpty(info.interviewCountFrom)) {
                    value.append(info.interviewCountFrom);
                    if (StringUtils.isNotEmpty(info.interviewCountTo)) {
                        value.append(wave);
                        value.append(info.interviewCountTo);
                        value.append(count);
                    } else {
                        value.append(count);
                        value.append(wave);
                    }
                } else {
                    value.append(wave);
                    value.append(info.interviewCountTo);
                    value.append(count);
                }

                holder.interviewCountIcon.setVisibility(View.VISIBLE);
                holder.interviewCountTitle.setVisibility(View.VISIBLE);
                holder.interviewCountContents.setText(value.toString());
                holder.interviewCountContents.setVisibility(View.VISIBLE);
            } else {
                holder.interviewCountIcon.setVisibility(View.GONE);
                holder.interviewCountTitle.setVisibility(View.GONE);
                holder.interviewCountContents.setVisibility(View.GONE);
            }

            // 送信日 (直前の行と同じ日付なら表示しない)
            if (StringUtils.isNotBlank(info.sendDate)
                    && (item.enabled)
                    && ((beforeItem == null) || (!info.sendDate.equals(beforeItem.sendDate)))) {
                // Shown only for enabled items with a non-blank date that differs from the nearest
                // earlier item's date, so consecutive offers with the same date show it once. The
                // text is the "20" prefix followed by the stored value.
                StringBuilder value = new StringBuilder();
                value.append(this.sendDatePrefix);
                value.append(info.sendDate);
                holder.sendDate.setText(value.toString());
                holder.sendDate.setVisibility(View.VISIBLE);
            } else {
                holder.sendDate.setVisibility(View.GONE);
            }
            // ------------------------
            // 各種タッチ、クリックリスナー
            // ------------------------
            if (StringUtils.isEqual(item.info.closedFlag, "0")) {
                if (StringUtils.isEqual("0", info.folderTypeCode)
                        || StringUtils.isEqual("1", info.folderTypeCode)) {
                    // Other rows get a null touch listener, so a recycled card does not keep the
                    // one set for an earlier offer.
                    holder.jobofferListCell.setOnTouchListener(this.touchListener);
                } else {
                    holder.jobofferListCell.setOnTouchListener(null);
                }
            } else {
                holder.jobofferListCell.setOnTouchListener(null);
            }

            // ------------------------
            // 応募ボタン
            // ------------------------
            int horizonPadding;
            // The button carries its DetailItem in the tag, like the other clickable views of the
            // row.
            holder.subscriptionButton.setTag(item);
            // The codes are compared with String.equals on the literal, so a null code counts as
            // false.
            boolean isClosed = "1".equals(item.info.closedFlag);
            boolean isApplied = "2".equals(item.info.folderTypeCode);
            boolean isExpired = "99999".equals(item.info.folderTypeCode);

            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // At 1080 px wide and density 3, forDpWidth is 360 − 30 = 330 and the apply button
            // gets 60%, which is 198 dp. The text is estimated as four times the text size: 36 × 4
            // / 3 = 48 dp. With a 24 dp icon, textIconWidthDp is 80 and the padding is (198 − 4 −
            // 24 − 80) / 2 = 45 dp, which is 135 px.
            float forDpWidth = (size.x / metrics.density) - 30f;
            float applyButtonWidth = forDpWidth * 0.6f;
            float iconPadingDp = 4f;

            BitmapFactory.Options ops = new BitmapFactory.Options();
            ops.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, R.drawable.ic_subscript, ops);
            float iconWidthDp = ops.outWidth / metrics.density;
            int textRaio = 4;
            float textWidthDp = holder.subscriptionButton.getTextSize() * textRaio / metrics.density;

            float textIconWidthDp = textWidthDp + 8f + iconWidthDp;
            float buttonDisplayPadding = (applyButtonWidth - iconPadingDp - 24f - textIconWidthDp) / 2f;

            float conversionRate = resources.getDisplayMetrics().density;

            horizonPadding = (int) (buttonDisplayPadding * conversionRate + 0.5f);

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.subscriptionButton.getLayoutParams();
            // A 4 dp left margin is set for every row. The applied branch widens it to 24 dp, so
            // this reset matters for recycled buttons.
            int iconPading = (int) (iconPadingDp * conversionRate + 0.5f);
            lp.setMargins(iconPading, lp.topMargin, lp.rightMargin, lp.bottomMargin);
            holder.subscriptionButton.setLayoutParams(lp);

            holder.subscriptionButton.setPadding(horizonPadding, 0, horizonPadding, 0);
            holder.subscriptionButton.setAlpha(1.0f);

            int subsricptionLabelColor = 0xFFABB1C0;
            // Closed rows (closedFlag "1") and folder "99999" rows show the ended label, disabled
            // at half alpha. This test runs before the applied one, so a closed applied offer
            // shows as ended.
            if (isClosed | isExpired) {
                holder.subscriptionButton.setBackgroundResource(R.drawable.bg_subscript_off);
                holder.subscriptionButton.setText("受付終了");
                holder.subscriptionButton.setTextColor(0xFF67728D);
                holder.subscriptionButton.setEnabled(false);
                holder.subscriptionButton.setAlpha(0.5f);
            } else if (isApplied) {
                holder.subscriptionButton.setBackgroundResource(R.drawable.bg_subscript_off);
                holder.subscriptionButton.setText("応募済み");
                holder.subscriptionButton.setTextColor(0xFF67728D);
                holder.subscriptionButton.setEnabled(false);
                holder.subscriptionButton.setAlpha(0.5f);

                // Applied rows size the button over the full forDpWidth, with a 24 dp margin. With
                // the numbers above, the padding is (330 − 48 − 80) / 2 = 101 dp.
                lp.setMargins( (int)(24f * conversionRate + 0.5f), lp.topMargin, lp.rightMargin, lp.bottomMargin);
                holder.subscriptionButton.setLayoutParams(lp);

                buttonDisplayPadding = (forDpWidth - (24f + 24f) - textIconWidthDp) / 2f;

                horizonPadding = (int) (buttonDisplayPadding * conversionRate + 0.5f);

                holder.subscriptionButton.setPadding(horizonPadding, 0, horizonPadding, 0);

            } else {

                // Open offers are disabled at half alpha while expanded and enabled in white
                // otherwise. Both cases get the apply text.
                if (expanded) {
                    holder.subscriptionButton.setBackgroundResource(R.drawable.bg_subscript_off);
                    holder.subscriptionButton.setTextColor(0xFF67728D);
                    holder.subscriptionButton.setEnabled(false);
                    holder.subscriptionButton.setAlpha(0.5f);
                } else {
                    holder.subscriptionButton.setBackgroundResource(R.drawable.bg_subscript_on);
                    subsricptionLabelColor = Color.WHITE;
                    holder.subscriptionButton.setTextColor(Color.WHITE);
                    holder.subscriptionButton.setEnabled(true);
                }
                holder.subscriptionButton.setText("応募する");
            }

            // The icon is tinted with subsricptionLabelColor. That keeps its initial value unless
            // the button was enabled, in which case it is white. A null drawable leaves the
            // previous icon in place.
            Drawable subscriptIcon = ContextCompat.getDrawable(
                    getContext(),
                    R.drawable.ic_subscript);
            if (subscriptIcon != null) {
                DrawableCompat.setTint(subscriptIcon, subsricptionLabelColor);
                holder.subscriptionButton.setCompoundDrawablesWithIntrinsicBounds(
                        subscriptIcon, null, null, null);
            }
            // Set only when the item is non-null, so a row bound to a null item keeps the previous
            // jobId.
            holder.jobId = info.jobofferManagementNo;
        }
        // Every returned view is added, whether its item was null or not, so setExpanded and the
        // slides can reach each row built so far.
        this.cellViews.add(v);
        return v;
    }

    /**
     * Returning false for each position makes the ListView treat rows as not selectable and skip
     * its item-click callback. Taps reach the handlers through the child-view listeners set in
     * ViewHolder.
     */
    @Override
    public final boolean isEnabled(int position) {
        return false;
    }

}
