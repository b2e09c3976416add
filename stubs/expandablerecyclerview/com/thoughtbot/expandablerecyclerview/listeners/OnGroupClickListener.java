// Stand-in for expandablerecyclerview's OnGroupClickListener (not served on Maven Central).
package com.thoughtbot.expandablerecyclerview.listeners;

public interface OnGroupClickListener {
    /** Returns true when the click was handled without expanding or collapsing. */
    boolean onGroupClick(int flatPos);
}
