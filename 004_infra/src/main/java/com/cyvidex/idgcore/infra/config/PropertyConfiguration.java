/*
 * Loads the classpath file lov-queries.properties into the Spring environment so its keys resolve
 * by property lookup.
 */
package com.cyvidex.idgcore.infra.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

@Configuration
@PropertySource({ "classpath:lov-queries.properties" })
public class PropertyConfiguration {
}
