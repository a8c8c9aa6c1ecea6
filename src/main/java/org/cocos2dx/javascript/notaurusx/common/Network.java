package org.cocos2dx.javascript.notaurusx.common;

/**
 * The ad networks that MaxHelper and MoPubHelper report. UNKNOWN stands for any name they don't list.
 */
public enum Network {
    FACEBOOK,
    VERVE,
    DFP,
    APPLOVIN,
    APPLOVIN_EXCHANGE,
    MINTEGRAL,
    ADMOB,
    INMOBI,
    UNITY,
    VUNGLE,
    PANGLE,
    IRON_SOURCE,
    FYBER,
    ADCOLONY,
    TAPJOY,
    MOPUB,
    ADFLY,
    CHARTBOOST,
    MAIO,
    NEND,
    UNKNOWN
}
