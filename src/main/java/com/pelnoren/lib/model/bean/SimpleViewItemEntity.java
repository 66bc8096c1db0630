/*
 * Numbers grid menu items in creation order through one static counter; call reset before building
 * a menu so its items start again at 1.
 */
package com.pelnoren.lib.model.bean;

/**
 * 宫格菜单的一项: 图标和文字, 按创建顺序编号
 */
public class SimpleViewItemEntity {

    public int index;
    public int iconId;
    public String text;

    private SimpleViewItemEntity(int index, int iconId, String text) {
        this.index = index;
        this.iconId = iconId;
        this.text = text;
    }

    /**
     * Index the next newInstance hands out; after reset, three calls give 1, 2, 3.
     */
    private static int nextIndex = 1;

    public static void reset() {
        nextIndex = 1;
    }

    public static SimpleViewItemEntity newInstance(int iconId, String text) {
        return new SimpleViewItemEntity(nextIndex++, iconId, text);
    }
}
