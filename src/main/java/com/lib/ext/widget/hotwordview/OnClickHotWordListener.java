/*
 * Callback that receives the text of the clicked hot word.
 */
package com.lib.ext.widget.hotwordview;

/**
 * Description:点击热词回调</br>
 */
public interface OnClickHotWordListener {
    public void onClickHotWord(String hotWord);
}
