package app.contracts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import q9.b_2;

/**
 * Each nested type implements Serializable, and so does every type it holds in a field, so a whole
 * saved condition can be serialized as one object graph.
 */
public final class SavedSearchResponse extends BaseResponse {
    /**
     * The annotation string is singular, "savedCondition", while the field is plural. Renaming the
     * field does not change the annotation string.
     */
    @b_2("savedCondition")
    private List<SavedCondition> savedConditions;

    /**
     * Nothing in this class assigns the list, so it stays null until something outside fills it.
     * Callers must handle a null list as well as an empty one.
     */
    public final List<SavedCondition> getSavedConditions() {
        return this.savedConditions;
    }

    /**
     * Unlike the other nested types, this one has setters, so a station can be built or edited
     * locally as well as read.
     */
    public final static class StationCode implements Serializable {
        @b_2("stationCode")
        private String stationCode;
        @b_2("stationName")
        private String stationName;

        public final String getStationCode() {
            return this.stationCode;
        }

        public final String getStationName() {
            return this.stationName;
        }

        public final void setStationCode(String stationCode) {
            this.stationCode = stationCode;
        }

        public final void setStationName(String stationName) {
            this.stationName = stationName;
        }
    }

    /**
     * Every filter is held as a String, including salary, walking time and all yes/no flags.
     * Callers compare raw strings rather than numbers or booleans.
     */
    public final static class SearchQuery implements Serializable {
        @b_2("searchSalaryFrom")
        private String searchSalaryFrom;
        @b_2("searchSalaryNoWriteFlag")
        private String searchSalaryNoWriteFlag;
        @b_2("searchEducations")
        private String searchEducations;
        @b_2("searchKeyword")
        private String searchKeyword;
        @b_2("searchTypeOfEmployment")
        private String searchTypeOfEmployment;
        @b_2("searchNoRelocation")
        private String searchNoRelocation;
        @b_2("searchHolidayFlag")
        private String searchHolidayFlag;
        @b_2("expNoneSpecifFlag")
        private String expNoneSpecifFlag;
        @b_2("industryNoneSpecifFlag")
        private String industryNoneSpecifFlag;
        @b_2("overtimePayFlag")
        private String overtimePayFlag;
        @b_2("flextimeFlag")
        private String flextimeFlag;
        @b_2("companyHouseFlag")
        private String companyHouseFlag;
        @b_2("fiveDayWorkWeekFlag")
        private String fiveDayWorkWeekFlag;
        @b_2("lwpDayJoinSoonFlag")
        private String lwpDayJoinSoonFlag;
        @b_2("flextimeNoCoretimeFlag")
        private String flextimeNoCoretimeFlag;
        @b_2("retirementAllowanceFlag")
        private String retirementAllowanceFlag;
        @b_2("employeeOnlyParkingFlag")
        private String employeeOnlyParkingFlag;
        @b_2("companyCafeteriaFlag")
        private String companyCafeteriaFlag;
        @b_2("nurseryFlag")
        private String nurseryFlag;
        @b_2("walkingTime")
        private String walkingTime;
        @b_2("searchJobtypes")
        private List<JobtypeCode> searchJobtypes;
        @b_2("searchPlaces")
        private List<PlaceCode> searchPlaces;
        /**
         * The annotation string is "railwayLineList" but the field and getter say railwayLines.
         * Keep the annotation string as it is when renaming.
         */
        @b_2("railwayLineList")
        private List<RailwayLine> railwayLines;
        @b_2("allFlag")
        private String allFlag;
        @b_2("searchIndustries")
        private List<IndustryCode> searchIndustries;
        @b_2("workFromHomeFlag")
        private String workFromHomeFlag;
        @b_2("remoteWorkFlag")
        private String remoteWorkFlag;
        @b_2("sideBusinessOkFlag")
        private String sideBusinessOkFlag;
        @b_2("timeSavingFlag")
        private String timeSavingFlag;
        @b_2("freeClothesFlag")
        private String freeClothesFlag;
        @b_2("stockOptionFlag")
        private String stockOptionFlag;
        @b_2("carCommuteFlag")
        private String carCommuteFlag;
        @b_2("uturnIturnFlag")
        private String uturnIturnFlag;
        @b_2("qualificationSupportFlag")
        private String qualificationSupportFlag;
        @b_2("trainingSupportFlag")
        private String trainingSupportFlag;
        @b_2("childcareSupportFlag")
        private String childcareSupportFlag;
        /**
         * The 10, 20 and 30 suffixes name three separate flags, each with its own annotation
         * string and getter.
         */
        @b_2("smokingEnvironment10Flag")
        private String smokingEnvironment10Flag;
        @b_2("smokingEnvironment20Flag")
        private String smokingEnvironment20Flag;
        @b_2("smokingEnvironment30Flag")
        private String smokingEnvironment30Flag;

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
     * Nests StationCode items under one line, so a query holds lines, and each line holds its
     * stations.
     */
    public final static class RailwayLine implements Serializable {
        @b_2("railwayLineCode")
        private String railwayLineCode;
        @b_2("railwayLineName")
        private String railwayLineName;
        /**
         * The annotation string is "stationList", while the field and accessors say stations.
         */
        @b_2("stationList")
        private List<StationCode> stations;

        public final String getRailwayLineCode() {
            return this.railwayLineCode;
        }

        public final String getRailwayLineName() {
            return this.railwayLineName;
        }

        public final List<StationCode> getStations() {
            return this.stations;
        }

        public final void setRailwayLineCode(String railwayLineCode) {
            this.railwayLineCode = railwayLineCode;
        }

        public final void setRailwayLineName(String railwayLineName) {
            this.railwayLineName = railwayLineName;
        }

        /**
         * The parameter is a raw ArrayList, so the compiler does not check its elements. Only
         * StationCode items belong in it, since getStations returns them typed as StationCode.
         */
        public final void setStations(ArrayList stationCode) {
            this.stations = stationCode;
        }
    }

    /**
     * One saved search: its type code, number, save date and mail flag, plus the query that holds
     * the filters.
     */
    public final static class SavedCondition implements Serializable {
        @b_2("saveTypeCode")
        private String saveTypeCode;
        @b_2("jobsearchNo")
        private String jobsearchNo;
        /**
         * The date stays a plain String and is not parsed in this class.
         */
        @b_2("saveDate")
        private String saveDate;
        @b_2("mailSendFlag")
        private String mailSendFlag;
        @b_2("query")
        private SearchQuery query;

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
     * The annotation strings spell it "searchIndustrie...", while the fields and getters say
     * industry. Keep the annotation strings as they are.
     */
    public final static class IndustryCode implements Serializable {
        @b_2("searchIndustrieCode")
        private String industryCode;
        @b_2("searchIndustrieName")
        private String industryName;

        public final String getIndustryCode() {
            return this.industryCode;
        }

        public final String getIndustryName() {
            return this.industryName;
        }
    }

    /**
     * Same code-plus-name shape as IndustryCode and PlaceCode, each with its own annotation
     * strings.
     */
    public final static class JobtypeCode implements Serializable {
        @b_2("searchJobtypeCode")
        private String jobtypeCode;
        @b_2("searchJobtypeName")
        private String jobtypeName;

        public final String getJobtypeCode() {
            return this.jobtypeCode;
        }

        public final String getJobtypeName() {
            return this.jobtypeName;
        }
    }

    public final static class PlaceCode implements Serializable {
        @b_2("searchPlaceCode")
        private String placeCode;
        @b_2("searchPlaceName")
        private String placeName;

        public final String getPlaceCode() {
            return this.placeCode;
        }

        public final String getPlaceName() {
            return this.placeName;
        }
    }
}
