/*
 * Tenant mode is on only when tenant.enabled reads true, ignoring case.
 */
package com.lc.ibps.base.db.tenant.utils;

import com.lc.ibps.base.bo.config.BoConfig;

/**
 * 租户设置
 */
public class TenantUtil {
	public static boolean isTenantEnabled() {
		return Boolean.parseBoolean(BoConfig.getProperty("tenant.enabled", "false"));
	}
}
