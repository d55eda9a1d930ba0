/*
 * Resolves the base URL for a REST client interface from the Spring Environment, preferring a
 * per-class entry and falling back to a shared default.
 */
package com.n3.ecs.base.http.rest;

import com.github.bingoohuang.springrestclient.provider.BaseUrlProvider;
import com.google.common.base.Strings;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
@Conditional(RestCondition.class)
public class RestPropertiesProvider implements BaseUrlProvider {

    @Autowired
    private Environment environment;

    @Override
    public String getBaseUrl(Class<?> apiClass) {
        String className = apiClass.getName();

        // The key is the prefix plus the binary class name, e.g. restclient.com.a.FooApi; nested
        // classes use $ in the name.
        String property = environment.getProperty(RestClientBootConfig.restPrefix + className);
        if (!Strings.isNullOrEmpty(property))
            return property;

        // Returns null if neither key is set.
        return environment.getProperty(RestClientBootConfig.restPrefix + "defaultUrl");
    }
}
