package com.lc.ibps.base.bo.persistence.dao.impl;

import com.lc.ibps.base.bo.persistence.dao.BoColumnQueryDao;
import com.lc.ibps.base.bo.persistence.entity.BoColumnPo;
import com.lc.ibps.base.framework.persistence.dao.impl.MyBatisQueryDaoImpl;

import org.springframework.stereotype.Repository;

/**
 * 业务表字段 查询DAO实现
 */
@Repository
public class BoColumnQueryDaoImpl extends MyBatisQueryDaoImpl<String, BoColumnPo> implements BoColumnQueryDao {
}
