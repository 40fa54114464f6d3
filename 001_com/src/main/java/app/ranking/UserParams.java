/*
 * Builds ordered request-parameter maps with one entry each, filled from values held by
 * UserSession.
 */
package app.ranking;

import android.text.TextUtils;

import app.launch.UserSession;

import java.util.LinkedHashMap;

public class UserParams {


	public static LinkedHashMap<String, String> userHashParams() {
		LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
		// Falls back to the backup hash when the primary hash is null or empty.
		String hash = TextUtils.isEmpty(UserSession.getUserHash())? UserSession.getBackupUserHash() : UserSession.getUserHash();
		hashMap.put("user_hash", hash);
		return hashMap;
	}

	public static LinkedHashMap<String, String> tokenParams() {
		String token = UserSession.getToken();
		LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
		hashMap.put("token", token);
		return hashMap;
	}
}
