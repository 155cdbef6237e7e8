/*
 * Declares the Retrofit calls for login, one-time pass creation, password setting and logout, each
 * a form-encoded POST that sends version as its first field. The password and logout calls carry
 * an accessToken, while the one-time pass call identifies the user by email, name and birthDate.
 */
package jp.co.solnevan.agent.pdt.android.network.service;

import app.contracts.LoginResult;
import app.contracts.EmptyResponse;
import app.contracts.AccountInfo;
import app.contracts.SessionInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Each method returns a Retrofit Call that can run once. Each path starts with a slash, so it
 * resolves against the host of the base URL and drops any path that URL carries.
 */
public interface AuthRestService {
	/** ログイン */
	@POST("/pdtapi/app/login_v2")
	@FormUrlEncoded
	@Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
	Call<LoginResult> callLoginApi(
			@Field("version") String version,
			@Field("loginId") String loginId,
			@Field("password") String password,
			@Field("deviceId") String deviceId,
			@Field("osType") String osType,
			@Field("autoLoginFlag") String autoLoginFlag
	);

	/**
	 * ワンタイムパスの作成
	 */
	@POST("/pdtapi/app/one_time_pass_create")
	@FormUrlEncoded
	@Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
	Call<AccountInfo> callOneTimePassApi(
			@Field("version") String version,
			@Field("email") String email,
			@Field("name") String name,
			@Field("birthDate") String birthDate
	);

	/**
	 * パスワード登録
	 */
	@POST("/pdtapi/app/password_setting")
	@FormUrlEncoded
	@Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
	Call<SessionInfo> callPasswordSettiongApi(
			@Field("version") String version,
			@Field("accessToken") String accessToken,
			@Field("password") String password,
			@Field("passwordConfirm") String passwordConfirm
	);

	/**
	 * ログアウト
	 */
	@POST("/pdtapi/app/logout")
	@FormUrlEncoded
	@Headers("content-type:application/x-www-form-urlencoded; charset=UTF-8")
	Call<EmptyResponse> callLogoutApi(
			@Field("version") String version,
			@Field("accessToken") String accessToken
	);
}
