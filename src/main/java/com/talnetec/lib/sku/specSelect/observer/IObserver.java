/*
 * Receiver contract: called with the sending observable, a payload object and an integer event
 * code.
 */
package com.talnetec.lib.sku.specSelect.observer;

public interface IObserver {

    void onMessageReceived(IObservable observable, Object object, int code);
}
