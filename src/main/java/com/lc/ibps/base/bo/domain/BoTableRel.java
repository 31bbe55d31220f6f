package com.lc.ibps.base.bo.domain;

/**
 * BoTableRelRepository 的领域对象类型
 */
public class BoTableRel {
}
