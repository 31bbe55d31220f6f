package com.lc.ibps.base.bo.repository;

import com.lc.ibps.base.bo.persistence.entity.BoColumnPo;

import java.util.List;

/**
 * 业务对象表字段 Repository接口
 */
public interface BoColumnRepository {
	/**
	 * 表的字段，经缓存读取
	 */
	List<BoColumnPo> findByTableId4Cache(String tableId);
}
