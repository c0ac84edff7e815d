/*
 * Holds the express ad wrappers loaded together under one AdManager id.
 */
package com.velnotix.bubu.ad;

import java.util.List;

public class ExpressAdHolder extends AdHolder<List<ExpressAdWrapper>> {
}
