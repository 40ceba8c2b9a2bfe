/**
 * Stand-in for the in-house HTTP client's ObservableManager: keeps the requests of a screen so
 * they can be cancelled together. Both calls are made on the main thread.
 */
package com.mivatec.mivatecUtil.http.api;

public interface ObservableManager {

    void registerObservable(Observable observable);

    void unRegisterObservable(Observable observable);
}
