/*
 * Fills and keeps in sync the rows of a job history list, where each row is a ScreenRequest whose
 * screen holds one SalesExperience. getView inflates or reuses a row, binds its widgets through
 * the holder, and normalizes the saved start and end periods. It then copies each stored text into
 * its edit field with a length filter and a change watcher, and shows only the sections chosen by
 * the item's keyword. Click and check listeners come in through the constructor and find their row
 * through view tags. After a row is filled, updateValidationState recounts every row and posts
 * per-item validity and refresh events on the default EventBus.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.content.res.Resources;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.career.ui.CodeLabel;
import app.career.ui.ItemListAdapter;

import analytics.CareerItemTypes;
import analytics.CareerItemTypes.ItemType;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.contracts.ResumeInfo;

import app.dto.ScreenRequest;

import careersheet.ItemUpdateEvent;
import careersheet.RefreshAllEvent;
import careersheet.RefreshEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.fragment.career.WorkCareerSheetDetailFragment;

import app.text3.LimitLengthFilter;

import app.net.StringUtils;

import static app.text3.TextFormatUtils.getHalfWidthCount;
import static app.text3.TextFormatUtils.toSlashDate;
import static app.text3.TextFormatUtils.slashToYearMonth;

/**
 * Extends ItemListAdapter typed to ScreenRequest; its getItems, getItem, getCount and getContext
 * supply the rows and the context used here.
 */
public final class JobHistoryDescrArrayAdapter extends ItemListAdapter<ScreenRequest> {

    /*
     * LayoutInflater インスタンス
     */
    public final LayoutInflater inflater;

    /**
     * リソース
     */
    public final Resources resources;

    /**
     * 項目削除リスナー
     */
    public final View.OnClickListener removeClickListener;

    /**
     * 記入サンプル表示リスナー
     */
    public final View.OnClickListener achievementSampleClickListener;

    /**
     * 開始期間クリックリスナー
     */
    public final View.OnClickListener termStartClickListener;

    /**
     * 終了期間クリックリスナー
     */
    public final View.OnClickListener termEndClickListener;

    /**
     * 代表的な業務サンプル表示リスナー
     */
    public final View.OnClickListener repSampleClickListener;

    /**
     * いま現在もっているリスナー
     */
    public final WorkCareerCurrentCheckBox.OnPerformClickListener termCheckListener;

    /**
     * コンストラクタ
     *
     * @param activity
     */
    public JobHistoryDescrArrayAdapter(final FragmentActivity activity,
                                       final WorkCareerSheetDetailFragment.RemoveItemClickListener removeClickListener,
                                       final WorkCareerSheetDetailFragment.SampleClickListener repSampleClickListener,
                                       final WorkCareerSheetDetailFragment.SampleClickListener achievementSampleClickListener,
                                       final WorkCareerSheetDetailFragment.TermClickListener termStartClickListener,
                                       final WorkCareerSheetDetailFragment.TermClickListener termEndClickListener,
                                       final WorkCareerCurrentCheckBox.OnPerformClickListener termCheckListener) {
        // super must run first, because getContext, used two lines down to get the resources,
        // comes from the base adapter.
        super(activity);
        this.inflater = LayoutInflater.from(activity);
        this.resources = getContext().getResources();
        // The fragment's listener types are stored in View.OnClickListener fields, so they must
        // implement that interface. The same instances are shared by every row and tell rows apart
        // through the tags set in getView.
        this.removeClickListener = removeClickListener;
        this.repSampleClickListener = repSampleClickListener;
        this.achievementSampleClickListener = achievementSampleClickListener;
        this.termStartClickListener = termStartClickListener;
        this.termEndClickListener = termEndClickListener;
        this.termCheckListener = termCheckListener;
    }

    @Override
    public final void postRefreshEvent() {
        // Posts a keyed RefreshEvent and then a RefreshAllEvent, both on the default EventBus, so
        // subscribers for this detail and those for the whole sheet both receive one.
        EventBus.getDefault().post(new RefreshEvent("JOB_HISTORY_CURRENT_DETAIL"));
        EventBus.getDefault().post(new RefreshAllEvent());
    }

    /**
     * 行の値が変わったとき: 入力チェックの状態を数え直す
     */
    public final void onItemChanged() {
        // Recounts over every row rather than only the changed one, so an edit in one row cannot
        // mark the whole sheet valid or invalid by itself.
        updateValidationState();
    }

    public final void postSheetRefreshEvent() {
        // Posts a new RefreshSheetEvent on each call; getView calls this after nearly every field,
        // so rendering one row posts many of them.
        EventBus.getDefault().post(new WorkCareerSheetDetailFragment.RefreshSheetEvent());
    }

    public static void postItemEvent(final CareerItemTypes.ItemType itemType,
                                     final boolean isValidate) {
        // Static helper used by updateValidationState: it wraps one item type and its validity
        // flag in an ItemUpdateEvent and posts it on the default EventBus.
        EventBus.getDefault().post(new ItemUpdateEvent(itemType, isValidate));
    }

    /**
     * 期間表示欄の文字列・クリック可否・背景を設定する
     */
    public static void setupEditField(final TextView view, final String text, final boolean enabled) {
        // Clickability and background follow the same flag, so a disabled period field both looks
        // inactive and ignores taps, as the end period does while the current box is checked.
        view.setClickable(enabled);
        view.setText(text);
        if (enabled) {
            view.setBackgroundResource(R.drawable.shape_work_career_sheet_edit_active);
        } else {
            view.setBackgroundResource(R.drawable.shape_work_career_sheet_edit_inactive);
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v;
        JobHistoryDescrViewHolder holder;
        // A null convertView means a fresh row: the layout is inflated without attaching it to the
        // parent, the holder is bound, and the shared listeners are attached once. A recycled row
        // reuses the holder stored in its tag, so its listeners are not set again.
        if (convertView == null) {
            v = inflater.inflate(R.layout.view_work_career_job_history_detail_container, parent, false);
            holder = new JobHistoryDescrViewHolder();
            // ButterKnife.bind runs the holder's ViewBinding, which fills every @BindView field
            // from v; the holder's fields stay null until this call.
            ButterKnife.bind(holder, v);
            holder.mRemoveButton.setOnClickListener(removeClickListener);
            holder.mRepWorkSampleRelative.setOnClickListener(repSampleClickListener);
            holder.mAchievementSampleRelative.setOnClickListener(achievementSampleClickListener);
            holder.mTermStartPeriodText.setOnClickListener(termStartClickListener);
            holder.mTermEndPeriodText.setOnClickListener(termEndClickListener);
            holder.mTermCheckBox.setOnPerformClick(termCheckListener);
            // The holder is kept in the row's tag so a recycled convertView can hand it back
            // without another lookup.
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (JobHistoryDescrViewHolder) v.getTag();
        }
        final ScreenRequest item = getItem(position);
        // A null item leaves the row as it is, whether reused or freshly inflated, and returns it
        // unfilled.
        if (item != null) {
            // The title is written back into item.title as well as shown. Because position is zero
            // based, the first row formats "1" into the label and the second row "2".
            final String title =
                    (item.title = resources.getString(R.string.label_work_career_job_history, String.valueOf(position + 1)));
            holder.mDescrTitleText.setText(title);
            // Each array holds one LimitLengthFilter built from the shared error title, an
            // over-length message formatted with the limit, and the limit itself: 31, 125, 250,
            // 1000 or 2000. New arrays are built on every call to getView.
            final InputFilter[] filterHalf31 = new InputFilter[] {
                    new LimitLengthFilter(getContext().getResources().getString(R.string.work_career_dialog_validation_error),
                                          getContext().getResources().getString(R.string.work_career_dialog_length_over,
                                                                                31),
                                          31), };
            final InputFilter[] filterHalf125 = new InputFilter[] {
                    new LimitLengthFilter(getContext().getResources().getString(R.string.work_career_dialog_validation_error),
                                          getContext().getResources().getString(R.string.work_career_dialog_length_over,
                                                                                125),
                                          125), };
            final InputFilter[] filterHalf250 = new InputFilter[] {
                    new LimitLengthFilter(getContext().getResources().getString(R.string.work_career_dialog_validation_error),
                                          getContext().getResources().getString(R.string.work_career_dialog_length_over,
                                                                                250),
                                          250), };
            final InputFilter[] filterHalf1000 = new InputFilter[] {
                    new LimitLengthFilter(getContext().getResources().getString(R.string.work_career_dialog_validation_error),
                                          getContext().getResources().getString(R.string.work_career_dialog_length_over,
                                                                                1000),
                                          1000), };
            final InputFilter[] filterHalf2000 = new InputFilter[] {
                    new LimitLengthFilter(getContext().getResources().getString(R.string.work_career_dialog_validation_error),
                                          getContext().getResources().getString(R.string.work_career_dialog_length_over,
                                                                                2000),
                                          2000), };
            /**
             * 1件のみの時削除ボタンはタッチ不能にしておく
             */
            if ((getCount() == 1) && ((position + 1) == 1)) {
                // Only a list with exactly one row reaches this branch, since that row's position
                // is 0. This keeps the last remaining job history from being removed; with two or
                // more rows, every remove button is shown on and is clickable.
                holder.mRemoveButton.setImageResource(R.drawable.bt_job_history_del_off);
                holder.mRemoveButton.setClickable(false);
            } else {
                holder.mRemoveButton.setImageResource(R.drawable.bt_job_history_del_on);
                holder.mRemoveButton.setClickable(true);
            }
            /*
             * 職歴での期間開始
             */
            final ResumeInfo.SalesExperience salesExperience = item.screen;
            final String startPeriod = salesExperience.repTermStartPeriod;
            // The saved start period is normalized by slashToYearMonth and written back into the
            // SalesExperience. item.startDate then holds its toSlashDate form, and the text field
            // shows the normalized value.
            salesExperience.repTermStartPeriod = slashToYearMonth(getContext(), startPeriod);
            item.startDate = toSlashDate(getContext(), salesExperience.repTermStartPeriod);

            holder.mTermStartPeriodText.setText(salesExperience.repTermStartPeriod);

            // チェックが入っているときは、いま現在もっていると同じ
            holder.mTermCheckBox.setOnCheckedChangeListener(new JobHistoryDescrTermEndToggleListener(this, item,
                                                                                                     holder));
            if (StringUtils.equals(salesExperience.currentPostFlag, "1")) {
                item.currentPost = true;
                salesExperience.repTermEndPeriod = "";
                item.endDate = "";
                setupEditField(holder.mTermEndPeriodText, "", false);
            } else {
                item.currentPost = false;
                // Any flag value other than "1", including null, is rewritten to "0", so after
                // getView the flag is always either "1" or "0".
                salesExperience.currentPostFlag = "0";
                /*
                 * 職歴での期間終了
                 * いま現在持っていない場合のみ有効とする
                 */
                salesExperience.repTermEndPeriod =
                        slashToYearMonth(getContext(), salesExperience.repTermEndPeriod);
                item.endDate = toSlashDate(getContext(), salesExperience.repTermEndPeriod);
                holder.mTermEndPeriodText.setText(salesExperience.repTermEndPeriod);
                // setupEditField sets the same text again and makes the field clickable with the
                // active background. This undoes a disabled state left on a recycled view by a row
                // that was marked current.
                setupEditField(holder.mTermEndPeriodText, salesExperience.repTermEndPeriod, true);
            }
            // The toggle listener was set before this call, so any callback raised by setChecked
            // is handled with this row's item and holder, not those of a row that used this view
            // before.
            holder.mTermCheckBox.setChecked(item.currentPost);
            // The item is stored on the check box and on both period fields so the shared
            // listeners, attached at inflation, can reach the row they were clicked in.
            holder.mTermCheckBox.setTag(item);
            holder.mTermStartPeriodText.setTag(item);
            holder.mTermEndPeriodText.setTag(item);
            /**
             * 期間を更新してみる
             */
            item.startDate = toSlashDate(getContext(), salesExperience.repTermStartPeriod);
            item.endDate = toSlashDate(getContext(), salesExperience.repTermEndPeriod);

            postSheetRefreshEvent();
            // Flags are recounted over all rows, so one row's state does not replace the sheet's.
            updateValidationState();

            // 会社名
            if (StringUtils.isNotEmpty(salesExperience.affiliationName)) {
                holder.mAffiliationEdit.setText(salesExperience.affiliationName);
            } else {
                // The empty case sets "" explicitly, so a recycled row does not keep the previous
                // row's text.
                holder.mAffiliationEdit.setText("");
            }
            holder.mAffiliationEdit.addTextChangedListener(new JobHistoryDescrAffiliationWatcher(this, item));
            // Filters are set after setText. Since a TextView also runs its filters on setText,
            // this order puts the stored value in unfiltered and applies the limit only to later
            // input.
            holder.mAffiliationEdit.setFilters(filterHalf31);
            postSheetRefreshEvent();
            // 職種
            if (StringUtils.isNotEmpty(salesExperience.postName)) {
                holder.mPostNameEdit.setText(salesExperience.postName);
            } else {
                holder.mPostNameEdit.setText("");
            }
            holder.mPostNameEdit.addTextChangedListener(new JobHistoryDescrPostNameWatcher(this, item));
            holder.mPostNameEdit.setFilters(filterHalf31);
            postSheetRefreshEvent();
            /*
             * 業界に固有の項目
             */
            final String keyword = item.keyword;
            // Keyword "2" fills and shows the environment/tool field with the 250 limit; any other
            // keyword hides its container.
            if (StringUtils.equals(keyword, "2")) {
                // 使用した言語／環境
                if (StringUtils.isNotEmpty(salesExperience.envTool)) {
                    holder.mEnvToolEdit.setText(salesExperience.envTool);
                } else {
                    holder.mEnvToolEdit.setText("");
                }
                holder.mEnvToolEdit.addTextChangedListener(new JobHistoryDescrEnvToolWatcher(this, item));
                holder.mEnvToolEdit.setFilters(filterHalf250);
                holder.mEnvToolContainer.setVisibility(View.VISIBLE);
                postSheetRefreshEvent();
            } else {
                holder.mEnvToolContainer.setVisibility(View.GONE);
            }
            // Keyword "3" shows four containers together and fills commodity, sales style, rep
            // area and transaction client. Any other keyword hides all four with GONE, so they
            // take no space.
            if (StringUtils.equals(keyword, "3")) {
                holder.mCommodityContainer.setVisibility(View.VISIBLE);
                holder.mSalesStyleContainer.setVisibility(View.VISIBLE);
                holder.mRepAreaContainer.setVisibility(View.VISIBLE);
                holder.mTransacitionClientContainer.setVisibility(View.VISIBLE);
                // 取扱商材
                holder.mCommodityContainer.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(salesExperience.commodity)) {
                    holder.mCommodityEdit.setText(salesExperience.commodity);
                } else {
                    holder.mCommodityEdit.setText("");
                }
                // The counters are not held in the holder, so they are looked up inside their
                // containers on each call; the cast requires these layout ids to be TextViews.
                final TextView commodityCounter = (TextView) holder.mCommodityContainer.findViewById(R.id.detail_commodity_counter_text);
                holder.mCommodityEdit.addTextChangedListener(new JobHistoryDescrCommodityWatcher(this, item,
                        commodityCounter));
                holder.mCommodityEdit.setFilters(filterHalf125);
                // The counter starts from getHalfWidthCount of the saved value, so it is already
                // set before any typing.
                commodityCounter.setText(getHalfWidthCount(salesExperience.commodity));
                postSheetRefreshEvent();
                // 代表的な営業スタイル
                if (StringUtils.isNotEmpty(salesExperience.salesStyle)) {
                    holder.mSalesStyleEdit.setText(salesExperience.salesStyle);
                } else {
                    holder.mSalesStyleEdit.setText("");
                }
                final TextView salesStyleCounter = (TextView) holder.mSalesStyleContainer.findViewById(R.id.sales_style_counter_text);
                holder.mSalesStyleEdit.addTextChangedListener(new JobHistoryDescrSalesStyleWatcher(this, item,
                        salesStyleCounter));
                holder.mSalesStyleEdit.setFilters(filterHalf1000);
                salesStyleCounter.setText(getHalfWidthCount(salesExperience.salesStyle));
                postSheetRefreshEvent();
                // 営業エリア
                if (StringUtils.isNotEmpty(salesExperience.repArea)) {
                    holder.mRepAreaEdit.setText(salesExperience.repArea);
                } else {
                    holder.mRepAreaEdit.setText("");
                }
                holder.mRepAreaEdit.addTextChangedListener(new JobHistoryDescrRepAreaWatcher(this, item));
                holder.mRepAreaEdit.setFilters(filterHalf31);
                postSheetRefreshEvent();
                // 取引先特徴
                if (StringUtils.isNotEmpty(salesExperience.transactionClient)) {
                    holder.mTransactionClientEdit.setText(salesExperience.transactionClient);
                } else {
                    holder.mTransactionClientEdit.setText("");
                }
                holder.mTransactionClientEdit.addTextChangedListener(new JobHistoryDescrTransactionClientWatcher(this, item));
                holder.mTransactionClientEdit.setFilters(filterHalf31);
                postSheetRefreshEvent();
            } else {
                holder.mCommodityContainer.setVisibility(View.GONE);
                holder.mSalesStyleContainer.setVisibility(View.GONE);
                holder.mRepAreaContainer.setVisibility(View.GONE);
                holder.mTransacitionClientContainer.setVisibility(View.GONE);
            }
            // 部下人数
            if (StringUtils.isNotEmpty(salesExperience.numMember)) {
                holder.mMemberEdit.setText(salesExperience.numMember);
            } else {
                holder.mMemberEdit.setText("");
            }
            holder.mMemberEdit.addTextChangedListener(new JobHistoryDescrMemberWatcher(this, item));
            holder.mMemberEdit.setFilters(filterHalf31);
            postSheetRefreshEvent();
            // 代表的な業務経験
            if (StringUtils.isNotEmpty(salesExperience.repWork)) {
                holder.mRepWorkEdit.setText(salesExperience.repWork);
            } else {
                holder.mRepWorkEdit.setText("");
            }
            holder.mRepWorkEdit.addTextChangedListener(new JobHistoryDescrWorkCounterWatcher(this, item, holder));
            holder.mRepWorkEdit.setFilters(filterHalf2000);
            holder.mRepWorkCounterText.setText(getHalfWidthCount(salesExperience.repWork));
            // Both long text fields get a new JobHistoryFocusListener. Their parent views are
            // tagged with a CodeLabel holding this row's position and a fixed code: "21" here,
            // "22" for the achievement.
            holder.mRepWorkEdit.setOnFocusChangeListener(new WorkCareerSheetDetailFragment.JobHistoryFocusListener());
            ((View) holder.mRepWorkEdit.getParent()).setTag(new CodeLabel(position,
                    "21"));
            postSheetRefreshEvent();
            // A second full recount in the same call; like the first, it posts all five flags for
            // the whole list.
            updateValidationState();

            // モードで変わる実績の部分
            if (StringUtils.isNotEmpty(salesExperience.achievement)) {
                holder.mAchievementEdit.setText(salesExperience.achievement);
            } else {
                holder.mAchievementEdit.setText("");
            }
            // Only the title depends on the keyword. Both branches show the 2000 max-length label,
            // which matches filterHalf2000 below.
            if (StringUtils.equals(keyword, "3")) {
                holder.mAchievementTitle.setText(resources.getString(R.string.label_work_career_sheet_sales_achievement));
                holder.mAchievementCounterMaxText.setText(resources.getString(R.string.label_work_career_sheet_max_length_2000));
            } else {
                holder.mAchievementTitle.setText(resources.getString(R.string.label_work_career_sheet_achievement));
                holder.mAchievementCounterMaxText.setText(resources.getString(R.string.label_work_career_sheet_max_length_2000));
            }
            holder.mAchievementEdit.addTextChangedListener(new JobHistoryDescrAchievementWatcher(this, item,  holder));
            holder.mAchievementEdit.setFilters(filterHalf2000);
            holder.mAchievementCounterText.setText(getHalfWidthCount(salesExperience.achievement));
            holder.mAchievementEdit.setOnFocusChangeListener(new WorkCareerSheetDetailFragment.JobHistoryFocusListener());
            ((View) holder.mAchievementEdit.getParent()).setTag(new CodeLabel(position,
                    "22"));
            postSheetRefreshEvent();

            // The remove button carries the item, while the two sample areas carry the row
            // position as an Integer, so their listeners receive different tag types.
            holder.mRemoveButton.setTag(item);
            holder.mRepWorkSampleRelative.setTag(Integer.valueOf(position));
            holder.mAchievementSampleRelative.setTag(Integer.valueOf(position));
        }
        return v;
    }

    /**
     * バリデーション状態の更新
     */
    public final void updateValidationState() {
        // Counts over all rows how many pass each check, then posts a flag that is true only when
        // every row passes. An empty list gives size 0 and all counts 0, so every flag is posted
        // as true.
        final ArrayList<ScreenRequest> list = getItems();
        final int size = list.size();
        // 開始期間
        int validStart = 0;
        // 終了期間
        int validEnd = 0;
        // いま現在
        int validCurrent = 0;
        // 環境／ツール
        int validEnvTool = 0;
        // 代表的な業務経験
        int validRepWork = 0;
        for (ScreenRequest itemData : list) {
            // 開始期間
            if (StringUtils.isNotEmpty(itemData.startDate)) {
                validStart++;
            }
            // 終了期間
            if (itemData.currentPost || StringUtils.isNotEmpty(itemData.endDate)) {
                // A row marked current counts as having an end even when its endDate is empty. The
                // same condition drives the current-post count, so ITEM_REP_TERM_END and
                // ITEM_CURRENT_POST always carry the same value.
                validEnd++;
                // いま現在持っている
                validCurrent++;
            }
            // 環境／ツール
            final ResumeInfo.SalesExperience salesExperience = itemData.screen;
            // Each item's screen must be non-null here, just as getView requires.
            if (StringUtils.isNotEmpty(salesExperience.envTool)) {
                validEnvTool++;
            }
            // 代表業務経験
            if (StringUtils.isNotEmpty(salesExperience.repWork)) {
                validRepWork++;
            }
        }
        postSheetRefreshEvent();
        // Example: with three rows where only two have a startDate, validStart is 2 against a size
        // of 3, so ITEM_REP_TERM_START is posted as false.
        postItemEvent(ItemType.ITEM_REP_TERM_START, validStart == size);
        postItemEvent(ItemType.ITEM_REP_TERM_END, validEnd == size);
        postItemEvent(ItemType.ITEM_CURRENT_POST, validCurrent == size);
        postItemEvent(ItemType.ITEM_REP_WORK, validRepWork == size);
        postItemEvent(ItemType.ITEM_ENV_TOOL, validEnvTool == size);
    }

    /**
     * 職歴詳細の各項目ビューを保持するクラスです。
     * view_work_career_job_history_detail_container のマッピングに利用。
     *
     */
    public class JobHistoryDescrViewHolder {
        /**
         * ButterKnife fills these fields through the matching _ViewBinding class when
         * ButterKnife.bind runs in getView.
         */
        @BindView(R.id.job_history_desc_remove_button)
        public ImageButton mRemoveButton;

        @BindView(R.id.job_history_desc_title)
        public TextView mDescrTitleText;

        @BindView(R.id.job_history_term_start_period_edit)
        public TextView mTermStartPeriodText;

        @BindView(R.id.job_history_term_end_period_edit)
        public TextView mTermEndPeriodText;

        @BindView(R.id.job_history_term_check)
        public WorkCareerCurrentCheckBox mTermCheckBox;

        @BindView(R.id.job_history_affiliation_edit)
        public EditText mAffiliationEdit;

        @BindView(R.id.job_history_post_name_edit)
        public EditText mPostNameEdit;

        @BindView(R.id.job_history_env_tool_edit)
        public EditText mEnvToolEdit;

        @BindView(R.id.job_history_member_edit)
        public EditText mMemberEdit;

        @BindView(R.id.job_history_rep_work_edit)
        public EditText mRepWorkEdit;

        @BindView(R.id.under_layer_rep_work_sample_relative)
        public RelativeLayout mRepWorkSampleRelative;

        @BindView(R.id.job_history_rep_work_counter_text)
        public TextView mRepWorkCounterText;

        @BindView(R.id.job_history_achievement_edit)
        public EditText mAchievementEdit;

        @BindView(R.id.under_layer_achievement_sample_relative)
        public RelativeLayout mAchievementSampleRelative;

        @BindView(R.id.work_career_detail_achievement_title)
        public TextView mAchievementTitle;

        @BindView(R.id.job_history_achievement_counter_text)
        public TextView mAchievementCounterText;

        @BindView(R.id.under_layer_achievement_counter_max_text)
        public TextView mAchievementCounterMaxText;

        @BindView(R.id.work_career_env_tool_container)
        public RelativeLayout mEnvToolContainer;

        @BindView(R.id.work_career_commodity_container)
        public RelativeLayout mCommodityContainer;

        @BindView(R.id.job_history_commodity_edit)
        public EditText mCommodityEdit;

        /**
         * mSalesStyleContainer is package-private, unlike its neighbors; the binding class is in
         * the same package, so it can still assign it.
         */
        @BindView(R.id.work_career_sales_style_container)
        RelativeLayout mSalesStyleContainer;

        @BindView(R.id.job_history_sales_style_edit)
        public EditText mSalesStyleEdit;

        @BindView(R.id.work_career_rep_area_container)
        public RelativeLayout mRepAreaContainer;

        @BindView(R.id.job_history_rep_area_edit)
        public EditText mRepAreaEdit;

        @BindView(R.id.work_career_transaction_client_container)
        public RelativeLayout mTransacitionClientContainer;

        @BindView(R.id.job_history_transaction_client_edit)
        public EditText mTransactionClientEdit;
    }
}
