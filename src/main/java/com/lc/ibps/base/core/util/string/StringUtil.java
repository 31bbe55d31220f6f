/*
 * Static string helpers: most delegate to Commons Lang StringUtils and are null-safe, and build
 * joins any number of values into one string.
 */
package com.lc.ibps.base.core.util.string;

import org.apache.commons.lang3.StringUtils;

/**
 * 字符串工具类
 */
public class StringUtil {
	public static boolean isEmpty(String str) {
		return StringUtils.isEmpty(str);
	}

	public static boolean isNotEmpty(String str) {
		return StringUtils.isNotEmpty(str);
	}

	public static boolean isBlank(String str) {
		return StringUtils.isBlank(str);
	}

	public static boolean isNotBlank(String str) {
		return StringUtils.isNotBlank(str);
	}

	public static String substring(String str, int start, int end) {
		return StringUtils.substring(str, start, end);
	}

	/**
	 * 把各值的字符串连接起来，null 记为 "null"
	 */
	public static String build(Object... values) {
		// Each value is appended in order with no separator, so build("a", ".", 7) gives "a.7",
		// and no arguments give an empty string.
		StringBuilder sb = new StringBuilder();
		for (Object value : values) {
			sb.append(value);
		}
		return sb.toString();
	}
}
