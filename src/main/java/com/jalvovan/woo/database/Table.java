/*
 * Enumerates database table names as plain enum constants with no fields or behaviour attached.
 */
package com.jalvovan.woo.database;

/**
 * This class used for Database table
 */
public enum Table {

    CITY,
    DASHBOARD,
    PURCHASE_TRANSACTION_STATUS,
    PURCHASE,
    NOTIFICATION,
    MATCH,
    CHAT_MESSAGE,
    CRUSH_TEMPLATE,
    SELLING_MESSAGES_HELPER,
    LIKE_PASS_STATUS,
    SELLING_MESSAGES,
    WOO_GLOBE_DASHBOARD,
    DEBIT_CARD
}
