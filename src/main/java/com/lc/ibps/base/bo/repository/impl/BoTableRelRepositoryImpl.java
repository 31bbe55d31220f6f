/*
 * Stores and finds relations between business-object tables by giving the inherited
 * AbstractRepository its query DAO, PO class and cache name; the inherited findByKey and get do
 * the actual loading. Each finder names a list statement and an id statement and passes its
 * arguments through.
 */
package com.lc.ibps.base.bo.repository.impl;

import com.lc.ibps.base.bo.domain.BoTableRel;
import com.lc.ibps.base.bo.persistence.dao.BoTableRelQueryDao;
import com.lc.ibps.base.bo.persistence.entity.BoTableRelPo;
import com.lc.ibps.base.bo.repository.BoTableRelRepository;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 表关系仓库实现类
 * 
 */
@Repository
public class BoTableRelRepositoryImpl extends AbstractRepository<String, BoTableRelPo, BoTableRel> implements BoTableRelRepository {
	private BoTableRelQueryDao boTableRelQueryDao;

	@Autowired
	public void setBoTableRelQueryDao(BoTableRelQueryDao boTableRelQueryDao) {
		this.boTableRelQueryDao = boTableRelQueryDao;
	}

	@Override
	public Class<BoTableRelPo> getPoClass() {
		return BoTableRelPo.class;
	}

	@Override
	protected IQueryDao<String, BoTableRelPo> getQueryDao() {
		return boTableRelQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.bo";
	}
	
	@Override
	public List<BoTableRelPo> findByParentId(String parentId) {
		// The parent id is passed as the sole parameter, unlike the other finders, which build a
		// named-parameter object.
		return this.findByKey("findByParentId", "findIdsByParentId", parentId);
	}

	@Override
	public List<BoTableRelPo> findByPath(String path) {
		// The path is sent with a trailing %, so a path of a/b is passed as a/b%.
		return super.findByKey("findByPath", "findIdsByPath", b().a("path", StringUtil.build(path,"%")).p());
	}
	
	@Override
	public List<BoTableRelPo> findByPP(String parentId, String path) {
		return super.findByKey("findByPP", "findIdsByPP", b().a("parentId", parentId).a("path", StringUtil.build(path,"%")).p());
	}

	@Override
	public BoTableRelPo getByPSID(String parentId, String subId) {
		// Only the id of this result is used; the full record is then read through the inherited
		// get.
		BoTableRelPo po = boTableRelQueryDao.getByKey("getIdByPSID", b().a("parentId", parentId).a("subId", subId).p());
		
		if(BeanUtils.isEmpty(po)) {
			return null;
		}
		return get(po.getId());
	}
}
