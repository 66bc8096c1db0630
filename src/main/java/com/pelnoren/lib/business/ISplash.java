/*
 * Holds one shared constant: the minimum time the splash screen stays shown.
 */
package com.pelnoren.lib.business;

public interface ISplash {
    int MIN_DELAY_TIME = 3000; //最小显示时间
}
