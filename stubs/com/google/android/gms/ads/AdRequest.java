// Stand-in for AdMob's AdRequest: an ad service is not rebuilt. It carries no ad.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * The agent is ignored here; the real builder keeps it on the request.
         */
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
