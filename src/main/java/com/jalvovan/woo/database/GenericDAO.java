/*
 * Empty generic base that the data helpers extend; it holds no state.
 */
package com.jalvovan.woo.database;

public abstract class GenericDAO<T> {

    protected GenericDAO() {
    }
}
