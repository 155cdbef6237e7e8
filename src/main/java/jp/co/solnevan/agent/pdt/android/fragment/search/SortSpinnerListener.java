/*
 * Handles a new pick in the corp list's sort spinner: it maps the picked display name to a sort
 * code, stores that code in the preferences model and the fragment's search condition, sends
 * analytics and Karte events, then refreshes the list and records when the sort happened.
 * Reselecting the current position returns early. All state lives on the fragment, which this
 * listener writes directly.
 */
package jp.co.solnevan.agent.pdt.android.fragment.search;

import android.view.View;
import android.widget.AdapterView;

import analytics.AnalyticsEvent;
import analytics.AnalyticsParamsFactory;
import analytics.JobSearchTransform;

import helpers.ContentStripper;

import app.joboffer.cache.AppPreferences;

import java.util.HashMap;

import jp.co.solnevan.agent.pdt.android.util.KarteCustomEventTracker;
import jp.co.solnevan.agent.pdt.android.util.KarteTracker;

import ui.brush.TextKeys;

import app.net.StringUtils;

/**
 * 企業一覧の並び順スピナーの選択リスナー。 選択された並び順を検索条件へ反映し、計測イベントを送信して一覧を再読み込みする。
 */
public final class SortSpinnerListener implements AdapterView.OnItemSelectedListener {

  public final JobSearchJobOfferCorpListFragment fragment;
  public final AppPreferences model;

  public SortSpinnerListener(JobSearchJobOfferCorpListFragment fragment, AppPreferences model) {
    this.fragment = fragment;
    this.model = model;
  }

  @Override
  public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    // 選択中と同じ位置なら何もしない
    if (position == this.fragment.selectedSortPosition) {
      return;
    }
    // Stored before the lookup, so a name matching no sort type still counts as selected and the
    // same position is ignored next time.
    this.fragment.selectedSortPosition = position;

    Object selected = this.fragment.sortAdapter.getItem(position);
    String displayName = (String) selected;

    // 表示名に一致する並び順を探す（0 は該当なし）
    int typeKey = 0;
    for (int key : ContentStripper.values(6)) {
      String keyName = AnalyticsParamsFactory.getKeyName(key);
      if (StringUtils.equals(keyName, displayName)) {
        typeKey = key;
        break;
      }
    }
    // With no match, codes and events are skipped, but the list is still refreshed below.
    if (typeKey != 0) {
      String sortCode = AnalyticsParamsFactory.getValue(typeKey);
      this.model.sortOrder = sortCode;
      this.fragment.getSearchCondition().flagTwo = sortCode;

      HashMap<String, Object> customParams = new HashMap<>();
      // Integer.parseInt throws NumberFormatException if the sort code is not a decimal integer;
      // the same label goes into both the &&c56 and &&v56 parameters.
      customParams.put(
          "&&c56",
          TextKeys.keyName(Integer.parseInt(sortCode)));
      customParams.put(
          "&&v56",
          TextKeys.keyName(Integer.parseInt(sortCode)));

      // Similar-search screens log the similar-search sort event and all others the plain corp
      // sort event; each branch sends once to the analytics tracker and twice to Karte.
      if (this.fragment.transformType
          == JobSearchTransform.TransformType.TYPE_SIMILAR_SEARCH) {
        this.fragment.analyticsTracker.track(
            AnalyticsEvent.SIMILAR_JOBOFFER_SEARCH_CORP_CHANGE_SORT, customParams);

        KarteCustomEventTracker.Companion.trackEvent(
            this.fragment.getSearchCondition(), null, KarteCustomEventTracker.SimilarSearchCorpSortChange.INSTANCE.getEventName(), this.fragment.requireContext());
        KarteTracker.trackCustomEvent(
            KarteCustomEventTracker.SimilarSearchCorpSortChange.INSTANCE);
      } else {
        this.fragment.analyticsTracker.track(
            AnalyticsEvent.JOBOFFER_SEARCH_CORP_CHANGE_SORT, customParams);

        KarteCustomEventTracker.Companion.trackEvent(
            this.fragment.getSearchCondition(), null, KarteCustomEventTracker.JobOfferSearchCorpSortChange.INSTANCE.getEventName(), this.fragment.requireContext());
        KarteTracker.trackCustomEvent(
            KarteCustomEventTracker.JobOfferSearchCorpSortChange.INSTANCE);
      }

      // Set only when a known sort code was applied, while sortRequested below is set for every
      // new position.
      this.fragment.sortChanged = true;
    }
    this.fragment.sortRequested = true;

    // An earlier refresh reason is kept, so SORT is recorded only when nothing else has set one.
    if (this.fragment.refreshReason == null) {
      this.fragment.refreshReason = JobSearchJobOfferCorpListFragment.RefreshReason.SORT;
    }

    JobSearchJobOfferCorpListFragment.refreshList(this.fragment);

    this.fragment.pendingRefresh = Boolean.FALSE;

    // The same timestamp is kept on the fragment and saved through timestampStore; requireContext
    // throws IllegalStateException if the fragment is not attached.
    this.fragment.lastSortTimeMillis = System.currentTimeMillis();
    this.fragment.timestampStore.save(
        this.fragment.requireContext(), this.fragment.lastSortTimeMillis);
  }

  /**
   * Clearing the selection leaves the sort and the list untouched.
   */
  @Override
  public final void onNothingSelected(AdapterView<?> adapterView) {}
}
