/*
 * Empty marker type that every listener interface shown here extends.
 */
package com.zalsarix.topskins.listener;

public interface Listener {
}
