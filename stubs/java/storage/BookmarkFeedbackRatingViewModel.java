// Stand-in for the "dorderia" SDK's file store (not in the tree): the images of its in-app messages, fetched once and kept per campaign under the app's files.
package storage;

import com.dorderia.errors.MktoException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class BookmarkFeedbackRatingViewModel {
    /** The campaign files' folder under basePath. */
    public static final String directoryPathFormat = "%s/inapp";

    private static final Map<String, BookmarkFeedbackRatingViewModel> instances = new HashMap<>();

    public final String basePath;

    protected BookmarkFeedbackRatingViewModel(String packageName) {
        basePath = "/data/data/" + packageName + "/files/dorderia";
    }

    public static synchronized BookmarkFeedbackRatingViewModel getInstance(String packageName) {
        BookmarkFeedbackRatingViewModel instance = instances.get(packageName);
        if (instance == null) {
            instance = new BookmarkFeedbackRatingViewModel(packageName);
            instances.put(packageName, instance);
        }
        return instance;
    }

    /** Where the file of this url for this campaign is kept: named by the campaign id, then the url. */
    public synchronized File getFileForURIAndCampaign(String url, String campaignId) {
        return new File(String.format(directoryPathFormat, basePath), campaignId + "_" + Integer.toHexString(url.hashCode()));
    }

    /** The kept file, fetched first when it isn't there yet. */
    public File getFile(String url, String campaignId) throws MktoException {
        File file = getFileForURIAndCampaign(url, campaignId);
        return file.exists() ? file : getFileForURIAndCampaignFromServer(url, campaignId);
    }

    public File getFileForURIAndCampaignFromServer(String url, String campaignId) throws MktoException {
        File file = getFileForURIAndCampaign(url, campaignId);
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new MktoException("Cannot create " + dir);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (IOException e) {
            file.delete();
            throw new MktoException("Failed to fetch " + url + ": " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
