/*
 * Reads entities by primary key through the query DAO. Reads go through a J2Cache channel when
 * cache.openning is true and the current thread has not asked to skip the cache. With caching on,
 * list queries first fetch ids and then read each entity through get, so every entity passes
 * through the cache. Two per-thread flags change behaviour: skipCache bypasses the cache, and
 * forUpdate makes get return a serialized copy. Callers set and remove each flag on the same
 * thread.
 */
package com.lc.ibps.base.framework.repository;

import com.lc.ibps.base.bo.config.BoConfig;
import com.lc.ibps.base.core.util.BeanCopier;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.oschina.j2cache.CacheChannel;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 仓库基类：按主键读取实体，开启缓存时经J2Cache读取
 *
 * @param <PK>
 *            主键类型
 * @param <P>
 *            实体类型
 * @param <D>
 *            领域对象类型
 */
public abstract class AbstractRepository<PK extends Serializable, P extends AbstractPo<PK>, D> {
	/**
	 * Flags are per repository instance and per thread; a value stays on a pooled thread until it
	 * is removed.
	 */
	private ThreadLocal<Boolean> skipCache = new ThreadLocal<Boolean>();
	private ThreadLocal<Boolean> forUpdate = new ThreadLocal<Boolean>();

	private CacheChannel cache;

	@Autowired
	public void setCache(CacheChannel cache) {
		this.cache = cache;
	}

	public abstract Class<P> getPoClass();

	protected abstract IQueryDao<PK, P> getQueryDao();

	public abstract String getInternalCacheName();

	/**
	 * 按主键获取实体；设置了 forUpdate 时返回副本，调用方可随意修改
	 */
	@SuppressWarnings("unchecked")
	public P get(PK id) {
		P po;
		if (isCacheOpenning() && !isSkipCache()) {
			// The cache key is the entity class name, a dot and the id. On a miss, the loader
			// calls the DAO, and the last argument tells J2Cache whether to store a null result.
			po = (P) getCache().get(getCacheName(), getPKString(id), key -> getQueryDao().get(id), isCacheNullObject()).getValue();
		} else {
			po = getQueryDao().get(id);
		}
		if (po != null && Boolean.TRUE.equals(forUpdate.get())) {
			// Returning a copy keeps the caller's changes off the instance held in the cache.
			return BeanCopier.copy(po);
		}
		return po;
	}

	/**
	 * 把只含主键的实体换成完整实体
	 */
	protected P transferPo(P po) {
		if (po == null) {
			return null;
		}
		return get(po.getId());
	}

	/**
	 * 开启缓存时先用 idsKey 查主键再逐个 get，否则用 key 直接查询
	 */
	protected List<P> findByKey(String key, String idsKey, Object params) {
		if (!isCacheOpenning() || isSkipCache()) {
			return getQueryDao().findByKey(key, params);
		}
		List<P> list = new ArrayList<P>();
		// Ids whose entity no longer loads are dropped, so the result can be shorter than the id
		// list.
		for (PK id : getQueryDao().findIdsByKey(idsKey, params)) {
			P po = get(id);
			if (po != null) {
				list.add(po);
			}
		}
		return list;
	}

	protected ParamBuilder b() {
		return new ParamBuilder();
	}

	protected String getPKString(Object key) {
		// For example, entity class com.x.FooPo and id 7 give com.x.FooPo.7.
		return StringUtil.build(getPoClass().getName(), ".", key);
	}

	protected CacheChannel getCache() {
		return cache;
	}

	protected String getCacheName() {
		return getInternalCacheName();
	}

	protected boolean isCacheOpenning() {
		// Caching is on unless cache.openning is set to something other than true.
		return Boolean.parseBoolean(BoConfig.getProperty("cache.openning", "true"));
	}

	protected boolean isCacheNullObject() {
		return Boolean.parseBoolean(BoConfig.getProperty("cache.null.object", "false"));
	}

	protected boolean isSkipCache() {
		return Boolean.TRUE.equals(skipCache.get());
	}

	public void setSkipCache() {
		skipCache.set(true);
	}

	public void removeSkipCache() {
		skipCache.remove();
	}

	protected void setForUpdate() {
		forUpdate.set(true);
	}

	protected void removeForUpdate() {
		forUpdate.remove();
	}

	/**
	 * 查询参数构造器：b().a(name, value).p()
	 */
	protected static class ParamBuilder {
		private final Map<String, Object> params = new HashMap<String, Object>();

		public ParamBuilder a(String name, Object value) {
			params.put(name, value);
			return this;
		}

		public Map<String, Object> p() {
			return params;
		}
	}
}
