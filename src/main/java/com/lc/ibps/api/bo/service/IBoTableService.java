/*
 * Contract returning the table structure built for a definition code and version.
 */
package com.lc.ibps.api.bo.service;

import com.lc.ibps.base.bo.persistence.entity.BoTablePo;

/**
 * 实体表结构 服务接口
 */
public interface IBoTableService {
	BoTablePo getByDefCode(String boDefCode, Integer version);
}
