/*
 * Builds opinion records, keeps pending ones in a serialized file, and sends them to the SDS
 * opinion endpoint. The text passes through truncateToBytes so that it fits in 8000 UTF-8 bytes.
 * sendOpinion writes the app and device details and one signed appKey into every record in the
 * list. It then resolves the endpoint URL from manifest meta-data or the app's base URL and hands
 * off to postOpinion. postOpinion sends only the first record, as an asynchronous POST through
 * HttpTask. The whole list and the data file go to a PendingSync callback.
 */
package app.sds;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.error.SdsException;
import androidx.core.util.AtomicFile;
import http.HttpTask;
import app.net.InstallId;
import app.net.Pair;
import app.net.StreamUtils;
import app.net.StringUtils;
import app.opinion.OpinionInfo;
import app.sync.PendingSync;
import app.sync.SearchResponseParser;

/**
 * アンケート・意見を直接SDS API経由で投稿(送信)します。
 */
public final class OpinionUploader {

	/**
	 * opinionInfoを指定の制限値(コンテントバイト)以内に切り詰めます。
	 * @param limit バイト制限
	 * @param opinionInfo テキスト(null, 空の場合はそのまま返します)
	 * @return 指定のテキストをencode("UTF-8")する場合、limit以内のテキスト
	 * @throws UnsupportedEncodingException
	 */
	public static String truncateToBytes(final int limit, String opinionInfo) throws UnsupportedEncodingException {
		// A null or empty input comes back unchanged, so a null stays null; buildInfo handles that
		// case itself by passing an empty string.
		if (StringUtils.isEmpty(opinionInfo)) {
			return opinionInfo;
		}
		
		// Trims repeatedly until the encoding fits. For example, with limit 10 and twelve ASCII
		// characters, the excess of 2 removes 1 character, leaving 11 bytes. The excess of 1 then
		// removes 1 more, leaving 10 bytes, and the loop exits.
		for (;;) {
			final byte[] content = opinionInfo.getBytes("UTF-8");
			final int contentByteLength = content.length;
			if (contentByteLength<= limit) {
				break;
			}
			// 超過バイト数の1/3(切り上げ)の文字数分を末尾から削る
			final int delta = contentByteLength - limit;
			// A character outside the surrogate range encodes to at most three UTF-8 bytes, so
			// ceil(delta/3) characters is a step that can fall short for one-byte text. That is
			// why the loop re-measures. Five 3-byte characters with limit 10 give delta 5, remove
			// 2 characters, and end at 9 bytes.
			final int lengthToRemove = (int)Math.ceil(delta / 3f);
			final int truncatedLength = opinionInfo.length() - lengthToRemove;
			opinionInfo = opinionInfo.substring(0, truncatedLength);
		}
		return opinionInfo;
	}
	
	/**
	 * OpinionInfoオブジェクトを構築します。
	 * @param opinionInfo 意見テキスト(8000バイトを超える部分は切り詰めます)
	 * @return info本体。
	 * @throws UnsupportedEncodingException
	 */
	public static OpinionInfo buildInfo(final String opinionInfo) throws UnsupportedEncodingException {
		// The 8000-byte cap is applied here, before any record is built. Null or empty text
		// becomes "" instead of null.
		final String localOpinionInfo = StringUtils.isEmpty(opinionInfo) ? "" : truncateToBytes(8000, opinionInfo);
		return new OpinionInfo(null, localOpinionInfo, null);
	}
	
	/**
	 * データファイルに保存された送信データリストを読み込みます。
	 * @return 読み込めない場合はnull
	 */
	@SuppressWarnings("resource")
	public static List<OpinionInfo> loadList(final File opnFile) {
		// A missing file and an unreadable file both give null, so callers cannot tell the two
		// apart.
		if (!opnFile.exists()) {
			return null;
		}
		final AtomicFile opnAtomFile = new AtomicFile(opnFile);
		FileInputStream inStream = null;
		try {
			inStream = opnAtomFile.openRead();
			final ObjectInputStream oiStream = new ObjectInputStream(inStream);
			final Object obj = oiStream.readObject();
			// The cast only checks that the object is a List; the element types are not verified
			// here.
			return (List<OpinionInfo>)obj;
		}
		catch (final IOException e) {
			// For any read or deserialization failure, the finally block still deletes the file,
			// so the same broken file is not read again.
			return null;
		}
		catch (final ClassNotFoundException e) {
			return null;
		}
		catch (final ClassCastException e) {
			return null;
		}
		finally {
			// Runs on every path, success included: the stream is closed first, then
			// the file is deleted: its opinions are now the caller's to send.
			StreamUtils.closeQuietly(inStream);
			opnAtomFile.delete();
		}
	}
	
	/**
	 * {@link OpinionInfo}にアプリ・端末の情報を設定し、SDSシステムに送信します。
	 * <br> AndroidManifest.xmlの<pre>
	 * &lt;meta-data android:name="R2_SDS_SERVER_URL" android:value="あなたのURL" /&gt;
	 * </pre> に記述したURLを使用します。アプリ本体のmetadataを検索します。
	 * <br> nullの場合は、デフォルトのURLが使用されます。
	 *
	 * @param context コンテキスト。
	 * @param list 送信データリスト。
	 * @param opinionDataFile 送信処理に渡すデータファイル。
	 * @throws PackageManager.NameNotFoundException 自身のパッケージ情報を取得できない場合
	 * @throws SdsException appKey計算エラー(アプリID)
	 */
	public static void sendOpinion(final Application context, final List<OpinionInfo> list, final File opinionDataFile)
			throws SdsException, PackageManager.NameNotFoundException {
		
		PackageInfo info = null;
		final PackageManager mgr;
		final String pkgName;
		// With a null context, info stays null and the record stamping below is skipped.
		if (context == null) {
			mgr = null;
			pkgName = null;
		}
		else {
			mgr = context.getPackageManager();
			pkgName = context.getPackageName();
		}
		
		if (null != mgr && null != pkgName) {
			info = mgr.getPackageInfo(pkgName, 0);
		}
		
		// Without package info, the records keep whatever app and device fields they already had
		// and are still posted.
		if (null != info) {
			// One key is computed for the whole batch, so every record in this call carries the
			// same appKey.
			final String appKey  = RequestSigner.sign(info.packageName);
			final String deviceId = InstallId.getInstallId(context);
			final String osVersion = Integer.toString(Build.VERSION.SDK_INT);
			for (final OpinionInfo opn : list) {
				opn.appKey = appKey;
				opn.appIdText = info.packageName;
				opn.versionName = info.versionName;
				opn.deviceId = deviceId;
				opn.osVersion = osVersion;
				opn.deviceName = Build.DEVICE;
				opn.modelName = Build.MODEL;
			}
			
		}
		
		// Reads the R2_SDS_SERVER_URL entry from the application's manifest meta-data. A missing
		// bundle or entry falls back to the default below.
		final Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		String configUrl = (meta == null) ? null : meta.getString("R2_SDS_SERVER_URL");
		if (null == configUrl) {
			// Without the setting, the SDS API sits under the app's own server (the base URL setting).
			configUrl = network.HttpClientFactory.baseUrl() + "sds-api";
		}
		// Adds "opinion/" as a path segment, so a setting ending in "sds-api" gives an URL ending
		// in "sds-api/opinion/".
		final String apiURL = Uri.withAppendedPath(Uri.parse(configUrl), "opinion/").toString();
		
		postOpinion(context, list, opinionDataFile, apiURL);
	}
	
	/**
	 * 先頭の{@link OpinionInfo}の内容をPOSTパラメータにして送信します。
	 * @param urlText フルパスの文字列
	 */
	public static void postOpinion(final Application context, final List<OpinionInfo> list, final File opinionDataFile, final String urlText) {
		// An empty list sends nothing and creates no callback.
		if (list.size() < 1) {
			return;
		}
		// Only this first record is sent here; the PendingSync callback receives the full list,
		// the data file and the URL.
		final OpinionInfo opn = list.get(0);

		final PendingSync cb = new PendingSync(context, opinionDataFile, opn, list, urlText);
		final SearchResponseParser parser = new SearchResponseParser();
		parser.errorCode = 0;
		
		final HttpTask task = new HttpTask();
		task.method = "get";
		task.requestCharset = "UTF-8";
		task.responseCharset = "UTF-8";
		task.context = context;
		task.callback = cb;
		task.parser = parser;
		
		final List<Pair> params = new ArrayList<Pair>();
		final Integer rate = opn.rate;
		if (rate != null) {
			params.add(new Pair("rate", rate.toString()));
		}
		// opinionInfo is added even when it is null; rate is added only when present.
		params.add(new Pair("opinionInfo", opn.opinionInfo));
		final Map<String, String> exItems = opn.exItems;
		if (exItems != null) {
			for (final String key : exItems.keySet()) {
				String value = exItems.get(key);
				// Each extra item becomes its own parameter, so the key "age" is sent under the
				// name "exItems(age)". A null or empty value is sent as "".
				final String name = String.format("exItems(%s)", key);
				if (StringUtils.isEmpty(value)) {
					value = "";
				}
				params.add(new Pair(name, value));
			}
		}
		params.add(new Pair("appKey", opn.appKey));
		params.add(new Pair("appIdText", opn.appIdText));
		params.add(new Pair("versionName", opn.versionName));
		params.add(new Pair("deviceId", opn.deviceId));
		params.add(new Pair("osVersion", opn.osVersion));
		params.add(new Pair("deviceName", opn.deviceName));
		params.add(new Pair("modelName", opn.modelName));
		
		// Adds to any parameters the task already holds instead of replacing them.
		final List current = task.params;
		if (current == null) {
			task.params = params;
		}
		else {
			current.addAll(params);
		}
		
		// The final method is POST. It is set just before execute, which starts the request with
		// urlText as the only argument.
		task.method = "post";
		task.execute(new String[]{urlText});
	}
	
}
