/*
 * Deep-copies an object by serializing and deserializing it with Commons Lang, so the object must
 * be Serializable.
 */
package com.lc.ibps.base.core.util;

import java.io.Serializable;

import org.apache.commons.lang3.SerializationUtils;

/**
 * 对象深拷贝
 */
public class BeanCopier {
	@SuppressWarnings("unchecked")
	public static <T> T copy(T obj) {
		return (T) SerializationUtils.clone((Serializable) obj);
	}
}
