/*
 * Reads database-related settings from BoConfig on every call, so a changed setting is seen by the
 * next call.
 */
package com.lc.ibps.base.datasource.util;

import com.lc.ibps.base.bo.config.BoConfig;
import com.lc.ibps.base.core.util.string.StringUtil;

/**
 * 数据库设置
 */
public class DbUtil {
	/**
	 * 当前数据库类型（小写），如 h2、mysql、oracle
	 */
	public static String getCurDBtype() {
		// Lower-casing means callers compare against lower-case names; the default when the key is
		// unset is h2.
		return BoConfig.getProperty("db.type", "h2").toLowerCase();
	}

	/**
	 * 业务表名、字段名大小写：upper、lower 或空（不转换）
	 */
	public static String getBusinessTableUpperOrLower() {
		return BoConfig.getProperty("business.table.upperlower", "");
	}

	/**
	 * 指定数据源的业务表大小写设置，未设置时用全局设置
	 */
	public static String getBusinessTableUpperOrLowerByAlias(String dsAlias) {
		if (StringUtil.isBlank(dsAlias)) {
			return getBusinessTableUpperOrLower();
		}
		// The per-alias key is the global key plus a dot and the alias, e.g. alias ds1 reads
		// business.table.upperlower.ds1, else the global value.
		return BoConfig.getProperty(StringUtil.build("business.table.upperlower.", dsAlias), getBusinessTableUpperOrLower());
	}
}
