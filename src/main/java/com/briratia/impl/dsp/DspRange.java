/*
 * Holds two package-private int values, first and second, both defaulting to zero.
 */
package com.briratia.impl.dsp;

public final class DspRange {

    int first;
    int second;

}
