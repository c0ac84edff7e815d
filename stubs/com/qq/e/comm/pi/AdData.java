// Stand-in for the Tencent GDT ad SDK's AdData: the text and pattern bound to a native express ad view.
package com.qq.e.comm.pi;

/**
 * Data bound to a loaded ad view.
 */
public interface AdData {
    String getTitle();

    String getDesc();

    /** 1 two images two texts, 2 video, 3 three images, 4 one image two texts. */
    int getAdPatternType();
}
