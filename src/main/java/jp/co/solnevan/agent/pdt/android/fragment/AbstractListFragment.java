/*
 * Base for paged list screens that put a ListView inside a SwipeRefreshLayout with a header and a
 * footer row; subclasses call createContent, addContent and refreshList in that order. onScroll
 * advances page and sets loadingMore once the footer comes into view, and prepareReload then
 * either keeps the rows for that page or resets the counters and empties the list. The rows live
 * in one list shared by container and selectItems, which onSaveInstanceState saves and onCreate
 * restores.
 */
package jp.co.solnevan.agent.pdt.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.AccessTokenStore;
import app.core.AnalyticsManager;
import app.core.AnalyticsTracker;
import app.core.PassCodeLockManager;
import app.dto.BookmarkBase;
import app.dto.ListContainer;
import jp.co.solnevan.agent.pdt.android.R;

/**
 * ページングとプル・トゥ・リフレッシュを持つ一覧画面の基底.
 * page は次に取得するページ (0 始まり). 末尾までスクロールすると page を進めて reloadMails() を呼び,
 * それ以外の reloadMails() は先頭ページから読み直す.
 */
public abstract class AbstractListFragment<I extends BookmarkBase, C extends ListContainer<I>, A extends ArrayAdapter<I>>
        extends Fragment implements AbsListView.OnScrollListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String STATE_CONTAINER = "AbstractListFragment.container";

    public ListView mListView;
    public PassCodeLockManager settingModel;
    public AnalyticsManager dorderiaModel;
    public AccessTokenStore sessionManager;
    public AnalyticsTracker tracker;

    public int tabPosition = 0;
    public int page = 0;
    public int previousPage = 0;
    public int loadedCount = 0;
    /**
     * isEnd stops onScroll from asking for more pages and makes updateTabs hide the footer
     * progress; isLoading, set by prepareReload, blocks both onScroll and onRefresh.
     */
    public boolean isEnd = false;
    public boolean isLoading = false;
    public final Object mLock = new Object();
    /** "pulltorefresh" またはフッターからの読み込み ("footer"). 応答に載って戻る. */
    public String mTagReload = "footer";

    public C container;
    /**
     * After createAdapterFromState this is the same list object as container.items, so clearing it
     * also empties the container that gets saved.
     */
    public ArrayList<I> selectItems = new ArrayList<>();
    /** ブックマーク変更の記録 (メッセージ ID ごと) */
    public final HashMap<String, I> mUpdateBookmarkListAll = new HashMap<>();
    public final HashMap<String, I> mUpdateBookmarkListBookmark = new HashMap<>();
    public final HashMap<String, I> mUpdateBookmarkListRefresh = new HashMap<>();

    public SwipeRefreshLayout rootLayout;
    public View pullToRefreshView;
    public View footerView;

    public A listAdapter;
    /**
     * Set only by onScroll, and read and cleared by prepareReload; true means the next load
     * appends a page instead of starting over.
     */
    private boolean loadingMore = false;

    /** 一覧の種類 (タブ). タブを持たない一覧は null. */
    public String getTabType() {
        return null;
    }

    /** 分析の画面名. 無ければ null. */
    public String getScreenName() {
        return null;
    }

    public abstract C createAdapter();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = (C) createAdapterFromState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check avoids registering twice, which EventBus rejects with an exception; onStop
        // unregisters, so events arrive only while the fragment is started.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * 保存された一覧を戻す. 無ければ createAdapter() の新しい入れ物.
     */
    @SuppressWarnings("unchecked")
    public ListContainer<I> createAdapterFromState(Bundle bundle) {
        // A null bundle, or one without the key, falls through to a fresh container from
        // createAdapter.
        C restored = bundle == null ? null : (C) bundle.getSerializable(STATE_CONTAINER);
        C result = restored != null ? restored : createAdapter();
        if (result.items == null) {
            result.items = new ArrayList<>();
        }
        // The items are copied into a new list that then replaces container.items, so from here on
        // both names refer to one list: 20 restored rows appear in both, and clearing one clears
        // the other.
        selectItems = new ArrayList<>(result.items);
        result.items = selectItems;
        return result;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (container != null) {
            outState.putSerializable(STATE_CONTAINER, container);
        }
    }

    /** 引っ張って更新する枠, ヘッダーとフッターを作る. */
    public void createContent(LayoutInflater inflater) {
        rootLayout = new SwipeRefreshLayout(inflater.getContext());
        rootLayout.setOnRefreshListener(this);
        // mListView serves only as parent for layout params; with false the views stay detached
        // until addContent adds them, so createContent must run first.
        pullToRefreshView = inflater.inflate(R.layout.view_list_pulltorefresh, mListView, false);
        footerView = inflater.inflate(R.layout.view_list_footer, mListView, false);
        pullToRefreshView.findViewById(R.id.listMessage).setVisibility(View.GONE);
        pullToRefreshView.findViewById(R.id.pulltorefresh_diviver).setVisibility(View.GONE);
        pullToRefreshView.findViewById(android.R.id.progress).setVisibility(View.GONE);
        footerView.findViewById(R.id.listMessage).setVisibility(View.GONE);
    }

    /** 一覧の画面を枠に入れ, ヘッダーとフッターを一覧に付ける. */
    public void addContent(LayoutInflater inflater, View content) {
        rootLayout.addView(content);
        // false makes the header and footer rows unselectable; they still count in the
        // totalItemCount that onScroll sees.
        mListView.addHeaderView(pullToRefreshView, null, false);
        mListView.addFooterView(footerView, null, false);
        mListView.setOnScrollListener(this);
    }

    /** アダプターを一覧に付け, 中身が無ければ読み込む. */
    public void refreshList(A adapter) {
        listAdapter = adapter;
        // Only the first adapter passed is set on the list; later calls replace listAdapter but
        // leave the ListView's adapter as it is.
        if (mListView.getAdapter() == null) {
            mListView.setAdapter(adapter);
        }
        // An empty adapter starts over from page 0 through reloadIfReady, which does nothing here
        // and is left for subclasses to fill.
        if (adapter.isEmpty()) {
            page = 0;
            previousPage = 0;
            reloadIfReady();
        }
    }

    public void reloadIfReady() {
    }

    /** 画面を開いたときの準備: 前回のエラー表示を消す. 読み込みはサブクラスが始める. */
    public void onInitialLoad() {
        if (footerView != null) {
            footerView.findViewById(R.id.listMessage).setVisibility(View.GONE);
        }
        if (pullToRefreshView != null) {
            pullToRefreshView.findViewById(R.id.listMessage).setVisibility(View.GONE);
        }
    }

    /** 先頭ページから数え直す. */
    public void loadFirstPage() {
        // Resets the counters only; rows already in selectItems and the adapter stay until
        // prepareReload or clearList removes them.
        synchronized (mLock) {
            page = 0;
            previousPage = 0;
            loadedCount = 0;
            isEnd = false;
        }
    }

    /** 読み込みをやり直す (エラー表示からの再試行). */
    public void retryLoad() {
        reloadData();
    }

    /** 今のページを読み込む. */
    public void reloadData() {
        reloadMails();
    }

    /** 読み込み前の準備. 続きの読み込みでなければ先頭ページからに戻す. */
    public void prepareReload() {
        isLoading = true;
        // Example: reaching the footer on page 2 sets loadingMore and page 3, and the rows stay; a
        // pull-to-refresh arrives with loadingMore false, so page returns to 0 and all rows are
        // cleared.
        if (!loadingMore) {
            synchronized (mLock) {
                page = 0;
                previousPage = 0;
                loadedCount = 0;
                isEnd = false;
            }
            selectItems.clear();
            if (listAdapter != null) {
                listAdapter.clear();
            }
        }
        loadingMore = false;
        if (footerView != null) {
            footerView.findViewById(android.R.id.progress).setVisibility(View.VISIBLE);
            footerView.findViewById(R.id.listMessage).setVisibility(View.GONE);
        }
        if (pullToRefreshView != null) {
            pullToRefreshView.findViewById(R.id.listMessage).setVisibility(View.GONE);
        }
    }

    public void reloadMails() {
        mTagReload = rootLayout != null && rootLayout.isRefreshing() ? "pulltorefresh" : "footer";
    }

    /** 読み込み後: 引っ張り表示を止め, 最後まで読んだらフッターの進行表示を消す. */
    public void updateTabs() {
        if (rootLayout != null) {
            rootLayout.setRefreshing(false);
        }
        if (isEnd && footerView != null) {
            footerView.findViewById(android.R.id.progress).setVisibility(View.GONE);
        }
    }

    /** 先頭ページの取得失敗: 一覧を空にする. */
    public void onApiError() {
        selectItems.clear();
        if (listAdapter != null) {
            listAdapter.clear();
        }
    }

    /** 一覧を空にする. */
    public void clearList() {
        selectItems.clear();
        if (listAdapter != null) {
            listAdapter.clear();
        }
    }

    @Override
    public void onRefresh() {
        // A swipe during a running load only stops the spinner; the load under way is left to
        // finish.
        if (isLoading) {
            rootLayout.setRefreshing(false);
            return;
        }
        reloadData();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty adapter is skipped, so the first page comes from refreshList and not from
        // scrolling an empty list.
        if (isLoading || isEnd || listAdapter == null || listAdapter.isEmpty()) {
            return;
        }
        // ListView counts the header and footer in totalItemCount. Example: 18 data rows plus
        // header and footer give 20; firstVisibleItem 12 plus visibleItemCount 8 reaches 20, so
        // the next page is requested.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadingMore = true;
            previousPage = page;
            page++;
            reloadData();
        }
    }

    /** 一覧の行の操作. 一覧ごとに使う操作だけを受ける (他は何もしない). */
    public abstract class ItemClickListener {
        public void onItemClick(View view, BookmarkBase listItem) {
        }

        public void onItemSelect(View view, BookmarkBase listItem) {
        }

        public void onBookmarkClick(View view, BookmarkBase listItem) {
        }

        public void onItemSelected(View view, BookmarkBase listItem) {
        }

        public void onApplyClick(View view, BookmarkBase listItem) {
        }

        public void onItemLongClick(View view, BookmarkBase listItem) {
        }
    }
}
