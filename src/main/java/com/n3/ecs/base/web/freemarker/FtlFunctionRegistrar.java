/*
 * Runs once at startup and publishes FreeMarker shared variables: static members of each
 * @FtlFunction bean under its prefix, and TemplateModel beans with dotted names grouped into
 * hashes. Templates can then call these without any controller putting them in the model.
 */
package com.n3.ecs.base.web.freemarker;

import freemarker.ext.beans.BeansWrapper;
import freemarker.template.Configuration;
import freemarker.template.TemplateModel;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfig;

/**
 * 将 @FtlFunction 类的静态方法以其前缀, 以及名为 "a.b" 的 TemplateModel Bean 以 a.b
 * 放入应用 FreeMarkerConfig 的共享变量
 */
@Component
public class FtlFunctionRegistrar implements InitializingBean {

    @Autowired(required = false)
    private FreeMarkerConfig freeMarkerConfig;

    @Autowired
    private ApplicationContext applicationContext;

    @Override
    public void afterPropertiesSet() throws Exception {
        // The config is optional; without FreeMarker the registrar does nothing.
        if (freeMarkerConfig == null) return;

        Configuration configuration = freeMarkerConfig.getConfiguration();
        // The cast requires a BeansWrapper-based object wrapper; getStaticModels exposes a class's
        // static methods and fields, keyed by its class name.
        BeansWrapper wrapper = (BeansWrapper) configuration.getObjectWrapper();
        for (Object function : applicationContext.getBeansWithAnnotation(FtlFunction.class).values()) {
            Class<?> clazz = function.getClass();
            configuration.setSharedVariable(clazz.getAnnotation(FtlFunction.class).prefix(),
                    wrapper.getStaticModels().get(clazz.getName()));
        }

        // Bean names are split at the first dot: "res.url" and "res.ver" become a shared hash res
        // with keys url and ver, and "a.b.c" becomes a with key b.c; names without a dot are
        // skipped.
        Map<String, Map<String, TemplateModel>> models = new HashMap<>();
        for (Map.Entry<String, TemplateModel> model : applicationContext.getBeansOfType(TemplateModel.class).entrySet()) {
            String name = model.getKey();
            if (name.contains("."))
                models.computeIfAbsent(StringUtils.substringBefore(name, "."), k -> new HashMap<>())
                        .put(StringUtils.substringAfter(name, "."), model.getValue());
        }
        // Hashes are set after the prefixes, so a group whose name equals a prefix replaces that
        // prefix's variable.
        for (Map.Entry<String, Map<String, TemplateModel>> hash : models.entrySet())
            configuration.setSharedVariable(hash.getKey(), hash.getValue());
    }
}
