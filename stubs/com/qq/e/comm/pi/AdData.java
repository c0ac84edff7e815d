// Stand-in for the Tencent GDT ad SDK's AdData: the text and pattern bound to a native express ad view.
package com.qq.e.comm.pi;

public interface AdData {
    String getTitle();

    String getDesc();

    int getAdPatternType();
}
