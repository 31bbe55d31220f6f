/*
 * Bean for a business table built from a definition: its name, source definition code and version,
 * key and relation columns, its columns in boColumnList and its child tables in subTableList, so
 * one instance can describe a whole table tree. getColumn looks up a column by name ignoring case,
 * and addSubTable appends a child, creating the list on first use.
 */
package com.lc.ibps.base.bo.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务表(IBPS_BO_TABLE)及其字段、子表
 */
public class BoTablePo extends AbstractPo<String> {
	private static final long serialVersionUID = 1L;

	protected String name;
	protected String defCode;
	protected Integer defVersion;
	protected String desc;
	protected String dsAlias;
	protected String isExternal;
	protected String comment;
	protected String tableType;
	protected String pkColumn;
	protected String fkColumn;
	protected String fromColumn;
	protected BoColumnPo fkRelColumn;
	protected String relation;
	protected String path;
	/**
	 * Primitive boolean, so it reads false until setAdd(true) is called.
	 */
	protected boolean add;
	protected List<BoColumnPo> boColumnList;
	/**
	 * May stay null until addSubTable runs; callers of getSubTableList must allow for null.
	 */
	protected List<BoTablePo> subTableList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDefCode() {
		return defCode;
	}

	public void setDefCode(String defCode) {
		this.defCode = defCode;
	}

	public Integer getDefVersion() {
		return defVersion;
	}

	public void setDefVersion(Integer defVersion) {
		this.defVersion = defVersion;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDsAlias() {
		return dsAlias;
	}

	public void setDsAlias(String dsAlias) {
		this.dsAlias = dsAlias;
	}

	public String getIsExternal() {
		return isExternal;
	}

	public void setIsExternal(String isExternal) {
		this.isExternal = isExternal;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getTableType() {
		return tableType;
	}

	public void setTableType(String tableType) {
		this.tableType = tableType;
	}

	public String getPkColumn() {
		return pkColumn;
	}

	public void setPkColumn(String pkColumn) {
		this.pkColumn = pkColumn;
	}

	public String getFkColumn() {
		return fkColumn;
	}

	public void setFkColumn(String fkColumn) {
		this.fkColumn = fkColumn;
	}

	public String getFromColumn() {
		return fromColumn;
	}

	public void setFromColumn(String fromColumn) {
		this.fromColumn = fromColumn;
	}

	public BoColumnPo getFkRelColumn() {
		return fkRelColumn;
	}

	public void setFkRelColumn(BoColumnPo fkRelColumn) {
		this.fkRelColumn = fkRelColumn;
	}

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isAdd() {
		return add;
	}

	public void setAdd(boolean add) {
		this.add = add;
	}

	public List<BoColumnPo> getBoColumnList() {
		return boColumnList;
	}

	public void setBoColumnList(List<BoColumnPo> boColumnList) {
		this.boColumnList = boColumnList;
	}

	public List<BoTablePo> getSubTableList() {
		return subTableList;
	}

	public void setSubTableList(List<BoTablePo> subTableList) {
		this.subTableList = subTableList;
	}

	/**
	 * 按名称（不区分大小写）取字段，无字段或无此字段时为 null
	 */
	public BoColumnPo getColumn(String name) {
		// A table whose columns were never loaded has a null list, so the lookup reports no match
		// instead of throwing.
		if (boColumnList == null) {
			return null;
		}
		for (BoColumnPo column : boColumnList) {
			// Checking the stored name first avoids calling equalsIgnoreCase on null; a null
			// argument matches nothing, as equalsIgnoreCase returns false for null. For example
			// getColumn("id") finds a column named ID.
			if (column.getName() != null && column.getName().equalsIgnoreCase(name)) {
				return column;
			}
		}
		return null;
	}

	public void addSubTable(BoTablePo subTable) {
		// Created lazily so a leaf table keeps a null list; duplicates are not checked, so adding
		// the same table twice lists it twice.
		if (subTableList == null) {
			subTableList = new ArrayList<BoTablePo>();
		}
		subTableList.add(subTable);
	}
}
