/*
 * Holds two constant int arrays, exposed as public static fields for shared lookup.
 */
package com.velvatra.fileclean.zen;

public abstract class AttrIds {

    public static final int[] androidAttrs = {16842766, 16842964};
    public static final int[] customAttrs = {2130903115, 2130903875, 2130904033, 2130904034, 2130904037};
}
