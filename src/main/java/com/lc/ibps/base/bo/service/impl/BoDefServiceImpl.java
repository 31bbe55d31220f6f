/*
 * Resolves business-object definitions by id or by code, optionally at a given version, and finds
 * related definitions through the repository. The relation finders first resolve a definition from
 * its id, then query by its code with a direction word, and convert the results into lists of the
 * interface type.
 */
package com.lc.ibps.base.bo.service.impl;

import com.google.common.collect.Lists;
import com.lc.ibps.api.bo.model.IBoDef;
import com.lc.ibps.api.bo.service.IBoDefService;
import com.lc.ibps.base.bo.persistence.entity.BoDefPo;
import com.lc.ibps.base.bo.repository.BoDefRepository;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 业务对象定义 服务实现类
 * 
 */
@Service
public class BoDefServiceImpl implements IBoDefService {

	private BoDefRepository boDefRepository;

	@Autowired
	public void setBoDefRepository(BoDefRepository boDefRepository) {
		this.boDefRepository = boDefRepository;
	}

	@Override
	public BoDefPo getByCode(String code) {
		return boDefRepository.getByCode(code);
	}

	@Override
	public BoDefPo getByCode(String code, Integer version) {
		// The version is unboxed here, so it must not be null.
		return boDefRepository.getByCode(code, version.intValue());
	}

	@Override
	public BoDefPo getById(String defId) {
		return boDefRepository.getByDefId(defId);
	}

	@Override
	public BoDefPo load(String code, String id) {
		BoDefPo po = null;
		// An id takes priority: with id x unknown and code c given, the id lookup finds nothing
		// and the code lookup for c is used instead.
		if (StringUtil.isNotEmpty(id)) {
			po = getById(id);
			if (StringUtil.isNotEmpty(code) && BeanUtils.isEmpty(po)) {
				po = getByCode(code);
			}
		} else if (StringUtil.isNotEmpty(code)) {
			po = getByCode(code);
		}
		// This runs even when no definition was found, so loadAttr receives null when the id and
		// code are both empty or unmatched.
		return boDefRepository.loadAttr(po);
	}
	
	@Override
	public List<IBoDef> findParents(String id) {
		BoDefPo po = null;
		if (StringUtil.isNotBlank(id)) {
			po = this.getById(id);
		}
		
		if (BeanUtils.isNotEmpty(po)) {
			// Parents are found by the definition's code with the direction word sub.
			List<BoDefPo> parents = boDefRepository.findByCode(po.getCode(), "sub");
			return transfer(parents);
		}
		
		return Lists.newArrayList();
	}

	@Override
	public List<IBoDef> findParentsWithVersion(String id) {
		BoDefPo po = null;
		if (StringUtil.isNotBlank(id)) {
			po = this.getById(id);
		}
		
		if (BeanUtils.isNotEmpty(po)) {
			// The definition's version is also passed, so it must be set because it is unboxed.
			List<BoDefPo> parents = boDefRepository.findByCode(po.getCode(), po.getVersion().intValue(), "sub");
			return transfer(parents);
		}
		
		return Lists.newArrayList();
	}
	
	/**
	 * Returns a new list, which is empty when no definitions were found.
	 */
	private List<IBoDef> transfer(List<BoDefPo> defs) {
		List<IBoDef> result = new ArrayList<IBoDef>();
		if (BeanUtils.isEmpty(defs)) {
			return result;
		}
		for (BoDefPo po : defs) {
			result.add(po);
		}
		return result;
	}

	@Override
	public List<IBoDef> findSub(String id) {
		BoDefPo po = null;
		if (StringUtil.isNotBlank(id)) {
			po = this.getById(id);
		}
		
		if (BeanUtils.isNotEmpty(po)) {
			// Sub-definitions use the direction word up, the reverse of findParents.
			List<BoDefPo> subs = boDefRepository.findByCode(po.getCode(), "up");
			return transfer(subs);
		}
		
		return Lists.newArrayList();
	}

	@Override
	public List<IBoDef> findSubWithVersion(String id) {
		BoDefPo po = null;
		if (StringUtil.isNotBlank(id)) {
			po = this.getById(id);
		}
		
		if (BeanUtils.isNotEmpty(po)) {
			List<BoDefPo> subs = boDefRepository.findByCode(po.getCode(), po.getVersion().intValue(), "up");
			return transfer(subs);
		}
		
		return Lists.newArrayList();
	}

}
