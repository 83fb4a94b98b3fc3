/*
 * Subject contract: add or remove IObserver instances and broadcast a payload with an event code.
 */
package com.talnetec.lib.sku.specSelect.observer;

public interface IObservable {

    void addObserver(IObserver observer);

    void deleteObserver(IObserver o);

    void notifyObservers(Object arg, int code);
}
