package jp.gartenia.android.hdcamera.dropbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import dropbox.LocalDropbox;

/**
 * Uploads through a client from DbxClientFactory to the local stand-in of Dropbox.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTaskTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void uploadPutsTheFileAtItsNameReplacingItAndSkipsAMissingFile() throws Exception {
        File dropbox = tmp.newFolder("dropbox");
        LocalDropbox.start(dropbox);
        Context context = RuntimeEnvironment.getApplication();
        File photo = new File(tmp.newFolder("photos"), "photo.jpg");

        for (String content : new String[] {"first shot", "second shot"}) {
            Files.write(photo.toPath(), content.getBytes(StandardCharsets.UTF_8));
            new UploadTask(DbxClientFactory.createClient("token"), photo, context).execute().get();
            assertArrayEquals(content.getBytes(StandardCharsets.UTF_8),
                    Files.readAllBytes(new File(dropbox, "photo.jpg").toPath()));
        }

        File missing = new File(tmp.getRoot(), "missing.jpg");
        new UploadTask(DbxClientFactory.createClient("token"), missing, context).execute().get();
        assertFalse(new File(dropbox, "missing.jpg").exists());
    }
}
