/*
 * Keeps one process-wide list of observers. Each published argument and event code goes to all of
 * them, in order of registration, on the publisher's thread.
 */
package com.talnetec.lib.sku.specSelect.observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The picker's one message hub: the click handlers publish the chosen spec key and the tip, and
 * the open picker listens.
 */
public class ObserverHolder implements IObservable {

    private static final ObserverHolder INSTANCE = new ObserverHolder();

    /**
     * Copy-on-write lets an observer add or remove itself while a message is being delivered. That
     * delivery carries on with the list as it was when it started.
     */
    private final List<IObserver> observers = new CopyOnWriteArrayList<>();

    public static ObserverHolder getInstance() {
        return INSTANCE;
    }

    @Override
    public void addObserver(IObserver observer) {
        // An observer already in the list (by equals) is not added again, so it gets each message
        // once.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void deleteObserver(IObserver o) {
        observers.remove(o);
    }

    @Override
    public void notifyObservers(Object arg, int code) {
        for (IObserver observer : observers) {
            observer.onMessageReceived(this, arg, code);
        }
    }
}
