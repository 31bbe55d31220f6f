package com.lc.ibps.base.bo.repository;

import com.lc.ibps.base.bo.persistence.entity.BoTableRelPo;

import java.util.List;

/**
 * 业务对象表关系 Repository接口
 */
public interface BoTableRelRepository {
	/**
	 * Direct children only; findByPath reaches deeper levels by path prefix.
	 */
	List<BoTableRelPo> findByParentId(String parentId);

	/**
	 * 路径以 path 开头的关系
	 */
	List<BoTableRelPo> findByPath(String path);

	/**
	 * 上级为 parentId 且路径以 path 开头的关系
	 */
	List<BoTableRelPo> findByPP(String parentId, String path);

	/**
	 * 上级与下级表ID确定的关系，无则为 null
	 */
	BoTableRelPo getByPSID(String parentId, String subId);
}
