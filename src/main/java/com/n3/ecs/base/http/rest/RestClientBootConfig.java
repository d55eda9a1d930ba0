/*
 * Activates REST client scanning of the packages named in restclient.scan, but only when
 * RestCondition finds restclient.enable set to true.
 */
package com.n3.ecs.base.http.rest;

import com.github.bingoohuang.springrestclient.spring.SpringRestClientEnabledScan;

import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;

@Configuration
@Conditional(RestCondition.class)
@SpringRestClientEnabledScan("${restclient.scan}")
public class RestClientBootConfig {


    /**
     * Key prefix; RestPropertiesProvider appends class names to it to look up base URLs.
     */
    public static final String restPrefix = "restclient.";
}
