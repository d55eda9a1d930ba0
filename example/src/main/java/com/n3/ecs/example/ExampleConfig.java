/*
 * Spring MVC setup for the example web app. It imports the base web, REST and HTTP-client
 * configurations, loads example.properties and renders FreeMarker views from templates under
 * /WEB-INF/ftl/.
 */
package com.n3.ecs.example;

import com.n3.ecs.base.boot.WebConfig;
import com.n3.ecs.base.http.HttpClientBootConfig;
import com.n3.ecs.base.web.RestBootConfig;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.PropertySource;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfigurer;
import org.springframework.web.servlet.view.freemarker.FreeMarkerViewResolver;

@Configuration
@PropertySource("classpath:example.properties")
@Import({WebConfig.class, RestBootConfig.class, HttpClientBootConfig.class})
public class ExampleConfig {

    @Bean
    public FreeMarkerConfigurer freeMarkerConfigurer() {
        FreeMarkerConfigurer configurer = new FreeMarkerConfigurer();
        // The path is resolved against the web application root, not the classpath.
        configurer.setTemplateLoaderPath("/WEB-INF/ftl/");
        return configurer;
    }

    @Bean
    public FreeMarkerViewResolver freeMarkerViewResolver() {
        // The empty prefix and the .ftl suffix turn a view name such as page into page.ftl under
        // the loader path, so it resolves to /WEB-INF/ftl/page.ftl.
        return new FreeMarkerViewResolver("", ".ftl");
    }
}
