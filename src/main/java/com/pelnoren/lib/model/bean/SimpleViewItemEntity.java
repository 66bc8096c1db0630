package com.pelnoren.lib.model.bean;

/**
 * 宫格菜单的一项: 图标和文字, 按创建顺序编号
 */
public class SimpleViewItemEntity {

    public int index;
    public int iconId1;
    public String text1;

    private SimpleViewItemEntity(int index, int iconId1, String text1) {
        this.index = index;
        this.iconId1 = iconId1;
        this.text1 = text1;
    }

    /**
     * Shared by every instance. newInstance gives 1, 2, 3 and so on.
     */
    private static int saveIndex = 1;

    /**
     * Call before building a new list so its numbering starts again at 1.
     */
    public static void reset() {
        saveIndex = 1;
    }

    public static SimpleViewItemEntity newInstance(int iconId1, String text1) {
        return new SimpleViewItemEntity(saveIndex++, iconId1, text1);
    }
}
