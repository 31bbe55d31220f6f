package com.lc.ibps.base.bo.persistence.dao.impl;

import com.lc.ibps.base.bo.persistence.dao.BoAttrColumnQueryDao;
import com.lc.ibps.base.bo.persistence.entity.BoAttrColumnPo;
import com.lc.ibps.base.framework.persistence.dao.impl.MyBatisQueryDaoImpl;

import org.springframework.stereotype.Repository;

/**
 * 业务对象属性字段关联 查询DAO实现
 */
@Repository
public class BoAttrColumnQueryDaoImpl extends MyBatisQueryDaoImpl<String, BoAttrColumnPo> implements BoAttrColumnQueryDao {
}
