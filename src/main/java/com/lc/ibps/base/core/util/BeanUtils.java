/*
 * Null-safe emptiness checks that delegate to Commons Lang ObjectUtils.
 */
package com.lc.ibps.base.core.util;

import org.apache.commons.lang3.ObjectUtils;

/**
 * 对象工具类
 */
public class BeanUtils {
	/**
	 * null、空字符串、空集合、空Map或空数组为空
	 */
	public static boolean isEmpty(Object obj) {
		return ObjectUtils.isEmpty(obj);
	}

	public static boolean isNotEmpty(Object obj) {
		return ObjectUtils.isNotEmpty(obj);
	}
}
