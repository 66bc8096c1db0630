package com.pelnoren.student.business.exam.download;

/**
 * Receives the end of a resource unzip, whether it worked or threw.
 */
public interface DLView {

    void onUnzippingFinish();
}
