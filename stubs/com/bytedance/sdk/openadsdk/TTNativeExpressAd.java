// Stand-in for an outside ad SDK's express ad, which no package registry serves; only a field type here.
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
}
