/*
 * Init options for OkCommonSdk.init. debug is false unless it is set.
 */
package com.obmetro.sdk.entity;

/**
 * Init parameters a game passes to OkCommonSdk.init.
 */
public class OkInitEntity {
    private boolean debug;

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
