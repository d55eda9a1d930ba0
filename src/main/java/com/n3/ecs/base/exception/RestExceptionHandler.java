/*
 * Catches RestException from any controller and writes its status and message straight to the
 * servlet response; the handler returns void, so no view is rendered.
 */
package com.n3.ecs.base.exception;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;

/**
 * 将Controller抛出的RestException转为其HTTP状态码, 消息(JSON)作为响应体
 */
@ControllerAdvice
public class RestExceptionHandler {

    @ExceptionHandler(RestException.class)
    public void handle(RestException e, HttpServletResponse response) throws IOException {
        response.setStatus(e.getHttpStatus());
        // The content type is set before getWriter so that the writer encodes in UTF-8.
        response.setContentType("application/json;charset=UTF-8");
        response.getWriter().write(e.getMessage());
    }
}
