package talrovia.aniwa.adapter;

import java.io.Serializable;

/**
 * A download record: the row veritabani keeps in its indirilen table.
 */
public class AppInfo implements Serializable {

    private String id;
    private String name;
    private String url;
    private String image;
    private String session;

    public AppInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }
}
