/*
 * Reports transfer progress through two counts and an upload flag.
 */
package com.lib.base.http.entityhandler;

public interface EntityCallBack{
      /**
       * 当前下载大小
       */
	    public void callBack(long count, long current,boolean isUploading);

}
