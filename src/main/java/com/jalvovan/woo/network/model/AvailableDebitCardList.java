/*
 * Holds DebitCardInfo entries split into two separate lists, offersSubscription and
 * doNotOffersSubscription. Each list has a plain getter and setter and stays null until set.
 */
package com.jalvovan.woo.network.model;

import java.util.ArrayList;

public class AvailableDebitCardList {

    private ArrayList<DebitCardInfo> offersSubscription;
    private ArrayList<DebitCardInfo> doNotOffersSubscription;

    public ArrayList<DebitCardInfo> getOffersSubscription() {
        return offersSubscription;
    }

    public void setOffersSubscription(ArrayList<DebitCardInfo> offersSubscription) {
        this.offersSubscription = offersSubscription;
    }

    public ArrayList<DebitCardInfo> getDoNotOffersSubscription() {
        return doNotOffersSubscription;
    }

    public void setDoNotOffersSubscription(ArrayList<DebitCardInfo> doNotOffersSubscription) {
        this.doNotOffersSubscription = doNotOffersSubscription;
    }

    @Override
    public String toString() {
        // Both lists are printed through ArrayList's own toString, element by element, and an
        // unset list appears as null.
        return "AvailableDebitCardList{" +
                "offersSubscription=" + offersSubscription +
                ", doNotOffersSubscription=" + doNotOffersSubscription +
                '}';
    }
}
