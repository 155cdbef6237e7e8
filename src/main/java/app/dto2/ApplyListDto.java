/*
 * Gson response model: the JSON array "itemDtoList" deserializes into a list of
 * BookmarkMatchingListItem entries.
 */
package app.dto2;

import com.google.gson.annotations.SerializedName;
import app.dto.BookmarkMatchingListItem;

import java.util.List;

public final class ApplyListDto extends BaseDto {

    @SerializedName("itemDtoList")
    public List<BookmarkMatchingListItem> items;
}
