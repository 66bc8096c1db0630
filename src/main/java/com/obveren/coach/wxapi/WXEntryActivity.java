package com.obveren.coach.wxapi;

/**
 * Empty subclass; every behaviour comes from the com.pelnoren.mdsstudent.wxapi parent class.
 */
public class WXEntryActivity extends com.pelnoren.mdsstudent.wxapi.WXEntryActivity{
}
