package jp.gartenia.android.hdcamera.dropbox;

import android.content.Context;
import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.WriteMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Uploads a single file to the Dropbox root under its own file name.
 */
public class UploadTask extends AsyncTask<Object, Object, Object> {

    private DbxClientV2 client;
    private File file;
    private Context context;

    public UploadTask(DbxClientV2 dbxClient, File file, Context context) {
        this.client = dbxClient;
        this.file = file;
        this.context = context;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try (FileInputStream inputStream = new FileInputStream(file)) {
            // A file named "photo.jpg" becomes "/photo.jpg", so same-named files from different
            // folders share one path.
            String path = "/" + file.getName();
            // OVERWRITE replaces any file already at that path.
            return client.files().uploadBuilder(path).withMode(WriteMode.OVERWRITE)
                    .uploadAndFinish(inputStream);
        } catch (DbxException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns the uploaded file's metadata, or null when the upload failed.
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
    }
}
