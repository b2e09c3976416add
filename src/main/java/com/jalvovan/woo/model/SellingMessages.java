/*
 * Keeps one message string per message type as a Realm object. Its accessors route through
 * realmGet$ and realmSet$ so they work on both unmanaged instances and Realm-managed proxies.
 */
package com.jalvovan.woo.model;

import io.realm.annotations.PrimaryKey;

import io.realm.RealmObject;
import io.realm.SellingMessagesRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class SellingMessages extends RealmObject implements SellingMessagesRealmProxyInterface {

    /**
     * Each messageType appears at most once in the Realm, so storing a message for an existing
     * type replaces or collides with the old one, depending on the insert call.
     */
    @PrimaryKey
    private String messageType;
    private String message;

    public SellingMessages() {
        // Managed Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getMessageType() {
        return realmGet$messageType();
    }

    public void setMessageType(String messageType) {
        realmSet$messageType(messageType);
    }

    public String getMessage() {
        return realmGet$message();
    }

    public void setMessage(String message) {
        realmSet$message(message);
    }

    /**
     * Puts the type and the message on separate lines; an unset value prints as null.
     */
    @Override
    public String toString() {
        return "MessageType : " + realmGet$messageType() + "\n message : "+realmGet$message();
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public String realmGet$messageType() {
        return messageType;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public void realmSet$messageType(String messageType) {
        this.messageType = messageType;
    }
}
