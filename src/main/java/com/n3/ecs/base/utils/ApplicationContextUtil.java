/*
 * Holds the Spring context in a static field so static helpers such as PropertiesUtil and
 * HttpClientUtil can reach beans and properties.
 */
package com.n3.ecs.base.utils;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

@Component
public class ApplicationContextUtil implements ApplicationContextAware{
    private static ApplicationContext INSTANCE;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        // Until Spring calls this, getInstance returns null and those helpers fail with a
        // NullPointerException; a later context replaces an earlier one.
        INSTANCE = applicationContext;
    }

    public static ApplicationContext getInstance() {
        return INSTANCE;
    }
}
