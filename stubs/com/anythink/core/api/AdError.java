/*
 * Carries one message string, returned whole.
 */
package com.anythink.core.api;

/**
 * Stand-in for TopOn's ad error.
 */
public class AdError {
    private final String info;

    AdError(String info) {
        this.info = info;
    }

    public String getFullErrorInfo() {
        return info;
    }
}
