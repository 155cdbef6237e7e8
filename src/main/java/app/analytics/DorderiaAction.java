/*
 * Turns app events into Dorderia analytics calls. A caller picks one of the nested DorderiaAction
 * subclasses and calls report with a parameter map. report converts the map with buildMetaData
 * into a DorderiaActionMetaData and hands it, with that subclass's action name, to
 * Dorderia.reportAction. Some subclasses first write a fixed Type value into the map, and every
 * subclass except the five Apply reporters then calls Dorderia.reportAll. No instance state is
 * kept, and all work goes through the static Dorderia methods.
 */
package app.analytics;

import com.dorderia.Dorderia;
import com.dorderia.DorderiaActionMetaData;

import java.util.HashMap;
import java.util.Map;

import app.net.StringUtils;

/**
 * Base for analytics reporters. Each subclass sends one fixed Dorderia action name, passed
 * verbatim, with metadata built from params.
 */
public abstract class DorderiaAction {

    /**
     * Reads only the keys Type, Details, Length and Metric, and copies each value that passes
     * StringUtils.isNotEmpty into the matching setter. Any other key is ignored, and a skipped key
     * leaves that field as a new DorderiaActionMetaData holds it. Example:
     * {"Type":"srchDetail","Foo":"x"} sets only the action type.
     */
    public static DorderiaActionMetaData buildMetaData(Map params) {
        DorderiaActionMetaData metaData = new DorderiaActionMetaData();

        // A null or empty map yields fresh metadata with nothing set, and no keys are looked up.
        if (params == null || params.isEmpty()) {
            return metaData;
        }

        // Each value is cast to String before the check. A non-String value under one of the four
        // keys, such as an Integer under Length, throws ClassCastException here instead of being
        // skipped.
        if (StringUtils.isNotEmpty((String) params.get("Type"))) {
            metaData.setActionType((String) params.get("Type"));
        }

        if (StringUtils.isNotEmpty((String) params.get("Details"))) {
            metaData.setActionDetails((String) params.get("Details"));
        }

        if (StringUtils.isNotEmpty((String) params.get("Length"))) {
            metaData.setActionLength((String) params.get("Length"));
        }

        if (StringUtils.isNotEmpty((String) params.get("Metric"))) {
            metaData.setActionMetric((String) params.get("Metric"));
        }

        // A new metadata object is built on every call, so two reports never share one instance.
        return metaData;
    }

    /**
     * Sends one action for the given params. Some implementations write into params before
     * sending, so a caller's map can come back changed.
     */
    public abstract void report(Map<String, Object> params);

    public static final class LaunchAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            // The action is passed to reportAction before reportAll is called. Every reporter
            // below that calls reportAll keeps this same two-call order.
            Dorderia.reportAction("Launch", DorderiaAction.buildMetaData(params));
            Dorderia.reportAll();
        }
    }

    /**
     * Sends exactly the same call as ViewJobofferAction; the two classes differ only in name.
     */
    public static final class ViewJobofferPlainAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            Dorderia.reportAction("ViewJoboffer", DorderiaAction.buildMetaData(params));
            Dorderia.reportAll();
        }
    }

    public static final class ViewJobofferSearchDetailAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            // A null or empty map is replaced by a new HashMap, so an empty caller map stays
            // empty. A non-empty caller map is written to directly and still holds the Type entry
            // after report returns.
            if (params == null || params.isEmpty()) {
                params = new HashMap();
            }
            // put replaces any Type the caller supplied. For example, {"Type":"x","Details":"d"}
            // is sent as Type srchDetail with Details d.
            params.put("Type", "srchDetail");
            Dorderia.reportAction("ViewJoboffer", DorderiaAction.buildMetaData(params));
            Dorderia.reportAll();
        }
    }

    public static final class ViewJobofferUnRecDetailAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            // Same null and empty handling as the search-detail reporter above; only the forced
            // Type value differs.
            if (params == null || params.isEmpty()) {
                params = new HashMap();
            }
            params.put("Type", "unRecDetail");
            Dorderia.reportAction("ViewJoboffer", DorderiaAction.buildMetaData(params));
            Dorderia.reportAll();
        }
    }

    public static final class ViewJobofferAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            Dorderia.reportAction("ViewJoboffer", DorderiaAction.buildMetaData(params));
            Dorderia.reportAll();
        }
    }

    /**
     * Sends the same call as FavoriteAction; the two classes differ only in name.
     */
    public static final class FavoritePlainAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            Dorderia.reportAction("Favorite", DorderiaAction.buildMetaData(params));
            Dorderia.reportAll();
        }
    }

    public static final class FavoriteAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            Dorderia.reportAction("Favorite", DorderiaAction.buildMetaData(params));
            Dorderia.reportAll();
        }
    }

    public static final class FavoriteSearchResultAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            // Forces Type to srchResult under the Favorite action. ApplySearchResultAction uses
            // the same Type value for Apply.
            if (params == null || params.isEmpty()) {
                params = new HashMap();
            }
            params.put("Type", "srchResult");
            Dorderia.reportAction("Favorite", DorderiaAction.buildMetaData(params));
            Dorderia.reportAll();
        }
    }

    public static final class FavoriteSearchDetailAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            if (params == null || params.isEmpty()) {
                params = new HashMap();
            }
            params.put("Type", "srchDetail");
            Dorderia.reportAction("Favorite", DorderiaAction.buildMetaData(params));
            Dorderia.reportAll();
        }
    }

    public static final class FavoriteUnRecAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            if (params == null || params.isEmpty()) {
                params = new HashMap();
            }
            // unRec is forced only by this reporter; the other unRec reporters force unRecDetail.
            params.put("Type", "unRec");
            Dorderia.reportAction("Favorite", DorderiaAction.buildMetaData(params));
            Dorderia.reportAll();
        }
    }

    public static final class FavoriteUnRecDetailAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            if (params == null || params.isEmpty()) {
                params = new HashMap();
            }
            params.put("Type", "unRecDetail");
            Dorderia.reportAction("Favorite", DorderiaAction.buildMetaData(params));
            Dorderia.reportAll();
        }
    }

    /**
     * No reportAll follows here or in the other four Apply reporters, unlike every other reporter
     * in this class. ApplyAction sends the same call as this one.
     */
    public static final class ApplyPlainAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            Dorderia.reportAction("Apply", DorderiaAction.buildMetaData(params));
        }
    }

    public static final class ApplyAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            Dorderia.reportAction("Apply", DorderiaAction.buildMetaData(params));
        }
    }

    public static final class ApplySearchResultAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            // Same map handling as the other Type-forcing reporters: a non-empty caller map keeps
            // the srchResult Type afterwards.
            if (params == null || params.isEmpty()) {
                params = new HashMap();
            }
            params.put("Type", "srchResult");
            Dorderia.reportAction("Apply", DorderiaAction.buildMetaData(params));
        }
    }

    public static final class ApplySearchDetailAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            if (params == null || params.isEmpty()) {
                params = new HashMap();
            }
            params.put("Type", "srchDetail");
            Dorderia.reportAction("Apply", DorderiaAction.buildMetaData(params));
        }
    }

    public static final class ApplyUnRecDetailAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            if (params == null || params.isEmpty()) {
                params = new HashMap();
            }
            params.put("Type", "unRecDetail");
            Dorderia.reportAction("Apply", DorderiaAction.buildMetaData(params));
        }
    }

    /**
     * From here to the end, no reporter writes a Type of its own, so the metadata comes only from
     * what the caller put in params.
     */
    public static final class ViewHomeAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            Dorderia.reportAction("viewHome", DorderiaAction.buildMetaData(params));
            Dorderia.reportAll();
        }
    }

    public static final class ViewSendListAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            Dorderia.reportAction("viewSndList", DorderiaAction.buildMetaData(params));
            Dorderia.reportAll();
        }
    }

    public static final class ViewJf2ListAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            Dorderia.reportAction("viewJF2List", DorderiaAction.buildMetaData(params));
            Dorderia.reportAll();
        }
    }

    public static final class ViewFavoriteListAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            Dorderia.reportAction("viewFvrtList", DorderiaAction.buildMetaData(params));
            Dorderia.reportAll();
        }
    }

    public static final class ViewMailListAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            Dorderia.reportAction("viewMailList", DorderiaAction.buildMetaData(params));
            Dorderia.reportAll();
        }
    }

    public static final class ViewSearchPanelAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            Dorderia.reportAction("viewSrchPanel", DorderiaAction.buildMetaData(params));
            Dorderia.reportAll();
        }
    }

    public static final class ViewSearchResultAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            Dorderia.reportAction("viewSrchResult", DorderiaAction.buildMetaData(params));
            Dorderia.reportAll();
        }
    }

    public static final class InterviewNotYetAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            Dorderia.reportAction("interviewNotYet", DorderiaAction.buildMetaData(params));
            Dorderia.reportAll();
        }
    }

    public static final class InterviewRemindAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            Dorderia.reportAction("interviewRemind", DorderiaAction.buildMetaData(params));
            Dorderia.reportAll();
        }
    }

    public static final class NoInterviewBannerAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            Dorderia.reportAction("noInterviewBnr", DorderiaAction.buildMetaData(params));
            Dorderia.reportAll();
        }
    }

    public static final class SearchAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            Dorderia.reportAction("Search", DorderiaAction.buildMetaData(params));
            Dorderia.reportAll();
        }
    }

    public static final class ResumeSaveAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            Dorderia.reportAction("ResumeNewSave", DorderiaAction.buildMetaData(params));
            Dorderia.reportAll();
        }
    }

    public static final class ResumeSubmitAction extends DorderiaAction {
        @Override
        public void report(Map<String, Object> params) {
            Dorderia.reportAction("ResumeNewSubmit", DorderiaAction.buildMetaData(params));
            Dorderia.reportAll();
        }
    }
}
