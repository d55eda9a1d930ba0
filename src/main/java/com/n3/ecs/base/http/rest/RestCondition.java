/*
 * Gates the REST client beans on the restclient.enable property.
 */
package com.n3.ecs.base.http.rest;

import com.google.common.base.Strings;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class RestCondition implements Condition {

    public static final String RestEnableFlag = "restclient.enable";

    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        String propertyFlag = context.getEnvironment().getProperty(RestEnableFlag);
        // Matches only for a value that parses as true ignoring case; a missing or empty value, or
        // one such as yes or 1, leaves the beans out.
        return !Strings.isNullOrEmpty(propertyFlag) && Boolean.parseBoolean(propertyFlag);
    }
}
