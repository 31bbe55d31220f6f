/*
 * Looks up a business-object definition's attribute-to-column mappings through the repository,
 * after checking that the required keys are present. Missing keys raise BaseException carrying the
 * code and text of a StateEnum entry.
 */
package com.lc.ibps.base.bo.service.impl;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.bo.model.IBoAttrColumn;
import com.lc.ibps.api.bo.service.IBoAttrColumnService;
import com.lc.ibps.base.bo.persistence.entity.BoAttrColumnPo;
import com.lc.ibps.base.bo.repository.BoAttrColumnRepository;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * <pre>
 *  对象属性field字段
 * </pre>
 *
 */
@Service
public class BoAttrColumnServiceImpl implements IBoAttrColumnService {
	
	private BoAttrColumnRepository boAttrColumnRepository;
	
	@Autowired
	public void setBoAttrColumnRepository(BoAttrColumnRepository boAttrColumnRepository) {
		this.boAttrColumnRepository = boAttrColumnRepository;
	}

	@Override
	public List<IBoAttrColumn> findByDefId(String defId) {
		// An empty definition id is rejected before any repository call is made.
		if(StringUtil.isEmpty(defId)) {
			throw new BaseException(StateEnum.ERROR_FORM_BO_OBJECT_DEFINITION_ID_NULL.getCode(),
					StateEnum.ERROR_FORM_BO_OBJECT_DEFINITION_ID_NULL.getText());
		}
		List<BoAttrColumnPo> rs = boAttrColumnRepository.findByDefId(defId);
		// The repository's PO list is converted so that the return type matches the interface
		// list.
		return trans(rs);
	}
	
	/**
	 * Copies each PO into a new list typed by the interface, so an empty repository result gives
	 * an empty list rather than the original object.
	 */
	private List<IBoAttrColumn> trans(List<BoAttrColumnPo> rs) {
		List<IBoAttrColumn> result = new ArrayList<IBoAttrColumn>();
		if(BeanUtils.isNotEmpty(rs)) {
			for(BoAttrColumnPo po : rs) {
				result.add(po);
			}
		}
		return result;
	}

	@Override
	public IBoAttrColumn getByDefIdAttrCode(String defId, String attrCode) {
		// The definition id is checked first, so a call missing both keys reports the definition
		// id error.
		if(StringUtil.isEmpty(defId)) {
			throw new BaseException(StateEnum.ERROR_FORM_BO_OBJECT_DEFINITION_ID_NULL.getCode(),
					StateEnum.ERROR_FORM_BO_OBJECT_DEFINITION_ID_NULL.getText());
		}
		if(StringUtil.isEmpty(attrCode)) {
			throw new BaseException(StateEnum.ERROR_FORM_BO_OBJECT_ATTRIBUTE_CODE_NULL.getCode(),
					StateEnum.ERROR_FORM_BO_OBJECT_ATTRIBUTE_CODE_NULL.getText());
		}
		return boAttrColumnRepository.getByDefIdAttrCode(defId, attrCode);
	}
}
