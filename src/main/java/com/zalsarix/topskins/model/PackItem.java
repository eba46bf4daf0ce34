/*
 * Passes the name and product id straight to NamedItem and adds nothing of its own.
 */
package com.zalsarix.topskins.model;

/**
 * One product of a pack dialog: its name and its product id.
 */
public class PackItem extends NamedItem {

    public PackItem(String name, String productId) {
        super(name, productId);
    }
}
