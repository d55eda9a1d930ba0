/*
 * Static access to the RestTemplate bean through the shared application context, for code that is
 * not itself a Spring bean.
 */
package com.n3.ecs.base.http;

import com.n3.ecs.base.utils.ApplicationContextUtil;

import org.springframework.web.client.RestTemplate;

public abstract class HttpClientUtil {

    public static RestTemplate getTemplate() {
        return ApplicationContextUtil.getInstance().getBean(RestTemplate.class);
    }

}
