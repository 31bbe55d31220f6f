/*
 * Row linking one attribute of a definition to a field of a table, keyed by defId and tableId; it
 * implements IBoAttrColumn so services can expose attrCode and fieldName alone.
 */
package com.lc.ibps.base.bo.persistence.entity;

import com.lc.ibps.api.bo.model.IBoAttrColumn;
import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 业务对象属性与表字段的对应(IBPS_BO_ATTR_COLUMN)
 */
public class BoAttrColumnPo extends AbstractPo<String> implements IBoAttrColumn {
	private static final long serialVersionUID = 1L;

	/**
	 * Used together with attrCode by getByDefIdAttrCode to find a single link.
	 */
	protected String defId;
	protected String tableId;
	protected String attrCode;
	protected String fieldName;

	public String getDefId() {
		return defId;
	}

	public void setDefId(String defId) {
		this.defId = defId;
	}

	public String getTableId() {
		return tableId;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public String getAttrCode() {
		return attrCode;
	}

	public void setAttrCode(String attrCode) {
		this.attrCode = attrCode;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
}
