package com.lc.ibps.base.bo.persistence.dao;

import com.lc.ibps.base.bo.persistence.entity.BoDefPo;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;

/**
 * 业务对象定义 查询DAO
 */
public interface BoDefQueryDao extends IQueryDao<String, BoDefPo> {
}
