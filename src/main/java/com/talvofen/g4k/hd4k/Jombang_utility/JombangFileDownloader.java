package com.talvofen.g4k.hd4k.Jombang_utility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class JombangFileDownloader {

    private static final int  MEGABYTE = 1024 * 1024;

    /**
     * Download file from server
     *
     * @param fileURL address of the file to download
     * @param fileDest file the downloaded content is written to
     * @return true once the whole content is written; false on a failure, an HTTP error status
     *         among them, when fileDest may hold part of the content or none
     */
    public static boolean downloadFile(String fileURL, File fileDest ) {
        // Failures are printed, and the result tells the caller.
        try {
            URL url = new URL(fileURL);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();

            try (InputStream inputStream = urlConnection.getInputStream();
                 FileOutputStream fileOutputStream = new FileOutputStream(fileDest)) {

                byte[] buffer = new byte[MEGABYTE];
                int bufferLength = 0;
                // read returns -1 at end of stream, which ends the loop. Only bufferLength bytes are
                // written, so a final partial chunk never carries leftover bytes from the 1 MiB
                // buffer.
                while((bufferLength = inputStream.read(buffer))>0 ){
                    fileOutputStream.write(buffer, 0, bufferLength);
                }
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
