/*
 * Service contract for reading definitions by code, optional version or id, and for walking up to
 * parent or down to sub definitions, each in a plain and a version-aware variant.
 */
package com.lc.ibps.api.bo.service;

import com.lc.ibps.api.bo.model.IBoDef;

import java.util.List;

/**
 * 业务对象定义 服务接口
 */
public interface IBoDefService {
	/**
	 * 根据代码获取最新版本的定义
	 */
	IBoDef getByCode(String code);

	IBoDef getByCode(String code, Integer version);

	IBoDef getById(String defId);

	/**
	 * 加载定义及其属性和子对象
	 */
	IBoDef load(String code, String id);

	List<IBoDef> findParents(String id);

	List<IBoDef> findParentsWithVersion(String id);

	List<IBoDef> findSub(String id);

	List<IBoDef> findSubWithVersion(String id);
}
