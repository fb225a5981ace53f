/*
 * The supplier MdidSdkHelper passes computes its id on each call.
 */
package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK's id supplier.
 */
public interface IdSupplier {
    String getOAID();
}
