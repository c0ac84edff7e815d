// Stand-in for the Tencent GDT ad SDK's DownAPPConfirmPolicy: whether app downloads ask the user first.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    NOConfirm
}
