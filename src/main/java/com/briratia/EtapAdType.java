/*
 * Ad kinds, each paired with a numeric code returned by getType.
 */
package com.briratia;

public enum EtapAdType {
    NATIVE(1);

    private int type;

    EtapAdType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
