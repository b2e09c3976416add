/*
 * Declares Realm's getter/setter pairs for the two String fields of a selling message: its type
 * and its text.
 */
package io.realm;

/**
 * The realmGet$/realmSet$ pair of each persisted field of SellingMessages, in the form Realm's annotation
 * processor gives it.
 */
@SuppressWarnings("RedundantInterface")
public interface SellingMessagesRealmProxyInterface {
    public String realmGet$messageType();
    public void realmSet$messageType(String value);
    public String realmGet$message();
    public void realmSet$message(String value);
}
