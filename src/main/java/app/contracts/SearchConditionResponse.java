package app.contracts;

import java.io.Serializable;
import java.util.List;
import q9.b_2;

/**
 * Most top-level fields reuse their short annotation strings as field names. Only the nested item
 * classes give their single fields spelled-out names.
 */
public final class SearchConditionResponse extends BaseResponse {
    /**
     * Every scalar field here is a String, including ones that may hold numbers or flags. Callers
     * parse them where needed.
     */
    @b_2("jdf")
    public String jdf;
    @b_2("cec")
    public String cec;
    @b_2("gpc")
    public String gpc;
    @b_2("dc")
    public String dc;
    @b_2("wishBizPlaceCodeList")
    public List<WishPlaceItem> wishBizPlaceCodeList;
    @b_2("mc")
    public String mc;
    @b_2("appn")
    public String appn;
    @b_2("dcList")
    public List<IndustryCodeItem> dcList;
    @b_2("jtcList")
    public List<JobtypeCodeItem> jtcList;
    @b_2("jsno")
    public String jsno;
    /**
     * Each list element wraps one code in its own small class, so reading a code means reading
     * that class's field.
     */
    @b_2("wjtcList")
    public List<WorkJobtypeCode> wjtcList;
    @b_2("ssc")
    public String ssc;
    @b_2("bcct")
    public String bcct;
    @b_2("jsbrno")
    public String jsbrno;
    @b_2("d2c")
    public String d2c;
    @b_2("result")
    public String result;
    @b_2("ny")
    public String ny;
    @b_2("idc")
    public String idc;
    @b_2("prefList")
    public List<PrefItem> prefList;
    @b_2("gc")
    public String gc;
    @b_2("widcList")
    public List<WorkPlaceCode> widcList;
    @b_2("nc")
    public String nc;
    @b_2("fid")
    public String fid;
    @b_2("ac")
    public String ac;
    @b_2("expJobTypeCodeList")
    public List<ExpJobtypeItem> expJobTypeCodeList;
    @b_2("psst")
    public String psst;
    @b_2("yi")
    public String yi;
    @b_2("jsnoend")
    public String jsnoend;
    @b_2("fn")
    public String fn;
    @b_2("linfo")
    public String linfo;
    @b_2("wyi")
    public String wyi;
    @b_2("cc")
    public String cc;

    /**
     * The item classes other than PrefItem declare no serialVersionUID, so Java derives one from
     * each class's fields and any field change alters it.
     */
    public final static class JobtypeCodeItem implements Serializable {
        @b_2("jtc")
        public String jobtypeCode;
    }

    public final static class IndustryCodeItem implements Serializable {
        @b_2("dc")
        public String industryCode;
    }

    public final static class WishPlaceItem implements Serializable {
        @b_2("wishBizPlaceCode")
        public String wishBizPlaceCode;
        @b_2("wishBizPlaceName")
        public String wishBizPlaceName;
    }

    public final static class WorkJobtypeCode implements Serializable {
        @b_2("wjtc")
        public String workJobtypeCode;
    }

    public final static class WorkPlaceCode implements Serializable {
        @b_2("widc")
        public String workPlaceCode;
    }

    public final static class ExpJobtypeItem implements Serializable {
        @b_2("expJobTypeCode")
        public String expJobTypeCode;
        @b_2("expJobTypeName")
        public String expJobTypeName;
    }

    public final static class PrefItem implements Serializable {
        @b_2("prefCode")
        public String prefCode;
        @b_2("prefName")
        public String prefName;
        private static final long serialVersionUID = 1;
    }

    /**
     * A fixed UID keeps earlier serialized forms readable after fields are added or removed.
     */
    private static final long serialVersionUID = 1;
}
