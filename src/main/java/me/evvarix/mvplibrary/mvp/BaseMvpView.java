package me.evvarix.mvplibrary.mvp;

/**
 * 类名称:BaseMvpView<br>
 * 类描述:View 最基础接口<br>
 */
public interface BaseMvpView {

    /**
     * 显示进度条
     */
    void showLoading();

    /**
     * 隐藏进度条
     */
    void hideLoading();

    /**
     * 获取数据失败
     */
    void getDataFail(String desc);
}
