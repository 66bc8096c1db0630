package me.evvarix.mvplibrary.mvp;

/**
 * 类名称:Presenter<br>
 * 类描述:桥梁<br>
 */
public interface Presenter<V> {

    /**
     * 绑定View
     */
    void attachView(V view);

    /**
     * 解绑View
     */
    void detachView();

}
