/*
 * Lists six download states, from start through pause, stop, error and finish.
 */
package me.evvarix.mvplibrary.download;

/**
 * 类名称:DownState<br>
 * 类描述:下载状态<br>
 */
public enum DownState {
    START, DOWN, PAUSE, STOP, ERROR, FINISH
}
