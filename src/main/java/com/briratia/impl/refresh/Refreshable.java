/*
 * A single refresh action that implementers run on demand.
 */
package com.briratia.impl.refresh;

public interface Refreshable
{
    void refresh();
}
