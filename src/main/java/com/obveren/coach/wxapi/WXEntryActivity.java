package com.obveren.coach.wxapi;

/**
 * Empty subclass; every behaviour comes from the com.obveren.driver.wxapi parent class.
 */
public class WXEntryActivity extends com.obveren.driver.wxapi.WXEntryActivity{
}
