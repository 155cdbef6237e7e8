/*
 * A mutable holder for one search condition row: public fields with no checks, plus accessors.
 * getTitle and getId read name and code. The checked and linked pairs read and write the very
 * fields that are public, so changes made either way are seen by the other.
 */
package jp.co.solnevan.agent.pdt.android.view.search;

/**
 * 求人検索条件マスタの1項目(勤務地・職種・業種・路線駅)と、その区分・サブ条件の種別.
 * 一覧の行は name を title として表示し、code を id としてタグに持つ.
 */
public class JobSearchCondition {

    /** 条件マスタの区分. */
    public enum JobCategory {
        JOBMASTERCATEGORYJOBLOCATION,
        JOBMASTERCATEGORYJOBCATEGORY,
        JOBMASTERCATEGORYJOBINDUSTRY,
        JOBMASTERCATEGORYRAILWAYLINE
    }

    /** 行の階層(大・中・小). */
    public enum ItemType {
        JOBCATEGORYTOP,
        JOBCATEGORYMIDDLE,
        JOBCATEGORYMIN
    }

    /** マスタ以外の検索条件(年収・学歴・こだわり条件など). */
    public enum JobSubCategory {
        /**
         * Ordinals follow declaration order, so adding a constant in the middle shifts the ordinal
         * of every later constant.
         */
        JOBSUBCATEGORYALLFLAG,
        JOBSUBCATEGORYANNUALINCOME,
        JOBSUBCATEGORYACADEMICBACKGROUND,
        JOBSUBCATEGORYEMPLOY,
        JOBSUBCATEGORYNORELOCATION,
        JOBSUBCATEGORYWALKINGTIME,
        JOBSUBCATEGORYEXPNOSPEC,
        JOBSUBCATEGORYINDUSTRYNOSPEC,
        JOBSUBCATEGORYHOLIDAY,
        JOBSUBCATEGORYFLEXWORKING,
        JOBSUBCATEGORYFLEXTIMENOCORETIME,
        JOBSUBCATEGORYREMOTEWORK,
        JOBSUBCATEGORYWORKFROMHOME,
        JOBSUBCATEGORYFIVEDAYWORKWEEK,
        JOBSUBCATEGORYLWPDAYJOINSOON,
        JOBSUBCATEGORYUTURNITURN,
        JOBSUBCATEGORYSIDEBUSINESSOK,
        JOBSUBCATEGORYTIMESAVING,
        JOBSUBCATEGORYFREECLOTHES,
        JOBSUBCATEGORYCARCOMMUTE,
        JOBSUBCATEGORYEMPLOYEEONLYPARKING,
        JOBSUBCATEGORYCOMPANYHOUSING,
        JOBSUBCATEGORYCOMPANYCAFETERIA,
        JOBSUBCATEGORYNURSERY,
        JOBSUBCATEGORYCHILDCARESUPPORT,
        JOBSUBCATEGORYOVERTIMEPAY,
        JOBSUBCATEGORYRETIREMENTALLOWANCE,
        JOBSUBCATEGORYSTOCKOPTION,
        JOBSUBCATEGORYQUALIFICATIONSUPPORT,
        JOBSUBCATEGORYTRAININGSUPPORT,
        JOBSUBCATEGORYSMOKINGENVIRONMENT10,
        JOBSUBCATEGORYSMOKINGENVIRONMENT20,
        JOBSUBCATEGORYSMOKINGENVIRONMENT30
    }

    /**
     * Null until set; nothing here requires code to be unique or non-null, and getId returns it
     * unchanged.
     */
    public String code;
    public String name;
    public String value;
    public String parentCode;
    public String parentName;
    public String childCode;
    /**
     * The int fields default to 0, so an unset parentIndex or sortOrder cannot be told apart from
     * a real 0.
     */
    public int parentIndex;
    public int count;
    public int sortOrder;
    /**
     * Both enum fields start as null, and nothing here ties itemType to category.
     */
    public JobCategory category;
    public ItemType itemType;
    /** 複数選択チェックの状態. */
    public boolean checked;
    /** 上位項目と連動している(リンク表示). */
    public boolean isLink;
    /**
     * These flags default to false and have no accessors; only code outside this class changes
     * them.
     */
    public boolean isRelated;
    public boolean expanded;
    public boolean arrowUp;

    public String getTitle() {
        return name;
    }

    public String getId() {
        return code;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isLinked() {
        return isLink;
    }

    public void setLinked(boolean linked) {
        isLink = linked;
    }
}
