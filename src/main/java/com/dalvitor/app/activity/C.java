package com.dalvitor.app.activity;

public class C {

    /**
     * The ads flag: when on, the player screen shows a banner ad.
     */
    public static boolean isStartAD = true;
}
