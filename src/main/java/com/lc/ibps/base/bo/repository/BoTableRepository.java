/*
 * Contract for reading business tables with or without their columns and child tables, optionally
 * through a cache that cleanCache evicts, for building a table from a definition, and for a
 * per-thread switch that turns cascade loading off.
 */
package com.lc.ibps.base.bo.repository;

import com.lc.ibps.base.bo.persistence.entity.BoDefPo;
import com.lc.ibps.base.bo.persistence.entity.BoTablePo;

import java.util.List;

/**
 * 业务表 Repository接口
 */
public interface BoTableRepository {
	/**
	 * 根据ID获取表，含字段与子表
	 */
	BoTablePo getById(String id);

	/**
	 * 根据BO定义代码获取表，不含字段与子表
	 */
	BoTablePo getByDefCodeWithOutColumn(String defCode);

	/**
	 * 根据BO定义代码获取表结构，含字段与子表
	 */
	BoTablePo getByDefCode(String defCode, Integer defVersion);

	/**
	 * 同 getByDefCode，结果经缓存
	 */
	BoTablePo getByDefCodeForCache(String defCode, Integer defVersion);

	/**
	 * 根据BO定义生成表结构
	 */
	BoTablePo convertBoTable(BoDefPo boDef);

	/**
	 * 主BO定义的表
	 */
	List<BoTablePo> findByMainBodef();

	/**
	 * 清除 getByDefCodeForCache 缓存的表
	 */
	void cleanCache(String defCode, Integer defVersion);

	String getTableName(BoDefPo boDef);

	/**
	 * 当前线程跳过级联加载，须与 removeSkipCasade 成对使用
	 */
	void setSkipCascade();

	/**
	 * Call in a finally block after setSkipCascade so an exception cannot leave the thread
	 * skipping cascade loads.
	 */
	void removeSkipCasade();
}
