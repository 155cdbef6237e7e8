/*
 * Lets the user pick a sample text in two steps, first a category list and then that category's
 * samples, and returns the choice to the caller as the activity result. onCreate adds the category
 * list fragment with arguments copied from the launching intent; onCategorySelected replaces it
 * with the child list on the back stack, so back or the toolbar home item returns to the
 * categories. A selection reaching either onSampleSelected or the EventBus subscriber finishes
 * with RESULT_OK and the same extras: the original item index, category tag and document type,
 * plus the sample's title and content.
 */
package jp.co.solnevan.agent.pdt.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import analytics.FragmentHelperKt;

import butterknife.ButterKnife;

import com.adobe.marketing.mobile.MobileCore;

import app.core.AccessTokenStore;
import app.core.AnalyticsTracker;
import app.core.PassCodeLockManager;

import gc.CareerData;

import di.AppComponent;

import app.text3.SearchParamFormatter;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import jp.co.solnevan.agent.pdt.android.PDTApplication;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.fragment.career.WorkCareerSampleChildListFragment;
import jp.co.solnevan.agent.pdt.android.fragment.career.WorkCareerSampleListFragment;

import org.greenrobot.eventbus.ThreadMode;

/**
 * サンプルタイトル選択画面のActivityクラス
 */
public class WorkCareerSampleActivity extends BaseActivity implements WorkCareerSampleListFragment.SampleSelectListener, WorkCareerSampleChildListFragment.OnSampleSelectedListener {

    public static final int DEFAULT_STATE;

    // Argument
    private static final int DEFAULT_ITEM_INDEX = -1;

    public PassCodeLockManager pageTracker;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final View getMainView() {
        return findViewById(R.id.work_career_sheet_activity_container);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_work_career_sheet);

        AppComponent appComponent = (AppComponent) ((PDTApplication) getApplication()).getApplicationComponent();
        AccessTokenStore deviceIdProvider = appComponent.accessTokenStoreProvider.get();
        AnalyticsTracker tracker = appComponent.analyticsTrackerProvider.get();
        // Only the pass-code lock manager is kept as a field, because onResume needs it on every
        // return to the screen.
        pageTracker = appComponent.passCodeLockManagerProvider.get();
        ButterKnife.bind(this);

        // ツールバーの設定
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Set before setSupportActionBar; onBackPressed restores this same title after a category
        // title has replaced it.
        toolbar.setTitle(R.string.work_career_sample_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(WorkCareerSampleActivity.this, R.drawable.bt_back));
        }

        Fragment sdsCheckFragment = getSupportFragmentManager().findFragmentByTag("SDSCheckFragment");
        // After recreation the fragment manager restores the list fragment, so it is added only
        // when none with this tag exists.
        if (getSupportFragmentManager().findFragmentByTag("WorkCareerSampleListFragment") == null) {
            FragmentManager fm = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();

            String categoryTag = getIntent().getStringExtra("ARG_KEY_CATEGORY_TAG");
            String docTempType = getIntent().getStringExtra("ARG_KEY_DOC_TEMP_TYPE");
            // When the caller gave no item index, -1 is used; it is passed to the list fragment
            // and later copied unchanged into the result.
            int itemIndex = getIntent().getIntExtra("ARG_KEY_ITEM_INDEX", DEFAULT_ITEM_INDEX);
            // Defaults to true when the caller did not pass the flag, both here and in
            // onCategorySelected.
            boolean sampleInputExist = getIntent().getBooleanExtra("ARG_KEY_SAMPLE_INPUT_EXIST", true);

            Fragment fragment = new WorkCareerSampleListFragment();
            Bundle args = new Bundle();
            args.putString("ARG_KEY_CATEGORY_TAG", categoryTag);
            args.putString("ARG_KEY_DOC_TEMP_TYPE", docTempType);
            args.putInt("ARG_KEY_ITEM_INDEX", itemIndex);
            args.putBoolean("ARG_KEY_SAMPLE_INPUT_EXIST", sampleInputExist);
            fragment.setArguments(args);

            transaction.add(R.id.work_career_container, fragment, "WorkCareerSampleListFragment");
            transaction.commit();
        }

        // The lookup above ran before the list transaction, so this check is not affected by it.
        if (sdsCheckFragment == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentHelperKt.addSdsCheckFragment(fm.beginTransaction(), 0, "SDSCheckFragment", 1, false);
        }
    }

    @Override
    public final void onBackPressed() {
        // The title reset covers the step from the child list back to the categories;
        // super.onBackPressed pops that back stack entry if present and otherwise finishes.
        // RESULT_CANCELED is set every time but reaches the caller only when the activity
        // finishes, and a later RESULT_OK replaces it.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.work_career_sample_title);
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // パスコードロックチェック
        pageTracker.showPassCodeLockIfNeeded(this);

        //Adobe解析
        SearchParamFormatter.initMobileCore(getApplication());
    }

    @Override
    public final void onPause() {
        super.onPause();

        //Adobe解析
        MobileCore.e();
    }

    @Override
    public final void onCategorySelected(String title, ArrayList<CareerData.CareerSection.CareerRow.CareerDetail> sampleList) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The category title stays until onBackPressed puts the screen title back.
        toolbar.setTitle(title);

        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        // Category tag, input flag and document type are read again from the intent; the item
        // index is not passed to the child, since the result reads it from the intent.
        String categoryTag = getIntent().getStringExtra("ARG_KEY_CATEGORY_TAG");
        boolean sampleInputExist = getIntent().getBooleanExtra("ARG_KEY_SAMPLE_INPUT_EXIST", true);
        String docTempType = getIntent().getStringExtra("ARG_KEY_DOC_TEMP_TYPE");

        Fragment fragment = new WorkCareerSampleChildListFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_KEY_SAMPLE_LIST", sampleList);
        args.putString("ARG_KEY_CATEGORY_TAG", categoryTag);
        args.putBoolean("ARG_KEY_SAMPLE_INPUT_EXIST", sampleInputExist);
        args.putString("ARG_KEY_DOC_TEMP_TYPE", docTempType);
        fragment.setArguments(args);

        // With addToBackStack, back reverses this replace and brings the category list fragment
        // back into the container.
        transaction.replace(R.id.work_career_container, fragment, null);
        // 戻る用！！
        transaction.addToBackStack("WorkCareerSampleListFragment");
        transaction.commit();
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home goes through onBackPressed, so from the child list it returns to the
                // categories instead of closing the screen.
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WorkCareerSampleChildListFragment.SampleSelection event) {
        Intent intent = new Intent();
        // Builds the same result as onSampleSelected; the item index falls back to -1 when the
        // launching intent had none.
        intent.putExtra("ARG_KEY_ITEM_INDEX", getIntent().getIntExtra("ARG_KEY_ITEM_INDEX", DEFAULT_ITEM_INDEX));
        intent.putExtra("ARG_KEY_SAMPLE_TITLE", event.detail.title);
        intent.putExtra("ARG_KEY_SAMPLE_CONTENT", event.detail.content);
        intent.putExtra("ARG_KEY_CATEGORY_TAG", getIntent().getStringExtra("ARG_KEY_CATEGORY_TAG"));
        intent.putExtra("ARG_KEY_DOC_TEMP_TYPE", getIntent().getStringExtra("ARG_KEY_DOC_TEMP_TYPE"));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onSampleSelected(WorkCareerSampleChildListFragment.SampleSelection event) {
        Intent intent = new Intent();
        // Every extra but the sample's title and content is copied from the launching intent, so
        // the caller gets back the context it sent.
        intent.putExtra("ARG_KEY_ITEM_INDEX", getIntent().getIntExtra("ARG_KEY_ITEM_INDEX", DEFAULT_ITEM_INDEX));
        intent.putExtra("ARG_KEY_SAMPLE_TITLE", event.detail.title);
        intent.putExtra("ARG_KEY_SAMPLE_CONTENT", event.detail.content);
        intent.putExtra("ARG_KEY_CATEGORY_TAG", getIntent().getStringExtra("ARG_KEY_CATEGORY_TAG"));
        intent.putExtra("ARG_KEY_DOC_TEMP_TYPE", getIntent().getStringExtra("ARG_KEY_DOC_TEMP_TYPE"));
        setResult(RESULT_OK, intent);
        finish();
    }
}
