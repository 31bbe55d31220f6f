/*
 * Plain bean for one column of a business table: its name, comment, type, lengths, nullability,
 * key and index flags, default value and position, plus the definition id, attribute code and
 * table name tied to it. It has no logic of its own; BoTablePo keeps a list of these in
 * boColumnList, and BoColumnRepositoryImpl loads them by table id.
 */
package com.lc.ibps.base.bo.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 业务表字段(IBPS_BO_COLUMN)
 */
public class BoColumnPo extends AbstractPo<String> {
	private static final long serialVersionUID = 1L;

	/**
	 * BoColumnRepositoryImpl.findByTableId4Cache selects columns by this value, so each column
	 * must carry the id of its table to be found.
	 */
	protected String tableId;
	/**
	 * BoTablePo.getColumn compares this with the requested name ignoring case; a column whose name
	 * is null is skipped rather than matched.
	 */
	protected String name;
	protected String comment;
	protected String columnType;
	/**
	 * The three size fields are Integer, so an unset length stays null instead of defaulting to
	 * zero.
	 */
	protected Integer charLen;
	protected Integer intLen;
	protected Integer decimalLen;
	protected String isNull;
	protected String isPk;
	protected String defaultValue;
	/**
	 * Boxed Integer, so a column with no position set reads as null; unboxing it without a check
	 * throws NullPointerException.
	 */
	protected Integer index;
	protected String isFk;
	protected String isIndex;
	protected String attrCode;
	protected String defId;
	protected String desc;
	protected String format;
	protected String tableName;
	protected String fkRefColumn;

	public String getTableId() {
		return tableId;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getColumnType() {
		return columnType;
	}

	public void setColumnType(String columnType) {
		this.columnType = columnType;
	}

	public Integer getCharLen() {
		return charLen;
	}

	public void setCharLen(Integer charLen) {
		this.charLen = charLen;
	}

	public Integer getIntLen() {
		return intLen;
	}

	public void setIntLen(Integer intLen) {
		this.intLen = intLen;
	}

	public Integer getDecimalLen() {
		return decimalLen;
	}

	public void setDecimalLen(Integer decimalLen) {
		this.decimalLen = decimalLen;
	}

	public String getIsNull() {
		return isNull;
	}

	public void setIsNull(String isNull) {
		this.isNull = isNull;
	}

	public String getIsPk() {
		return isPk;
	}

	public void setIsPk(String isPk) {
		this.isPk = isPk;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public String getIsFk() {
		return isFk;
	}

	public void setIsFk(String isFk) {
		this.isFk = isFk;
	}

	public String getIsIndex() {
		return isIndex;
	}

	public void setIsIndex(String isIndex) {
		this.isIndex = isIndex;
	}

	public String getAttrCode() {
		return attrCode;
	}

	public void setAttrCode(String attrCode) {
		this.attrCode = attrCode;
	}

	public String getDefId() {
		return defId;
	}

	public void setDefId(String defId) {
		this.defId = defId;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getFkRefColumn() {
		return fkRefColumn;
	}

	public void setFkRefColumn(String fkRefColumn) {
		this.fkRefColumn = fkRefColumn;
	}
}
