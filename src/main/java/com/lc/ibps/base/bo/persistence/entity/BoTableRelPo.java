/*
 * Bean for one parent-to-child link between business tables, giving the parent and child table
 * ids, the column pair that joins them and the relation kind. BoTableRelRepository looks these up
 * by parent, by path prefix, or by the parent and child pair.
 */
package com.lc.ibps.base.bo.persistence.entity;

import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

/**
 * 业务表关系(IBPS_BO_TABLEREL)，PATH_ 为自根表起以"."连接的表ID
 */
public class BoTableRelPo extends AbstractPo<String> {
	private static final long serialVersionUID = 1L;

	protected String parentId;
	/**
	 * Together with parentId, identifies one link; getByPSID returns null when no row has this
	 * pair.
	 */
	protected String subId;
	protected String path;
	protected String fkColumn;
	protected String fromColumn;
	protected String relation;

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getSubId() {
		return subId;
	}

	public void setSubId(String subId) {
		this.subId = subId;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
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

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}
}
