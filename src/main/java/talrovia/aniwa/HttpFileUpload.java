package talrovia.aniwa;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one file to an upload script as a multipart/form-data POST: the fields "title" and
 * "description", then the file part "uploadedfile" under the given file name.
 */
public class HttpFileUpload {
    private static final String SINIR = "*****aniwa*****";
    private final String url, title, description, fileName;

    public HttpFileUpload(String url, String title, String description, String fileName) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.fileName = fileName;
    }

    /** Reads the stream to its end and closes it; true when the server answers 200 OK. */
    public boolean Send_Now(FileInputStream fileInputStream) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + SINIR);
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            alan(dos, "title", title);
            alan(dos, "description", description);
            dos.write(("--" + SINIR + "\r\nContent-Disposition: form-data; name=\"uploadedfile\"; filename=\""
                    + fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            byte[] buffer = new byte[8192];
            for (int n; (n = fileInputStream.read(buffer)) > 0; ) {
                dos.write(buffer, 0, n);
            }
            fileInputStream.close();
            dos.writeBytes("\r\n--" + SINIR + "--\r\n");
            dos.close();
            return conn.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void alan(DataOutputStream dos, String ad, String deger) throws IOException {
        dos.write(("--" + SINIR + "\r\nContent-Disposition: form-data; name=\"" + ad + "\"\r\n\r\n"
                + deger + "\r\n").getBytes("UTF-8"));
    }
}
