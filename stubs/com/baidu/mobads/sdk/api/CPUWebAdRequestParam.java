/* Stand-in for the Baidu mobads ad SDK, which no registry serves: content-feed request settings,
   recorded and otherwise unused. */
package com.baidu.mobads.sdk.api;

public final class CPUWebAdRequestParam {
    private final Builder builder;

    private CPUWebAdRequestParam(Builder builder) { this.builder = builder; }

    public static final class Builder {
        private CpuLpFontSize lpFontSize = CpuLpFontSize.REGULAR;
        private boolean lpDarkMode;

        public Builder setLpFontSize(CpuLpFontSize size) { lpFontSize = size; return this; }

        public Builder setLpDarkMode(boolean dark) { lpDarkMode = dark; return this; }

        public CPUWebAdRequestParam build() { return new CPUWebAdRequestParam(this); }
    }
}
