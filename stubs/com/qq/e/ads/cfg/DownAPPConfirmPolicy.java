// Stand-in for the Tencent GDT ad SDK's DownAPPConfirmPolicy: whether app downloads ask the user first.
package com.qq.e.ads.cfg;

/**
 * Whether an ad's app download asks for confirmation. The stand-in only stores it.
 */
public enum DownAPPConfirmPolicy {
    /** The SDK's default: confirm on mobile networks. */
    Default,
    /** Download without asking. */
    NOConfirm
}
