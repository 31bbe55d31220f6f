/*
 * Wires the module's Spring beans: it reads bo.properties into the Environment, builds a
 * DataSource from the jdbc.* keys, hands it to a MyBatis session factory that loads every mapping
 * XML under com/lc/ibps, and exposes a J2Cache channel. The Environment is also kept in a static
 * field so code outside Spring can read settings through getProperty once the context has started.
 */
package com.lc.ibps.base.bo.config;

import java.io.IOException;

import javax.sql.DataSource;

import net.oschina.j2cache.CacheChannel;
import net.oschina.j2cache.J2CacheBuilder;
import net.oschina.j2cache.J2CacheConfig;

import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionFactoryBean;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.env.Environment;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * 业务对象模块的Spring配置：数据源、MyBatis、J2Cache缓存，设置见 bo.properties
 */
@Configuration
@ComponentScan("com.lc.ibps")
@PropertySource("classpath:bo.properties")
public class BoConfig {
	/**
	 * Static so getProperty can be called without a bean reference; it stays null until Spring
	 * runs the setter below.
	 */
	private static Environment environment;

	@Autowired
	public void setEnvironment(Environment environment) {
		BoConfig.environment = environment;
	}

	/**
	 * 调用时读取设置，系统属性优先于设置文件
	 */
	public static String getProperty(String key, String defaultValue) {
		// Precondition: the context must already have injected the environment, or this
		// dereferences null.
		return environment.getProperty(key, defaultValue);
	}

	@Bean
	public DataSource dataSource() {
		// A missing jdbc.* key gives null here; DriverManagerDataSource opens a new connection for
		// each request, with no pooling.
		return new DriverManagerDataSource(environment.getProperty("jdbc.url"), environment.getProperty("jdbc.username"),
				environment.getProperty("jdbc.password"));
	}

	@Bean
	public SqlSessionFactoryBean sqlSessionFactory(DataSource dataSource) throws IOException {
		org.apache.ibatis.session.Configuration configuration = new org.apache.ibatis.session.Configuration();
		// Lets a result column such as TABLE_ID fill the tableId property without an explicit
		// result map.
		configuration.setMapUnderscoreToCamelCase(true);
		SqlSessionFactoryBean factory = new SqlSessionFactoryBean();
		factory.setDataSource(dataSource);
		factory.setConfiguration(configuration);
		// classpath*: searches every jar and directory on the classpath and ** matches any package
		// depth, so any mapping folder below com/lc/ibps is included.
		factory.setMapperLocations(new PathMatchingResourcePatternResolver().getResources("classpath*:com/lc/ibps/**/mapping/*.xml"));
		return factory;
	}

	@Bean
	public SqlSessionTemplate sqlSessionTemplate(SqlSessionFactory sqlSessionFactory) {
		return new SqlSessionTemplate(sqlSessionFactory);
	}

	@Bean(destroyMethod = "close")
	public CacheChannel cacheChannel() throws IOException {
		// A failure reading /j2cache.properties raises IOException and stops the context from
		// starting; destroyMethod close shuts the channel when the context ends.
		return J2CacheBuilder.init(J2CacheConfig.initFromConfig("/j2cache.properties")).getChannel();
	}
}
