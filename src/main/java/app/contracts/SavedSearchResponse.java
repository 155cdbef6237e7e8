/*
 * Gson maps a saved-search reply onto a list of SavedCondition records, each holding save metadata
 * and one SearchQuery. A SearchQuery keeps the search as flag and value strings plus four nested
 * lists: job types, places, industries and railway lines, where each RailwayLine nests its
 * StationCode entries. Reads go through getters that return stored fields directly, so lists are
 * shared with the response and are null when the reply omits them. Only StationCode and
 * RailwayLine have setters, which let a caller change station data in place after parsing.
 */
package app.contracts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class SavedSearchResponse extends BaseResponse {
    /**
     * The key is singular while the field is a list; Gson expects a JSON array under
     * savedCondition, and a single object there fails to parse with a syntax error.
     */
    @SerializedName("savedCondition")
    private List<SavedCondition> savedConditions;

    public final List<SavedCondition> getSavedConditions() {
        return this.savedConditions;
    }

    /**
     * A station on a railway line, with code and name. It declares no serialVersionUID, unlike the
     * nested classes in JobofferListResponse, so Java serialization derives one from the class
     * structure and any field change alters it.
     */
    public final static class StationCode implements Serializable {
        @SerializedName("stationCode")
        private String stationCode;
        @SerializedName("stationName")
        private String stationName;

        /**
         * Both getters return null until Gson or a setter supplies a value.
         */
        public final String getStationCode() {
            return this.stationCode;
        }

        public final String getStationName() {
            return this.stationName;
        }

        /**
         * Setters change the shared instance, so any other holder of this StationCode, such as the
         * list returned by getStations, sees the new value.
         */
        public final void setStationCode(String stationCode) {
            this.stationCode = stationCode;
        }

        public final void setStationName(String stationName) {
            this.stationName = stationName;
        }
    }

    /**
     * The query behind one saved search. Every scalar is a String as sent, including flags and
     * walkingTime, and none is parsed or validated here; a key missing from the reply leaves its
     * field null.
     */
    public final static class SearchQuery implements Serializable {
        /**
         * Kept beside searchSalaryNoWriteFlag; this class stores both as given and does not relate
         * them.
         */
        @SerializedName("searchSalaryFrom")
        private String searchSalaryFrom;
        @SerializedName("searchSalaryNoWriteFlag")
        private String searchSalaryNoWriteFlag;
        @SerializedName("searchEducations")
        private String searchEducations;
        @SerializedName("searchKeyword")
        private String searchKeyword;
        @SerializedName("searchTypeOfEmployment")
        private String searchTypeOfEmployment;
        @SerializedName("searchNoRelocation")
        private String searchNoRelocation;
        @SerializedName("searchHolidayFlag")
        private String searchHolidayFlag;
        @SerializedName("expNoneSpecifFlag")
        private String expNoneSpecifFlag;
        @SerializedName("industryNoneSpecifFlag")
        private String industryNoneSpecifFlag;
        @SerializedName("overtimePayFlag")
        private String overtimePayFlag;
        @SerializedName("flextimeFlag")
        private String flextimeFlag;
        @SerializedName("companyHouseFlag")
        private String companyHouseFlag;
        @SerializedName("fiveDayWorkWeekFlag")
        private String fiveDayWorkWeekFlag;
        @SerializedName("lwpDayJoinSoonFlag")
        private String lwpDayJoinSoonFlag;
        @SerializedName("flextimeNoCoretimeFlag")
        private String flextimeNoCoretimeFlag;
        @SerializedName("retirementAllowanceFlag")
        private String retirementAllowanceFlag;
        @SerializedName("employeeOnlyParkingFlag")
        private String employeeOnlyParkingFlag;
        @SerializedName("companyCafeteriaFlag")
        private String companyCafeteriaFlag;
        @SerializedName("nurseryFlag")
        private String nurseryFlag;
        /**
         * A String like the flags, so a caller needing a number must parse it and handle null.
         */
        @SerializedName("walkingTime")
        private String walkingTime;
        /**
         * Some list fields have Java names that differ from their keys, for example railwayLines
         * under railwayLineList; the key strings are what must match the reply.
         */
        @SerializedName("searchJobtypes")
        private List<JobtypeCode> searchJobtypes;
        @SerializedName("searchPlaces")
        private List<PlaceCode> searchPlaces;
        @SerializedName("railwayLineList")
        private List<RailwayLine> railwayLines;
        @SerializedName("allFlag")
        private String allFlag;
        @SerializedName("searchIndustries")
        private List<IndustryCode> searchIndustries;
        @SerializedName("workFromHomeFlag")
        private String workFromHomeFlag;
        @SerializedName("remoteWorkFlag")
        private String remoteWorkFlag;
        @SerializedName("sideBusinessOkFlag")
        private String sideBusinessOkFlag;
        @SerializedName("timeSavingFlag")
        private String timeSavingFlag;
        @SerializedName("freeClothesFlag")
        private String freeClothesFlag;
        @SerializedName("stockOptionFlag")
        private String stockOptionFlag;
        @SerializedName("carCommuteFlag")
        private String carCommuteFlag;
        @SerializedName("uturnIturnFlag")
        private String uturnIturnFlag;
        @SerializedName("qualificationSupportFlag")
        private String qualificationSupportFlag;
        @SerializedName("trainingSupportFlag")
        private String trainingSupportFlag;
        @SerializedName("childcareSupportFlag")
        private String childcareSupportFlag;
        /**
         * Three separate smoking-environment flags, each with its own getter, rather than one
         * coded value.
         */
        @SerializedName("smokingEnvironment10Flag")
        private String smokingEnvironment10Flag;
        @SerializedName("smokingEnvironment20Flag")
        private String smokingEnvironment20Flag;
        @SerializedName("smokingEnvironment30Flag")
        private String smokingEnvironment30Flag;

        /**
         * Each getter below returns its field unchanged, with no defaulting, trimming or copying,
         * so null comes through as null.
         */
        public final String getSearchSalaryFrom() {
            return this.searchSalaryFrom;
        }

        public final String getSearchSalaryNoWriteFlag() {
            return this.searchSalaryNoWriteFlag;
        }

        public final String getSearchTypeOfEmployment() {
            return this.searchTypeOfEmployment;
        }

        public final String getSideBusinessOkFlag() {
            return this.sideBusinessOkFlag;
        }

        public final String getSmokingEnvironment10Flag() {
            return this.smokingEnvironment10Flag;
        }

        public final String getSmokingEnvironment20Flag() {
            return this.smokingEnvironment20Flag;
        }

        public final String getSmokingEnvironment30Flag() {
            return this.smokingEnvironment30Flag;
        }

        public final String getStockOptionFlag() {
            return this.stockOptionFlag;
        }

        public final String getTimeSavingFlag() {
            return this.timeSavingFlag;
        }

        public final String getTrainingSupportFlag() {
            return this.trainingSupportFlag;
        }

        public final String getUturnIturnFlag() {
            return this.uturnIturnFlag;
        }

        public final String getWalkingTime() {
            return this.walkingTime;
        }

        public final String getWorkFromHomeFlag() {
            return this.workFromHomeFlag;
        }

        public final String getAllFlag() {
            return this.allFlag;
        }

        public final String getCarCommuteFlag() {
            return this.carCommuteFlag;
        }

        public final String getChildcareSupportFlag() {
            return this.childcareSupportFlag;
        }

        public final String getCompanyCafeteriaFlag() {
            return this.companyCafeteriaFlag;
        }

        public final String getCompanyHouseFlag() {
            return this.companyHouseFlag;
        }

        public final String getEmployeeOnlyParkingFlag() {
            return this.employeeOnlyParkingFlag;
        }

        public final String getExpNoneSpecifFlag() {
            return this.expNoneSpecifFlag;
        }

        public final String getFiveDayWorkWeekFlag() {
            return this.fiveDayWorkWeekFlag;
        }

        public final String getFlextimeFlag() {
            return this.flextimeFlag;
        }

        public final String getFlextimeNoCoretimeFlag() {
            return this.flextimeNoCoretimeFlag;
        }

        public final String getFreeClothesFlag() {
            return this.freeClothesFlag;
        }

        public final String getIndustryNoneSpecifFlag() {
            return this.industryNoneSpecifFlag;
        }

        public final String getLwpDayJoinSoonFlag() {
            return this.lwpDayJoinSoonFlag;
        }

        public final String getNurseryFlag() {
            return this.nurseryFlag;
        }

        public final String getOvertimePayFlag() {
            return this.overtimePayFlag;
        }

        public final String getQualificationSupportFlag() {
            return this.qualificationSupportFlag;
        }

        /**
         * Returns the stored list itself; adding or removing entries through it changes this
         * query.
         */
        public final List<RailwayLine> getRailwayLines() {
            return this.railwayLines;
        }

        public final String getRemoteWorkFlag() {
            return this.remoteWorkFlag;
        }

        public final String getRetirementAllowanceFlag() {
            return this.retirementAllowanceFlag;
        }

        public final String getSearchEducations() {
            return this.searchEducations;
        }

        public final String getSearchHolidayFlag() {
            return this.searchHolidayFlag;
        }

        public final List<IndustryCode> getSearchIndustries() {
            return this.searchIndustries;
        }

        public final List<JobtypeCode> getSearchJobtypes() {
            return this.searchJobtypes;
        }

        public final String getSearchKeyword() {
            return this.searchKeyword;
        }

        public final String getSearchNoRelocation() {
            return this.searchNoRelocation;
        }

        public final List<PlaceCode> getSearchPlaces() {
            return this.searchPlaces;
        }
    }

    /**
     * One railway line in the query with its stations. Like StationCode it has setters, so a
     * caller can rebuild line data after parsing; it too declares no serialVersionUID.
     */
    public final static class RailwayLine implements Serializable {
        @SerializedName("railwayLineCode")
        private String railwayLineCode;
        @SerializedName("railwayLineName")
        private String railwayLineName;
        @SerializedName("stationList")
        private List<StationCode> stations;

        public final String getRailwayLineCode() {
            return this.railwayLineCode;
        }

        public final String getRailwayLineName() {
            return this.railwayLineName;
        }

        /**
         * Returns whatever setStations last received or Gson parsed from stationList.
         */
        public final List<StationCode> getStations() {
            return this.stations;
        }

        /**
         * Setters overwrite fields directly with no checks; passing null clears the value.
         */
        public final void setRailwayLineCode(String railwayLineCode) {
            this.railwayLineCode = railwayLineCode;
        }

        public final void setRailwayLineName(String railwayLineName) {
            this.railwayLineName = railwayLineName;
        }

        /**
         * Stores the given list itself, not a copy, so later changes to the caller's ArrayList
         * show up through getStations; passing null makes getStations return null.
         */
        public final void setStations(ArrayList stationCode) {
            this.stations = stationCode;
        }
    }

    /**
     * One saved search: its save type code, search number, save date and mail send flag as
     * strings, plus the query. saveDate stays a raw string; nothing here parses it as a date.
     */
    public final static class SavedCondition implements Serializable {
        @SerializedName("saveTypeCode")
        private String saveTypeCode;
        @SerializedName("jobsearchNo")
        private String jobsearchNo;
        @SerializedName("saveDate")
        private String saveDate;
        @SerializedName("mailSendFlag")
        private String mailSendFlag;
        /**
         * Null when the reply omits query, so getQuery callers must check before reading search
         * fields.
         */
        @SerializedName("query")
        private SearchQuery query;

        /**
         * jobsearchNo and the other fields come back exactly as stored, with no lookup or
         * validation.
         */
        public final String getJobsearchNo() {
            return this.jobsearchNo;
        }

        public final String getMailSendFlag() {
            return this.mailSendFlag;
        }

        public final SearchQuery getQuery() {
            return this.query;
        }

        public final String getSaveDate() {
            return this.saveDate;
        }

        public final String getSaveTypeCode() {
            return this.saveTypeCode;
        }
    }

    /**
     * The three code-and-name pairs share a shape but map different JSON keys; the industry keys
     * are spelled searchIndustrieCode and searchIndustrieName and must be kept exactly so.
     */
    public final static class IndustryCode implements Serializable {
        @SerializedName("searchIndustrieCode")
        private String industryCode;
        @SerializedName("searchIndustrieName")
        private String industryName;

        public final String getIndustryCode() {
            return this.industryCode;
        }

        public final String getIndustryName() {
            return this.industryName;
        }
    }

    /**
     * Job type entry from searchJobtypes, read only: there are no setters.
     */
    public final static class JobtypeCode implements Serializable {
        @SerializedName("searchJobtypeCode")
        private String jobtypeCode;
        @SerializedName("searchJobtypeName")
        private String jobtypeName;

        public final String getJobtypeCode() {
            return this.jobtypeCode;
        }

        public final String getJobtypeName() {
            return this.jobtypeName;
        }
    }

    /**
     * Place entry from searchPlaces; like the other code pairs, it has getters only and no
     * serialVersionUID.
     */
    public final static class PlaceCode implements Serializable {
        @SerializedName("searchPlaceCode")
        private String placeCode;
        @SerializedName("searchPlaceName")
        private String placeName;

        public final String getPlaceCode() {
            return this.placeCode;
        }

        public final String getPlaceName() {
            return this.placeName;
        }
    }
}
