/*
 * Shows a non-cancelable dialog after a bulk non-apply operation. It lists entries marked as
 * already applied and entries that failed, then sends one analytics event when it resumes. The
 * nested Builder is created by a host fragment that implements NonAppliedResultCallback. It turns
 * server result items into display strings, packs them into the fragment arguments and shows the
 * dialog on the host's child fragment manager. onCreateDialog copies those arguments into fields
 * and builds the two sections, onResume reads the same fields to choose and send the event, and
 * onClickClose hands them back to the parent callback. onAttach registers with the application
 * lifecycle model and onDestroy unregisters.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import analytics.AnalyticsEvent;
import analytics.PageId;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import di.AppComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.solnevan.agent.pdt.android.PDTApplication;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.model.dto.view.JobofferApplyNotItemDto;
import jp.co.solnevan.agent.pdt.android.view.MaxHeightScrollView;

import app.contracts.JobofferResultResponse.FailedJofferItem;
import app.contracts.JobofferResultResponse.SuccessfulJofferItem;

import app.joboffer.cache.ScreenFlags;

import app.core.AnalyticsTracker;

import app.net.StringUtils;

/**
 * 一括非応募結果ダイアログ
 */
public class NonAppliedResultDialogFragment extends DialogFragment {

    /**
     * Bundle keys written by Builder.show and read back in onCreateDialog and onClickClose, so
     * both sides must keep using these same constants.
     */
    private static final String ARG_APPLIED_LIST = "ARG_APPLIED_LIST";
    private static final String ARG_FAILURE_LIST = "ARG_FAILURE_LIST";
    private static final String ARG_JOBOFFER_LIST = "ARG_JOBOFFER_LIST";
    private static final String ARG_IS_JOBOFFER_LIST = "ARG_IS_JOBOFFER_LIST";
    private static final String ARG_REQUEST_CODE = "ARG_REQUEST_CODE";
    private static final String ARG_IS_MULTI_NON_APPLY = "ARG_IS_MULTI_NON_APPLY";

    // 求人フォルダ　一括非応募エラー時情報連携用
    private static final String ARG_SITE_CATALYST_COMPLETE_PAGE_NAME = "ARG_SITE_CATALYST_COMPLETE_PAGE_NAME";
    private static final String ARG_SITE_CATALYST_FOLDER_TYPE = "ARG_SITE_CATALYST_FOLDER_TYPE";
    // 非応募成功件数
    private static final String ARG_NON_APPLIED_SUCCESS_COUNT = "ARG_NON_APPLIED_SUCCESS_COUNT";
    // 求人マッチング一括非応募エラー時情報連携用
    private static final String ARG_SITE_CATALYST_IS_MATCHING = "ARG_SITE_CATALYST_IS_MATCHING";

    /**
     * Filled by ButterKnife.bind in onCreateDialog through the generated _ViewBinding class and
     * set back to null by unbind in onDestroyView.
     */
    @BindView(R.id.non_applied_result_title)
    TextView title;
    @BindView(R.id.non_applied_result_applied_title)
    TextView mAppliedTitle;
    @BindView(R.id.non_applied_result_applied)
    MaxHeightScrollView mAppliedScrollView;
    @BindView(R.id.layout_non_applied_result_applied)
    LinearLayout mAppliedLayout;
    @BindView(R.id.non_applied_result_failure_title)
    TextView mFailureTitle;
    @BindView(R.id.non_applied_result_failure)
    MaxHeightScrollView mFailureScrollView;
    @BindView(R.id.layout_non_applied_result_failure)
    LinearLayout mFailureLayout;

    /**
     * Taken from the parent fragment in onAttach and cleared in onDetach; onDismiss checks it for
     * null before use.
     */
    public NonAppliedResultCallback callback;

    public Unbinder unbinder;
    /**
     * These fields are copied from the arguments in onCreateDialog, so onResume and onClickClose
     * see their values only after the dialog has been created.
     */
    public ArrayList<String> appliedList;
    public ArrayList<String> failureList;
    public String jobofferList;

    public String catalystPageName;
    public String catalystFolderType;
    // 求人マッチング一括非応募時true
    public Boolean isMatching;
    // 複数求人への一括非応募時はtrue
    public Boolean isMultiNonApply;

    public AnalyticsTracker tracker;

    // ダイアログ表示の成功件数
    public int successCount;
    // バックグラウンドから復帰したか
    public boolean isRegistered = false;

    /**
     * Without arguments the layout is shown as inflated; with arguments each list section is
     * filled, hidden or height-capped depending on how many entries it has.
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_non_applied_result_dialog, null);
        unbinder = ButterKnife.bind(this, view);
        // Back presses and outside taps do not close the dialog, so the close button is the path
        // that reports a result to the callback.
        setCancelable(false);

        if (getArguments() != null) {
            final String defaultJobofferList = "";
            // If the key is absent or null the value is "", so onResume can split it without a
            // null check.
            jobofferList = getArguments().getString(ARG_JOBOFFER_LIST, defaultJobofferList);
            successCount = getArguments().getInt(ARG_NON_APPLIED_SUCCESS_COUNT, 0);
            catalystPageName = getArguments().getString(ARG_SITE_CATALYST_COMPLETE_PAGE_NAME, null);
            catalystFolderType = getArguments().getString(ARG_SITE_CATALYST_FOLDER_TYPE, null);
            final boolean defaultIsMatching = false;
            isMatching = getArguments().getBoolean(ARG_SITE_CATALYST_IS_MATCHING, defaultIsMatching);
            // When the key is absent the mode counts as bulk, so getApplyMode returns "inbulk".
            final boolean defaultIsMultiNonApply = true;
            isMultiNonApply = getArguments().getBoolean(ARG_IS_MULTI_NON_APPLY, defaultIsMultiNonApply);
            // When this is false, a non-empty list keeps its title visible but hides its scroll
            // area, so no entry rows are shown.
            final boolean isJobofferList = getArguments().getBoolean(ARG_IS_JOBOFFER_LIST);
            appliedList = getArguments().getStringArrayList(ARG_APPLIED_LIST);
            // A null or empty list hides both the section title and its scroll area.
            if (appliedList == null || appliedList.isEmpty()) {
                mAppliedTitle.setVisibility(View.GONE);
                mAppliedScrollView.setVisibility(View.GONE);
            } else {
                if (isJobofferList) {
                    // Two or more entries switch the dialog title to its plural string, prefix
                    // each row through createCorpView and set a background; for example
                    // ["A/x","B/y"] gives the rows "・A/x" and "・B/y". A single entry is shown
                    // without the prefix.
                    if (appliedList.size() >= 2) {
                        title.setText(R.string.dialog_non_applied_result_title_multiple);
                        for (String corpAbbr : appliedList) {
                            mAppliedLayout.addView(createCorpView(corpAbbr));
                        }
                        mAppliedLayout.setBackgroundResource(R.color.background_toolbar);
                    } else {
                        TextView corpView = (TextView) View.inflate(getActivity(), R.layout.view_non_applied_corp, null);
                        corpView.setText(appliedList.get(0));
                        mAppliedLayout.addView(corpView);
                    }
                } else {
                    mAppliedScrollView.setVisibility(View.GONE);
                }
            }
            failureList = getArguments().getStringArrayList(ARG_FAILURE_LIST);
            if (failureList == null || failureList.isEmpty()) {
                mFailureTitle.setVisibility(View.GONE);
                mFailureScrollView.setVisibility(View.GONE);
            } else {
                if (isJobofferList) {
                    // "> 1" is the same threshold as ">= 2" in the applied section, so both
                    // sections behave alike.
                    if (failureList.size() > 1) {
                        title.setText(R.string.dialog_non_applied_result_title_multiple);
                        for (String corpAbbr : failureList) {
                            mFailureLayout.addView(createCorpView(corpAbbr));
                        }
                        mFailureLayout.setBackgroundResource(R.color.background_toolbar);
                    } else {
                        TextView corpView = (TextView) View.inflate(getActivity(), R.layout.view_non_applied_corp, null);
                        corpView.setText(failureList.get(0));
                        mFailureLayout.addView(corpView);
                    }
                } else {
                    mFailureScrollView.setVisibility(View.GONE);
                }
            }
            // When both sections have entries, each list longer than three is capped at the
            // three-row height. For example, 5 applied and 2 failed caps only the applied list.
            // When only one section has entries, that list is capped at the six-row height once it
            // exceeds six, for example 7 applied and no failures.
            if (appliedList != null && !appliedList.isEmpty() && failureList != null && !failureList.isEmpty()) {
                // 2つのリストがある場合。3件以内であればそのまま
                final int countMax = 3;
                if (appliedList.size() > countMax) {
                    mAppliedScrollView.setMaxHeight(getResources().getDimensionPixelSize(R.dimen.non_applied_result_corp_three));
                }
                if (failureList.size() > countMax) {
                    mFailureScrollView.setMaxHeight(getResources().getDimensionPixelSize(R.dimen.non_applied_result_corp_three));
                }
            } else if (appliedList != null && appliedList.size() > 6) {
                mAppliedScrollView.setMaxHeight(getResources().getDimensionPixelSize(R.dimen.non_applied_result_corp_six));
            } else if (failureList != null && failureList.size() > 6) {
                mFailureScrollView.setMaxHeight(getResources().getDimensionPixelSize(R.dimen.non_applied_result_corp_six));
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setView(view);
        return builder.create();
    }

    // 先頭に「・」を付けた企業名の行を作る
    public final TextView createCorpView(final String corpAbbr) {
        final String text = String.format("%s%s", '\u30fb', corpAbbr);
        TextView view = (TextView) View.inflate(getActivity(), R.layout.view_non_applied_corp, null);
        view.setText(text);
        return view;
    }

    /**
     * The returned string is sent as &&c36 and &&v159 in onResume, so changing either literal
     * changes the reported value.
     */
    public final String getApplyMode() {
        if (isMultiNonApply) {
            // 複数件一括非応募
            return "inbulk";
        } else {
            return "indivisual";
        }
    }

    /**
     * Gets the tracker from the application component and registers with the lifecycle model. The
     * callback must be the parent fragment, which holds only when the dialog is shown on a
     * fragment's child manager as Builder.show does; otherwise this throws.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        final PDTApplication application = (PDTApplication) requireActivity().getApplication();
        tracker = ((AppComponent) application.getApplicationComponent()).trackerProvider.get();
        application.appLifecycleModel.register(this, this);
        Fragment targetFragment = getParentFragment();
        if (targetFragment instanceof NonAppliedResultCallback) {
            callback = (NonAppliedResultCallback) targetFragment;
        } else {
            throw new IllegalArgumentException("呼び出し元Fragmentで"
                    + "NonAppliedResultDialogCallbackを実装してください");
        }
    }

    /**
     * Dropping the reference keeps a detached parent from being called; onDismiss checks for null
     * because of this.
     */
    @Override
    public final void onDetach() {
        callback = null;
        super.onDetach();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Computed on every start; a true value makes onResume leave out the success count.
        isRegistered = ((PDTApplication) requireActivity().getApplication()).isBackFromBackground(this);
    }

    /**
     * Runs on every resume, including after coming back from the background. Apart from setting
     * ScreenFlags, it tracks only for the page name "JOBOFFER_POST_NO_APPLY_COMPLETE", and it
     * sends one event with parameters chosen by the failure state and folder type.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ScreenFlags.getInstance().enabled = true;
        final PageId pageId = PageId.SPLASH;
        if (!StringUtils.isEqual("JOBOFFER_POST_NO_APPLY_COMPLETE", catalystPageName)) {
            return;
        }

        // Counts the comma-separated joboffer numbers; for example "101,102,103" gives 3.
        final int appliedArrayLength = jobofferList.split(",").length;
        if (appliedArrayLength == 0) {
            return;
        }
        // isAllfailure holds when the failure count equals that number count, and isPartlyFailure
        // holds for any non-empty failure list, including an all-failure result. For example,
        // "101,102" with 2 failures is all failure, and with 1 failure is partial.
        boolean isAllfailure = false, isPartlyFailure = false;
        if (failureList != null) {
            isAllfailure = !failureList.isEmpty() && (appliedArrayLength == failureList.size());
            isPartlyFailure = !failureList.isEmpty();
        }

        AnalyticsEvent event = null;
        final HashMap<String, Object> params = new HashMap<>();
        List<String> productList = null;
        // The success count is sent as &&c25 and as the product entry "event21=N", so successCount
        // 3 gives "event21=3". Both are omitted after coming back from the background or when
        // every item failed; isAllfailure already implies a non-empty failure list.
        if (isRegistered || (isPartlyFailure && isAllfailure)) {
            // 復帰時・全件失敗時は成功件数を送らない
        } else {
            params.put("&&c25", String.valueOf(successCount));
            productList = Collections.singletonList("event21=" + successCount);
        }

        // Joboffer numbers and folder type are sent here only when everything failed; a partial
        // failure sends just the event plus any success count.
        if (isPartlyFailure) {

            // 求人番号送信
            if (isAllfailure) {
                params.put("&&c11", jobofferList);
                params.put("&&v11", jobofferList);
                params.put("&&c24", catalystFolderType);
            }
            // 失敗
            switch (catalystFolderType) {
                // "jobofferPost" and "JF2" share events, and "bookmark" is split by isMatching.
                // Any other folder type leaves event null, and that null is still passed to
                // trackWithEvents.
                case "jobofferPost":
                case "JF2":
                    // Only this all-failure case adds the apply mode in the failure branch.
                    if (isAllfailure) {// 全件失敗
                        event = AnalyticsEvent.JOBOFFER_POST_NO_APPLY_ERROR_P;
                        params.put("&&c36", getApplyMode());
                        params.put("&&v159", getApplyMode());
                    } else {
                        event = AnalyticsEvent.JOBOFFER_POST_NO_APPLY_PARTLY_COMPLETE_P;
                    }
                    break;
                case "bookmark":
                    if (isMatching) {// マッチング
                        if (isAllfailure) {// 全件失敗
                            event = AnalyticsEvent.JOBOFFER_MATCHING_POST_NO_APPLY_ERROR_P;
                        } else {
                            event = AnalyticsEvent.JOBOFFER_MATCHING_POST_NO_APPLY_PARTLY_COMPLETE_P;
                        }
                    } else {// 求人ブックマーク
                        if (isAllfailure) {// 全件失敗
                            event = AnalyticsEvent.JOBOFFER_BOOKMARK_POST_NO_APPLY_ERROR_P;
                        } else {
                            event = AnalyticsEvent.JOBOFFER_BOOKMARK_POST_NO_APPLY_PARTLY_COMPLETE_P;
                        }
                    }
                    break;
            }
        } else {
            // 成功
            switch (catalystFolderType) {
                // On success the event follows the same folder-type split, and afterwards the
                // numbers, folder type and apply mode are always added.
                case "jobofferPost":
                case "JF2":
                    event = AnalyticsEvent.JOBOFFER_POST_NO_APPLY_COMPLETE_P;
                    break;
                case "bookmark":
                    if (isMatching) {// マッチング
                        event = AnalyticsEvent.JOBOFFER_MATCHING_POST_NO_APPLY_COMPLETE_P;
                    } else {// 求人ブックマーク
                        event = AnalyticsEvent.JOBOFFER_BOOKMARK_POST_NO_APPLY_COMPLETE_P;
                    }
                    break;
            }
            // 求人番号
            params.put("&&c11", jobofferList);
            params.put("&&v11", jobofferList);
            params.put("&&c24", catalystFolderType);
            params.put("&&c36", getApplyMode());
            params.put("&&v159", getApplyMode());
        }
        // productList is null whenever the success count was left out above.
        tracker.trackWithEvents(event, params, productList);
    }

    /**
     * Unregisters what onAttach registered, so each register call is paired with one unregister.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        final PDTApplication application = (PDTApplication) requireActivity().getApplication();
        application.appLifecycleModel.unregister(this);
    }

    /**
     * Runs on every dismissal. After a close click, the callback has already received
     * onNonAppliedClosed before this sends onNonAppliedDismissed.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ScreenFlags.getInstance().enabled = false;
        if (callback != null) {
            callback.onNonAppliedDismissed(this);
        }
    }

    /**
     * Views are unbound before super tears the view down; calling unbind a second time throws in
     * the binding class.
     */
    @Override
    public final void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Clears ScreenFlags, passes the joboffer numbers, failure list and request code to the
     * parent, then dismisses, which also triggers onDismiss.
     */
    @OnClick(R.id.non_applied_result_close)
    public void onClickClose(final View view) {
        ScreenFlags.getInstance().enabled = false;
        final int requestCode;
        // Builder.show always stores a request code (0 unless set), and -1 is used only when the
        // arguments lack the key.
        if (getArguments() != null && getArguments().containsKey(ARG_REQUEST_CODE)) {
            requestCode = getArguments().getInt(ARG_REQUEST_CODE);
        } else {
            requestCode = -1;
        }
        callback.onNonAppliedClosed(this, jobofferList, failureList, requestCode);
        dismiss();
    }

    /**
     * Implemented by the parent fragment, as onAttach enforces; the Builder's generic constructor
     * requires it at compile time.
     */
    public interface NonAppliedResultCallback {
        void onNonAppliedClosed(NonAppliedResultDialogFragment dialog, String jobofferList, ArrayList<String> failureList, int requestCode);

        void onNonAppliedDismissed(NonAppliedResultDialogFragment dialog);
    }

    /**
     * Callers set the public fields, call setAppliedResults and setFailureResults, then show. Only
     * the values written to the Bundle in show reach the dialog.
     */
    public static final class Builder {

        public final Fragment host;

        public ArrayList<String> appliedList;
        public ArrayList<String> failureList;
        public String jobofferList;
        public boolean isJobofferList;
        public int requestCode;
        public String tag;
        // 一括非応募求人の成功件数
        public int successCount;

        public String catalystPageName;
        public String catalystFolderType;
        // 求人マッチングで一括非応募完了した場合
        public Boolean catalystIsMatching;
        // 複数求人への一括非応募時はtrue
        public Boolean isMultiNonApply;

        public <F extends Fragment & NonAppliedResultCallback> Builder(final F host) {
            this.host = host;
        }

        /** tag under the name NonAppliedResultDialogShower sets */
        public String getFragmentTag() {
            return tag;
        }

        public void setFragmentTag(final String fragmentTag) {
            tag = fragmentTag;
        }

        /**
         * Only items whose previousStateCode is "2" are listed, as
         * "corpNameAbbreviation/jobHeading", but successCount counts every item. For example,
         * codes "1","2","2" give two list entries and successCount 3. A null or empty input sets
         * appliedList to null and leaves successCount unchanged.
         */
        public final void setAppliedResults(final List<SuccessfulJofferItem> appliedJofferList) {
            if (appliedJofferList != null && !appliedJofferList.isEmpty()) {
                appliedList = new ArrayList<>();
                int count = 0;
                for (SuccessfulJofferItem item : appliedJofferList) {
                    count++;
                    // 応募済み判断
                    if (StringUtils.isEqual("2", item.previousStateCode)) {
                        appliedList.add(item.corpNameAbbreviation + "/" + item.jobHeading);
                    }
                }
                // 成功件数セット
                successCount = count;
            } else {
                appliedList = null;
            }
        }

        /**
         * Failed items are matched to the non-apply DTOs by jobofferManagementNo against applyId.
         * Unmatched items are skipped, so the list can be shorter than resultList, which affects
         * the all-failure test in onResume.
         */
        public final void setFailureResults(final List<FailedJofferItem> resultList, final List<JobofferApplyNotItemDto> nonApplyList) {
            if (resultList != null && !resultList.isEmpty()) {

                // If two DTOs share an applyId, the later one replaces the earlier one.
                Map<String, JobofferApplyNotItemDto> nonApplyMap = new HashMap<>();
                for (final JobofferApplyNotItemDto dto : nonApplyList) {
                    nonApplyMap.put(dto.applyId, dto);
                }

                failureList = new ArrayList<>();
                for (final FailedJofferItem result : resultList) {
                    // Each entry is applyDate, or "applyTitle/applyDate" when applyTitle is not
                    // empty.
                    final JobofferApplyNotItemDto dto = nonApplyMap.get(result.jobofferManagementNo);
                    if (dto != null) {
                        String corpName = dto.applyDate;
                        if (StringUtils.isNotEmpty(dto.applyTitle)) {
                            corpName = dto.applyTitle + "/" + dto.applyDate;
                        }
                        failureList.add(corpName);
                    }
                }
            } else {
                failureList = null;
            }
        }

        /**
         * The dialog goes on the host's child fragment manager, which makes the host its parent
         * fragment for the check in onAttach.
         */
        public final void show() {
            final Bundle args = new Bundle();


            args.putInt(ARG_REQUEST_CODE, requestCode);
            args.putString(ARG_JOBOFFER_LIST, jobofferList);
            args.putStringArrayList(ARG_APPLIED_LIST, appliedList);
            args.putStringArrayList(ARG_FAILURE_LIST, failureList);
            args.putBoolean(ARG_IS_JOBOFFER_LIST, isJobofferList);
            args.putBoolean(ARG_IS_MULTI_NON_APPLY, isMultiNonApply);
            // 求人フォルダcatalyst
            args.putString(ARG_SITE_CATALYST_COMPLETE_PAGE_NAME, catalystPageName);
            args.putString(ARG_SITE_CATALYST_FOLDER_TYPE, catalystFolderType);
            // 求人マッチング一括非応募
            args.putBoolean(ARG_SITE_CATALYST_IS_MATCHING, catalystIsMatching);
            // 成功件数
            args.putInt(ARG_NON_APPLIED_SUCCESS_COUNT, successCount);

            NonAppliedResultDialogFragment fragment = new NonAppliedResultDialogFragment();
            fragment.setArguments(args);
            fragment.show(host.getChildFragmentManager(), tag);
        }

    }
}
