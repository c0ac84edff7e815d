/*
 * Holds the native unified feed ads loaded together under one AdManager id.
 */
package com.velnotix.bubu.ad;

import java.util.List;

public class NativeAdHolder extends AdHolder<List<FeedAdItem>> {
}
