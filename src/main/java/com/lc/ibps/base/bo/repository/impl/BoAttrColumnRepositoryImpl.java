/*
 * Repository for attribute-to-field links that hands each lookup to BoAttrColumnQueryDao as a
 * named query with its parameters. Spring injects the DAO through the setter; getQueryDao and
 * getPoClass give the inherited AbstractRepository the DAO and entity class, and
 * getInternalCacheName returns the same "ibps.bo" name as the other BO repositories here.
 */
package com.lc.ibps.base.bo.repository.impl;

import com.lc.ibps.base.bo.persistence.dao.BoAttrColumnQueryDao;
import com.lc.ibps.base.bo.persistence.entity.BoAttrColumnPo;
import com.lc.ibps.base.bo.repository.BoAttrColumnRepository;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 业务对象属性字段关联仓库实现类
 */
@Repository
public class BoAttrColumnRepositoryImpl extends AbstractRepository<String, BoAttrColumnPo, Object> implements BoAttrColumnRepository {
	private BoAttrColumnQueryDao boAttrColumnQueryDao;

	@Autowired
	public void setBoAttrColumnQueryDao(BoAttrColumnQueryDao boAttrColumnQueryDao) {
		this.boAttrColumnQueryDao = boAttrColumnQueryDao;
	}

	@Override
	public Class<BoAttrColumnPo> getPoClass() {
		return BoAttrColumnPo.class;
	}

	@Override
	protected IQueryDao<String, BoAttrColumnPo> getQueryDao() {
		return boAttrColumnQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.bo";
	}

	@Override
	public List<BoAttrColumnPo> findByDefId(String defId) {
		// Queries the DAO directly, unlike findByTableId4Cache in BoColumnRepositoryImpl, which
		// goes through the inherited findByKey.
		return boAttrColumnQueryDao.findByKey("findByDefId", b().a("defId", defId).p());
	}

	@Override
	public List<BoAttrColumnPo> findByTableId(String tableId) {
		return boAttrColumnQueryDao.findByKey("findByTableId", b().a("tableId", tableId).p());
	}

	@Override
	public BoAttrColumnPo getByDefIdAttrCode(String defId, String attrCode) {
		// Expects at most one link per definition id and attribute code, since getByKey returns a
		// single entity.
		return boAttrColumnQueryDao.getByKey("getByDefIdAttrCode", b().a("defId", defId).a("attrCode", attrCode).p());
	}
}
