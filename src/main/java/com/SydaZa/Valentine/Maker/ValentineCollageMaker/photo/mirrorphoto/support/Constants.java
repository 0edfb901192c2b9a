/*
 * Holds a string key and its default integer mirror id, 1.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.mirrorphoto.support;

public class Constants {
    public static final String PREF_MIRROR_ID = "PREF_MIRROR_ID";
    public static final int DEFAULT_MIRROR_ID = 1;
}
