/*
 * FreeMarker method, registered under bean name ftl.getProperty, that returns an Environment
 * property for a single key argument.
 */
package com.n3.ecs.base.web.freemarker;

import com.n3.ecs.base.utils.PropertiesUtil;

import freemarker.template.TemplateMethodModelEx;
import freemarker.template.TemplateModelException;

import java.util.List;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 获取Spring Environment 中的配置
 * 使用方法:  ${ftl.getProperty(key)}
 *
 */
@Component("ftl.getProperty")
public class PropertiesMethodModel implements TemplateMethodModelEx {

    @Override
    public Object exec(List arguments) throws TemplateModelException {
        // A null or empty list, or any count other than one, gives an empty string.
        if (CollectionUtils.isEmpty(arguments) || arguments.size() != 1)
            return "";

        // The argument's toString() is the key; an unset key returns null.
        return PropertiesUtil.get(arguments.get(0).toString());
    }
}
