/*
 * Repository for table columns; Spring injects BoColumnQueryDao, and the inherited
 * AbstractRepository uses it with getPoClass and the "ibps.bo" cache name. Its one lookup,
 * findByTableId4Cache, goes through the inherited findByKey rather than straight to the DAO.
 */
package com.lc.ibps.base.bo.repository.impl;

import com.lc.ibps.base.bo.persistence.dao.BoColumnQueryDao;
import com.lc.ibps.base.bo.persistence.entity.BoColumnPo;
import com.lc.ibps.base.bo.repository.BoColumnRepository;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 业务对象表字段仓库实现类
 */
@Repository
public class BoColumnRepositoryImpl extends AbstractRepository<String, BoColumnPo, Object> implements BoColumnRepository {
	private BoColumnQueryDao boColumnQueryDao;

	@Autowired
	public void setBoColumnQueryDao(BoColumnQueryDao boColumnQueryDao) {
		this.boColumnQueryDao = boColumnQueryDao;
	}

	@Override
	public Class<BoColumnPo> getPoClass() {
		return BoColumnPo.class;
	}

	@Override
	protected IQueryDao<String, BoColumnPo> getQueryDao() {
		return boColumnQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.bo";
	}

	@Override
	public List<BoColumnPo> findByTableId4Cache(String tableId) {
		// Passes two query names, findByTableId and findIdsByTableId, along with the table id, so
		// the inherited lookup has both a row query and an id query.
		return findByKey("findByTableId", "findIdsByTableId", b().a("tableId", tableId).p());
	}
}
