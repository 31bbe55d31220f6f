package com.lc.ibps.base.bo.persistence.dao;

import com.lc.ibps.base.bo.persistence.entity.BoAttrColumnPo;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;

/**
 * 业务对象属性字段关联 查询DAO
 */
public interface BoAttrColumnQueryDao extends IQueryDao<String, BoAttrColumnPo> {
}
