/*
 * Holds the query parameters of a GET. They are built through ClientBuilder and turned by getQuery
 * into an encoded query, which HttpUtils.get appends after "?". Parameters keep the order in which
 * they were added.
 */
package com.fenvabex.network.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one request.
 */
public class HttpRequest {
    private final Map<String, String> urlParams;

    private HttpRequest(Map<String, String> urlParams) {
        this.urlParams = urlParams;
    }

    /**
     * The URL-encoded query, "a=1&b=2"; a null value is sent empty.
     */
    String getQuery() throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> param : urlParams.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            String value = param.getValue() == null ? "" : param.getValue();
            // Both key and value are URL-encoded as UTF-8, so "a b" becomes "a+b" and "&" becomes
            // "%26".
            query.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        return query.toString();
    }

    public static class ClientBuilder {
        private final Map<String, String> urlParams = new LinkedHashMap<>();

        /**
         * A repeated key replaces the earlier value but keeps its first position, because the map
         * is a LinkedHashMap.
         */
        public ClientBuilder addUrlParams(String key, String value) {
            urlParams.put(key, value);
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(urlParams);
        }
    }
}
