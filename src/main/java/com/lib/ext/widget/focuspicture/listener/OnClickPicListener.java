/*
 * Callback that receives the position of the clicked picture.
 */
package com.lib.ext.widget.focuspicture.listener;

/**
 * Description:点击图片回调</br>
 */

public interface OnClickPicListener {
    public void onClickPic(int position);
}
