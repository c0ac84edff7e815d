/*
 * Tells React Native to render the JavaScript component registered as "bubu".
 */
package com.velnotix.bubu;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {
    @Override
    protected String getMainComponentName() {
        return "bubu";
    }
}
