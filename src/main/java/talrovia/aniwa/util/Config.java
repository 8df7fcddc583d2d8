/*
 * Holds fixed upload endpoint addresses and a directory name as shared string constants.
 */
package talrovia.aniwa.util;

public class Config {

    public static final String FILE_UPLOAD_URL = "http://www.files.example/AndroidFileUpload/fileUpload.php";
    public static final String FILE_UPLOAD_URL2 = "http://service.example/web_service/file_upload.php";

    public static final String IMAGE_DIRECTORY_NAME = "Android File Upload";

}
