/*
 * Holds only the placement id.
 */
package com.anythink.core.api;

/**
 * Stand-in for TopOn's shown-ad info: the placement shown.
 */
public class ATAdInfo {
    public final String placementId;

    ATAdInfo(String placementId) {
        this.placementId = placementId;
    }
}
