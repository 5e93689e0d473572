/*
 * Carries one typed name and which input it came from; InputFragment posts it on the event bus
 * with position 1 for your name and 2 for the partner's.
 */
package com.torvovan.fingerprint.event;

public class NamesEvent {
    public int position;
    public String value;

    public NamesEvent(String value, int position) {
        this.value = value;
        this.position = position;
    }

    public String getValue() {
        return this.value;
    }

    public int getPosition() {
        return this.position;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
