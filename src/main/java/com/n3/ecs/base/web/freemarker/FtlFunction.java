/*
 * Runtime-retained type annotation that also makes the marked class a Spring component, so
 * classpath scanning registers it and its prefix can be read by reflection.
 */
package com.n3.ecs.base.web.freemarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface FtlFunction {

    /**
     * 可以通过前缀定义Freemarker 的Function
     */
    String prefix() default "";
}
