/*
 * Business-object types with their stored string; getValue gives "out" for OUT.
 */
package com.lc.ibps.api.bo.constants;

/**
 * 业务对象类型
 */
public enum BoType {
	/**
	 * 外部表：业务对象映射到已有的表
	 */
	OUT("out");

	private final String value;

	BoType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
