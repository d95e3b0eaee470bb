// Stand-in for the vivo ad SDK, which no package registry serves.
package com.vivo.mobilead.model;

/**
 * Where a tapped ad leads back to: a link and the name shown for it.
 */
public class BackUrlInfo {
    public final String mUrl;
    public final String mName;

    public BackUrlInfo(String url, String name) {
        mUrl = url;
        mName = name;
    }
}
