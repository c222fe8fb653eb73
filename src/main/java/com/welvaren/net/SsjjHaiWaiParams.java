package com.welvaren.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters a view hands to its listener with a click (user name, login type, the user to
 * delete, ...), in the order they were added.
 */
public class SsjjHaiWaiParams {

	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public void add(String key, String value) {
		values.put(key, value);
	}

	public void addObj(String key, Object value) {
		values.put(key, value);
	}

	/**
	 * The value as text, null when the key was not added.
	 */
	public String get(String key) {
		Object value = values.get(key);
		return value == null ? null : String.valueOf(value);
	}

	public Object getObj(String key) {
		return values.get(key);
	}

}
