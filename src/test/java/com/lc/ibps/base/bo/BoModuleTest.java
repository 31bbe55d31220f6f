/*
 * Integration tests of the business-object module. schema.sql and bo-sample.sql are loaded once
 * before the class into the context built from BoConfig, so every test shares the same sample
 * rows. The tests cover lookup by code, version and id; loading with attributes and subs; parent
 * and sub navigation; attribute-to-column mapping and its error codes; table structure loading,
 * caching and conversion; table naming settings; and table relations. Tests that change rows or
 * tables undo the change in finally, and settings and tenant are reset after each test.
 */
package com.lc.ibps.base.bo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.api.bo.model.IBoDef;
import com.lc.ibps.api.bo.service.IBoAttrColumnService;
import com.lc.ibps.api.bo.service.IBoDefService;
import com.lc.ibps.api.bo.service.IBoTableService;
import com.lc.ibps.base.bo.config.BoConfig;
import com.lc.ibps.base.bo.persistence.entity.BoColumnPo;
import com.lc.ibps.base.bo.persistence.entity.BoDefPo;
import com.lc.ibps.base.bo.persistence.entity.BoTablePo;
import com.lc.ibps.base.bo.repository.BoTableRelRepository;
import com.lc.ibps.base.bo.repository.BoTableRepository;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.saas.context.TenantContext;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * 业务对象模块：经模块自身的Spring配置，在H2上以 schema.sql 与示例数据测试各服务
 */
@SpringJUnitConfig(BoConfig.class)
@Sql(scripts = { "classpath:schema.sql", "classpath:bo-sample.sql" }, executionPhase = Sql.ExecutionPhase.BEFORE_TEST_CLASS)
class BoModuleTest {
	@Autowired
	private IBoDefService boDefService;
	@Autowired
	private IBoAttrColumnService boAttrColumnService;
	@Autowired
	private IBoTableService boTableService;
	@Autowired
	private BoTableRepository boTableRepository;
	@Autowired
	private BoTableRelRepository boTableRelRepository;
	// A plain JdbcTemplate on the same DataSource changes rows and tables directly, bypassing the
	// repositories and their cache.
	private JdbcTemplate jdbcTemplate;

	@Autowired
	void setDataSource(DataSource dataSource) {
		jdbcTemplate = new JdbcTemplate(dataSource);
	}

	// Runs after every test, because system properties are JVM-wide and the tenant is per thread,
	// so namesTableBySettings would otherwise change later tests.
	@AfterEach
	void clearSettings() {
		System.clearProperty("business.table.upperlower");
		System.clearProperty("tenant.enabled");
		System.clearProperty("db.type");
		TenantContext.setTenant(null);
	}

	private static String ids(List<? extends IBoDef> defs) {
		return defs.stream().map(IBoDef::getId).collect(Collectors.joining(","));
	}

	private static String columns(BoTablePo table) {
		// Encodes each column as index:name:attrCode: followed by the pk and fk flags joined, e.g.
		// 0:id_:id_:YN for a primary key that is not a foreign key.
		return table.getBoColumnList().stream()
				.map(c -> c.getIndex() + ":" + c.getName() + ":" + c.getAttrCode() + ":" + c.getIsPk() + c.getIsFk())
				.collect(Collectors.joining(","));
	}

	@Test
	void findsDefinitionByCodeVersionAndId() {
		// The code alone resolves to def-order-2, while version 1 needs the explicit version.
		assertEquals("def-order-2", boDefService.getByCode("order").getId());
		assertEquals("def-order-1", boDefService.getByCode("order", 1).getId());
		assertEquals("payment", boDefService.getById("def-pay-1").getCode());
	}

	@Test
	void loadTakesIdFirstThenCodeAndFillsAttributesAndSubs() {
		// An id that exists takes precedence over the code; an unknown id falls back to the code,
		// and two nulls give null.
		assertEquals("def-order-1", boDefService.load("order", "def-order-1").getId());
		BoDefPo order = (BoDefPo) boDefService.load("order", "unknown");
		assertEquals("def-order-2", order.getId());
		// Order has 3 attributes, and its subs come back in item, payment order with their own
		// attributes filled.
		assertEquals(3, order.getAttrList().size());
		assertEquals("def-item-2,def-pay-2", ids(order.getSubDefList()));
		assertEquals(2, order.getSubDefList().get(0).getAttrList().size());
		assertNull(boDefService.load(null, null));
	}

	@Test
	void findsParentsAndSubsWithAndWithoutVersion() {
		// Without a version, both order versions are parents of def-item-2; with a version, only
		// def-order-2 is.
		assertEquals("def-order-1,def-order-2", ids(boDefService.findParents("def-item-2")));
		assertEquals("def-order-2", ids(boDefService.findParentsWithVersion("def-item-2")));
		// findSub returns subs of every version, while findSubWithVersion keeps only those of the
		// given definition's version.
		assertEquals("def-item-1,def-item-2,def-pay-1,def-pay-2", ids(boDefService.findSub("def-order-2")));
		assertEquals("def-item-1,def-pay-1", ids(boDefService.findSubWithVersion("def-order-1")));
		// A blank or unknown id gives an empty list, not null or an exception.
		assertTrue(boDefService.findParents(" ").isEmpty());
		assertTrue(boDefService.findSub("unknown").isEmpty());
	}

	@Test
	void mapsAttributesToColumnsAndRejectsEmptyKeys() {
		assertEquals(3, boAttrColumnService.findByDefId("def-order-2").size());
		assertEquals("order_date", boAttrColumnService.getByDefIdAttrCode("def-order-2", "orderDate").getFieldName());
		// An attribute code that a version lacks gives null rather than an exception.
		assertNull(boAttrColumnService.getByDefIdAttrCode("def-order-1", "orderDate"));
		int defIdNull = StateEnum.ERROR_FORM_BO_OBJECT_DEFINITION_ID_NULL.getCode();
		// The definition id is checked before the attribute code, so (null, "") reports the id
		// error, not the code error.
		assertEquals(defIdNull, assertThrows(BaseException.class, () -> boAttrColumnService.findByDefId("")).getCode());
		assertEquals(defIdNull, assertThrows(BaseException.class, () -> boAttrColumnService.getByDefIdAttrCode(null, "")).getCode());
		assertEquals(StateEnum.ERROR_FORM_BO_OBJECT_ATTRIBUTE_CODE_NULL.getCode(),
				assertThrows(BaseException.class, () -> boAttrColumnService.getByDefIdAttrCode("def-order-2", "")).getCode());
	}

	@Test
	void loadsTableStructureByDefinitionCode() {
		BoTablePo order = boTableService.getByDefCode("order", 2);
		// ORDER_NO keeps its stored case, id_ is the only primary key, and indexes start at 0.
		assertEquals("0:id_:id_:YN,1:ORDER_NO:orderNo:NN,2:amount:amount:NN,3:order_date:orderDate:NN", columns(order));
		BoTablePo item = order.getSubTableList().get(0);
		assertEquals("0:id_:id_:YN,1:parent_id_:parent_id_:NY,2:product:product:NN,3:qty:qty:NN", columns(item));
		// The item table links its parent_id_ foreign key to the parent's id_, one to many.
		assertEquals("parent_id_/id_/onetomany/id_", item.getFkColumn() + "/" + item.getFromColumn() + "/" + item.getRelation()
				+ "/" + item.getFkRelColumn().getName());
		assertEquals(2, order.getSubTableList().size());
		// version 1 maps no attribute to order_date: the column name stays
		assertEquals("order_date", boTableService.getByDefCode("order", 1).getColumn("order_date").getAttrCode());

		// Loading by table id gives the same columns and subs as loading by definition code.
		BoTablePo byId = boTableRepository.getById("tbl-order");
		assertEquals(columns(order), columns(byId));
		assertEquals(2, byId.getSubTableList().size());

		// With skipCascade set, columns and subs are not loaded, so the bare table has a name but
		// a null column list; removing it in finally keeps the flag from affecting other tests.
		boTableRepository.setSkipCascade();
		try {
			BoTablePo bare = boTableRepository.getByDefCode("order", 2);
			assertEquals("T_order", bare.getName());
			assertNull(bare.getBoColumnList());
		} finally {
			boTableRepository.removeSkipCasade();
		}
	}

	@Test
	void cachesTableByDefinitionCodeUntilCleaned() {
		// The first read caches 3 columns. A row inserted directly is not seen until cleanCache
		// for the same code and version, after which 4 columns come back.
		assertEquals(3, boTableRepository.getByDefCodeForCache("payment", 2).getBoColumnList().size());
		jdbcTemplate.update("INSERT INTO IBPS_BO_COLUMN (ID_, TABLE_ID_, NAME_, INDEX_) VALUES ('col-p-new', 'tbl-pay', 'note', 3)");
		try {
			assertEquals(3, boTableRepository.getByDefCodeForCache("payment", 2).getBoColumnList().size());
			boTableRepository.cleanCache("payment", 2);
			assertEquals(4, boTableRepository.getByDefCodeForCache("payment", 2).getBoColumnList().size());
		} finally {
			// The cleanup deletes the row and clears the cache again, so later reads of payment
			// version 2 see 3 columns.
			jdbcTemplate.update("DELETE FROM IBPS_BO_COLUMN WHERE ID_ = 'col-p-new'");
			boTableRepository.cleanCache("payment", 2);
		}
	}

	@Test
	void convertsDefinitionToTable() {
		// Loading order with a null id gives def-order-2. Renaming it and keeping only its first
		// sub makes a definition whose tables do not exist yet.
		BoDefPo invoice = (BoDefPo) boDefService.load("order", null);
		invoice.setCode("invoice");
		BoDefPo line = invoice.getSubDefList().get(0);
		line.setCode("invoiceLine");
		invoice.setSubDefList(List.of(line));

		BoTablePo table = boTableRepository.convertBoTable(invoice);
		// isAdd marks a new table, named T_ plus the code.
		assertTrue(table.isAdd());
		assertEquals("T_invoice", table.getName());
		// Unlike the stored table, the converted one names the column order_no in lower case and
		// maps id_ to the attribute code id.
		assertEquals("0:id_:id:YN,1:order_no:orderNo:NN,2:amount:amount:NN,3:order_date:orderDate:NN", columns(table));
		BoColumnPo amount = table.getColumn("amount");
		// amount becomes number with 18 integer and 2 decimal digits and no char length.
		assertEquals("number 0/18/2", amount.getColumnType() + " " + amount.getCharLen() + "/" + amount.getIntLen() + "/" + amount.getDecimalLen());
		assertEquals("date", table.getColumn("order_date").getColumnType());
		assertEquals(32, table.getColumn("order_no").getCharLen());
		BoTablePo sub = table.getSubTableList().get(0);
		assertEquals("T_invoiceLine parent_id_->id_", sub.getName() + " " + sub.getFkColumn() + "->" + sub.getFkRelColumn().getName());
		// The key and the foreign key both get index 0, so indexes are not unique in converted sub
		// tables.
		assertEquals("0:id_:id:YN,0:parent_id_:parentId:NY,2:product:product:NN,3:qty:qty:NN", columns(sub));
		assertEquals("int 18", sub.getColumn("qty").getColumnType() + " " + sub.getColumn("qty").getIntLen());
		assertEquals(200, sub.getColumn("product").getCharLen());

		// Converting the unchanged order definition finds the stored table, so isAdd is false and
		// its id and name are kept.
		BoTablePo existing = boTableRepository.convertBoTable((BoDefPo) boDefService.load("order", null));
		assertFalse(existing.isAdd());
		assertEquals("tbl-order T_order", existing.getId() + " " + existing.getName());

		// With T_invoice created directly in the database, conversion fails with
		// ERROR_TABLE_ALREADY_EXISTS even though no stored metadata names it; the table is dropped
		// in finally.
		jdbcTemplate.execute("CREATE TABLE T_invoice (ID_ VARCHAR(64))");
		try {
			BaseException e = assertThrows(BaseException.class, () -> boTableRepository.convertBoTable(invoice));
			assertEquals(StateEnum.ERROR_TABLE_ALREADY_EXISTS.getCode(), e.getCode());
		} finally {
			jdbcTemplate.execute("DROP TABLE T_invoice");
		}
	}

	@Test
	void namesTableBySettings() {
		BoDefPo out = new BoDefPo();
		out.setBoType("out");
		out.setTblName("Ext_Table");
		BoDefPo def = new BoDefPo();
		def.setCode("order");
		// An out-type definition keeps its own table name; other definitions get T_ plus the code.
		assertEquals("Ext_Table", boTableRepository.getTableName(out));
		assertEquals("T_order", boTableRepository.getTableName(def));

		// upper and lower recase the whole name, including the T_ prefix and external table names.
		System.setProperty("business.table.upperlower", "upper");
		assertEquals("EXT_TABLE", boTableRepository.getTableName(out));
		assertEquals("T_ORDER", boTableRepository.getTableName(def));
		System.setProperty("business.table.upperlower", "lower");
		assertEquals("t_order", boTableRepository.getTableName(def));

		// With tenancy on and tenant code t1, the tenant code and an underscore replace T_, while
		// upperlower is still lower.
		System.setProperty("tenant.enabled", "true");
		TenantContext.setTenant(Map.of("code", "t1"));
		assertEquals("t1_order", boTableRepository.getTableName(def));

		// Under oracle the name is cut to 30 characters: t1_ plus the 32-character code would be
		// 35, and the result t1_a_very_long_business_object is exactly 30.
		System.setProperty("db.type", "oracle");
		def.setCode("a_very_long_business_object_code");
		assertEquals("t1_a_very_long_business_object", boTableRepository.getTableName(def));
	}

	@Test
	void findsTablesOfMainDefinitions() {
		// Only tbl-order belongs to a main definition in the sample data.
		assertEquals(List.of("tbl-order"), boTableRepository.findByMainBodef().stream().map(BoTablePo::getId).collect(Collectors.toList()));
	}

	@Test
	void findsTableRelations() {
		// tbl-order has two child relations, and findByPath for tbl-order.tbl-p returns only
		// rel-pay.
		assertEquals(2, boTableRelRepository.findByParentId("tbl-order").size());
		assertEquals("rel-pay", boTableRelRepository.findByPath("tbl-order.tbl-p").get(0).getId());
		assertEquals(1, boTableRelRepository.findByPath("tbl-order.tbl-p").size());
		// findByPP returns 2 relations for tbl-order given twice and none for tbl-order then
		// tbl-item.
		assertEquals(2, boTableRelRepository.findByPP("tbl-order", "tbl-order").size());
		assertTrue(boTableRelRepository.findByPP("tbl-order", "tbl-item").isEmpty());
		// getByPSID depends on argument order: swapping parent and sub gives null.
		assertEquals("rel-item", boTableRelRepository.getByPSID("tbl-order", "tbl-item").getId());
		assertNull(boTableRelRepository.getByPSID("tbl-item", "tbl-order"));
	}
}
