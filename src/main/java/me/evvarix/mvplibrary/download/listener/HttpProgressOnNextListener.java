package me.evvarix.mvplibrary.download.listener;

/**
 * 类名称:HttpProgressOnNextListener<br>
 * 类描述:下载回调<br>
 */
public abstract class HttpProgressOnNextListener<T> {

    /**
     * 成功后回调方法
     */
    public abstract void onNext(T t);

    /**
     * 开始下载
     */
    public abstract void onStart();

    /**
     * 完成下载
     */
    public abstract void onComplete();

    /**
     * 下载异常
     */
    public void onError(Throwable e){

    }

    /**
     * 停止下载
     */
    public void onStop(){

    }

    /**
     * 暂停下载
     */
    public void onPuase(){

    }

    /**
     * 更新下载进度
     */
    public abstract void updateProgress(long readLength, long countLength);

}
