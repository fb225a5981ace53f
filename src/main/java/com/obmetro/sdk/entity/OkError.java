/*
 * A failure reason whose message is shown to the player as a toast.
 */
package com.obmetro.sdk.entity;

public class OkError {
    private final String message;

    public OkError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
