/*
 * Gives each rules subclass a Jackson parse that builds a new instance of the caller's runtime
 * class from JSON text and skips keys that class does not declare.
 */
package com.fenvabex.ads.manager;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * 广告位规则基类
 */
public abstract class BaseRulesBean {
    /**
     * 解析广告规则参数
     */
    protected BaseRulesBean parse(String data) throws IOException {
        // Null or empty input returns null rather than throwing; malformed JSON throws an
        // IOException to the caller.
        if (!TextUtils.isEmpty(data)) {
            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            // A new object is returned and the receiver stays empty, so callers must use the
            // return value.
            BaseRulesBean rulesBean = objectMapper.readValue(data, getClass());
            Log.d("WJUtils", "======" + rulesBean.toString());
            return rulesBean;
        }

        return null;
    }
}
