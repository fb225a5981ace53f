/*
 * TurboAgent asks it afresh for every event it records.
 */
package com.kwai.monitor.log;

/**
 * Stand-in for the Kuaishou ad statistics SDK's OAID source.
 */
public interface OAIDProxy {
    String getOAID();
}
