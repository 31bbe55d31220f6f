/*
 * Plain bean for one attribute of a business-object definition: its code, display text, the field
 * it maps to, and its type, size, default, format and flags. It carries no logic; BoDefPo gathers
 * these into attrList and singles out the key attributes by fieldName.
 */
package com.lc.ibps.base.bo.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 业务对象属性(IBPS_BO_ATTR)
 */
public class BoAttributePo extends AbstractPo<String> {
	private static final long serialVersionUID = 1L;

	/**
	 * Holds the owning definition's id; BoDefRepositoryImpl.loadSub passes the definition id under
	 * this name to load attrList.
	 */
	protected String defId;
	protected String code;
	protected String name;
	protected String desc;
	/**
	 * BoDefPo compares its pk and fk with this value, ignoring case, to find the primary-key and
	 * foreign-key attributes.
	 */
	protected String fieldName;
	protected String dataType;
	protected Integer attrLength;
	protected Integer precision;
	protected String defValue;
	protected String format;
	/**
	 * Flags are held as strings, not booleans, so their stored text passes through unchanged.
	 */
	protected String isNull;
	protected String isIndex;

	public String getDefId() {
		return defId;
	}

	public void setDefId(String defId) {
		this.defId = defId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public Integer getAttrLength() {
		return attrLength;
	}

	public void setAttrLength(Integer attrLength) {
		this.attrLength = attrLength;
	}

	public Integer getPrecision() {
		return precision;
	}

	public void setPrecision(Integer precision) {
		this.precision = precision;
	}

	public String getDefValue() {
		return defValue;
	}

	public void setDefValue(String defValue) {
		this.defValue = defValue;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getIsNull() {
		return isNull;
	}

	public void setIsNull(String isNull) {
		this.isNull = isNull;
	}

	public String getIsIndex() {
		return isIndex;
	}

	public void setIsIndex(String isIndex) {
		this.isIndex = isIndex;
	}
}
