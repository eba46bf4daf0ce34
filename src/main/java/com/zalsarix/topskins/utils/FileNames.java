/*
 * For example, "  Red Knight! v2 " trims to "Red Knight! v2" and becomes "Red_Knight_v2".
 */
package com.zalsarix.topskins.utils;

/**
 * Makes file names from skin names.
 */
public class FileNames {

    /**
     * @return the name with every run of characters other than letters, digits and '-' made one '_'
     */
    public static String toFileName(String name) {
        return name.trim().replaceAll("[^A-Za-z0-9-]+", "_");
    }
}
