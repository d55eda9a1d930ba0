/*
 * Interceptor registered by WebConfig that checks whether the target controller method or its
 * class carries ApiPrivate. preHandle returns true on both paths, so every request continues; a
 * private call only writes a line to standard output, and the post-handling hooks do nothing.
 */
package com.n3.ecs.base.web.interceptor;

import com.n3.ecs.base.web.security.ApiPrivate;

import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

public class SecurityInterceptor implements HandlerInterceptor {
    //在请求处理之前被调用
    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        if (!privateCall(handler)) return true;
        System.out.println("private api call");
        return true;
    }

    //在请求处理之后视图渲染之前被调用
    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {

    }

    //在视图渲染结束后调用
    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) throws Exception {

    }

    /**
     * 判断是否是私有方法
     */
    private boolean privateCall(Object handler) {
        // Requests not mapped to a controller method, such as those passed to the default servlet,
        // never count as private.
        if (!(handler instanceof HandlerMethod))
            return false;

        HandlerMethod handlerMethod = (HandlerMethod) handler;
        ApiPrivate clazzApi = handlerMethod.getBeanType().getAnnotation(ApiPrivate.class);
        ApiPrivate methodApi = handlerMethod.getMethod().getAnnotation(ApiPrivate.class);

        // True when either the class or the method has the annotation.
        return !(Objects.isNull(clazzApi) && Objects.isNull(methodApi));
    }
}
