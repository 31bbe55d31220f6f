package com.lc.ibps.base.bo.persistence.dao.impl;

import com.lc.ibps.base.bo.persistence.dao.BoDefQueryDao;
import com.lc.ibps.base.bo.persistence.entity.BoDefPo;
import com.lc.ibps.base.framework.persistence.dao.impl.MyBatisQueryDaoImpl;

import org.springframework.stereotype.Repository;

/**
 * 业务对象定义 查询DAO实现
 */
@Repository
public class BoDefQueryDaoImpl extends MyBatisQueryDaoImpl<String, BoDefPo> implements BoDefQueryDao {
}
