/*
 * Parses a search API response into a SearchResult and records failures in errorCode: -102 for
 * empty input, -104 for malformed JSON or a missing field, and -103 when status is not OK. Only
 * the -102 and -104 paths return null.
 */
package app.sync;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.StringUtils;
import http.HttpTask;
import model.SearchResult;

/**
 * 検索APIのJSON応答を解析するクラス。
 */
public final class SearchResponseParser implements HttpTask.Parser<SearchResult> {

	/** エラーを格納。 */
	public int errorCode;

	/**
	 * JSONからデータを抽出する。
	 */
	@Override
	public SearchResult parse(String str) {

		if (StringUtils.isEmpty(str)) {
			errorCode = -102;
			return null;
		} else {
			try {
				JSONObject root = new JSONObject(str);
				JSONObject resultsObj = root.getJSONObject("results");
				SearchResult result = new SearchResult();

				// 値は使わないが、項目が欠けていればJSONExceptionになる
				resultsObj.getString("api_version");
				resultsObj.getInt("results_available");
				resultsObj.getInt("results_returned");
				resultsObj.getInt("results_start");
				// A non-OK status still returns the result, so callers must check errorCode; a
				// successful parse leaves errorCode as it was.
				if (!StringUtils.equals(resultsObj.getString("status"), "OK")) {
					errorCode = -103;
				}
				if (!resultsObj.isNull("message")) {
					resultsObj.getString("message");
				}
				return result;
			} catch (JSONException e) {
				errorCode = -104;
				return null;
			}
		}
	}
}
