/*
 * Carries a screen title string, which each fragment posts on the app event bus from its onResume.
 */
package com.torvovan.fingerprint.event;

public class TitleEvent {
    public String value;

    public TitleEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
