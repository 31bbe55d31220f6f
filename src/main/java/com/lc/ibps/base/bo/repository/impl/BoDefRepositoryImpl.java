/*
 * Repository for business-object definitions that reads them by code, version or id through
 * BoDefQueryDao and builds the definition tree. loadSubWithoutAttrByCode and loadAttr both rely on
 * loadSub, which walks sub definitions recursively, attaching each level's children and, when
 * attributes are wanted, the attribute list and the parent's primary-key attribute for every
 * child.
 */
package com.lc.ibps.base.bo.repository.impl;

import com.lc.ibps.base.bo.persistence.dao.BoAttributeQueryDao;
import com.lc.ibps.base.bo.persistence.dao.BoDefQueryDao;
import com.lc.ibps.base.bo.persistence.entity.BoDefPo;
import com.lc.ibps.base.bo.repository.BoDefRepository;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * BO定义仓库实现类
 */
@Repository
public class BoDefRepositoryImpl extends AbstractRepository<String, BoDefPo, Object> implements BoDefRepository {
	private BoDefQueryDao boDefQueryDao;

	private BoAttributeQueryDao boAttributeQueryDao;

	@Autowired
	public void setBoDefQueryDao(BoDefQueryDao boDefQueryDao) {
		this.boDefQueryDao = boDefQueryDao;
	}

	@Autowired
	public void setBoAttributeQueryDao(BoAttributeQueryDao boAttributeQueryDao) {
		this.boAttributeQueryDao = boAttributeQueryDao;
	}

	@Override
	public Class<BoDefPo> getPoClass() {
		return BoDefPo.class;
	}

	@Override
	protected IQueryDao<String, BoDefPo> getQueryDao() {
		return boDefQueryDao;
	}

	@Override
	public String getInternalCacheName() {
		return "ibps.bo";
	}

	@Override
	public BoDefPo getByCode(String code) {
		return getByCode(code, null);
	}

	@Override
	public BoDefPo getByCode(String code, Integer version) {
		// A null version selects the newest one.
		return boDefQueryDao.getByKey("getByCode", b().a("code", code).a("version", version).p());
	}

	@Override
	public BoDefPo getByDefId(String id) {
		// Read past the cache: loadAttr fills in the definition it is given.
		return boDefQueryDao.get(id);
	}

	@Override
	public List<BoDefPo> findByCode(String code, String type) {
		return findByCode(code, null, type);
	}

	@Override
	public List<BoDefPo> findByCode(String code, Integer version, String type) {
		return boDefQueryDao.findByKey("findByCode", b().a("code", code).a("version", version).a("type", type).p());
	}

	@Override
	public BoDefPo loadSubWithoutAttrByCode(String code, Integer version) {
		BoDefPo po = getByCode(code, version);
		// A code with no matching definition gives null, which loadSub ignores, so null is
		// returned.
		loadSub(po, false);
		return po;
	}

	@Override
	public BoDefPo loadAttr(BoDefPo po) {
		loadSub(po, true);
		return po;
	}

	/**
	 * 逐级加载子对象，withAttr 时同时加载属性及子对象外键引用的上级主键属性
	 */
	private void loadSub(BoDefPo po, boolean withAttr) {
		// Lets loadAttr(null) and unknown codes return null without running a query.
		if (po == null) {
			return;
		}
		if (withAttr) {
			po.setAttrList(boAttributeQueryDao.findByKey("findByDefId", b().a("defId", po.getId()).p()));
		}
		// Children are loaded at every level even when attributes are skipped; the recursion stops
		// at a definition with no children.
		List<BoDefPo> subDefList = boDefQueryDao.findByKey("findByParentId", b().a("parentId", po.getId()).p());
		for (BoDefPo subDef : subDefList) {
			// The child's own subtree is loaded first; its fkRelAttribute then comes from the
			// parent, whose attrList was filled above.
			loadSub(subDef, withAttr);
			if (withAttr) {
				// For example a parent with pk "ID" gives each child the attribute whose fieldName
				// is id in any case; with no match the child gets null.
				subDef.setFkRelAttribute(po.getPkAttr());
			}
		}
		// Assigned after the loop, so the parent's list is set only once every child has been
		// filled.
		po.setSubDefList(subDefList);
	}
}
