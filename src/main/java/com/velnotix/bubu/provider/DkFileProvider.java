/*
 * Subclasses the support FileProvider unchanged and adds no behavior.
 */
package com.velnotix.bubu.provider;

import android.support.v4.content.FileProvider;

public class DkFileProvider extends FileProvider {
}
