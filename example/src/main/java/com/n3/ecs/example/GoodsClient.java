/*
 * Declarative HTTP client for the goods endpoint; OutboundTest shows its base URL is read from
 * restclient.<full interface name>, falling back to restclient.defaultUrl.
 */
package com.n3.ecs.example;

import com.github.bingoohuang.springrestclient.annotations.SpringRestClientEnabled;
import com.n3.ecs.base.http.rest.RestPropertiesProvider;

import java.util.Map;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@SpringRestClientEnabled(baseUrlProvider = RestPropertiesProvider.class)
public interface GoodsClient {

    @RequestMapping(value = "/goods/{id}", method = RequestMethod.GET)
    Map goods(@PathVariable("id") String id);
}
