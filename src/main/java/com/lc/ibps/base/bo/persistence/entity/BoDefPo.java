/*
 * Bean for a business-object definition that also holds its loaded attributes and sub definitions,
 * forming a tree. pk and fk name table fields; getPkAttr and getFkAttr find the attribute whose
 * fieldName matches them, and getCommonAttrList returns the rest. These helpers read attrList
 * only, so they give null or an empty list until a loader such as BoDefRepositoryImpl.loadAttr has
 * filled it.
 */
package com.lc.ibps.base.bo.persistence.entity;

import com.lc.ibps.api.bo.model.IBoDef;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.framework.persistence.entity.AbstractPo;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务对象定义(IBPS_BO_DEF)
 */
public class BoDefPo extends AbstractPo<String> implements IBoDef {
	private static final long serialVersionUID = 1L;

	protected String code;
	protected String name;
	protected String desc;
	protected Integer version;
	protected String boType;
	protected String dsAlias;
	protected String tblName;
	/**
	 * Field names, not attribute codes: they are matched against BoAttributePo.fieldName ignoring
	 * case.
	 */
	protected String pk;
	protected String fk;
	protected String relation;
	protected String parentId;
	protected List<BoAttributePo> attrList;
	/**
	 * Filled by BoDefRepositoryImpl.loadSub with the definitions whose parentId is this id; null
	 * until loaded.
	 */
	protected List<BoDefPo> subDefList;
	/**
	 * Set by loadSub on each sub definition to the parent's primary-key attribute, or null when
	 * the parent has none.
	 */
	protected BoAttributePo fkRelAttribute;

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

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public String getBoType() {
		return boType;
	}

	public void setBoType(String boType) {
		this.boType = boType;
	}

	public String getDsAlias() {
		return dsAlias;
	}

	public void setDsAlias(String dsAlias) {
		this.dsAlias = dsAlias;
	}

	public String getTblName() {
		return tblName;
	}

	public void setTblName(String tblName) {
		this.tblName = tblName;
	}

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public String getFk() {
		return fk;
	}

	public void setFk(String fk) {
		this.fk = fk;
	}

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public List<BoAttributePo> getAttrList() {
		return attrList;
	}

	public void setAttrList(List<BoAttributePo> attrList) {
		this.attrList = attrList;
	}

	public List<BoDefPo> getSubDefList() {
		return subDefList;
	}

	public void setSubDefList(List<BoDefPo> subDefList) {
		this.subDefList = subDefList;
	}

	public BoAttributePo getFkRelAttribute() {
		return fkRelAttribute;
	}

	public void setFkRelAttribute(BoAttributePo fkRelAttribute) {
		this.fkRelAttribute = fkRelAttribute;
	}

	/**
	 * 字段名为 pk 的属性
	 */
	public BoAttributePo getPkAttr() {
		return getAttrByFieldName(pk);
	}

	/**
	 * 字段名为 fk 的属性
	 */
	public BoAttributePo getFkAttr() {
		return getAttrByFieldName(fk);
	}

	private BoAttributePo getAttrByFieldName(String fieldName) {
		// A null or empty field name, or no attributes loaded, yields null without scanning.
		if (StringUtil.isEmpty(fieldName) || BeanUtils.isEmpty(attrList)) {
			return null;
		}
		for (BoAttributePo attr : attrList) {
			// First match wins, so two attributes with field names ID and id resolve to whichever
			// comes first in attrList.
			if (fieldName.equalsIgnoreCase(attr.getFieldName())) {
				return attr;
			}
		}
		return null;
	}

	/**
	 * 主键、外键以外的属性
	 */
	public List<BoAttributePo> getCommonAttrList() {
		List<BoAttributePo> list = new ArrayList<BoAttributePo>();
		if (BeanUtils.isEmpty(attrList)) {
			return list;
		}
		BoAttributePo pkAttr = getPkAttr();
		BoAttributePo fkAttr = getFkAttr();
		for (BoAttributePo attr : attrList) {
			// Compares references, since pkAttr and fkAttr are elements of this same list; when pk
			// or fk matches nothing, the null never equals an element, so every attribute is kept.
			if (attr != pkAttr && attr != fkAttr) {
				list.add(attr);
			}
		}
		return list;
	}
}
