/*
 * Read-only DAO: one entity by id, or entities and ids by a named statement.
 */
package com.lc.ibps.base.framework.persistence.dao;

import java.util.List;

/**
 * 查询DAO，sqlKey 为映射文件中的语句ID
 */
public interface IQueryDao<PK, P> {
	P get(PK id);

	P getByKey(String sqlKey, Object params);

	List<P> findByKey(String sqlKey, Object params);

	List<PK> findIdsByKey(String sqlKey, Object params);
}
