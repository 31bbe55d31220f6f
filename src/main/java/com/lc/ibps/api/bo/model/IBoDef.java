/*
 * Read-only view of a definition: its id, code and version.
 */
package com.lc.ibps.api.bo.model;

/**
 * 业务对象定义
 */
public interface IBoDef {
	String getId();

	String getCode();

	Integer getVersion();
}
