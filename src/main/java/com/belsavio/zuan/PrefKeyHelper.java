/*
 * Prefixes a name to form a preference key; for example, id gives key_id.
 */
package com.belsavio.zuan;

public class PrefKeyHelper {
	/** SharedPreferences中的键名 */
	public static String getKey(String name) {
		return "key_" + name;
	}
}
