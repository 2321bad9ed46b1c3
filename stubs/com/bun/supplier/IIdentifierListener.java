// Stand-in for the MSA OAID SDK (not served by any registry): the listener that hears the ids.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
