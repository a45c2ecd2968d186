package jp.gartenia.android.hdcamera.dropbox;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.DbxClientV2;

public class DbxClientFactory {

    /**
     * Creates a Dropbox Client with default request config using the given
     * {@code accessToken}
     **/
    public static DbxClientV2 createClient(String accessToken) {
        // Every client made here shares this fixed client identifier and the en_US locale.
        DbxRequestConfig config = new DbxRequestConfig("dropbox/sample-app",
                "en_US");
        return new DbxClientV2(config, accessToken);
    }

}
