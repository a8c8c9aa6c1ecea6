/*
 * Holds one reported ad fill as an immutable value: callers chain setters on the Builder from
 * newBuilder() and call build(), which copies the three builder fields into the final fields, and
 * toString() gives the exact text the tests compare against.
 */
package org.cocos2dx.javascript.notaurusx.common;

/**
 * One filled ad as the mediation helpers report it: its network, its ad unit id and its eCPM.
 */
public class SecondaryLineItem {
    private final Network network;
    private final String adUnitId;
    private final double eCPM;

    private SecondaryLineItem(Builder builder) {
        this.network = builder.network;
        this.adUnitId = builder.adUnitId;
        this.eCPM = builder.eCPM;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "SecondaryLineItem{network=" + network + ", adUnitId=" + adUnitId + ", eCPM=" + eCPM + "}";
    }

    public static class Builder {
        /**
         * Unset fields stay null for network and adUnitId or 0.0 for eCPM, and build() does not
         * check them.
         */
        private Network network;
        private String adUnitId;
        private double eCPM;

        public Builder setNetwork(Network network) {
            this.network = network;
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public Builder seteCPM(double eCPM) {
            this.eCPM = eCPM;
            return this;
        }

        public SecondaryLineItem build() {
            return new SecondaryLineItem(this);
        }
    }
}
