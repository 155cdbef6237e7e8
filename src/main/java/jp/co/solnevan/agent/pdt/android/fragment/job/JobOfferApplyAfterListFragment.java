/*
 * Shows job offers for a progress status taken from the arguments, loading them in pages of 20
 * through a REST call whose result comes back as an EventBus event. onAttach takes the session
 * store, tracker and presenter from the application component. onCreateView builds the footer and
 * pull-to-refresh header and restores saved error messages, and every resume starts a first-page
 * load. requestData stamps each request with a time, and onEventMainThread drops any response with
 * another timestamp. It then appends results through appendPage or shows an error in the header or
 * footer, depending on whether the load came from pull-to-refresh. The inherited fields page,
 * previousPage, isEnd, isLoading and mTagReload carry paging state between these methods.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.core.PostWrappedEventTask;
import app.core.EventBusHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import hc.ApplyStatusRequest;

import app.contracts.JobOfferListResponse;

import app.dto.BookmarkBase;
import app.dto.ListContainer;
import app.dto.ResultContainer;
import app.dto.ResultItem;

import jp.co.solnevan.agent.pdt.android.PDTApplication;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.fragment.AbstractListFragment;
import jp.co.solnevan.agent.pdt.android.network.service.AfterApplicationStatusRestService;
import jp.co.solnevan.agent.pdt.android.util.AppUtils;
import jp.co.solnevan.agent.pdt.android.view.job.JobofferApplyAfterListAdapter;

import di.AppComponent;

import app.network.SubscriptionClient;

import org.greenrobot.eventbus.ThreadMode;

import app.net.StringUtils;

import helper.ActivityHelper;

import joboffer.JobofferListItemEvent;

import app.reception.OnLoginTokenExpiredEvent;

/**
 * 応募後の案件一覧画面
 */
public class JobOfferApplyAfterListFragment extends AbstractListFragment {

	/**
	 * Set when a request is sent while the refresh indicator is showing, and cleared after a
	 * response is handled; onResume reads it to decide whether to stop the indicator.
	 */
	public boolean refreshPending = false;
	public Unbinder unbinder;

	/** 画面状態復元用 */
	public boolean pullToRefreshError = false;
	/**
	 * These flags and texts are captured in onPause and applied again to the footer and header
	 * views in onCreateView.
	 */
	public String pullToRefreshErrorMessage = "";
	public boolean footerError = false;
	public String footerErrorMessage = "";

	/** APIのリクエストを処理を発行した時刻の保持用。（より新しく発生したリクエストではないかをチェック用）*/
	public long requestTime = 0;

	/** 案件ステータス区分 */
	public String progressStatus = "";

	/**
	 * Supplies the context and API client for requestData, and is also the lock held while a
	 * request is built and enqueued.
	 */
	public EventBusHolder presenter;

	@Override
	public final String getScreenName() {
		return null;
	}

	@Override
	public final ListContainer createAdapterFromState(final Bundle savedInstanceState) {
		// Restores the header and footer error state from the joboffer* keys before the base class
		// builds the container.
		if (savedInstanceState != null) {
			pullToRefreshError = savedInstanceState
					.getBoolean("jobofferpulltorefresherror");
			footerError = savedInstanceState.getBoolean("jobofferfootererror");
			pullToRefreshErrorMessage = savedInstanceState
					.getString("jobofferpulltorefresherrormessage");
			footerErrorMessage = savedInstanceState
					.getString("jobofferfootererrormessage");
		}
		return (ResultContainer) super.createAdapterFromState(savedInstanceState);
	}

	@Override
	public final void onInitialLoad() {
		// The next request in loadFirstPage replaces this value, so responses to requests sent
		// before this point no longer match.
		requestTime = 0;

		super.onInitialLoad();
		((JobofferApplyAfterListAdapter) this.listAdapter).selectedItem = null;

		mListView.setOnScrollListener(this);

		loadFirstPage();
	}

	@Override
	public final void loadFirstPage() {
		prepareReload();
		super.loadFirstPage();
		// Sent after the base first-page reset, so the request uses the reset page as its offset.
		requestData();
	}

	@Override
	public final void reloadData() {
		prepareReload();
		requestData();
	}

	@Override
	public final void retryLoad() {
		// Retrying restarts from the first page rather than repeating only the failed page.
		loadFirstPage();
	}

	@Override
	public final ListContainer createAdapter() {
		return new ResultContainer();
	}

	/**
	 * appendPage
	 * @param aResponse JobOfferListResponse
	 */
	public final void appendPage(final JobOfferListResponse aResponse) {
		final boolean allLoaded;
		synchronized (mLock) {
			// isEnd is checked under mLock, so a response after the end was reached (for example
			// after a token expiry set it) adds nothing.
			if (isEnd) {
				return;
			}

			loadedCount += aResponse.jobofferList.size();
			// Example: with jobofferCount 45, pages of 20 bring loadedCount to 20, 40 and then 45,
			// and only the third sets isEnd and hides the footer spinner.
			allLoaded = (loadedCount >= aResponse.jobofferCount);
			isEnd = allLoaded;
		}

		if (allLoaded) {
			footerView.findViewById(android.R.id.progress).setVisibility(View.GONE);
		}

		for (int i = 0; i < aResponse.jobofferList.size(); i++) {
			final JobOfferListResponse.JobOffer m = aResponse.jobofferList.get(i);
			final ResultItem item = new ResultItem(m);
			selectItems.add(item); // dataSourceリストへのデータ
			((JobofferApplyAfterListAdapter) this.listAdapter).add(item); // Adapterへのデータ
		}
	}

	public final void requestData() {
				// Taken first, so the callback below carries the same value that onEventMainThread
				// compares with response.timestamp.
				requestTime = System.currentTimeMillis();

				final EventBusHolder presenter = this.presenter;
				final String sessionId = sessionManager.getAccessToken();
				final int offset = this.page;
				final String progressStatus = this.progressStatus;
				final long requestTime = this.requestTime;
				synchronized (presenter) {
					final ApplyStatusRequest request = new ApplyStatusRequest();
					// token holds the app's version code string, while sessionId carries the
					// access token from sessionManager.
					request.token = AppUtils.getVersionCodeString(AppUtils.getPackageInfo(presenter.context));
					request.sessionId = sessionId;
					request.offset = offset;
					// The page size is fixed at 20 for every request, which matches the paging in
					// appendPage.
					request.limit = 20;
					request.progressStatus = progressStatus;
					final SubscriptionClient apiClient = presenter.apiClient;
					// The callback is built with requestTime, which lets a late reply to an older
					// request be recognised and ignored.
					final PostWrappedEventTask callback = new PostWrappedEventTask(new JobOfferListResponse(), requestTime);
					apiClient.retrofit.create(AfterApplicationStatusRestService.class)
							.callAfterApplicationStatusApi(request.token, request.sessionId, request.offset,
									request.limit, request.progressStatus).enqueue(callback);
				}

				// リフレッシュ中にリクエストした場合は記録する
				if (rootLayout.isRefreshing()) {
					refreshPending = true;
				}
	}

	@Override
	public final void onAttach(@NonNull final Context context) {
		super.onAttach(context);

					// requestData uses sessionManager and presenter, so these must be set here
					// before any load starts.
					final AppComponent component = (AppComponent) ((PDTApplication) requireActivity()
							.getApplication()).getApplicationComponent();
					sessionManager = component.accessTokenStoreProvider.get();
					tracker = component.trackerProvider.get();
				this.presenter = component.presenterProvider.get();
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		final View view = inflater.inflate(R.layout.fragment_joboffer_apply_after_list, container, false);

		// ButterKnife導入
		unbinder = ButterKnife.bind(this, view);

		// 案件ステータス区分を取得
		progressStatus = getArguments() != null ?
				getArguments().getString("ARG_KEY_PROGRESS_STATUS", "") : "";

		// 一覧部分のAdapterを作成
		final JobofferApplyAfterListAdapter adapter = new JobofferApplyAfterListAdapter(getActivity(), new ItemClickHandler());

		/** ページング処理用のフッター */
		createContent(inflater);
		// Shows a footer error captured before the view was rebuilt, using the state restored in
		// createAdapterFromState or kept in onPause.
		if (footerError) {
			((TextView)footerView.findViewById(R.id.errorMessage)).setText(footerErrorMessage);
			footerView.findViewById(R.id.listMessage).setVisibility(View.VISIBLE);
		}
		footerView.findViewById(R.id.joboffer_divivier_lastline).
				setVisibility(View.VISIBLE);

		addContent(inflater, view);

		/** プルトゥーリフレッシュ用のヘッダ */
		if (pullToRefreshError) {
			((TextView)pullToRefreshView.findViewById(R.id.errorMessage)).setText(pullToRefreshErrorMessage);
			pullToRefreshView.findViewById(R.id.listMessage).setVisibility(View.VISIBLE);
			pullToRefreshView.findViewById(R.id.pulltorefresh_diviver).setVisibility(View.VISIBLE);
		}

		// リストビューにAdapterを設定する
		refreshList(adapter);

		// Returns rootLayout, which the base class holds, not the inflated view; the inflated view
		// is passed into addContent.
		return rootLayout;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();

		// ButterKnife導入
		unbinder.unbind();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(final EventBusHolder.EventWrapper eventWrapper) {
		// Events that arrive after the fragment is removed are ignored, because the handler
		// touches views and resources.
		final boolean isActive = isAdded();
		if (!isActive) {
			return;
		}

		// Only the reply to the latest request is handled; for example, a slow first-page reply
		// posted after a pull-to-refresh has a different timestamp and is dropped.
		if (eventWrapper.response.timestamp != requestTime) {
			return;
		}

		// プログレス消す
		pullToRefreshView.findViewById(android.R.id.progress).setVisibility(View.GONE);
		footerView.findViewById(android.R.id.progress).setVisibility(View.GONE);

		final JobOfferListResponse response = eventWrapper.response;
		// On token expiry the list is marked ended and the app-wide event is posted; the handler
		// returns before isLoading and refreshPending are reset at the end.
		if (ActivityHelper.isLoginTokenExpired(response)) {
			// ログイントークン切れ
			isEnd = true;
			EventBus.getDefault()
					.post(new OnLoginTokenExpiredEvent(response));
			return;
		}

		// A reply counts as a normal or paging load unless the indicator is showing or the last
		// action was a pull-to-refresh; a success that carries a non-empty message is handled as
		// an error.
		if (!rootLayout.isRefreshing() && !StringUtils.equals(mTagReload, "pulltorefresh")) {
			// プル・トゥ・リフレッシュ以外
			if (ActivityHelper.isSuccess(response) && !StringUtils.isNotEmpty(response.message)) {
				// Page 0 is a fresh first load, so the existing rows are cleared before the page
				// is appended.
				if (page == 0) {
					clearList();
				}
				appendPage(response);
			} else {
				isEnd = true;
				final String message = ActivityHelper.getErrorMessage(requireActivity().getApplicationContext(),
						response, getResources().getString(R.string.message_api_default_error_internal));
				if (StringUtils.equals("pulltorefresh", mTagReload)) {
					if (page == 0 && StringUtils.isNotEmpty(response.message)) {
						clearList();
					}
					((TextView)pullToRefreshView.findViewById(R.id.errorMessage)).setText(message);
					footerView.findViewById(R.id.listMessage).setVisibility(View.GONE);
					pullToRefreshView.findViewById(R.id.listMessage).setVisibility(View.VISIBLE);

					if (!((JobofferApplyAfterListAdapter) this.listAdapter).isEmpty()) {
						pullToRefreshView.findViewById(R.id.pulltorefresh_diviver).setVisibility(View.VISIBLE);
					}
				} else {
					((TextView)footerView.findViewById(R.id.errorMessage)).setText(message);
					// Errors from a normal load are shown in the footer, and the header message is
					// hidden.
					pullToRefreshView.findViewById(R.id.listMessage).setVisibility(View.GONE);
					footerView.findViewById(R.id.listMessage).setVisibility(View.VISIBLE);
				}
				// Roll the page back to its value before this request, so a retry repeats the
				// same page.
				page = previousPage;
			}
		} else {
			// プル・トゥ・リフレッシュのとき
			footerView.findViewById(R.id.listMessage).
					setVisibility(View.GONE);

			// A failed refresh shows its error in the header, rolls the page back and sets
			// mTagReload to "footer", so later loads take the normal path.
			if (!ActivityHelper.isSuccess(response)) {
				isEnd = true;
				((TextView)pullToRefreshView.findViewById(R.id.errorMessage))
						.setText(ActivityHelper.getErrorMessage(requireActivity().getApplicationContext(), response,
								getResources().getString(R.string.message_api_default_error_internal)));
				pullToRefreshView.findViewById(R.id.listMessage).setVisibility(View.VISIBLE);

				if (!((JobofferApplyAfterListAdapter) this.listAdapter).isEmpty()) {
					pullToRefreshView.findViewById(R.id.pulltorefresh_diviver).setVisibility(View.VISIBLE);
				}
				page = previousPage;
				mTagReload = "footer";
			} else if (StringUtils.isNotEmpty(response.message)) {
				footerView.findViewById(R.id.listMessage).
						setVisibility(View.GONE);
				clearList();
				isEnd = true;
				final String message = ActivityHelper.getErrorMessage(requireActivity().getApplicationContext(),
						response, getResources().getString(R.string.message_api_default_error_internal));
				((TextView)pullToRefreshView.findViewById(R.id.errorMessage)).setText(message);
				pullToRefreshView.findViewById(R.id.listMessage).setVisibility(View.VISIBLE);

				if (!((JobofferApplyAfterListAdapter) this.listAdapter).isEmpty()) {
					pullToRefreshView.findViewById(R.id.pulltorefresh_diviver).setVisibility(View.VISIBLE);
				}
				mTagReload = "pulltorefresh";
				page = previousPage;
			} else {
				pullToRefreshView.findViewById(R.id.listMessage).
						setVisibility(View.GONE);
				pullToRefreshView.findViewById(R.id.pulltorefresh_diviver).
						setVisibility(View.GONE);
				pullToRefreshView.findViewById(R.id.pulltorefresh_diviver).
						setVisibility(View.GONE);
				// A plain successful refresh replaces the whole list with the new first page.
				clearList();

				appendPage(response);
				mTagReload = "footer";
			}
			// フラグ解除
			rootLayout.setRefreshing(false);
		}
		// Runs for every handled reply except token expiry, before loading is marked finished.
		updateTabs();
		isLoading = false;

		refreshPending = false;
	}

	@Override
	public final void onPause() {
		super.onPause();

		final Bundle state = new Bundle();
		// The error flags are read back from the current view visibility, so a rebuilt view can
		// show the same messages.
		pullToRefreshError = rootLayout.findViewById(R.id
				.listMessage).getVisibility() == View.VISIBLE;

		footerError = footerView.findViewById(R.id
				.listMessage).getVisibility() == View.VISIBLE;

		if (pullToRefreshError) {
			pullToRefreshErrorMessage = ((TextView)rootLayout.findViewById(R.id.errorMessage)).getText().toString();
		}

		if (footerError) {
			footerErrorMessage = ((TextView)footerView.findViewById(R.id.errorMessage)).getText().toString();
		}

		state.putBoolean("jobofferpulltorefresherror", pullToRefreshError);
		state.putBoolean("jobofferfootererror", footerError);
		state.putString("jobofferpulltorefresherrormessage", pullToRefreshErrorMessage);
		state.putString("jobofferfootererrormessage", footerErrorMessage);
	}

	@Override
	public final void onResume() {
		super.onResume();

		// The indicator is stopped before onInitialLoad, which restarts loading from the first
		// page on every resume.
		rootLayout.setRefreshing(false);
		onInitialLoad();

		// If the reload left the indicator showing without recording a pending request, it is
		// stopped here.
		if (!refreshPending && rootLayout.isRefreshing()) {
			rootLayout.setRefreshing(false);
			refreshPending = false;
		}
	}

	@Override
	public final void onRefresh() {
		// A pull during a load is ignored, and its indicator is dismissed at once.
		if (isLoading) {
			rootLayout.setRefreshing(false);
		} else {
			// previousPage lets a failed refresh roll back, and page 0 makes a successful reply
			// replace the list.
			previousPage = page;
			page = 0;

			mUpdateBookmarkListRefresh.clear();

			mTagReload = "pulltorefresh";
			reloadData();
		}
	}

	/**
	 * Item Click Listener
	 */
	public final class ItemClickHandler extends ItemClickListener {
		/**
		 * onItemSelected
		 * @param view View
		 * @param item ResultItem(ResultInfo)
		 */
		@SuppressWarnings({"unused", "WeakerAccess"})
		@Override
		public final void onItemSelected(final View view, final BookmarkBase item) {
			final ResultItem resultItem = (ResultItem) item;
		}

		/**
		 * 「応募」ボタン押下時に案件詳細イベントを発行する
		 * @param view 応募ボタンのView
		 * @param item JobOfferベースのデータ
		 */

		@Override
		public void onApplyClick(final View view, final BookmarkBase item) {
			// Publishes the offer's identifiers with this list's progressStatus; any subscriber to
			// JobofferListItemEvent handles what happens next.
			final ResultItem resultItem = (ResultItem) item;
			EventBus.getDefault().post(new JobofferListItemEvent(resultItem.resultInfo.jobofferManagementNo
					, resultItem.resultInfo.contractGenerationNo, resultItem.resultInfo.sendDate, progressStatus));
		}

		/**
		 * onItemLongClick
		 * @param view View
		 * @param item ResultItem(ResultInfo)
		 */
		@SuppressWarnings("unused")
		@Override

		public final void onItemLongClick(final View view, final BookmarkBase item) {
			final ResultItem resultItem = (ResultItem) item;
		}
	}

}
