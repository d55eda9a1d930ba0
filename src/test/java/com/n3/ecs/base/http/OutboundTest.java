/*
 * Starts a JDK HttpServer on a free loopback port that echoes the request path. It points rest
 * clients at it through system properties set before the Spring context loads. The tests check
 * that the shared RestTemplate and the annotated client interfaces reach the expected base URLs.
 */
package com.n3.ecs.base.http;

import static org.junit.Assert.assertEquals;

import com.github.bingoohuang.springrestclient.annotations.SpringRestClientEnabled;
import com.n3.ecs.base.boot.WebConfig;
import com.n3.ecs.base.http.rest.RestPropertiesProvider;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Import;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.TestPropertySource;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = OutboundTest.App.class)
@TestPropertySource(properties = {"mvc.scan=com.n3.ecs.base", "restclient.enable=true"})
public class OutboundTest {

    @Import({WebConfig.class, HttpClientBootConfig.class})
    public static class App {
    }

    @SpringRestClientEnabled(baseUrlProvider = RestPropertiesProvider.class)
    public interface OwnUrlClient {
        @RequestMapping(value = "/ping", method = RequestMethod.GET)
        String ping();
    }

    // Identical to OwnUrlClient but with no restclient entry of its own, so it must use the
    // default URL.
    @SpringRestClientEnabled(baseUrlProvider = RestPropertiesProvider.class)
    public interface DefaultUrlClient {
        @RequestMapping(value = "/ping", method = RequestMethod.GET)
        String ping();
    }

    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS choose a free port, which is read back once the server is bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Echoing the path shows which base URL the request used: a call to .../own/ping
            // answers /own/ping.
            byte[] body = exchange.getRequestURI().getPath().getBytes();
            // The exact length must be sent before the body is written.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        // The key uses the nested class's binary name, so it is
        // restclient.com.n3.ecs.base.http.OutboundTest$OwnUrlClient.
        System.setProperty("restclient." + OwnUrlClient.class.getName(), url + "/own");
        System.setProperty("restclient.defaultUrl", url + "/default");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Autowired
    private OwnUrlClient ownUrlClient;
    @Autowired
    private DefaultUrlClient defaultUrlClient;

    @Test
    public void templateCallsAnotherService() {
        String url = System.getProperty("restclient.defaultUrl");
        // The URL is the default base plus /x, so the server echoes /default/x.
        assertEquals("/default/x", HttpClientUtil.getTemplate().getForObject(url + "/x", String.class));
    }

    @Test
    public void restClientsCallTheirOwnUrlElseTheDefault() {
        // OwnUrlClient uses its own entry (/own + /ping), and DefaultUrlClient falls back to
        // restclient.defaultUrl (/default + /ping).
        assertEquals("/own/ping", ownUrlClient.ping());
        assertEquals("/default/ping", defaultUrlClient.ping());
    }
}
