package com.pelnoren.student.business.exam.download;

/**
 * Receives the end of a resource unzip that completed without an exception.
 */
public interface DLView {

    void onUnzippingFinish();
}
