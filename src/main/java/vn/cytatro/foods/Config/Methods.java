/*
 * Static helpers shared by the app: a centered short toast, a network check, picking a writable
 * folder, downloading a URL into that folder, and reading or writing whole files as byte arrays.
 * getCacheDirectory is the common point: downloadFileToSDCard saves into it, and files under it
 * can be read with readByteArrayFromFile and written with copyDataBase. None of these methods keep
 * state between calls.
 */
package vn.cytatro.foods.Config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Methods
{
    public static void showToast(String message, Context context) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Returns true only when an active network exists and is connected or connecting, connected,
     * and available at once; no active network gives false.
     */
    public static boolean checkInternet(Context context) {
        boolean result = false;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = connManager.getActiveNetworkInfo();
        if (ni != null && ni.isConnectedOrConnecting() && ni.isConnected() && ni.isAvailable()) {
            result = true;
        }
        return result;
    }


    /**
     * Prefers sFolder under the app's external files directory, creating it when absent. If that
     * folder still does not exist afterwards, or an exception occurs, it falls back to the
     * internal cache directory, so a path is returned even when external storage cannot be used.
     */
    static public String getCacheDirectory(Context context, String sFolder) {
        String sCacheDirectory = "";

        File path = context.getExternalFilesDir(null);
        File appFolder = new File(path, sFolder);
        try {
            if (!appFolder.exists()) {
                appFolder.mkdirs();
            }
            if (appFolder.exists()) {
                sCacheDirectory = appFolder.getPath();
            }
        } catch (Exception e) {
        }
        if (sCacheDirectory.length() == 0) {
            File cacheFile = context.getCacheDir();
            cacheFile.mkdirs();
            sCacheDirectory = cacheFile.getPath();
        }
        return sCacheDirectory;
    }

    /**
     * Buffers the whole response in memory before touching disk; an IOException during connect or
     * read is logged and the method returns with nothing saved. The bytes go to sFileName in the
     * folder from getCacheDirectory, an existing file of that name is left as it is, and a failed
     * write deletes the partial file.
     */
    public static void downloadFileToSDCard(Context context, String sFileName, String sURL) {
        ByteArrayOutputStream byteOut;
        try {
            URL url = new URL(sURL);
            URLConnection connection = url.openConnection();
            connection.connect();
            connection.getContentLength();
            try (BufferedInputStream input = new BufferedInputStream(connection.getInputStream())) {
                byteOut = new ByteArrayOutputStream();
                byte[] buffer = new byte[5000];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    byteOut.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // nothing downloaded, nothing to save
        if (byteOut.size() == 0) {
            return;
        }

        String sDir = Methods.getCacheDirectory(context, "");
        try {
            File fileMedia = new File(sDir + "/" + sFileName);
            if (!fileMedia.exists()) {
                try (FileOutputStream fileOut = new FileOutputStream(fileMedia)) {
                    fileOut.write(byteOut.toByteArray());
                } catch (Exception e) {
                    e.printStackTrace();
                    fileMedia.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static byte[] readByteArrayFromFile(File file) {

        // The length is cast to int, so the array matches the file only for files under 2 GB; if
        // the file cannot be opened, the error is logged and the zero-filled array is returned as
        // allocated.
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        try {
            BufferedInputStream buf = new BufferedInputStream(
                    new FileInputStream(file));
            buf.read(bytes, 0, bytes.length);
            buf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Creates or truncates the file at path and writes all of inputBytes; an IOException from
     * opening or writing reaches the caller.
     */
    public static void copyDataBase(String path, byte[] inputBytes)
            throws IOException {
        OutputStream myOutput = new FileOutputStream(path);
        myOutput.write(inputBytes, 0, inputBytes.length);
        myOutput.flush();
        myOutput.close();
    }
}
