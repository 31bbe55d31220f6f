package com.lc.ibps.base.framework.table;

/**
 * 数据库表元数据
 */
public interface ITableMeta {
	/**
	 * 表是否存在，不区分大小写
	 */
	boolean isTableExist(String tableName);
}
