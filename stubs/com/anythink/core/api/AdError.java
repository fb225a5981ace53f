package com.anythink.core.api;

/**
 * Stand-in for TopOn's ad error.
 */
public class AdError {
    private final String code, desc, placementId;

    AdError(String code, String desc, String placementId) {
        this.code = code;
        this.desc = desc;
        this.placementId = placementId;
    }

    public String getFullErrorInfo() {
        return "code[" + code + "] desc[" + desc + "] placement[" + placementId + "]";
    }
}
