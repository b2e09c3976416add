/*
 * Lazily creates one shared Observable, and raiseNotification logs, marks it changed and notifies
 * every registered observer with no argument.
 */
package com.jalvovan.woo.observer.matchbox;

import com.jalvovan.woo.utility.Logs;

import java.util.Observable;

public class DeleteMatchObserver extends Observable {
    static DeleteMatchObserver self;

    public static DeleteMatchObserver getSharedInstance() {
        if (self == null) {
            self = new DeleteMatchObserver();
        }
        return self;
    }

    public void raiseNotification(){
        Logs.d("DeleteMatchObserver", "Raise Notification");
        // Observable.notifyObservers does nothing unless the changed flag is set first.
        setChanged();
        notifyObservers();
    }
}
