/*
 * Looks up an entity table by business-object definition code and version, delegating directly to
 * the table repository.
 */
package com.lc.ibps.base.bo.service.impl;

import com.lc.ibps.api.bo.service.IBoTableService;
import com.lc.ibps.base.bo.persistence.entity.BoTablePo;
import com.lc.ibps.base.bo.repository.BoTableRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 实体表 
 * 
 * 实体表结构相关接口
 * 
 */
@Service
public class BoTableServiceImpl implements IBoTableService {
	
	private BoTableRepository boTableRepository;
	
	@Autowired
	public void setBoTableRepository(BoTableRepository boTableRepository) {
		this.boTableRepository = boTableRepository;
	}

	
	@Override
	public BoTablePo getByDefCode(String boDefCode, Integer version) {
		// The version is passed on as an Integer without unboxing, so a null goes to the
		// repository unchanged.
		return boTableRepository.getByDefCode(boDefCode, version);
	}
	
}
