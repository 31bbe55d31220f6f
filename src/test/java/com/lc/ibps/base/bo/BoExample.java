/*
 * Runs the business-object module end to end. It starts a Spring context from BoConfig, loads
 * schema.sql and then bo-sample.sql into its DataSource, and prints the results of the definition,
 * attribute-column, table and table-relation lookups. It also loads def-order-2 and renames it and
 * its subs to show how a definition becomes a table structure. The helpers format definitions,
 * relations and a table tree for the console, and the context closes when main ends.
 */
package com.lc.ibps.base.bo;

import com.lc.ibps.api.bo.model.IBoAttrColumn;
import com.lc.ibps.api.bo.model.IBoDef;
import com.lc.ibps.api.bo.service.IBoAttrColumnService;
import com.lc.ibps.api.bo.service.IBoDefService;
import com.lc.ibps.api.bo.service.IBoTableService;
import com.lc.ibps.base.bo.config.BoConfig;
import com.lc.ibps.base.bo.persistence.entity.BoColumnPo;
import com.lc.ibps.base.bo.persistence.entity.BoDefPo;
import com.lc.ibps.base.bo.persistence.entity.BoTablePo;
import com.lc.ibps.base.bo.persistence.entity.BoTableRelPo;
import com.lc.ibps.base.bo.repository.BoTableRelRepository;
import com.lc.ibps.base.bo.repository.BoTableRepository;

import java.util.List;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * 示例：以模块自身的配置创建Spring上下文，装入 schema.sql 与示例数据，调用各服务并打印结果
 */
public class BoExample {
	public static void main(String[] args) {
		try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(BoConfig.class)) {
			// The schema script runs before the sample data, and the context has to exist first to
			// supply the DataSource.
			new ResourceDatabasePopulator(new ClassPathResource("schema.sql"), new ClassPathResource("bo-sample.sql"))
					.execute(context.getBean(DataSource.class));
			IBoDefService boDefService = context.getBean(IBoDefService.class);
			IBoAttrColumnService boAttrColumnService = context.getBean(IBoAttrColumnService.class);
			IBoTableService boTableService = context.getBean(IBoTableService.class);
			BoTableRepository boTableRepository = context.getBean(BoTableRepository.class);
			BoTableRelRepository boTableRelRepository = context.getBean(BoTableRelRepository.class);

			// The code alone gives def-order-2 per the tests; version 1 has to be asked for with
			// the second argument.
			System.out.println("getByCode(order): " + def(boDefService.getByCode("order")));
			System.out.println("getByCode(order, 1): " + def(boDefService.getByCode("order", 1)));
			System.out.println("getById(def-item-2): " + def(boDefService.getById("def-item-2")));

			// A null id makes load go by code; the cast assumes the service returns a BoDefPo with
			// its attributes and sub definitions filled.
			BoDefPo order = (BoDefPo) boDefService.load("order", null);
			System.out.println("load(order): " + def(order) + " attributes " + order.getAttrList().size());
			for (BoDefPo sub : order.getSubDefList()) {
				System.out.println("  sub " + def(sub) + " attributes " + sub.getAttrList().size());
			}

			// Without a version, both order versions are parents of def-item-2; the versioned call
			// returns only def-order-2.
			System.out.println("findParents(def-item-2): " + defs(boDefService.findParents("def-item-2")));
			System.out.println("findParentsWithVersion(def-item-2): " + defs(boDefService.findParentsWithVersion("def-item-2")));
			System.out.println("findSub(def-order-2): " + defs(boDefService.findSub("def-order-2")));
			System.out.println("findSubWithVersion(def-order-2): " + defs(boDefService.findSubWithVersion("def-order-2")));

			// Each attribute code is printed with its mapped column, e.g. orderDate->order_date.
			System.out.println("findByDefId(def-order-2): " + boAttrColumnService.findByDefId("def-order-2").stream()
					.map(attrColumn -> attrColumn.getAttrCode() + "->" + attrColumn.getFieldName()).collect(Collectors.joining(" ")));
			// This needs amount to be mapped for def-order-2, because a pair with no mapping
			// returns null.
			IBoAttrColumn amount = boAttrColumnService.getByDefIdAttrCode("def-order-2", "amount");
			System.out.println("getByDefIdAttrCode(def-order-2, amount): " + amount.getFieldName());

			// getByDefCode builds the table tree for version 2 of order, including sub tables and
			// their foreign key columns.
			System.out.println("getByDefCode(order, 2):");
			print(boTableService.getByDefCode("order", 2), "  ");

			// Loading by id and renaming to invoice gives a definition with no stored table; the
			// subs get an invoice_ prefix so their table names differ from the stored ones.
			BoDefPo invoice = (BoDefPo) boDefService.load(null, "def-order-2");
			invoice.setCode("invoice");
			for (BoDefPo sub : invoice.getSubDefList()) {
				sub.setCode("invoice_" + sub.getCode());
			}
			System.out.println("convertBoTable(invoice):");
			// convertBoTable throws ERROR_TABLE_ALREADY_EXISTS if a T_invoice table is already in
			// the database.
			print(boTableRepository.convertBoTable(invoice), "  ");

			System.out.println("findByParentId(tbl-order): " + rels(boTableRelRepository.findByParentId("tbl-order")));
			System.out.println("findByPath(tbl-order.tbl-p): " + rels(boTableRelRepository.findByPath("tbl-order.tbl-p")));
			System.out.println("findByPP(tbl-order, tbl-order): " + rels(boTableRelRepository.findByPP("tbl-order", "tbl-order")));
			// getByPSID returns a single relation, wrapped to reuse rels; List.of rejects null, so
			// this pair must exist.
			System.out.println("getByPSID(tbl-order, tbl-item): " + rels(List.of(boTableRelRepository.getByPSID("tbl-order", "tbl-item"))));

			// Per the tests, only tbl-order is printed here.
			System.out.println("findByMainBodef(): "
					+ boTableRepository.findByMainBodef().stream().map(BoTablePo::getName).collect(Collectors.joining(" ")));
		}
	}

	private static String def(IBoDef def) {
		// Formats code, version and id, e.g. order v2 (def-order-2).
		return def.getCode() + " v" + def.getVersion() + " (" + def.getId() + ")";
	}

	private static String defs(List<IBoDef> defs) {
		return defs.stream().map(BoExample::def).collect(Collectors.joining("; "));
	}

	private static String rels(List<BoTableRelPo> rels) {
		return rels.stream().map(rel -> rel.getPath() + " " + rel.getRelation()).collect(Collectors.joining("; "));
	}

	private static void print(BoTablePo table, String indent) {
		// New tables print (new) in place of an id; the foreign key part appears only when the
		// table has a foreign key column, as sub tables do.
		System.out.println(indent + "table " + table.getName() + (table.isAdd() ? " (new)" : " (" + table.getId() + ")")
				+ (table.getFkColumn() == null ? "" : ", fk " + table.getFkColumn() + " -> " + table.getFromColumn()));
		for (BoColumnPo column : table.getBoColumnList()) {
			// Each column prints index, name, type, the char/int/decimal lengths, the attribute
			// code and the pk and fk flags.
			System.out.println(indent + "  " + column.getIndex() + " " + column.getName() + " " + column.getColumnType() + "("
					+ column.getCharLen() + "," + column.getIntLen() + "," + column.getDecimalLen() + ") attr " + column.getAttrCode()
					+ ", pk " + column.getIsPk() + ", fk " + column.getIsFk());
		}
		// A null sub list ends the recursion for that branch.
		if (table.getSubTableList() != null) {
			for (BoTablePo sub : table.getSubTableList()) {
				print(sub, indent + "  ");
			}
		}
	}
}
