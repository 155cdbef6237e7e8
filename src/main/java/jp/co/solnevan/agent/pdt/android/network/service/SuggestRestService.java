/*
 * Declares one GET call that sends the keyword as query parameter p and parses the reply into
 * QuestionWordsResponse.
 */
package jp.co.solnevan.agent.pdt.android.network.service;

import app.contracts.QuestionWordsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface SuggestRestService {
    /** サジェスト単語取得 */
    @GET("/api/pdt/suggest")
    @Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
    Call<QuestionWordsResponse> callSuggestApi(
            @Query("p") String keyword
    );
}
