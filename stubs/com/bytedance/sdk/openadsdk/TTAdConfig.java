/* Stand-in for the Pangle (ByteDance) ad SDK, which no registry serves: init settings, recorded and
   otherwise unused. */
package com.bytedance.sdk.openadsdk;

import java.util.HashMap;
import java.util.Map;

public final class TTAdConfig {
    private final Map<String, Object> values;

    private TTAdConfig(Map<String, Object> values) { this.values = values; }

    public static final class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String name, Object value) { values.put(name, value); return this; }

        public Builder appId(String appId) { return put("appId", appId); }

        public Builder appName(String appName) { return put("appName", appName); }

        public Builder paid(boolean paid) { return put("paid", paid); }

        public Builder keywords(String keywords) { return put("keywords", keywords); }

        public Builder data(String data) { return put("data", data); }

        public Builder titleBarTheme(int theme) { return put("titleBarTheme", theme); }

        public Builder allowShowNotify(boolean allow) { return put("allowShowNotify", allow); }

        public Builder debug(boolean debug) { return put("debug", debug); }

        public Builder allowShowPageWhenScreenLock(boolean allow) { return put("allowShowPageWhenScreenLock", allow); }

        public Builder directDownloadNetworkType(int... types) { return put("directDownloadNetworkType", types); }

        public Builder useTextureView(boolean use) { return put("useTextureView", use); }

        public Builder supportMultiProcess(boolean support) { return put("supportMultiProcess", support); }

        public Builder asyncInit(boolean async) { return put("asyncInit", async); }

        public Builder customController(TTCustomController controller) { return put("customController", controller); }

        public TTAdConfig build() { return new TTAdConfig(new HashMap<>(values)); }
    }
}
