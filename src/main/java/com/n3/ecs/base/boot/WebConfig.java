/*
 * Turns on Spring MVC, scanning controller packages from the mvc.scan property, passing unmapped
 * requests to the container's default servlet and running SecurityInterceptor on every request.
 */
package com.n3.ecs.base.boot;

import com.n3.ecs.base.web.interceptor.SecurityInterceptor;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.DefaultServletHandlerConfigurer;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

@Configuration
@EnableWebMvc
@ComponentScan(basePackages = "${mvc.scan}")
public class WebConfig extends WebMvcConfigurerAdapter {

    @Override
    public void configureDefaultServletHandling(DefaultServletHandlerConfigurer configurer) {
        configurer.enable();
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // Built with new rather than injected, so it receives no Spring dependencies.
        registry.addInterceptor(new SecurityInterceptor());
    }

}
