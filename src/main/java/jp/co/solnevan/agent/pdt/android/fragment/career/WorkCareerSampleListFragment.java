/*
 * Shows a two-level list of sample texts read from a bundled JSON asset, choosing the asset from
 * two fragment arguments: a document template type ("1", "2" or "3") and a category tag.
 * onCreateView binds the views, picks the asset, parses it into sampleList with Gson, and then
 * either sets up the expandable list or shows the error layout. Tapping a row passes its title and
 * details to the host activity through SampleSelectListener. Only one group stays expanded,
 * tracked in currentGroup; onSaveInstanceState stores it with the scroll offset, and onCreateView
 * restores both. onResume sends open-app and per-screen analytics events.
 */
package jp.co.solnevan.agent.pdt.android.fragment.career;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.career.ui.CareerExpandableAdapter;

import analytics.AnalyticsEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.joboffer.cache.ResumeFormBuilder;

import com.google.gson.Gson;

import androidx.core.content.ContextCompat;

import app.core.AccessTokenStore;
import app.core.AnalyticsManager;
import app.core.AnalyticsTracker;

import di.AppComponent;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import jp.co.solnevan.agent.pdt.android.PDTApplication;
import jp.co.solnevan.agent.pdt.android.R;

import com.google.gson.stream.JsonReader;

import gc.CareerData;

import app.net.StringUtils;

public class WorkCareerSampleListFragment extends Fragment implements
    ExpandableListView.OnChildClickListener,
    ExpandableListView.OnGroupExpandListener {

  /**
   * Set by ButterKnife.bind in onCreateView and nulled by unbind in onDestroyView, so these fields
   * are only usable while the view exists.
   */
  @BindView(R.id.work_career_sample_expandable_list_view)
  protected ExpandableListView mExpandableListView;

  @BindView(R.id.layout_error)
  protected RelativeLayout mLayoutError;

  @BindView(R.id.text_error_message)
  protected TextView mErrorMessage;

  /**
   * Returned by ButterKnife.bind in onCreateView; onDestroyView unbinds it, and unbinding a second
   * time throws.
   */
  public Unbinder unbinder;
  /**
   * Both come from the application component in onAttach, which runs before onResume uses them.
   */
  public AnalyticsTracker tracker;
  public AnalyticsManager logger;

  /**
   * Main-thread handler created in onCreateView; onGroupExpand posts delayed scrolls on it, and
   * onDestroyView drops them.
   */
  public Handler handler;
  /**
   * Refreshed from the arguments on each onResume and used only to choose the analytics event;
   * getString gives null if a key is absent.
   */
  public String categoryTag = "";
  public String docTempType = "";
  /**
   * Parsed asset contents, or null when no file name matched or reading failed; onChildClick
   * indexes into it.
   */
  public CareerData sampleList;

  /**
   * Index of the one expanded group, or -1 when no group has been expanded yet.
   */
  public int currentGroup = -1;

  /**
   * Stays null unless the attached context implements SampleSelectListener, and row taps are
   * ignored while it is null.
   */
  public SampleSelectListener listener = null;

  /**
   * サンプル文章選択リスナー
   */
  public interface SampleSelectListener {
    /**
     * Receives the tapped row's title and its list of detail entries.
     */
    void onCategorySelected(String title, ArrayList<CareerData.CareerSection.CareerRow.CareerDetail> item);
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);

    AppComponent component = (AppComponent) ((PDTApplication) requireActivity().getApplication())
        .getApplicationComponent();
    AccessTokenStore store = component.accessTokenStoreProvider.get();

    tracker = component.trackerProvider.get();
    logger = component.analyticsManagerProvider.get();

    if (context instanceof SampleSelectListener) {
      listener = (SampleSelectListener) context;
    }
  }

  @Override
  public final boolean onChildClick(ExpandableListView expandableListView, View view, int i,
      int childPos, long l) {
    // i and childPos index sections and rows directly, so the list's order must match the parsed
    // lists.
    CareerData.CareerSection group = sampleList.sections.get(i);
    CareerData.CareerSection.CareerRow child = group.rows.get(childPos);

    if (listener != null) {
      // details is cast to a raw ArrayList, so the parsed list must be an ArrayList at runtime or
      // this throws ClassCastException.
      listener.onCategorySelected(child.title, (ArrayList) child.details);
    }
    // Returning false leaves the click unconsumed, so the list's default child-click handling
    // still runs.
    return false;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    ViewGroup rootView = (ViewGroup) inflater
        .inflate(R.layout.fragment_work_career_sample_list, container, false);

    this.unbinder = ButterKnife.bind(this, rootView);

    rootView.setTag("WorkCareerSampleListFragment");

    handler = new Handler(Looper.getMainLooper());

    Bundle args = getArguments();
    // With no arguments, both values default to ""; a missing key gives null. Neither matches any
    // case below, so fileName stays null.
    String type = (args != null) ? args.getString("ARG_KEY_DOC_TEMP_TYPE") : "";
    String tag = (args != null) ? args.getString("ARG_KEY_CATEGORY_TAG") : "";

    FragmentActivity ctx = requireActivity();

    // Type "1", "2" and "3" select the common, it and sales asset families, and the tag picks
    // Skill, SelfPR, RepWork or Achievement. For example, type "2" with
    // WORK_CATEGORY_REP_WORK_SAMPLE_TAG loads itRepWork.json. Tags are compared as exact strings.
    String fileName = null;
    if (StringUtils.areEqual(type, "1")) {
      if (StringUtils.areEqual("WORK_CATEGORY_SKILL_SAMPLE_TAG", tag)) {
        fileName = "commonSkill.json";
      } else {
        if (StringUtils.areEqual("WORK_CAEGORY_SELF_PR_SAMPLE_TAG", tag)) {
          fileName = "commonSelfPR.json";
        } else {
          if (StringUtils.areEqual("WORK_CATEGORY_REP_WORK_SAMPLE_TAG", tag)) {
            fileName = "commonRepWork.json";
          } else {
            if (StringUtils.areEqual("WORK_CATEGORY_ACHIEVEMENT_SAMPLE_TAG", tag)) {
              fileName = "commonAchievement.json";
            }
          }
        }
      }
    } else {
      if (StringUtils.areEqual("2", type)) {
        if (StringUtils.areEqual("WORK_CATEGORY_SKILL_SAMPLE_TAG", tag)) {
          fileName = "itSkill.json";
        } else {
          if (StringUtils.areEqual("WORK_CAEGORY_SELF_PR_SAMPLE_TAG", tag)) {
            fileName = "itSelfPR.json";
          } else {
            if (StringUtils.areEqual("WORK_CATEGORY_REP_WORK_SAMPLE_TAG", tag)) {
              fileName = "itRepWork.json";
            } else {
              if (StringUtils.areEqual("WORK_CATEGORY_ACHIEVEMENT_SAMPLE_TAG", tag)) {
                fileName = "itAchievement.json";
              }
            }
          }
        }
      } else {
        if (StringUtils.areEqual("3", type)) {
          if (StringUtils.areEqual("WORK_CATEGORY_SKILL_SAMPLE_TAG", tag)) {
            fileName = "salesSkill.json";
          } else {
            if (StringUtils.areEqual("WORK_CAEGORY_SELF_PR_SAMPLE_TAG", tag)) {
              fileName = "salesSelfPR.json";
            } else {
              if (StringUtils.areEqual("WORK_CATEGORY_REP_WORK_SAMPLE_TAG", tag)) {
                fileName = "salesRepWork.json";
              } else {
                if (StringUtils.areEqual("WORK_CATEGORY_ACHIEVEMENT_SAMPLE_TAG", tag)) {
                  fileName = "salesAchievement.json";
                }
              }
            }
          }
        }
      }
    }

    CareerData _data = null;
    // An unmatched pair leaves fileName null, skips loading and falls through to the error view.
    if (!StringUtils.isEmpty(fileName)) {
      try {
        InputStream is = ctx.getResources().getAssets().open(fileName);
        JsonReader reader = new JsonReader(new InputStreamReader(is));
        Gson gson = new Gson();
        // An IOException from opening or reading the asset leaves _data null, so the error view is
        // shown.
        _data = (CareerData) gson.fromJson(reader, CareerData.class);
      } catch (IOException e) {
        _data = null;
      }
    }

    sampleList = _data;

    if (sampleList == null) {
      mExpandableListView.setVisibility(View.GONE);
      mLayoutError.setVisibility(View.VISIBLE);
      mErrorMessage.setText(getResources().getString(R.string.message_api_default_error_internal));
    } else {
      mExpandableListView.setVisibility(View.VISIBLE);
      mLayoutError.setVisibility(View.GONE);

      mExpandableListView.setAdapter(new CareerExpandableAdapter(sampleList, ctx));
      // A transparent drawable hides the default expand and collapse indicator.
      mExpandableListView.setGroupIndicator(
          ContextCompat.getDrawable(requireContext(), android.R.color.transparent));
      // Listeners are registered only when sampleList is non-null, which keeps onChildClick from
      // indexing a null list.
      mExpandableListView.setOnChildClickListener(this);

      mExpandableListView.setOnGroupExpandListener(this);

      // Restores what onSaveInstanceState wrote: the scroll offset (0 if absent) and the expanded
      // group (-1 if absent). Keeping currentGroup means that expanding another group next will
      // collapse it.
      if (savedInstanceState != null) {
        int savedScrollPos = savedInstanceState.getInt("ARG_KEY_SCROLL_POSITION", 0);
        mExpandableListView.setScrollY(savedScrollPos);
        int selectedGroup = savedInstanceState.getInt("EXTRA_CURRENT_POSITION", -1);
        currentGroup = selectedGroup;
        if (selectedGroup != -1) {
          mExpandableListView.setSelectedGroup(selectedGroup);
        }
      }
    }
    return rootView;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();

    // Pending scroll runnables are removed before unbind nulls mExpandableListView, since a late
    // one would call smoothScrollToPosition on null.
    handler.removeCallbacksAndMessages(null);
    unbinder.unbind();
  }

  // expandListViewの開閉を一つに
  @Override
  public final void onGroupExpand(int groupPosition) {
    // Keeps a single group open. With group 2 open, expanding group 5 collapses 2 and sets
    // currentGroup to 5, while re-expanding 2 skips the collapse. No collapse listener is set, so
    // collapsing a group by hand leaves currentGroup pointing at the closed group.
    if (currentGroup != -1 && currentGroup != groupPosition) {
      mExpandableListView.collapseGroup(currentGroup);
    }
    currentGroup = groupPosition;

    // 展開後に少し遅らせてスクロール
    handler.postDelayed(new Runnable() {
      @Override
      public final void run() {
        // With only this group meant to be open, the groups above it are collapsed, so
        // groupPosition also serves as its flat list position.
        mExpandableListView.smoothScrollToPosition(groupPosition);
      }
    }, 150L);
  }


  @Override
  public final void onResume() {
    super.onResume();
    // pendingSync on the shared ResumeFormBuilder.DEFAULT, when set, tracks a push-open event,
    // resets the analytics manager and clears the flag so the event is reported once. Otherwise a
    // home-open event is sent only when consumeResumeFlag returns true.
    ResumeFormBuilder b = ResumeFormBuilder.DEFAULT;
    if (b.pendingSync) {
      tracker.trackPushAsync(AnalyticsEvent.PUSH_OPEN_APP, getContext());
      logger.resetTracker();
      b.pendingSync = false;
    } else {
      PDTApplication app = (PDTApplication) requireActivity().getApplication();
      if (app.consumeResumeFlag()) {
        tracker.trackPushAsync(AnalyticsEvent.HOME_OPEN_APP, getContext());
        logger.resetTracker();
      }
    }

    // Without arguments, the fields keep their earlier values, which start as "".
    if (getArguments() != null) {
      categoryTag = getArguments().getString("ARG_KEY_CATEGORY_TAG");
      docTempType = getArguments().getString("ARG_KEY_DOC_TEMP_TYPE");
    }

    // Maps the same type and tag pairs as the asset choice to screen events. For example, type "3"
    // with WORK_CATEGORY_SKILL_SAMPLE_TAG tracks JOB_HISTORY_SAMPLE_SKILL_SALES_SELECT_P, and
    // other pairs send nothing. This runs on every resume.
    if (StringUtils.areEqual(docTempType, "1")) {
      if (StringUtils.areEqual(categoryTag, "WORK_CATEGORY_SKILL_SAMPLE_TAG")) {
        tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_SKILL_COMMON_SELECT_P, null);
      } else {
        if (StringUtils.areEqual(categoryTag, "WORK_CAEGORY_SELF_PR_SAMPLE_TAG")) {
          tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_PR_COMMON_SELECT_P, null);
        } else {
          if (StringUtils.areEqual(categoryTag, "WORK_CATEGORY_REP_WORK_SAMPLE_TAG")) {
            tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_WORK_COMMON_SELECT_P, null);
          } else {
            if (StringUtils.areEqual(categoryTag, "WORK_CATEGORY_ACHIEVEMENT_SAMPLE_TAG")) {
              tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_ARCH_COMMON_SELECT_P, null);
            }
          }
        }
      }
    } else {
      if (StringUtils.areEqual(docTempType, "3")) {
        if (StringUtils.areEqual(categoryTag, "WORK_CATEGORY_SKILL_SAMPLE_TAG")) {
          tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_SKILL_SALES_SELECT_P, null);
        } else {
          if (StringUtils.areEqual(categoryTag, "WORK_CAEGORY_SELF_PR_SAMPLE_TAG")) {
            tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_PR_SALES_SELECT_P, null);
          } else {
            if (StringUtils.areEqual(categoryTag, "WORK_CATEGORY_REP_WORK_SAMPLE_TAG")) {
              tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_WORK_SALES_SELECT_P, null);
            } else {
              if (StringUtils.areEqual(categoryTag, "WORK_CATEGORY_ACHIEVEMENT_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_ARCH_SALES_SELECT_P, null);
              }
            }
          }
        }
      } else {
        if (StringUtils.areEqual(docTempType, "2")) {
          if (StringUtils.areEqual(categoryTag, "WORK_CATEGORY_SKILL_SAMPLE_TAG")) {
            tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_SKILL_IT_SELECT_P, null);
          } else {
            if (StringUtils.areEqual(categoryTag, "WORK_CAEGORY_SELF_PR_SAMPLE_TAG")) {
              tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_PR_IT_SELECT_P, null);
            } else {
              if (StringUtils.areEqual(categoryTag, "WORK_CATEGORY_REP_WORK_SAMPLE_TAG")) {
                tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_WORK_IT_SELECT_P, null);
              } else {
                if (StringUtils.areEqual(categoryTag, "WORK_CATEGORY_ACHIEVEMENT_SAMPLE_TAG")) {
                  tracker.track(AnalyticsEvent.JOB_HISTORY_SAMPLE_ARCH_IT_SELECT_P, null);
                }
              }
            }
          }
        }
      }
    }
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // After onDestroyView the list field is null, so only the group index is saved then.
    if (mExpandableListView != null) {
      outState.putInt("ARG_KEY_SCROLL_POSITION", mExpandableListView.getScrollY());
    }
    // Saved even when it is -1, under the key onCreateView reads back.
    outState.putInt("EXTRA_CURRENT_POSITION", currentGroup);
  }
}
