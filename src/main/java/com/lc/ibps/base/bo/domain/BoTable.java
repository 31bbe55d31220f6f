package com.lc.ibps.base.bo.domain;

/**
 * BoTableRepository 的领域对象类型
 */
public class BoTable {
}
