/*
 * Checks whether a table exists by scanning every table that JDBC metadata reports and comparing
 * names without regard to case. It gets the connection through Spring's DataSourceUtils and
 * releases it in finally, whether the check returns or throws.
 */
package com.lc.ibps.base.framework.table.impl;

import com.lc.ibps.base.framework.table.ITableMeta;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.datasource.DataSourceUtils;
import org.springframework.stereotype.Component;

/**
 * 通过数据源的JDBC元数据读取表信息
 */
@Component
public class JdbcTableMeta implements ITableMeta {
	private DataSource dataSource;

	@Autowired
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public boolean isTableExist(String tableName) {
		Connection conn = DataSourceUtils.getConnection(dataSource);
		// No catalog, schema or type filter is passed, so the name match is done here in Java over
		// every table the driver returns.
		try (ResultSet rs = conn.getMetaData().getTables(null, null, null, null)) {
			while (rs.next()) {
				if (rs.getString("TABLE_NAME").equalsIgnoreCase(tableName)) {
					return true;
				}
			}
			return false;
		} catch (SQLException e) {
			// SQLException is wrapped unchecked, so callers of the interface handle no checked
			// exception.
			throw new IllegalStateException(e);
		} finally {
			// DataSourceUtils closes the connection only when no Spring transaction is holding it.
			DataSourceUtils.releaseConnection(conn, dataSource);
		}
	}
}
