/*
 * Maps business object definitions to stored table structures and builds new table structures from
 * definitions. Reads fetch a table row through the inherited repository helpers. cascadeLoad then
 * attaches its columns, with attribute codes and the foreign-key flag, and recursively its
 * sub-tables, following relation rows keyed by a dotted id path. getByDefCodeForCache puts a
 * two-step cache in front of that load: definition code and version map to a table id, and the id
 * maps to the loaded table. convertBoTable builds a table, its key columns, attribute columns and
 * sub-tables from a definition, reusing the id and name of a table already stored for that code. A
 * per-thread skip-cascade flag, set and cleared by callers, makes reads return the bare table and
 * switches the cache to separate keys.
 */
package com.lc.ibps.base.bo.repository.impl;

import com.alibaba.ttl.TransmittableThreadLocal;
import com.carrotsearch.hppc.ObjectIntHashMap;
import com.carrotsearch.hppc.ObjectIntMap;
import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.bo.constants.BoType;
import com.lc.ibps.base.bo.domain.BoTable;
import com.lc.ibps.base.bo.persistence.dao.BoTableQueryDao;
import com.lc.ibps.base.bo.persistence.entity.BoAttrColumnPo;
import com.lc.ibps.base.bo.persistence.entity.BoAttributePo;
import com.lc.ibps.base.bo.persistence.entity.BoColumnPo;
import com.lc.ibps.base.bo.persistence.entity.BoDefPo;
import com.lc.ibps.base.bo.persistence.entity.BoTablePo;
import com.lc.ibps.base.bo.persistence.entity.BoTableRelPo;
import com.lc.ibps.base.bo.repository.BoAttrColumnRepository;
import com.lc.ibps.base.bo.repository.BoColumnRepository;
import com.lc.ibps.base.bo.repository.BoDefRepository;
import com.lc.ibps.base.bo.repository.BoTableRelRepository;
import com.lc.ibps.base.bo.repository.BoTableRepository;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.BeanCopier;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.datasource.util.DbUtil;
import com.lc.ibps.base.db.tenant.utils.TenantUtil;
import com.lc.ibps.base.framework.id.UniqueIdUtil;
import com.lc.ibps.base.framework.persistence.dao.IQueryDao;
import com.lc.ibps.base.framework.repository.AbstractRepository;
import com.lc.ibps.base.framework.table.ITableMeta;
import com.lc.ibps.base.saas.context.TenantContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.oschina.j2cache.CacheObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Repository;

/**
 * <pre>
 * 业务表(BO_TABLE)(IBPS_BO_TABLE)
 * </pre>
 */
@Repository
public class BoTableRepositoryImpl extends AbstractRepository<String, BoTablePo, BoTable> implements BoTableRepository {
	/**
	 * Per-thread switch where any non-blank value means reads stop before cascading.
	 * setSkipCascade stores "0" and removeSkipCasade clears it, so callers must pair the two or
	 * the flag stays on the thread. TransmittableThreadLocal lets the value follow tasks run
	 * through TTL-wrapped executors.
	 */
	private ThreadLocal<String> skipCascade = new TransmittableThreadLocal<String>();
	/**
	 * Table name prefix for non-external tables, read from business.table.profix and defaulting to
	 * T_. The tenant branch of getTableName replaces it.
	 */
	@Value("${business.table.profix:T_}")
	private String prefix;

	private BoTableQueryDao boTableQueryDao;

	/**
	 * 业务对象表关系Repository接口
	 */
	private BoTableRelRepository boTableRelRepository;

	/**
	 * BO定义Repository接口
	 */
	private BoDefRepository boDefRepository;
	/**
	 * 业务对象表字段Repository接口
	 */
	private BoColumnRepository boColumnRepository;

	/**
	 * 业务对象属性字段关联Repository接口
	 */
	private BoAttrColumnRepository boAttrColumnRepository;

	/**
	 * ITableMeta接口
	 */
	private ITableMeta tableMeta;

	@Autowired
	public void setBoTableQueryDao(BoTableQueryDao boTableQueryDao) {
		this.boTableQueryDao = boTableQueryDao;
	}

	@Autowired
	public void setBoTableRelRepository(BoTableRelRepository boTableRelRepository) {
		this.boTableRelRepository = boTableRelRepository;
	}

	@Autowired
	@Lazy
	public void setBoDefRepository(BoDefRepository boDefRepository) {
		this.boDefRepository = boDefRepository;
	}

	@Autowired
	public void setBoColumnRepository(BoColumnRepository boColumnRepository) {
		this.boColumnRepository = boColumnRepository;
	}

	@Autowired
	public void setBoAttrColumnRepository(BoAttrColumnRepository boAttrColumnRepository) {
		this.boAttrColumnRepository = boAttrColumnRepository;
	}

	@Autowired
	public void setTableMeta(ITableMeta tableMeta) {
		this.tableMeta = tableMeta;
	}

	@Override
	public Class<BoTablePo> getPoClass() {
		return BoTablePo.class;
	}

	@Override
	protected IQueryDao<String, BoTablePo> getQueryDao() {
		return boTableQueryDao;
	}

	public String getInternalCacheName() {
		return "ibps.bo";
	}

	@Override
	public void setSkipCascade() {
		skipCascade.set("0");
	}

	@Override
	public void removeSkipCasade() {
		skipCascade.remove();
	}

	/**
	 * Blank or absent means full cascade loading; the stored value itself is never compared.
	 */
	private boolean isSkipCascade() {
		return StringUtil.isNotBlank(skipCascade.get());
	}

	@Override
	public BoTablePo getById(String id) {
		// transferPo receives a BoTablePo carrying only the id. An empty result means no such
		// table and yields null. setForUpdate and removeForUpdate bracket just that call.
		BoTablePo boTable = new BoTablePo();
		boTable.setId(id);
		setForUpdate();
		boTable = transferPo(boTable);
		removeForUpdate();

		if (BeanUtils.isEmpty(boTable)) {
			return null;
		}
		if (isSkipCascade()) {
			return boTable;
		}
		// The root's own id is the starting relation path, so its direct children are looked up
		// under a path equal to that id.
		return cascadeLoad(boTable.getId(), boTable);
	}

	@Override
	public BoTablePo getByDefCodeWithOutColumn(String defCode) {
		// Looks up by defCode only and never cascades, so the result has neither columns nor
		// sub-tables.
		BoTablePo boTable = boTableQueryDao.getByKey("getIdByDefCode", b().a("defCode", defCode).p());
		return transferPo(boTable);
	}

	@Override
	public BoTablePo getByDefCode(String defCode, Integer defVersion) {
		// The query takes only defCode. defVersion reaches cascadeLoad, where it selects the
		// definition whose sub-definitions decide which sub-tables are kept.
		BoTablePo boTable = boTableQueryDao.getByKey("getIdByDefCode", b().a("defCode", defCode).p());

		setForUpdate();
		boTable = transferPo(boTable);
		removeForUpdate();

		if (BeanUtils.isEmpty(boTable)) {
			return null;
		}

		if (isSkipCascade()) {
			return boTable;
		}
		// Passing null for the definition makes cascadeLoad load it by code and version.
		return cascadeLoad(null, defCode, defVersion, boTable.getId(), boTable);
	}

	@Override
	public BoTablePo getByDefCodeForCache(String defCode, Integer defVersion) {
		BoTablePo boTable = null;
		// Uses two cache levels: defCode.version.table.code maps to the table id, and
		// id.table.code maps to the loaded table. For example, code order at version 2 first reads
		// order.2.table.code. With skip-cascade on, both keys gain .skip.cascade, so a shallow
		// table never answers a full-load request and the reverse.
		String cacheKey = getPKString(StringUtil.build(defCode, ".", defVersion, ".table.code"));

		if (isSkipCascade()) {
			// 跳过级联链接标识符
			cacheKey = getPKString(StringUtil.build(defCode, ".", defVersion, ".table.code.skip.cascade"));
		}

		// 先查缓存对象数据
		if (!isSkipCache() && isCacheOpenning()) {
			// A hit needs both entries. If the id entry is blank or the table entry is empty,
			// control falls through to the database.
			CacheObject cacheObject = this.getCache().get(getCacheName(), cacheKey, isCacheNullObject());
			String cacheId = (String) cacheObject.getValue();
			if (StringUtil.isNotBlank(cacheId)) {
				cacheKey = getPKString(StringUtil.build(cacheId, ".table.code"));
				if (isSkipCascade()) {
					// 跳过级联链接标识符
					cacheKey = getPKString(StringUtil.build(cacheId, ".table.code.skip.cascade"));
				}
				cacheObject = this.getCache().get(getCacheName(), cacheKey, isCacheNullObject());
				boTable = (BoTablePo) cacheObject.getValue();
				if (BeanUtils.isNotEmpty(boTable)) {
					// Returns BeanCopier.copy of the cached value rather than the cached instance
					// itself.
					return BeanCopier.copy(boTable);
				}
			}
		}

		// 从数据库中获取
		boTable = boTableQueryDao.getByKey("getIdByDefCode", b().a("defCode", defCode).p());
		setForUpdate();
		boTable = transferPo(boTable);
		removeForUpdate();

		if (BeanUtils.isEmpty(boTable)) {
			return null;
		}

		// A shallow result is cached under the .skip.cascade keys only.
		if (isSkipCascade()) {
			if (!isSkipCache() && isCacheOpenning()) {
				// 设置缓存对象
				cacheKey = getPKString(StringUtil.build(defCode, ".", defVersion, ".table.code.skip.cascade"));
				this.getCache().set(getCacheName(), cacheKey, boTable.getId());

				cacheKey = getPKString(StringUtil.build(boTable.getId(), ".table.code.skip.cascade"));
				this.getCache().set(getCacheName(), cacheKey, boTable);
			}
			return BeanCopier.copy(boTable);
		}

		boTable = cascadeLoad(null, defCode, defVersion, boTable.getId(), boTable);

		// 设置缓存对象
		if (!isSkipCache() && isCacheOpenning()) {
			// Caching happens after cascadeLoad, so the stored table already carries its columns
			// and sub-tables.
			cacheKey = getPKString(StringUtil.build(defCode, ".", defVersion, ".table.code"));
			this.getCache().set(getCacheName(), cacheKey, boTable.getId());

			cacheKey = getPKString(StringUtil.build(boTable.getId(), ".table.code"));
			this.getCache().set(getCacheName(), cacheKey, boTable);
		}
		return BeanCopier.copy(boTable);
	}

	/**
	 * <pre>
	 * 根据BO定义与PATH获取表结构信息。
	 * </pre>
	 * 
	 * @param bodef
	 *            BO定义，为空时按代码和版本加载
	 * @param path
	 * @return TableInfo
	 */
	private BoTablePo cascadeLoad(BoDefPo bodef, String defCode, Integer defVersion, String path, BoTablePo boTable) {
		// Recursive loader for definition-driven reads. A sub-table is kept only when bodef lists
		// a sub-definition with the same code as the sub-table's defCode. That sub-definition then
		// drives the next level, so the definition tree, not just the relation rows, bounds the
		// depth.
		if (BeanUtils.isEmpty(boTable)) {
			return boTable;
		}
		String tableId = boTable.getId();
		if (BeanUtils.isEmpty(bodef)) {
			bodef = boDefRepository.loadSubWithoutAttrByCode(defCode, defVersion);
		}
		// 获取表字段
		List<BoColumnPo> boColumnList = loadBoColumnList(bodef, boTable, tableId);
		// Columns are attached before the loop because boTable.getColumn below resolves each
		// child's from-column against this list.
		boTable.setBoColumnList(boColumnList);

		// 加载子表
		List<BoTableRelPo> relList = boTableRelRepository.findByPP(boTable.getId(), path);
		// Relation rows are found by parent id and current path, and each child extends the path.
		// A root A with child B and grandchild C is therefore searched as A, then A.B.
		for (BoTableRelPo relPo : relList) {
			setForUpdate();
			BoTablePo subBoTablePo = get(relPo.getSubId());
			removeForUpdate();

			// A child whose table or matching sub-definition is missing is dropped together with
			// its whole subtree.
			BoDefPo subBoDefPo = getSubBoDef(bodef.getSubDefList(), subBoTablePo);
			if (BeanUtils.isNotEmpty(subBoDefPo)) {
				// Link data comes from the relation row. These fields must be set before the
				// recursive call, which uses fkColumn to flag the child's foreign-key column.
				subBoTablePo.setFkColumn(relPo.getFkColumn());
				subBoTablePo.setFromColumn(relPo.getFromColumn());

				// 设置外键对象
				subBoTablePo.setFkRelColumn(boTable.getColumn(relPo.getFromColumn()));

				subBoTablePo.setRelation(relPo.getRelation());

				cascadeLoad(subBoDefPo, subBoDefPo.getCode(), subBoDefPo.getVersion(),
						StringUtil.build(path, ".", relPo.getSubId()), subBoTablePo);
				boTable.addSubTable(subBoTablePo);
			}
		}
		return boTable;
	}

	/**
	 * 加载业务表列表数据
	 */
	private List<BoColumnPo> loadBoColumnList(BoDefPo bodef, BoTablePo boTable, String tableId) {
		// 加载字段
		List<BoColumnPo> boColumnList = boColumnRepository.findByTableId4Cache(tableId);
		// 获取字段对应属性代码
		loadAttrCode(bodef.getId(), boColumnList);
		// 设置外键列标识
		loadFkColumn(boTable, boColumnList);
		// Attribute codes are filled before FK flags; both steps change the list's column objects
		// in place.
		return boColumnList;
	}

	/**
	 * 获取下级业务表
	 */
	private BoDefPo getSubBoDef(List<BoDefPo> subBoDefList, BoTablePo subBoTablePo) {
		// Matching uses exact, case-sensitive code equality, and the first match wins. A missing
		// table or an empty list yields null, which makes the caller drop that child.
		BoDefPo subBoDef = null;
		if (BeanUtils.isEmpty(subBoTablePo)) {
			return subBoDef;
		}
		if (BeanUtils.isEmpty(subBoDefList)) {
			return subBoDef;
		}
		for (BoDefPo subBoDefPo : subBoDefList) {
			if (subBoDefPo.getCode().equals(subBoTablePo.getDefCode())) {
				subBoDef = subBoDefPo;
				break;
			}
		}
		return subBoDef;
	}

	/**
	 * 根据PATH获取表结构信息
	 * 
	 * @param path
	 *            表路径
	 */
	private BoTablePo cascadeLoad(String path, BoTablePo boTable) {
		// Path-only variant used by getById. It fills attribute codes from the table's own
		// attribute-column rows and keeps every child table that loads, without matching
		// sub-definitions.
		if (BeanUtils.isEmpty(boTable)) {
			return boTable;
		}
		String tableId = boTable.getId();
		// 获取表字段
		List<BoColumnPo> boColumnList = boColumnRepository.findByTableId4Cache(tableId);

		loadAttrCode(boColumnList);

		loadFkColumn(boTable, boColumnList);
		// Set before the loop so getColumn can find each child's from-column.
		boTable.setBoColumnList(boColumnList);
		// 加载子表
		List<BoTableRelPo> relList = boTableRelRepository.findByPP(boTable.getId(), path);
		for (BoTableRelPo relPo : relList) {
			setForUpdate();
			BoTablePo subBoTablePo = get(relPo.getSubId());
			removeForUpdate();

			if (BeanUtils.isNotEmpty(subBoTablePo)) {
				subBoTablePo.setFkColumn(relPo.getFkColumn());
				subBoTablePo.setFromColumn(relPo.getFromColumn());

				// 设置外键对象
				subBoTablePo.setFkRelColumn(boTable.getColumn(relPo.getFromColumn()));

				subBoTablePo.setRelation(relPo.getRelation());

				// Recursion ends where no relation rows exist under the extended path.
				cascadeLoad(StringUtil.build(path, ".", relPo.getSubId()), subBoTablePo);
				boTable.addSubTable(subBoTablePo);
			}
		}
		return boTable;
	}

	/**
	 * 设置外键标识
	 */
	private void loadFkColumn(BoTablePo boTable, List<BoColumnPo> boColumnList) {
		// Only columns whose name equals the table's fkColumn, compared case-sensitively, get Y.
		// All others get N, and a null fkColumn leaves every column at N.
		for (BoColumnPo po : boColumnList) {
			if (po.getName().equals(boTable.getFkColumn())) {
				po.setIsFk("Y");
			} else {
				po.setIsFk("N");
			}
		}
	}

	private void loadAttrCode(String defId, List<BoColumnPo> boColumnList) {
		// Returns without changes when there is no definition id, no columns or no
		// attribute-column rows. Columns then keep whatever attrCode they already had.
		if (StringUtil.isBlank(defId) || BeanUtils.isEmpty(boColumnList)) {
			return;
		}

		List<BoAttrColumnPo> datas = this.boAttrColumnRepository.findByDefId(defId);
		if (BeanUtils.isEmpty(datas)) {
			return;
		}

		// Maps each lower-cased field name to its position in datas, so matching is
		// case-insensitive. With duplicate names the later row overwrites: rows NAME then name
		// leave name pointing at 1.
		ObjectIntHashMap<String> map = new ObjectIntHashMap<String>();
		int idx = 0;
		for (BoAttrColumnPo boAttrColumnPo : datas) {
			map.put(boAttrColumnPo.getFieldName().toLowerCase(), idx++);
		}

		// Columns with a blank name are skipped and keep their attrCode.
		for (BoColumnPo colPo : boColumnList) {
			if (StringUtil.isNotBlank(colPo.getName())) {
				fillAttrCode(colPo, map, datas);
			}
		}
	}

	/**
	 * 填充属性代码
	 * 
	 * @param colPo
	 * @param dataIdxMap
	 *            索引
	 * @param datas
	 */
	private void fillAttrCode(BoColumnPo colPo, ObjectIntMap<String> dataIdxMap, List<BoAttrColumnPo> datas) {
		// The column name is the default attrCode, so a column NAME_ with no match keeps NAME_. On
		// a match, the attr-column row supplies both defId and attrCode.
		colPo.setAttrCode(colPo.getName());
		String key = colPo.getName().toLowerCase();
		// 无对应属性时保留字段名作为属性代码
		if (!dataIdxMap.containsKey(key)) {
			return;
		}
		int idx = dataIdxMap.get(key);
		BoAttrColumnPo boAttrColumnPo = datas.get(idx);
		colPo.setDefId(boAttrColumnPo.getDefId());
		colPo.setAttrCode(boAttrColumnPo.getAttrCode());
	}

	private void loadAttrCode(List<BoColumnPo> boColumnList) {
		if (BeanUtils.isEmpty(boColumnList)) {
			return;
		}

		// The first column's tableId selects the attribute-column rows for the whole list, so all
		// columns are treated as one table's.
		List<BoAttrColumnPo> datas = this.boAttrColumnRepository.findByTableId(boColumnList.get(0).getTableId());
		ObjectIntHashMap<String> map = new ObjectIntHashMap<String>();
		int idx = 0;
		for (BoAttrColumnPo boAttrColumnPo : datas) {
			map.put(boAttrColumnPo.getFieldName().toLowerCase(), idx++);
		}

		for (BoColumnPo colPo : boColumnList) {
			if (BeanUtils.isNotEmpty(colPo.getName())) {
				fillAttrCode(colPo, map, datas);
			}
		}
	}

	@Override
	public BoTablePo convertBoTable(BoDefPo boDef) {
		// An empty path makes the root table's path its own id.
		return convertBoTable("", boDef);
	}

	/**
	 * 根据业务对象定义生成对应的业务数据表结构，包括表结构，字段结构，以及子表结构
	 * 
	 * @param path
	 *            上级表路径，各表ID以"."连接
	 * @param boDef
	 */
	private BoTablePo convertBoTable(String path, BoDefPo boDef) {
		// Builds one level and recurses into sub-definitions. If getByDefCode finds a stored
		// table, this is an update: add is false and the stored id and name are kept. Otherwise it
		// is an insert: add is true, the id is new and the new name is checked against the
		// database.
		List<BoColumnPo> columnList = new ArrayList<BoColumnPo>();
		String tableName = "";
		String tableId = "";
		BoTablePo boTable = getByDefCode(boDef.getCode(), boDef.getVersion());
		if (BeanUtils.isNotEmpty(boTable)) {
			boTable.setAdd(false);
			tableName = boTable.getName();
			tableId = boTable.getId(); // 主键不变
		} else {
			boTable = new BoTablePo();
			boTable.setAdd(true);
			tableId = UniqueIdUtil.getId();
			tableName = getNewTableName(boDef);
		}

		String dsAlias = boDef.getDsAlias();
		// 主键只有一个
		BoColumnPo pkColumn = buildPkColumn(tableName, dsAlias, boDef);
		// The PK column always sits at index 0 of columnList.
		columnList.add(pkColumn);
		boTable.setPkColumn(pkColumn.getName());
		// Only BoType.OUT definitions are marked external.
		String isExtTbl = BoType.OUT.getValue().equals(boDef.getBoType()) ? "Y" : "N";
		boTable.setIsExternal(isExtTbl);

		// A foreign key exists only when fk is set. When fk equals pk the relation is one-to-one,
		// the PK column doubles as the foreign key and no extra column is added. Otherwise the FK
		// column follows the PK, and attributes then start at index 2.
		if (StringUtil.isNotEmpty(boDef.getFk())) {
			BoColumnPo fkColumn = buildFkColumn(tableName, boDef);

			boTable.setFkColumn(fkColumn.getName());
			boTable.setFromColumn(fkColumn.getFkRefColumn());
			// 一对一
			if (boDef.getFk().equals(boDef.getPk())) {
				// 如果是外键
				pkColumn.setIsFk("Y");
			} else {
				columnList.add(fkColumn);
			}
			boTable.setRelation(boDef.getRelation());
		}
		boTable.setId(tableId);
		boTable.setName(tableName);
		boTable.setDefCode(boDef.getCode());
		boTable.setDefVersion(boDef.getVersion());
		// Description and comment fall back to the definition's name when desc is empty.
		if (StringUtil.isEmpty(boDef.getDesc())) {
			boTable.setDesc(boDef.getName());
			boTable.setComment(boDef.getName());
		} else {
			boTable.setDesc(boDef.getDesc());
			boTable.setComment(boDef.getDesc());
		}
		boTable.setTableType(boDef.getBoType());

		boTable.setDsAlias(dsAlias);
		// A root's path is its table id. A child's path is the parent path plus "." plus its id,
		// matching the paths cascadeLoad walks.
		path = BeanUtils.isEmpty(path) ? boTable.getId() : StringUtil.build(path, ".", boTable.getId());
		boTable.setPath(path);

		// 转换数据对象属性
		List<BoAttributePo> attrList = boDef.getCommonAttrList();
		if (BeanUtils.isNotEmpty(attrList)) {
			BoColumnPo col = null;
			for (int i = 0; i < attrList.size(); i++) {
				// The index is the column's place in columnList. With only the PK column, the
				// attributes get 1, 2, 3.
				col = convertAttribute(attrList.get(i), dsAlias, tableId, tableName, columnList.size());
				// Every attribute column records the id of this table's own definition.
				col.setDefId(boDef.getId());
				columnList.add(col);
			}
			// The column list is attached only when there are attributes. With none, boTable keeps
			// whatever list it already had.
			boTable.setBoColumnList(columnList);
		}

		// 转换子表对象
		List<BoDefPo> subDefList = boDef.getSubDefList();
		if (BeanUtils.isNotEmpty(subDefList)) {
			for (BoDefPo subDef : subDefList) {
				// Each sub-table extends this table's path. Its fkRelColumn is then resolved by
				// name from this table's columns.
				BoTablePo subTablePo = convertBoTable(boTable.getPath(), subDef);
				// 设置外键对象
				subTablePo.setFkRelColumn(boTable.getColumn(subTablePo.getFromColumn()));
				boTable.addSubTable(subTablePo);
			}
		}
		return boTable;
	}

	/**
	 * <pre>
	 * 转换属性为对应列。
	 * </pre>
	 */
	private BoColumnPo convertAttribute(BoAttributePo attr, String dsAlias, String tableId, String tableName, int index) {
		// Copies the attribute onto a new non-key column. The name is cased per the data source
		// alias, while the attribute's code becomes attrCode unchanged.
		BoColumnPo column = new BoColumnPo();
		column.setName(attr.getFieldName());
		column.setAttrCode(attr.getCode());
		column.setComment(attr.getName());
		column.setDesc(attr.getDesc());
		column.setDefaultValue(attr.getDefValue());
		column.setFormat(attr.getFormat());

		setBoColumnType(attr, column);

		column.setTableId(tableId);
		column.setTableName(tableName);
		column.setIndex(index);
		column.setIsNull(attr.getIsNull());
		column.setIsIndex(attr.getIsIndex());
		column.setIsPk("N");
		column.setIsFk("N");

		String upperlower = DbUtil.getBusinessTableUpperOrLowerByAlias(dsAlias);
		if ("upper".equalsIgnoreCase(upperlower)) {
			column.setName(column.getName().toUpperCase());
		} else if ("lower".equalsIgnoreCase(upperlower)) {
			column.setName(column.getName().toLowerCase());
		}

		return column;
	}

	/**
	 * <pre>
	 * 根据{@link com.lc.ibps.base.bo.persistence.entity.BoAttributePo}属性来处理数据库列属性，包括类型，长度，精度。
	 * </pre>
	 * 
	 * @param attr
	 * @param column
	 */
	private BoColumnPo setBoColumnType(BoAttributePo attr, BoColumnPo column) {
		if (attr == null) {
			return column;
		}
		String dataType = attr.getDataType();
		// A null length or precision counts as 0, which later selects the defaults.
		int length = attr.getAttrLength() != null ? attr.getAttrLength() : 0;
		int precision = attr.getPrecision() == null ? 0 : attr.getPrecision();
		// Data types collapse to five column types: clob, int, number (long, number, float,
		// double), date (date, datetime, time, timestamp) and varchar for anything else, including
		// null.
		if ("clob".equals(dataType)) {
			dataType = "clob";
		} else if ("int".equals(dataType)) {
			dataType = "int";
		} else {
			if ("long".equals(dataType) || "number".equals(dataType) || "float".equals(dataType) || "double".equals(dataType)) {
				dataType = "number";
			} else {
				if ("date".equals(dataType) || "datetime".equals(dataType) || "time".equals(dataType) || "timestamp".equals(dataType)) {
					dataType = "date";
				} else {
					// 其他类型，使用varchar
					dataType = "varchar";
				}
			}
		}

		// Only int and number get intLen and decimalLen, only varchar gets charLen, and the rest
		// stay 0. For example, double with no length and precision 2 gives intLen 18 and
		// decimalLen 2, while a string of length 0 gives charLen 200.
		int charLen = 0;
		int intLen = 0;
		int decimalLen = 0;
		if ("int".equals(dataType) || "number".equals(dataType)) {
			intLen = length <= 0 ? 18 : length;
			decimalLen = precision > 0 ? precision : 0;
		} else if ("varchar".equals(dataType)) {
			charLen = length <= 0 ? 200 : length;
		}

		column.setColumnType(dataType);
		column.setCharLen(charLen);
		column.setIntLen(intLen);
		column.setDecimalLen(decimalLen);
		return column;
	}

	/**
	 * <pre>
	 * 获取一个新的可用的表名。
	 * </pre>
	 * 
	 * @param boDef
	 *            业务对象定义
	 * @return 新的表名
	 */
	private String getNewTableName(BoDefPo boDef) {
		String tableName = getTableName(boDef);
		// Only non-external definitions fail when the name already exists; an external table may
		// already be present.
		boolean exists = tableMeta.isTableExist(tableName);

		// 非外部表且表已存在时报错
		if (!BoType.OUT.getValue().equals(boDef.getBoType()) && exists) {
			throw new BaseException(StateEnum.ERROR_TABLE_ALREADY_EXISTS.getCode(), String.format(StateEnum.ERROR_TABLE_ALREADY_EXISTS.getText(), tableName), tableName);
		}
		return tableName;
	}

	/**
	 * 获取表主键字段
	 * 
	 * @param tableName
	 * @param dsAlias
	 * @param boDef
	 * @return
	 */
	private BoColumnPo buildPkColumn(String tableName, String dsAlias, BoDefPo boDef) {
		BoColumnPo column = null;
		BoAttributePo pkAttr = boDef.getPkAttr();
		// Without a primary-key attribute the default id_ column is used.
		if (BeanUtils.isEmpty(pkAttr)) {
			column = buildDefPkColumn(tableName);
		} else {
			column = buildPkColumn(tableName, pkAttr);
		}
		column.setDefId(boDef.getId());

		// This alias-based case rule runs after the one inside the builders, so it wins when it is
		// upper or lower. Otherwise the builder's result stands.
		String upperlower = DbUtil.getBusinessTableUpperOrLowerByAlias(dsAlias);
		if ("upper".equalsIgnoreCase(upperlower)) {
			column.setName(column.getName().toUpperCase());
		} else if ("lower".equalsIgnoreCase(upperlower)) {
			column.setName(column.getName().toLowerCase());
		}
		return column;
	}

	/**
	 * 业务对象主键
	 * 
	 * @param tableName
	 * @param pkAttr
	 * @return
	 */
	private BoColumnPo buildPkColumn(String tableName, BoAttributePo pkAttr) {
		BoColumnPo column = new BoColumnPo();
		column.setTableName(tableName);
		column.setName(pkAttr.getFieldName());
		column.setAttrCode(pkAttr.getCode());
		column.setComment(pkAttr.getName());
		column.setDesc(pkAttr.getName());
		column.setIsNull("Y");
		column.setIsPk("Y");
		column.setIsFk("N");
		column.setIndex(0);

		setBoColumnType(pkAttr, column);

		String upperlower = DbUtil.getBusinessTableUpperOrLower();
		if ("upper".equalsIgnoreCase(upperlower)) {
			column.setName(column.getName().toUpperCase());
		} else if ("lower".equalsIgnoreCase(upperlower)) {
			column.setName(column.getName().toLowerCase());
		}
		return column;
	}

	/**
	 * 默认主键字段
	 * 
	 * @param tableName
	 * @return
	 */
	private BoColumnPo buildDefPkColumn(String tableName) {
		BoColumnPo column = new BoColumnPo();
		column.setTableName(tableName);
		column.setName("id_");
		column.setAttrCode("id");
		column.setComment("主键");
		column.setDesc("主键");
		column.setColumnType("varchar");
		column.setCharLen(64);
		column.setIntLen(0);
		column.setDecimalLen(0);
		column.setIsNull("Y");
		column.setIsPk("Y");
		column.setIsFk("N");
		column.setIndex(0);

		String upperlower = DbUtil.getBusinessTableUpperOrLower();
		if ("upper".equalsIgnoreCase(upperlower)) {
			column.setName(column.getName().toUpperCase());
		} else if ("lower".equalsIgnoreCase(upperlower)) {
			column.setName(column.getName().toLowerCase());
		}
		return column;
	}

	/**
	 * 获取表外键字段
	 * 
	 * @param tableName
	 * @param boDef
	 * @return
	 */
	private BoColumnPo buildFkColumn(String tableName, BoDefPo boDef) {
		BoColumnPo column = null;
		BoAttributePo fkAttr = boDef.getFkAttr();
		// Without a foreign-key attribute the default parent_id_ column, referencing id_, is used.
		if (BeanUtils.isEmpty(fkAttr)) {
			column = buildDefFkColumn(tableName);
		} else {
			BoAttributePo fromAttr = boDef.getFkRelAttribute();
			column = buildFkColumn(tableName, fkAttr, fromAttr);
		}
		column.setDefId(boDef.getId());

		String upperlower = DbUtil.getBusinessTableUpperOrLower();
		if ("upper".equalsIgnoreCase(upperlower)) {
			column.setName(column.getName().toUpperCase());
		} else if ("lower".equalsIgnoreCase(upperlower)) {
			column.setName(column.getName().toLowerCase());
		}
		return column;
	}

	/**
	 * 业务对象的外键字段
	 * 
	 * @param tableName
	 * @param fkAttr
	 * @param fromAttr
	 * @return
	 */
	private BoColumnPo buildFkColumn(String tableName, BoAttributePo fkAttr, BoAttributePo fromAttr) {
		BoColumnPo column = new BoColumnPo();
		column.setTableName(tableName);
		// fkRefColumn names the parent column the key points at and stays unset without fromAttr.
		// convertBoTable copies it into the table's fromColumn.
		if (BeanUtils.isNotEmpty(fromAttr)) {
			column.setFkRefColumn(fromAttr.getFieldName());
		}

		column.setName(fkAttr.getFieldName());
		column.setAttrCode(fkAttr.getCode());
		column.setComment(fkAttr.getName());
		column.setDesc(fkAttr.getName());
		column.setIsNull("N");
		column.setIsIndex("Y");
		column.setIsPk("N");
		column.setIsFk("Y");
		column.setIndex(0);

		setBoColumnType(fkAttr, column);

		String upperlower = DbUtil.getBusinessTableUpperOrLower();
		if ("upper".equalsIgnoreCase(upperlower)) {
			column.setName(column.getName().toUpperCase());
		} else if ("lower".equalsIgnoreCase(upperlower)) {
			column.setName(column.getName().toLowerCase());
		}
		return column;
	}

	/**
	 * 默认外键列
	 * 
	 * @param tableName
	 * @return
	 */
	private BoColumnPo buildDefFkColumn(String tableName) {
		BoColumnPo column = new BoColumnPo();
		column.setTableName(tableName);
		column.setFkRefColumn("id_");
		column.setName("parent_id_");
		column.setAttrCode("parentId");
		column.setComment("外键");
		column.setDesc("外键");
		// Same type and length as the default PK column: varchar, 64.
		column.setColumnType("varchar");
		column.setCharLen(64);
		column.setIntLen(0);
		column.setDecimalLen(0);
		column.setIsNull("N");
		column.setIsIndex("Y");
		column.setIsPk("N");
		column.setIsFk("Y");
		column.setIndex(0);

		String upperlower = DbUtil.getBusinessTableUpperOrLower();
		if ("upper".equalsIgnoreCase(upperlower)) {
			column.setName(column.getName().toUpperCase());
		} else if ("lower".equalsIgnoreCase(upperlower)) {
			column.setName(column.getName().toLowerCase());
		}
		return column;
	}

	@Override
	public List<BoTablePo> findByMainBodef() {
		return findByKey("findByMainBodef", "findIdsByMainBodef", null);
	}

	@Override
	public void cleanCache(String defCode, Integer defVersion) {
		// Evicts only the id-to-table entry for the variant matching this thread's skip-cascade
		// flag. The code-to-id entry and the other variant stay cached.
		String cacheKey = getPKString(StringUtil.build(defCode, ".", defVersion, ".table.code"));

		if (isSkipCascade()) {
			// 跳过级联链接标识符
			cacheKey = getPKString(StringUtil.build(defCode, ".", defVersion, ".table.code.skip.cascade"));
		}

		// 先查缓存对象数据
		if (!isSkipCache() && isCacheOpenning()) {
			CacheObject cacheObject = this.getCache().get(getCacheName(), cacheKey, isCacheNullObject());
			String cacheId = (String) cacheObject.getValue();
			if (StringUtil.isNotBlank(cacheId)) {
				cacheKey = getPKString(StringUtil.build(cacheId, ".table.code"));
				if (isSkipCascade()) {
					// 跳过级联链接标识符
					cacheKey = getPKString(StringUtil.build(cacheId, ".table.code.skip.cascade"));
				}
				// Nothing is evicted when the code entry is missing or caching is off.
				this.getCache().evict(getCacheName(), cacheKey);
			}
		}
	}

	@Override
	public String getTableName(BoDefPo boDef) {
		String upperlower = DbUtil.getBusinessTableUpperOrLower();
		// External tables use the configured tblName with only case applied. Other tables use
		// prefix plus code, for example T_ and order give T_order, and upper case gives T_ORDER.
		if (BoType.OUT.getValue().equals(boDef.getBoType())) {
			if ("upper".equalsIgnoreCase(upperlower)) {
				return boDef.getTblName().toUpperCase();
			} else if ("lower".equalsIgnoreCase(upperlower)) {
				return boDef.getTblName().toLowerCase();
			}
			return boDef.getTblName();
		}
		String code = boDef.getCode();
		String tableName = StringUtil.build(prefix, code);
		// In tenant mode, outside portal users and tenant data sources, the tenant code plus _
		// replaces the prefix. Tenant t1 and code order give t1_order; an empty code keeps the
		// prefixed name.
		if (TenantUtil.isTenantEnabled() && !TenantContext.isPortalUser() && !TenantContext.isTenantDatasource()) {
			Map<String, Object> curTenant = TenantContext.getTenant();
			if (BeanUtils.isNotEmpty(code)) {
				tableName = StringUtil.build(curTenant.get("code"), "_", code);
			}
		}
		// On Oracle, names longer than 30 characters keep only their first 30, before case is
		// applied.
		if ("oracle".equals(DbUtil.getCurDBtype()) && tableName.length() > 30) {
			tableName = StringUtil.substring(tableName, 0, 30);
		}

		if ("upper".equalsIgnoreCase(upperlower)) {
			tableName = tableName.toUpperCase();
		} else if ("lower".equalsIgnoreCase(upperlower)) {
			tableName = tableName.toLowerCase();
		}
		return tableName;
	}
}
