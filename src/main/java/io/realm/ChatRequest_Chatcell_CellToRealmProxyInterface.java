/*
 * Declares the Realm get/set accessor pair for one long field, _id.
 */
package io.realm;

public interface ChatRequest_Chatcell_CellToRealmProxyInterface {
    public long realmGet$_id();

    public void realmSet$_id(long value);
}
