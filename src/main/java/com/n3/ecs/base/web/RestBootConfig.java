/*
 * Adds a fastjson-based converter for Spring MVC request and response bodies, limited to
 * application/json.
 */
package com.n3.ecs.base.web;

import com.alibaba.fastjson.support.spring.FastJsonHttpMessageConverter;

import java.util.Collections;
import java.util.List;

import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

/**
 * Spring RestController 配置类
 *
 */
public class RestBootConfig extends WebMvcConfigurerAdapter {
    @Override
    public void configureMessageConverters(List<HttpMessageConverter<?>> converters) {
        FastJsonHttpMessageConverter fastConverter = new FastJsonHttpMessageConverter();
        fastConverter.setSupportedMediaTypes(Collections.singletonList(MediaType.APPLICATION_JSON));

        // Appended after any converters already in the list; once this list is non-empty, Spring
        // MVC does not register its default converters.
        converters.add(fastConverter);
    }
}
