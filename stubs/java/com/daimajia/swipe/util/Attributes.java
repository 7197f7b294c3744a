// Stand-in for AndroidSwipeLayout's util.Attributes (its Mode enum).
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single
    }
}
