/*
 * Query contract for attribute-to-field links by definition, by table, or by definition plus
 * attribute code.
 */
package com.lc.ibps.base.bo.repository;

import com.lc.ibps.base.bo.persistence.entity.BoAttrColumnPo;

import java.util.List;

/**
 * 业务对象属性字段关联 Repository接口
 */
public interface BoAttrColumnRepository {
	List<BoAttrColumnPo> findByDefId(String defId);

	List<BoAttrColumnPo> findByTableId(String tableId);

	BoAttrColumnPo getByDefIdAttrCode(String defId, String attrCode);
}
