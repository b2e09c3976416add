/*
 * Declares an empty class with no fields or methods, so it adds no behavior.
 */
package com.jalvovan.woo.fragment;

public class BaseFragment {
}
