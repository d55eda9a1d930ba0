/*
 * Exception whose message is the fastjson serialization of the given object, carrying an HTTP
 * status that stays 406 unless the two-argument status constructor is used.
 */
package com.n3.ecs.base.exception;

import com.alibaba.fastjson.JSON;

public class RestException extends BaseException {

    private int httpStatus = 406;

    public RestException(int httpStatus, Object msg) {
        // A String msg is serialized too, so abc becomes "abc" with the quotes.
        super(JSON.toJSONString(msg));
        this.httpStatus = httpStatus;
    }

    public RestException(Throwable cause) {
        super(cause);
    }

    public RestException(Object msg, Throwable cause) {
        super(JSON.toJSONString(msg), cause);
    }

    public RestException(Object msg) {
        super(JSON.toJSONString(msg));
    }

    public int getHttpStatus() {
        return httpStatus;
    }
}
