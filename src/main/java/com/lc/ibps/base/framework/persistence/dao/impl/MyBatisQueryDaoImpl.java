/*
 * Implements the query DAO on a MyBatis SqlSessionTemplate. Every statement key is prefixed with a
 * namespace: the entity class name, read by reflection from the second type argument of the
 * subclass's generic superclass. That only works when a concrete class directly extends this one
 * with real type arguments. Each method builds namespace.sqlKey and runs selectOne or selectList
 * with the caller's parameter.
 */
package com.lc.ibps.base.framework.persistence.dao.impl;

import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;

import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * MyBatis查询DAO基类，命名空间为实体类的类名
 */
public abstract class MyBatisQueryDaoImpl<PK, P> implements IQueryDao<PK, P> {
	/**
	 * 命名空间：子类声明的实体类名
	 */
	private final String namespace = ((Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1])
			.getName();

	private SqlSessionTemplate sqlSessionTemplate;

	@Autowired
	public void setSqlSessionTemplate(SqlSessionTemplate sqlSessionTemplate) {
		this.sqlSessionTemplate = sqlSessionTemplate;
	}

	/**
	 * For example, entity class com.x.FooPo and key findAll give the statement id
	 * com.x.FooPo.findAll.
	 */
	private String getStatement(String sqlKey) {
		return StringUtil.build(namespace, ".", sqlKey);
	}

	@Override
	public P get(PK id) {
		// get always uses the statement key get in the entity's namespace.
		return sqlSessionTemplate.selectOne(getStatement("get"), id);
	}

	@Override
	public P getByKey(String sqlKey, Object params) {
		return sqlSessionTemplate.selectOne(getStatement(sqlKey), params);
	}

	@Override
	public List<P> findByKey(String sqlKey, Object params) {
		return sqlSessionTemplate.selectList(getStatement(sqlKey), params);
	}

	@Override
	public List<PK> findIdsByKey(String sqlKey, Object params) {
		// selectList is untyped, so this list holds whatever the mapped statement selects; callers
		// rely on it returning key values.
		return sqlSessionTemplate.selectList(getStatement(sqlKey), params);
	}
}
