/*
 * Example REST endpoints that show the base library at work: a JSON goods lookup with a 404 error,
 * an @ApiPrivate call, outbound calls through the shared RestTemplate and a declarative client,
 * property lookups with defaults, and a FreeMarker page built from the goods data.
 */
package com.n3.ecs.example;

import com.n3.ecs.base.exception.RestException;
import com.n3.ecs.base.http.HttpClientUtil;
import com.n3.ecs.base.utils.PropertiesUtil;
import com.n3.ecs.base.web.security.ApiPrivate;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.ModelAndView;

@RestController
public class ExampleController {

    @Autowired
    private GoodsClient goodsClient;

    @GetMapping("/goods/{id}")
    public Map<String, Object> goods(@PathVariable String id) {
        // Only id 1 exists; for id 2 the RestException carries status 404 and the map {error: "no
        // goods 2"}, which the exception handler writes as the JSON body.
        if (!"1".equals(id)) throw new RestException(404, Collections.singletonMap("error", "no goods " + id));
        // LinkedHashMap keeps id before name in the serialized JSON.
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("id", id);
        goods.put("name", "tea");
        return goods;
    }

    @ApiPrivate
    @GetMapping("/private")
    public Map<String, Object> privateCall() {
        return Collections.singletonMap("private", true);
    }

    @GetMapping("/outbound")
    public Map<?, ?> outbound() {
        // The target URL is read from the example.goodsUrl setting on each call, and the JSON
        // reply is mapped to a Map.
        return HttpClientUtil.getTemplate().getForObject(PropertiesUtil.get("example.goodsUrl"), Map.class);
    }

    @GetMapping("/client")
    public Map<?, ?> client() {
        // Goes through the GoodsClient proxy, so the base URL comes from its provider rather than
        // from example.goodsUrl.
        return goodsClient.goods("1");
    }

    @GetMapping("/settings")
    public Map<String, String> settings() {
        Map<String, String> settings = new LinkedHashMap<>();
        settings.put("example.name", PropertiesUtil.get("example.name"));
        // The two-argument forms return their last argument, here "default", when the key is
        // absent.
        settings.put("example.missing", PropertiesUtil.get("example.missing", "default"));
        settings.put("jfPath.baseResPath", PropertiesUtil.getMiner("jfPath", "baseResPath"));
        settings.put("jfPath.missing", PropertiesUtil.getMiner("jfPath", "missing", "default"));
        return settings;
    }

    @GetMapping("/page")
    public ModelAndView page() {
        // Calls goods directly rather than over HTTP, so the page model under "goods" is the same
        // map that /goods/1 returns.
        return new ModelAndView("page", "goods", goods("1"));
    }
}
