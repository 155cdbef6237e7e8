/*
 * Builds the appKey sent with SDS requests by encoding the current millisecond time and the app
 * ID, joined by a newline. The key therefore changes with the clock, and two calls for one app ID
 * match only within the same millisecond.
 */
package app.sds;

import java.io.UnsupportedEncodingException;

import app.error.SdsException;
import app.net.ByteEncoder;

/**
 * SDSサーバ宛てリクエストに付加するappKeyを計算します。
 * 現在時刻(ミリ秒)とアプリIDを改行で連結した文字列をエンコードします。
 */
public final class RequestSigner {
	
	public static String sign(final String appId) throws SdsException {
		try {
			final String targetPlain = System.currentTimeMillis() + "\n" + appId;
			final byte[] targetBytes = targetPlain.getBytes("UTF-8");
			return ByteEncoder.encode(targetBytes);
		}
		catch (final UnsupportedEncodingException e) {
			// Wraps the encoding failure so that SdsException is the only checked exception this
			// method throws.
			throw new SdsException((Throwable) e);
		}
	}
}
