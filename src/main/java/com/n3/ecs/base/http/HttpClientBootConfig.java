/*
 * Builds a chain of beans for outbound HTTP: a pooled connection manager feeds an
 * HttpClientBuilder, whose built client backs a request factory with connect and read timeouts,
 * which in turn backs the RestTemplate. Each factory method calls the one before it directly, and
 * all sizes, retries and timeouts come from httpclient.* properties with defaults.
 */
package com.n3.ecs.base.http;

import com.google.common.collect.Lists;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicHeader;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.web.client.DefaultResponseErrorHandler;
import org.springframework.web.client.RestTemplate;

public class HttpClientBootConfig {

    /**
     * httpclient连接池最大连接数
     */
    @Value("${httpclient.maxTotal:1000}")
    private int maxTotal;

    /**
     * httpclient 连接池每个路由最大连接数
     */
    @Value("${httpclient.defaultMaxPerRoute:100}")
    private int defaultMaxPerRoute;

    /**
     * httpclient 重试次数
     */
    @Value("${httpclient.retryCount:0}")
    private int retryCount;

    /**
     * httpclient 建立连接超时 ms
     */
    @Value("${httpclient.connectionTimeout:5000}")
    private int connectionTimeout;

    /**
     * httpclient 读取超时 ms
     */
    @Value("${httpclient.readTimeout:30000}")
    private int readTimeout;

    /**
     * 连接池
     */
    @Bean
    public PoolingHttpClientConnectionManager httpClientConnectionManager() {
        PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager();
        // With the defaults, 1000 total and 100 per route, ten hosts can each use their full
        // per-route share before the total cap is reached.
        connectionManager.setMaxTotal(maxTotal);
        connectionManager.setDefaultMaxPerRoute(defaultMaxPerRoute);
        return connectionManager;
    }

    /**
     * httpclient 客户端
     */
    @Bean
    public HttpClientBuilder httpClientBuilder() {
        HttpClientBuilder httpClientBuilder = HttpClientBuilder.create()
                .setConnectionManager(httpClientConnectionManager());

        // At 0 no handler is set here, so the builder's own default retry behaviour stays in
        // place.
        if (retryCount != 0) {
            // The true flag lets requests be retried even after they were fully sent, so
            // non-idempotent calls such as POST may reach the server more than once.
            httpClientBuilder.setRetryHandler(new DefaultHttpRequestRetryHandler(retryCount, true));
        }
        List<Header> defaultHeaders = new ArrayList<>();
        // Added to every request made through the built client, asking servers for compressed
        // bodies and Chinese-language content.
        defaultHeaders.add(new BasicHeader("Accept-Encoding", "gzip,deflate"));
        defaultHeaders.add(new BasicHeader("Accept-Language", "zh-CN"));
        httpClientBuilder.setDefaultHeaders(defaultHeaders);
        return httpClientBuilder;
    }

    /**
     * 请求工厂
     */
    @Bean
    public HttpComponentsClientHttpRequestFactory httpRequestFactory() {
        HttpComponentsClientHttpRequestFactory httpRequestFactory = new HttpComponentsClientHttpRequestFactory(
                httpClientBuilder().build());
        // Times are in milliseconds: by default 5000 to open a connection and 30000 to wait for
        // data.
        httpRequestFactory.setConnectTimeout(connectionTimeout);
        httpRequestFactory.setReadTimeout(readTimeout);
        return httpRequestFactory;
    }

    /**
     * RestTemplate
     */
    @Bean
    public RestTemplate restTemplate() {
        RestTemplate restTemplate = new RestTemplate(httpRequestFactory());
        restTemplate.setErrorHandler(new DefaultResponseErrorHandler());
        HttpMessageConverter<?> formConverter = new FormHttpMessageConverter();
        HttpMessageConverter<?> jsonConverter = new MappingJackson2HttpMessageConverter();
        HttpMessageConverter<?> strConverter = new StringHttpMessageConverter(Charset.forName("UTF-8"));
        // RestTemplate uses the first converter in this list that accepts the body type and media
        // type, so this order decides between form, JSON and plain-text handling; strings are read
        // and written as UTF-8.
        List<HttpMessageConverter<?>> messageConverters = Lists.newArrayList(formConverter, jsonConverter, strConverter);
        restTemplate.setMessageConverters(messageConverters);
        return restTemplate;
    }


}
