/*
 * Shows a list of career sample details passed in through the arguments, lets the user pick one,
 * and hands the picked sample to the host on submit. A row tap posts a SampleEvent on the default
 * EventBus. onEventMainThread then marks that item as the only selected one, stores its position
 * in the submit button's tag and enables the button. Tapping submit either passes the sample
 * straight to selectSample or, when the arguments say input already exists, first shows a
 * confirmation dialog whose callback does the same. Row and submit clicks share one 500 ms
 * debounce flag. The selection flag and position survive recreation through the saved instance
 * state, and each hand-over and each resume logs an analytics event chosen by template type and
 * category.
 */
package jp.co.solnevan.agent.pdt.android.fragment.career;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import analytics.AnalyticsEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.adobe.marketing.mobile.MobileCore;

import di.AppComponent;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.solnevan.agent.pdt.android.PDTApplication;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.fragment.dialog.WorkCareerMessageDialogFragment;
import jp.co.solnevan.agent.pdt.android.view.career.WorkCareerSampleChildListAdapter;

import gc.CareerData.CareerSection.CareerRow.CareerDetail;

import org.greenrobot.eventbus.ThreadMode;

import app.joboffer.cache.ResumeFormBuilder;

import app.net.StringUtils;

import app.core.AnalyticsManager;
import app.core.AnalyticsTracker;

import app.text3.SearchParamFormatter;
import app.text3.TextFormatUtils;

/**
 * 共通－職歴サンプル選択P（小画面）フラグメントクラス
 * 
 */
public class WorkCareerSampleChildListFragment extends Fragment
        implements View.OnClickListener, WorkCareerMessageDialogFragment.MessageDialogListener {

    /**
     * サンプル選択完了通知インターフェース定義
     * 
     */
    public interface OnSampleSelectedListener {

        /**
         * サンプル選択完了時に呼び出される。
         * 
         * @param detail 選択したサンプル
         */
        public void onSampleSelected(SampleSelection detail);
    }

    /**
     * Payload handed to OnSampleSelectedListener; detail is the list's own item object after
     * selectSample has truncated its title and content.
     */
    public static final class SampleSelection {

        /** サンプル */
        public CareerDetail detail;
    }

    /**
     * Posted by SampleItemClickListener and delivered to every registered instance of this
     * fragment, so a receiver must check that the detail belongs to its own list.
     */
    public static final class SampleEvent {

        /** EventBus用のサンプルモデル */
        public CareerDetail detail;
    }

    /**
     * Bound in onCreateView and set back to null by unbind in onDestroyView, so it is null
     * whenever the fragment has no view; onEventMainThread relies on that.
     */
    @BindView(android.R.id.list)
    protected ListView mListView;
    /**
     * Its tag carries the selected row position as an Integer, written by onEventMainThread or
     * restored state and read by onClick and onSaveInstanceState.
     */
    @BindView(R.id.work_career_sample_detail_submit_button)
    protected Button mSubmitButton;

    /** アナリティクスログ記録オブジェクト */
    public AnalyticsTracker tracker;

    /** セッション管理用アナリティクスログ記録オブジェクト */
    public AnalyticsManager sessionTracker;

    /** butterKnife用のアンバインドオブジェクト */
    public Unbinder unbinder;

    /** メインスレッドのハンドラ */
    public Handler handler;

    /** クリックの状態管理 */
    public final AtomicBoolean clickPending = new AtomicBoolean();

    /** 選択状態 */
    public boolean isSelected = false;

    /** カテゴリタグ */
    public String categoryTag = "";
    /**
     * Read from the arguments in onCreateView with no default, so a missing key leaves null; only
     * "1", "3" and "2" select an analytics event family, and any other value tracks nothing.
     */
    public String docTempType = "";

    /** サンプル選択完了通知リスナ */
    public OnSampleSelectedListener listener;

    /**
     * サブミットボタンのON OFFをする
     * 
     * @param isEnable サブミットボタンのON OFF
     */
    public void setSubmitEnabled(boolean isEnable) {
        // Enabling makes this fragment the click listener, whose onClick handles only the submit
        // button id; disabling removes the listener, so taps do nothing, and the background shows
        // the state.
        if (isEnable) {
            mSubmitButton.setOnClickListener(this);
            mSubmitButton.setBackgroundResource(R.drawable.bt_red);
        } else {
            mSubmitButton.setOnClickListener(null);
            mSubmitButton.setBackgroundResource(R.drawable.bt_gray);
        }
    }

    /**
     * Maps docTempType and categoryTag to one of twelve events, e.g. "3" with
     * "WORK_CATEGORY_SKILL_SAMPLE_TAG" tracks JOB_HISTORY_SAMPLE_SKILL_SALES; an unmatched pair
     * tracks nothing. onResume repeats the same mapping with the _P events.
     */
    public void trackSampleView() {
        if (StringUtils.equals(docTempType, "1")) {
            if (StringUtils.equals(categoryTag, "WORK_CATEGORY_SKILL_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_SKILL_COMMON, null);
            } else if (StringUtils.equals(categoryTag, "WORK_CAEGORY_SELF_PR_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_PR_COMMON, null);
            } else if (StringUtils.equals(categoryTag, "WORK_CATEGORY_REP_WORK_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_WORK_COMMON, null);
            } else if (StringUtils.equals(categoryTag, "WORK_CATEGORY_ACHIEVEMENT_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_ARCH_COMMON, null);
            }
        }else if (StringUtils.equals(docTempType, "3")) {
            if (StringUtils.equals(categoryTag, "WORK_CATEGORY_SKILL_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_SKILL_SALES, null);
            } else if (StringUtils.equals(categoryTag, "WORK_CAEGORY_SELF_PR_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_PR_SALES, null);
            } else if (StringUtils.equals(categoryTag, "WORK_CATEGORY_REP_WORK_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_WORK_SALES, null);
            } else if (StringUtils.equals(categoryTag, "WORK_CATEGORY_ACHIEVEMENT_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_ARCH_SALES, null);
            }
        }else if (StringUtils.equals(docTempType, "2")) {
            if (StringUtils.equals(categoryTag, "WORK_CATEGORY_SKILL_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_SKILL_IT, null);
            } else if (StringUtils.equals(categoryTag, "WORK_CAEGORY_SELF_PR_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_PR_IT, null);
            } else if (StringUtils.equals(categoryTag, "WORK_CATEGORY_REP_WORK_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_WORK_IT, null);
            } else if (StringUtils.equals(categoryTag, "WORK_CATEGORY_ACHIEVEMENT_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_ARCH_IT, null);
            }
        }
    }

    /**
     * 選択したサンプルをOnSampleSelectedListenerに渡す。
     * 
     * @param position リストのポジション
     */
    public void selectSample(int position) {
        // The adapter is the footer wrapper set up in onCreateView; the position must index a data
        // row, not the footer, for this cast to hold.
        CareerDetail sampleItem = (CareerDetail)mListView.getAdapter().getItem(position);
        // Local variable shadowing the field, read with a "" default so truncateByCategory never
        // receives a null category.
        String categoryTag = "";
        if(getArguments() != null){
            categoryTag = getArguments().getString("ARG_KEY_CATEGORY_TAG", "");
        }
        // Overwrites the fields of the object the adapter returned, with no copy made here, so the
        // list's item keeps the truncated text as well.
        sampleItem.title = TextFormatUtils.truncateByCategory(sampleItem.title, categoryTag);
        sampleItem.content =
                TextFormatUtils.truncateByCategory(sampleItem.content, categoryTag);
        // With no listener (the host does not implement the interface), the selection is dropped,
        // but callers still run trackSampleView.
        if(this.listener!=null){
            SampleSelection selection = new SampleSelection();
            selection.detail = sampleItem;
            this.listener.onSampleSelected(selection);
        }
    }

    /**
     * Dialog callback for the positive choice; requestType is ignored and the given position goes
     * straight to the same hand-over as a direct submit.
     */
    @Override
    public void onOtherSelected(int requestType, int position) {
        // 選択したサンプルをOnSampleSelectedListenerに渡す。
        selectSample(position);
        trackSampleView();
    }

    @Override
    public void onCancelSelected() {
        // do nothing
    }

    // -----------------------------------
    // Fragment
    // -----------------------------------

    @Override
    public void onAttach(Context context) {
        // Dependencies come from the application's DI component, so the host activity's
        // application must be a PDTApplication.
        super.onAttach(context);
        // PDTアプリケーションサービス「ロード」
        PDTApplication app = (PDTApplication)this.requireActivity().getApplication();
        // DIコンポーネントの取得
        AppComponent component = (AppComponent)app.getApplicationComponent();
        // アナリティクス トラッカー
        this.tracker = component.trackerProvider.get();
        // アナリティクス セッショントラッカー
        this.sessionTracker = component.sessionTrackerProvider.get();

        // The listener is set only when the host context implements the interface; otherwise the
        // field keeps its earlier value.
        if (context instanceof OnSampleSelectedListener) {
            listener = (OnSampleSelectedListener)context;
        }
    }

    /**
     * 選択したサンプルをOnSampleSelectedListenerに渡す。
     */
    @Override
    public void onClick(View view) {
        // Debounce: only the first click flips false to true and proceeds; any click, row or
        // submit, within the next 500 ms returns here because SampleItemClickListener shares the
        // same flag.
        if (!clickPending.compareAndSet(false, true)) {
            return;
        }
        // 0.5秒経過したらボタンのクリックを許可
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clickPending.set(false);
            }
        }, 500L);

        FragmentManager manager = getChildFragmentManager();

        // While the confirmation dialog is showing, a second submit is ignored instead of stacking
        // another dialog; the debounce timer has already been started.
        if (manager.findFragmentByTag("MESSAGE_FRAGMENT_TAG") != null) {
            return;
        }
        switch (view.getId()) {
        case R.id.work_career_sample_detail_submit_button:
            // 入力済みコンテンツの場合
            if (getArguments() != null
                    && getArguments().getBoolean("ARG_KEY_SAMPLE_INPUT_EXIST")) {
                Bundle bundle = new Bundle();
                // Unboxes the position tag, so this relies on a row having been selected or
                // restored before the button was enabled.
                bundle.putInt("ARG_KEY_REMOVE_INDEX", (Integer)view.getTag());

                Resources resources = requireActivity().getResources();
                WorkCareerMessageDialogFragment.Builder builder =
                        new WorkCareerMessageDialogFragment.Builder(this);
                builder.title = "";
                builder.message = resources
                        .getString(R.string.label_work_career_sample_message_body);
                builder.negativeLabel = resources
                        .getString(R.string.work_career_create_dialog_cancel);
                builder.positiveLabel = resources
                        .getString(R.string.work_career_create_dialog_other);
                builder.cancelable = true;
                builder.gravity = Gravity.CENTER;
                // Must match the tag looked up by findFragmentByTag above, or the duplicate-dialog
                // check would never see this dialog.
                builder.tag = "MESSAGE_FRAGMENT_TAG";
                builder.requestCode = 100;
                builder.setParams(bundle);
                builder.show();
            } else {
                selectSample((Integer)view.getTag());
                trackSampleView();
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans onCreate to onDestroy, beyond the view's life, so events can arrive
        // while the view is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup)inflater.inflate(
                R.layout.fragment_work_career_sample_detail_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        rootView.setTag("WorkCareerSampleListFragment");

        // Without arguments the adapter gets an empty list; with arguments it gets whatever list
        // is stored under the key.
        ArrayList<CareerDetail> itemList = null;
        if (getArguments() != null) {
            itemList = (ArrayList<CareerDetail>)getArguments().getSerializable(
                    "ARG_KEY_SAMPLE_LIST");
        } else {
            itemList = new ArrayList<CareerDetail>();
        }

        View footerView = inflater.inflate(R.layout.view_work_career_sample_child_footer, mListView,
                false);
        // Added before setAdapter and not selectable, so getAdapter later returns a
        // HeaderViewListAdapter; onEventMainThread unwraps it by casting.
        mListView.addFooterView(footerView, null, false);

        mListView.setAdapter(new WorkCareerSampleChildListAdapter(getActivity(), itemList,
                new SampleItemClickListener()));

        // Main-looper handler used only to clear the click debounce flag after 500 ms.
        handler = new Handler(Looper.getMainLooper());

        if (getArguments() != null) {
            categoryTag = getArguments().getString("ARG_KEY_CATEGORY_TAG");
            docTempType  = getArguments().getString("ARG_KEY_DOC_TEMP_TYPE");
        }

        // Restores the selection. For example, a user who picked row 2 and then rotated gets tag 2
        // back with submit enabled; with no saved position the tag falls back to 0.
        if (savedInstanceState != null) {
            isSelected = savedInstanceState.getBoolean("ARG_KEY_IS_SELECTED", false);
            int position = savedInstanceState.getInt("ARG_KEY_IS_SELECTED_POSITION", 0);
            mSubmitButton.setTag(Integer.valueOf(position));
        }

        // サブミットボタンのOnOff
        setSubmitEnabled(isSelected);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound list and button fields (see the binding class), which is what the null
        // check in onEventMainThread detects.
        unbinder.unbind();
    }

    /**
     * EventBusの登録コンポーネントメソッド
     * 
     * @param event イベント
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SampleEvent event) {
        // Registered beyond the view: with no view (in the back stack) the event is another
        // instance's, and there is no list to update.
        if (mListView == null) {
            return;
        }
        // 現在選択されている子アイテム一覧
        WorkCareerSampleChildListAdapter adapter =
                (WorkCareerSampleChildListAdapter)((HeaderViewListAdapter)mListView.getAdapter())
                        .getWrappedAdapter();
        // The loop clears every other item's flag before setting the clicked one, so at most one
        // row is marked. For example, with four rows and row 2 clicked, rows 0, 1 and 3 become
        // false and row 2 becomes true.
        CareerDetail leafClicked = event.detail;
        int pos = adapter.getPosition(leafClicked);
        if (pos >= 0) {
            // 新しく選択された子アイテムと同じ親の子アイテムの選択状態を解除
            for (int i = 0; i < adapter.getCount(); i++) {
                CareerDetail detail = (CareerDetail)adapter.getItem(i);
                if (detail != null && (i != pos)) {
                    detail.selected = false;
                }
            }
            leafClicked.selected = true;
            adapter.notifyDataSetChanged();
        }
        // A sample of another instance's list leaves this list's selection and submit button as
        // they are.
        if (pos < 0) {
            return;
        }

        // Same lookup as pos, so the tag is the clicked sample's position in this list.
        int index = adapter.getPosition(event.detail);
        // Stores the position used later by submit and by the saved state.
        mSubmitButton.setTag(Integer.valueOf(index));
        mSubmitButton.setBackgroundResource(R.drawable.bt_red);

        // サブミットボタンのOnOff
        setSubmitEnabled(isSelected);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobileCore.e();
    }

    @Override
    public void onResume() {
        super.onResume();
        PDTApplication app = (PDTApplication)this.requireActivity().getApplication();
        SearchParamFormatter.initMobileCore(app);

        // Push-open tracking takes priority; because of the else-if, consumeResumeFlag is not
        // called when pendingSync was set, and pendingSync is cleared so the next resume does not
        // count it again.
        ResumeFormBuilder pushState = ResumeFormBuilder.DEFAULT;
        if (pushState.pendingSync) {
            // プッシュ通知からの更新の場合
            tracker.trackPushAsync(AnalyticsEvent.PUSH_OPEN_APP, getContext());
            pushState.pendingSync = false;
            // セッションをリセット
            sessionTracker.resetTracker();
        } else if (app.consumeResumeFlag()) {
            // アプリ起動時の更新
            tracker.trackPushAsync(AnalyticsEvent.HOME_OPEN_APP, getContext());
            // セッションをリセット
            sessionTracker.resetTracker();
        }

        // Page-view events are logged on every resume, using the same type and category mapping as
        // trackSampleView with the _P variants.
        if (StringUtils.equals(docTempType, "1")) {
            if (StringUtils.equals(categoryTag, "WORK_CATEGORY_SKILL_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_SKILL_COMMON_P, null);
            } else if (StringUtils.equals(categoryTag, "WORK_CAEGORY_SELF_PR_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_PR_COMMON_P, null);
            } else if (StringUtils.equals(categoryTag, "WORK_CATEGORY_REP_WORK_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_WORK_COMMON_P, null);
            } else if (StringUtils.equals(categoryTag, "WORK_CATEGORY_ACHIEVEMENT_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_ARCH_COMMON_P, null);
            }
        }else if (StringUtils.equals(docTempType, "3")) {
            if (StringUtils.equals(categoryTag, "WORK_CATEGORY_SKILL_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_SKILL_SALES_P, null);
            } else if (StringUtils.equals(categoryTag, "WORK_CAEGORY_SELF_PR_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_PR_SALES_P, null);
            } else if (StringUtils.equals(categoryTag, "WORK_CATEGORY_REP_WORK_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_WORK_SALES_P, null);
            } else if (StringUtils.equals(categoryTag, "WORK_CATEGORY_ACHIEVEMENT_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_ARCH_SALES_P, null);
            }
        }else if (StringUtils.equals(docTempType, "2")) {
            if (StringUtils.equals(categoryTag, "WORK_CATEGORY_SKILL_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_SKILL_IT_P, null);
            } else if (StringUtils.equals(categoryTag, "WORK_CAEGORY_SELF_PR_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_PR_IT_P, null);
            } else if (StringUtils.equals(categoryTag, "WORK_CATEGORY_REP_WORK_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_WORK_IT_P, null);
            } else if (StringUtils.equals(categoryTag, "WORK_CATEGORY_ACHIEVEMENT_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_ARCH_IT_P, null);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("ARG_KEY_IS_SELECTED", isSelected);
        // 選択中のポジションを保存
        if (mSubmitButton != null && mSubmitButton.getTag() instanceof Integer) {
            outState.putInt("ARG_KEY_IS_SELECTED_POSITION", (Integer)mSubmitButton.getTag());
        }
    }

    /**
     * サンプル選択用のクリックリスナ
     * 
     */
    public final class SampleItemClickListener implements View.OnClickListener {

        /**
         * Each row's click listener; it marks the fragment as selected and broadcasts the row's
         * sample rather than updating the list directly.
         */
        @Override
        public void onClick(View v) {
            // Shares clickPending with the submit button, so a row tap also blocks submit for 500
            // ms and the reverse.
            if (!clickPending.compareAndSet(false, true)) {
                return;
            }
            // 0.5秒経過したらボタンのクリックを許可
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickPending.set(false);
                }
            }, 500L);

            isSelected = true;
            EventBus eventBus = EventBus.getDefault();
            // Expects the adapter to have stored the row's CareerDetail as the view tag; a
            // main-thread post reaches MAIN-mode subscribers such as onEventMainThread before post
            // returns.
            CareerDetail leaf = (CareerDetail)v.getTag();
            SampleEvent event = new SampleEvent();
            event.detail = leaf;
            eventBus.post(event);
        }
    }
}
