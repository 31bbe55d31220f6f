/*
 * Pairs each numeric status code with its message; ERROR_TABLE_ALREADY_EXISTS text holds a %s
 * placeholder for the table name, to be formatted before display.
 */
package com.lc.ibps.api.base.constants;

/**
 * 状态码及其提示信息
 */
public enum StateEnum {
	ERROR_FORM_BO_OBJECT_DEFINITION_ID_NULL(6010001, "业务对象定义ID不能为空"),
	ERROR_FORM_BO_OBJECT_ATTRIBUTE_CODE_NULL(6010002, "业务对象属性代码不能为空"),
	ERROR_TABLE_ALREADY_EXISTS(6010003, "表[%s]已存在");

	private final int code;
	private final String text;

	StateEnum(int code, String text) {
		this.code = code;
		this.text = text;
	}

	public int getCode() {
		return code;
	}

	public String getText() {
		return text;
	}
}
