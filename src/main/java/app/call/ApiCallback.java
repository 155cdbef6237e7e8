/*
 * Base Retrofit callback: onResponse and onFailure both replace response with what ApiCallAdapter
 * returns, stamp it with requestId, and then call the subclass's onCompleted, so subclasses read
 * the final response there.
 */
package app.call;

import app.api.ApiCallAdapter;
import app.contracts.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 非同期 API 呼び出しの共通コールバック. 応答 (または失敗) を {@link #response} にまとめ,
 * timestamp に requestId を入れてから {@link #onCompleted()} を呼ぶ.
 * 成功時は本文 (無ければ最初に渡したレスポンス), 失敗時は最初に渡したレスポンスにエラー区分が入る.
 */
public abstract class ApiCallback<T extends BaseResponse> implements Callback<T> {
    public T response;
    public final long requestId;

    @SuppressWarnings("unchecked")
    public ApiCallback(BaseResponse response, long requestId) {
        this.response = (T) response;
        this.requestId = requestId;
    }

    public abstract void onCompleted();

    @Override
    public void onResponse(Call<T> call, Response<T> httpResponse) {
        response = ApiCallAdapter.fromResponse(httpResponse, response);
        // The stamp goes on the returned object because the adapter may hand back a different
        // instance from the one passed in.
        response.timestamp = requestId;
        onCompleted();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        response = ApiCallAdapter.fromFailure(t, response);
        response.timestamp = requestId;
        onCompleted();
    }
}
