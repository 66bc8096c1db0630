/*
 * Callback that receives the chosen emoji string and its font color.
 */
package com.lib.ext.widget.faceselector;

/**
 * Description:插入表情回调监听</br>
 */
public interface OnClickFaceListener {
    public void onFaceClick(String emojiString,int fontColor);
}
