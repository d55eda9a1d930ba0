/*
 * Static helpers marked for FreeMarker use under prefix e, building resource and goods-detail URLs
 * from Environment and Miner settings and serializing objects to JSON.
 */
package com.n3.ecs.base.web.freemarker;

import com.alibaba.fastjson.JSON;
import com.n3.ecs.base.utils.PropertiesUtil;

import java.text.MessageFormat;
import java.util.Arrays;

import org.n3r.diamond.client.Miner;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.util.StringUtils;

@FtlFunction(prefix = "e")
public class FtlUtilFunctions {

    public static String res(String res) {
        // E.g. baseResPath /static/, res a.js and ResVer 3 give /static/a.js?resVer=3; a missing
        // setting appears as the text null.
        return getProperty("jfPath", "baseResPath") + res + "?resVer=" + getProperty("ResVer");
    }

    public static String webGoodsDetail(String goodsId) {
        return goodsDetail(goodsId, "webgoods");
    }

    public static String mobGoodsDetail(String goodsId) {
        return goodsDetail(goodsId, "mobgoods");
    }

    private static String goodsDetail(String goodsId, String type) {
        String goodsIds = new Miner().getMiner("jfPath").getString("ZTGoodsID", "");
        String goodsPath;
        // ZTGoodsID is split on commas, semicolons, spaces, tabs or newlines with tokens trimmed;
        // listed ids use the pattern stored under type plus ZTReq.
        if (Arrays.asList(StringUtils.tokenizeToStringArray(goodsIds, ConfigurableApplicationContext.CONFIG_LOCATION_DELIMITERS)).contains(goodsId)) {
            goodsPath = new Miner().getMiner("jfPath").getString(type + "ZTReq");
        } else {
            goodsPath = new Miner().getMiner("jfPath").getString(type);
        }

        // {0} in the pattern is replaced by the id, e.g. /goods/{0}.html and 123 give
        // /goods/123.html; single quotes in the pattern act as MessageFormat escapes.
        return MessageFormat.format(goodsPath, goodsId);
    }

    public static String getProperty(String name) {
        return PropertiesUtil.get(name);
    }

    public static String getProperty(String dataId, String name) {
        return PropertiesUtil.getMiner(dataId, name);
    }

    public static String toJson(Object obj) {
        return JSON.toJSONString(obj);
    }
}
