/* Stand-in for the Baidu mobads ad SDK, which no registry serves: landing-page font size (only the
   constant the app uses). */
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    REGULAR
}
