// Stand-in for the vivo ad SDK, which no package registry serves.
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

public class AdParams {
    String mPositionId;
    int mRefreshIntervalSeconds;
    BackUrlInfo mBackUrlInfo;

    public static class Builder {
        private final AdParams mParams = new AdParams();

        public Builder(String positionId) {
            mParams.mPositionId = positionId;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            mParams.mRefreshIntervalSeconds = seconds;
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            mParams.mBackUrlInfo = backUrlInfo;
            return this;
        }

        public AdParams build() {
            return mParams;
        }
    }
}
