/*
 * Gson response model: the JSON array "itemDtoList" deserializes into a list of
 * JobOfferPostListItem entries.
 */
package app.dto2;

import com.google.gson.annotations.SerializedName;
import app.dto.JobOfferPostListItem;

import java.util.List;

public final class FolderListDto extends BaseDto {

    @SerializedName("itemDtoList")
    public List<JobOfferPostListItem> items;
}
