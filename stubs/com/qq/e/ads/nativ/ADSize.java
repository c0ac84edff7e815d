// Stand-in for the Tencent GDT ad SDK's ADSize: the size, in dp, of a native express ad.
package com.qq.e.ads.nativ;

/**
 * Size of a native express ad in dp. A width of -1 means full width and a height of -2 means
 * automatic height; a width or height of 0 makes rendering fail.
 */
public class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
