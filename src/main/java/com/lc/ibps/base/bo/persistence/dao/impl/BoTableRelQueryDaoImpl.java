package com.lc.ibps.base.bo.persistence.dao.impl;

import com.lc.ibps.base.bo.persistence.dao.BoTableRelQueryDao;
import com.lc.ibps.base.bo.persistence.entity.BoTableRelPo;
import com.lc.ibps.base.framework.persistence.dao.impl.MyBatisQueryDaoImpl;

import org.springframework.stereotype.Repository;

/**
 * 业务表关系 查询DAO实现
 */
@Repository
public class BoTableRelQueryDaoImpl extends MyBatisQueryDaoImpl<String, BoTableRelPo> implements BoTableRelQueryDao {
}
