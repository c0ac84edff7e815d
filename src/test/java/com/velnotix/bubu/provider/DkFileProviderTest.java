/*
 * Writes a file into the app's files folder and checks the content URI that the dkfileprovider
 * authority gives it. It then reads the file back through the content resolver, which goes through
 * the provider.
 */
package com.velnotix.bubu.provider;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.velnotix.bubu.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DkFileProviderTest {
    @Test
    public void fileInTheFilesFolderOpensThroughItsContentUri() throws Exception {
        Application app = TestHost.launch().get().getApplication();
        File file = new File(app.getFilesDir(), "a.txt");
        Files.write(file.toPath(), "hello".getBytes());
        // The URI path starts with files, the name the provider's path configuration gives to
        // getFilesDir.
        Uri uri = FileProvider.getUriForFile(app, "com.velnotix.bubu.dkfileprovider", file);
        assertEquals("content://com.velnotix.bubu.dkfileprovider/files/a.txt", uri.toString());
        // Not closed: closing a ParcelFileDescriptor under Robolectric needs --add-opens java.io.
        assertEquals("hello", new String(app.getContentResolver().openInputStream(uri).readAllBytes()));
    }
}
