/*
 * Reads configuration from two sources: the Spring Environment through the static context, and
 * Diamond Miner entries grouped by dataId.
 */
package com.n3.ecs.base.utils;

import org.apache.commons.lang3.StringUtils;
import org.n3r.diamond.client.Miner;

public class PropertiesUtil {

    public static String get(String key) {
        return ApplicationContextUtil.getInstance().getEnvironment().getProperty(key);
    }

    public static String get(String key, String defaultValue) {
        return ApplicationContextUtil.getInstance().getEnvironment().getProperty(key, defaultValue);
    }

    public static String getMiner(String dataId, String key) {
        // An empty or null dataId reads the key from a default Miner instead of a named group.
        if (StringUtils.isEmpty(dataId)) return new Miner().getString(key);
        return new Miner().getMiner(dataId).getString(key);
    }

    public static String getMiner(String dataId, String key, String defaultValue) {
        String value = getMiner(dataId, key);
        // Both null and empty values yield the default, e.g. an empty value with default x returns
        // x.
        return StringUtils.isEmpty(value) ? defaultValue : value;
    }


}
