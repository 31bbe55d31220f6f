/*
 * Holds per-thread tenant data, a portal-user flag and a tenant-datasource flag in static
 * ThreadLocals. Setters fill the current thread's slot and getters read it. Nothing here removes a
 * value, so it stays on the thread until it is overwritten, for example with setTenant(null).
 */
package com.lc.ibps.base.saas.context;

import java.util.Map;

/**
 * 当前线程的租户上下文，由平台调用方填写
 */
public class TenantContext {
	private static final ThreadLocal<Map<String, Object>> TENANT = new ThreadLocal<Map<String, Object>>();
	private static final ThreadLocal<Boolean> PORTAL_USER = new ThreadLocal<Boolean>();
	private static final ThreadLocal<Boolean> TENANT_DATASOURCE = new ThreadLocal<Boolean>();

	/**
	 * 当前租户，至少含 code
	 */
	public static Map<String, Object> getTenant() {
		return TENANT.get();
	}

	public static void setTenant(Map<String, Object> tenant) {
		TENANT.set(tenant);
	}

	public static boolean isPortalUser() {
		// An unset flag reads as false, as in isTenantDatasource.
		return Boolean.TRUE.equals(PORTAL_USER.get());
	}

	public static void setPortalUser(boolean portalUser) {
		PORTAL_USER.set(portalUser);
	}

	public static boolean isTenantDatasource() {
		return Boolean.TRUE.equals(TENANT_DATASOURCE.get());
	}

	public static void setTenantDatasource(boolean tenantDatasource) {
		TENANT_DATASOURCE.set(tenantDatasource);
	}
}
