package model;

/**
 * SDS API (意見送信) の応答を解析した結果. 応答の項目が揃っていたことだけを表す.
 */
public final class SearchResult {
}
