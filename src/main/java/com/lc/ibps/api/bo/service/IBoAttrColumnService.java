/*
 * Lookup contract for attribute-to-field links, by definition id alone or with an attribute code.
 */
package com.lc.ibps.api.bo.service;

import com.lc.ibps.api.bo.model.IBoAttrColumn;

import java.util.List;

/**
 * 对象属性field字段 服务接口
 */
public interface IBoAttrColumnService {
	List<IBoAttrColumn> findByDefId(String defId);

	IBoAttrColumn getByDefIdAttrCode(String defId, String attrCode);
}
