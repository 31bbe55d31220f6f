package com.lc.ibps.base.bo.persistence.dao.impl;

import com.lc.ibps.base.bo.persistence.dao.BoAttributeQueryDao;
import com.lc.ibps.base.bo.persistence.entity.BoAttributePo;
import com.lc.ibps.base.framework.persistence.dao.impl.MyBatisQueryDaoImpl;

import org.springframework.stereotype.Repository;

/**
 * 业务对象属性 查询DAO实现
 */
@Repository
public class BoAttributeQueryDaoImpl extends MyBatisQueryDaoImpl<String, BoAttributePo> implements BoAttributeQueryDao {
}
