/*
 * Declares a lookup that returns a server URL for an integer index.
 */
package com.drariza.teachersclass.locator;

public interface ServerLocator {
    String getUrl(int index);
}
