package com.lc.ibps.base.bo.repository;

import com.lc.ibps.base.bo.persistence.entity.BoDefPo;

import java.util.List;

/**
 * BO定义 Repository接口
 */
public interface BoDefRepository {
	/**
	 * 最新版本的定义
	 */
	BoDefPo getByCode(String code);

	/**
	 * A null version selects the newest, as the one-argument form does.
	 */
	BoDefPo getByCode(String code, Integer version);

	BoDefPo getByDefId(String id);

	/**
	 * type 为 "sub" 时取以 code 为子对象的定义（上级），为 "up" 时取 code 的子对象
	 */
	List<BoDefPo> findByCode(String code, String type);

	/**
	 * 同 findByCode(code, type)，code 限于该版本
	 */
	List<BoDefPo> findByCode(String code, Integer version, String type);

	/**
	 * 该版本的定义，逐级加载子对象，不加载属性
	 */
	BoDefPo loadSubWithoutAttrByCode(String code, Integer version);

	/**
	 * 逐级加载属性与子对象；null 时返回 null
	 */
	BoDefPo loadAttr(BoDefPo po);
}
