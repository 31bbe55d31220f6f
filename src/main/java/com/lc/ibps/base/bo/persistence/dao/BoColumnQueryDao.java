package com.lc.ibps.base.bo.persistence.dao;

import com.lc.ibps.base.bo.persistence.entity.BoColumnPo;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;

/**
 * 业务表字段 查询DAO
 */
public interface BoColumnQueryDao extends IQueryDao<String, BoColumnPo> {
}
