// Stand-in for the Tencent GDT ad SDK's ADSize: the size, in dp, of a native express ad.
package com.qq.e.ads.nativ;

/** A width of -1 means full width, a height of -2 automatic height; 0 makes rendering fail. */
public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
