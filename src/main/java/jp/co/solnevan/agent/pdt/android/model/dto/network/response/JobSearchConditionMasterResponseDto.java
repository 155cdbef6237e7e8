/*
 * Maps the dynamic search-condition master response, read through Gson annotations, into a
 * three-level tree. Each Category holds Subcategory items, each Subcategory holds Option items,
 * and every level carries an id and a name, alongside a timestamp for when the master was fetched.
 */
package jp.co.solnevan.agent.pdt.android.model.dto.network.response;

import java.io.Serializable;
import java.util.List;

import app.contracts.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 求人検索するときに使う動的マスタAPIときに使うResponseDto
 *
 */
public class JobSearchConditionMasterResponseDto extends BaseResponse {

    /**
     * Gson matches the JSON key literally, so it must keep the server's spelling; masterTimestamp
     * is only the Java-side name.
     */
    @SerializedName("mastarGetTimeStamp")
    public long masterTimestamp;
    @SerializedName("items")
    public List<Category> items;

    public static final class Category implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("items")
        public List<Subcategory> items;
    }

    public static final class Subcategory implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("items")
        public List<Option> items;
    }

    public static final class Option implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
    }

}
