/*
 * Ids are random UUIDs with dashes removed, giving 32 hex characters.
 */
package com.lc.ibps.base.framework.id;

import java.util.UUID;

/**
 * 唯一ID生成
 */
public class UniqueIdUtil {
	public static String getId() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
