package talrovia.aniwa.adapter;

import java.io.Serializable;

import talrovia.aniwa.R;

/**
 * A download record: the row veritabani keeps in its indirilen table, plus the download state
 * RecyclerViewFragment shows. status: 0 not downloaded, 1 connecting, 3 downloading, 4 paused,
 * 5 failed, 6 finished, 7 installed.
 */
public class AppInfo implements Serializable {

    private String id;
    private String name;
    private String url;
    private String image;
    private String session;
    private int progress;
    private String downloadPerSize;
    private int status;
    private String packageName;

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

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getDownloadPerSize() {
        return downloadPerSize;
    }

    public void setDownloadPerSize(String downloadPerSize) {
        this.downloadPerSize = downloadPerSize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        switch (status) {
            case 1:
                return "Bağlanıyor";
            case 3:
                return "İndiriliyor";
            case 4:
                return "Duraklatıldı";
            case 5:
                return "Hata";
            case 6:
                return "Tamamlandı";
            case 7:
                return "Yüklü";
            default:
                return "İndirilmedi";
        }
    }

    /**
     * The button shows what a tap does in this state.
     */
    public int getButtonImage() {
        switch (status) {
            case 1:
                return R.drawable.ic_indir_baglaniyor;
            case 3:
                return R.drawable.ic_indir_duraklat;
            case 4:
                return R.drawable.ic_indir_devam;
            case 5:
                return R.drawable.ic_indir_tekrar;
            case 6:
                return R.drawable.ic_indir_oynat;
            case 7:
                return R.drawable.ic_indir_kaldir;
            default:
                return R.drawable.ic_indir;
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
