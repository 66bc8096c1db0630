/*
 * Empty subclass that reuses the parent WeChat entry activity unchanged under this package.
 */
package com.lanrovia.mdsstudent.wxapi;

public class WXEntryActivity extends com.pelnoren.mdsstudent.wxapi.WXEntryActivity {
}
