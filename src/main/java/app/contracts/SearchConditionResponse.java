/*
 * Gson maps a search-condition reply onto short-named string fields and several lists of
 * single-code or code-and-name items. Every scalar field is a public String and every list a
 * public List, so callers read and write them directly with no getters. A key absent from the
 * reply leaves its field null.
 */
package app.contracts;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class SearchConditionResponse extends BaseResponse {
    /**
     * The short key strings are the contract with the reply; each annotation must match exactly,
     * while the Java field names are free to change.
     */
    @SerializedName("jdf")
    public String jdf;
    @SerializedName("cec")
    public String cec;
    @SerializedName("gpc")
    public String gpc;
    @SerializedName("dc")
    public String dc;
    @SerializedName("wishBizPlaceCodeList")
    public List<WishPlaceItem> wishBizPlaceCodeList;
    @SerializedName("mc")
    public String mc;
    @SerializedName("appn")
    public String appn;
    @SerializedName("dcList")
    public List<IndustryCodeItem> dcList;
    @SerializedName("jtcList")
    public List<JobtypeCodeItem> jtcList;
    @SerializedName("jsno")
    public String jsno;
    @SerializedName("wjtcList")
    public List<WorkJobtypeCode> wjtcList;
    @SerializedName("ssc")
    public String ssc;
    @SerializedName("bcct")
    public String bcct;
    @SerializedName("jsbrno")
    public String jsbrno;
    @SerializedName("d2c")
    public String d2c;
    /**
     * A String here, not a boolean or number, so callers compare its text.
     */
    @SerializedName("result")
    public String result;
    @SerializedName("ny")
    public String ny;
    @SerializedName("idc")
    public String idc;
    @SerializedName("prefList")
    public List<PrefItem> prefList;
    @SerializedName("gc")
    public String gc;
    @SerializedName("widcList")
    public List<WorkPlaceCode> widcList;
    @SerializedName("nc")
    public String nc;
    @SerializedName("fid")
    public String fid;
    @SerializedName("ac")
    public String ac;
    @SerializedName("expJobTypeCodeList")
    public List<ExpJobtypeItem> expJobTypeCodeList;
    @SerializedName("psst")
    public String psst;
    @SerializedName("yi")
    public String yi;
    @SerializedName("jsnoend")
    public String jsnoend;
    @SerializedName("fn")
    public String fn;
    @SerializedName("linfo")
    public String linfo;
    @SerializedName("wyi")
    public String wyi;
    @SerializedName("cc")
    public String cc;

    /**
     * This and the next three classes each wrap one code from an object in a list, so Gson expects
     * an object per array element and a JSON array of plain strings would fail to parse.
     */
    public final static class JobtypeCodeItem implements Serializable {
        @SerializedName("jtc")
        public String jobtypeCode;
    }

    public final static class IndustryCodeItem implements Serializable {
        /**
         * The outer dc and this one map the same key name at different levels: the outer one is a
         * single string, this one sits inside each dcList element.
         */
        @SerializedName("dc")
        public String industryCode;
    }

    public final static class WishPlaceItem implements Serializable {
        @SerializedName("wishBizPlaceCode")
        public String wishBizPlaceCode;
        @SerializedName("wishBizPlaceName")
        public String wishBizPlaceName;
    }

    public final static class WorkJobtypeCode implements Serializable {
        @SerializedName("wjtc")
        public String workJobtypeCode;
    }

    public final static class WorkPlaceCode implements Serializable {
        @SerializedName("widc")
        public String workPlaceCode;
    }

    public final static class ExpJobtypeItem implements Serializable {
        @SerializedName("expJobTypeCode")
        public String expJobTypeCode;
        @SerializedName("expJobTypeName")
        public String expJobTypeName;
    }

    /**
     * The only nested class here with an explicit serialVersionUID; the others let Java
     * serialization compute one from their structure.
     */
    public final static class PrefItem implements Serializable {
        @SerializedName("prefCode")
        public String prefCode;
        @SerializedName("prefName")
        public String prefName;
        private static final long serialVersionUID = 1;
    }

    private static final long serialVersionUID = 1;
}
