/*
 * Boots a web context from WebConfig and RestBootConfig, test.properties and a classpath
 * FreeMarker setup. MockMvc requests then hit the nested controllers to check fastjson output,
 * RestException handling, private-API logging and FreeMarker functions. Settings lookups come from
 * Spring properties and a mock Diamond server, which must be up before the context loads.
 */
package com.n3.ecs.base;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.fastjson.annotation.JSONField;
import com.n3.ecs.base.boot.WebConfig;
import com.n3.ecs.base.exception.RestException;
import com.n3.ecs.base.http.rest.RestClientBootConfig;
import com.n3.ecs.base.http.rest.RestPropertiesProvider;
import com.n3.ecs.base.utils.PropertiesUtil;
import com.n3.ecs.base.web.RestBootConfig;
import com.n3.ecs.base.web.security.ApiPrivate;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.n3r.diamond.client.impl.MockDiamondServer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.PropertySource;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.freemarker.FreeMarkerConfigurer;
import org.springframework.web.servlet.view.freemarker.FreeMarkerViewResolver;

@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = WebAppTest.App.class)
public class WebAppTest {

    @Import({WebConfig.class, RestBootConfig.class})
    @PropertySource("classpath:test.properties")
    public static class App {
        @Bean
        public FreeMarkerConfigurer freeMarkerConfigurer() {
            FreeMarkerConfigurer configurer = new FreeMarkerConfigurer();
            // Templates come from the test classpath, so the view page resolves to ftl/page.ftl
            // there.
            configurer.setTemplateLoaderPath("classpath:/ftl/");
            return configurer;
        }

        @Bean
        public FreeMarkerViewResolver freeMarkerViewResolver() {
            return new FreeMarkerViewResolver("", ".ftl");
        }
    }

    public static class Goods {
        /**
         * The rename to goods_id lets the tests tell that fastjson, not another mapper, wrote the
         * body.
         */
        @JSONField(name = "goods_id")
        public int id = 1;
    }

    @RestController
    public static class Api {
        @GetMapping("/goods")
        public Goods goods() {
            return new Goods();
        }

        @GetMapping("/missing")
        public Goods missing() {
            // The test expects status 404 and the payload serialized as {"goods_id":1}.
            throw new RestException(404, new Goods());
        }

        @GetMapping("/refused")
        public Goods refused() {
            // With no status given, the test expects 406 and the string written as the JSON string
            // "no" in quotes.
            throw new RestException("no");
        }

        @GetMapping("/page")
        public ModelAndView page() {
            return new ModelAndView("page");
        }

        /**
         * Marks a single method; PrivateApi below marks a whole class, and both forms are tested.
         */
        @ApiPrivate
        @GetMapping("/private")
        public String privateMethod() {
            return "ok";
        }
    }

    @ApiPrivate
    @RestController
    public static class PrivateApi {
        @GetMapping("/privateClass")
        public String privateClass() {
            return "ok";
        }
    }

    @Autowired
    private WebApplicationContext context;
    private MockMvc mvc;

    @BeforeClass
    public static void setUpDiamond() {
        // The JUnit runner runs @BeforeClass before it loads the Spring context, so the Diamond
        // groups exist when beans first read settings.
        MockDiamondServer.setUpMockServer();
        // The group jfPath holds key=value lines, one per line; the settings test reads webgoods
        // from it as /web/{0}.
        MockDiamondServer.setConfigInfo("jfPath", "baseResPath=http://res/\nZTGoodsID=1\n"
                + "webgoods=/web/{0}\nwebgoodsZTReq=/zt/web/{0}\nmobgoods=/mob/{0}\nmobgoodsZTReq=/zt/mob/{0}");
        MockDiamondServer.setConfigInfo("Whole", "stone");
    }

    @AfterClass
    public static void tearDownDiamond() {
        MockDiamondServer.tearDownMockServer();
    }

    @Before
    public void setUp() {
        // A fresh MockMvc is built before each test over the one shared context.
        mvc = MockMvcBuilders.webAppContextSetup(context).build();
    }

    @Test
    public void controllersAnswerJsonByFastjsonAndUnmappedPathsGoToDefaultServlet() throws Exception {
        mvc.perform(get("/goods")).andExpect(status().isOk()).andExpect(content().string("{\"goods_id\":1}"));
        // A path with no controller is forwarded to the servlet named default.
        mvc.perform(get("/static.txt")).andExpect(forwardedUrl("default"));
    }

    @Test
    public void restExceptionAnswersItsStatusAndJson() throws Exception {
        mvc.perform(get("/missing")).andExpect(status().isNotFound()).andExpect(content().string("{\"goods_id\":1}"));
        mvc.perform(get("/refused")).andExpect(status().isNotAcceptable()).andExpect(content().string("\"no\""));
    }

    @Test
    public void onlyPrivateApisPrintTheirCall() throws Exception {
        assertEquals("private api call", printed("/private"));
        assertEquals("private api call", printed("/privateClass"));
        // An unmarked endpoint must print nothing, so the marker alone triggers the output.
        assertEquals("", printed("/goods"));
    }

    /**
     * Captures what one successful request prints. System.out is swapped for a buffer and restored
     * in finally, even when the status check fails, so later output reaches the real console.
     * Trimming drops the trailing newline of a println.
     */
    private String printed(String path) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            mvc.perform(get(path)).andExpect(status().isOk());
        } finally {
            System.setOut(out);
        }
        return printed.toString().trim();
    }

    @Test
    public void freeMarkerViewsCallFtlFunctionsAndModels() throws Exception {
        mvc.perform(get("/page")).andExpect(content().string("http://res/js/a.js?resVer=7|/zt/web/1|/mob/2|7\n"));
    }

    @Test
    public void settingsComeFromSpringAndDiamondWithDefaults() {
        // ResVer comes from test.properties through Spring, while the getMiner calls read Diamond
        // groups.
        assertEquals("7", PropertiesUtil.get("ResVer"));
        assertEquals("/web/{0}", PropertiesUtil.getMiner("jfPath", "webgoods"));
        assertEquals("stone", PropertiesUtil.getMiner("", "Whole"));
        // Key none is absent from jfPath, so the given default d is returned.
        assertEquals("d", PropertiesUtil.getMiner("jfPath", "none", "d"));
    }

    @Test
    public void restClientsStayOffUnlessEnabled() {
        // Both counts must be zero: without restclient.enable neither the rest-client config nor
        // the provider is registered, and OutboundTest turns it on.
        assertEquals(0, context.getBeanNamesForType(RestClientBootConfig.class).length
                + context.getBeanNamesForType(RestPropertiesProvider.class).length);
    }
}
