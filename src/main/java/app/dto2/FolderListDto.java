package app.dto2;

import com.google.gson.annotations.SerializedName;
import app.dto.JobOfferListItem3;

import java.util.List;

public final class FolderListDto extends BaseDto {

    /**
     * Same "itemDtoList" key as the other list DTOs; only the element type differs.
     */
    @SerializedName("itemDtoList")
    public List<JobOfferListItem3> items;
}
