// Stand-in for ByteDance's AppLog conversion SDK (not served by any registry): its start settings.
package com.bytedance.applog;

public class InitConfig {
    final String aid;
    final String channel;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }
}
