package com.lc.ibps.base.bo.persistence.dao.impl;

import com.lc.ibps.base.bo.persistence.dao.BoTableQueryDao;
import com.lc.ibps.base.bo.persistence.entity.BoTablePo;
import com.lc.ibps.base.framework.persistence.dao.impl.MyBatisQueryDaoImpl;

import org.springframework.stereotype.Repository;

/**
 * 业务表 查询DAO实现
 */
@Repository
public class BoTableQueryDaoImpl extends MyBatisQueryDaoImpl<String, BoTablePo> implements BoTableQueryDao {
}
