// Stand-in for GalleryFinal's PhotoInfo (cn.finalteam.galleryfinal), which is not served here;
// written from this app's calls: a picked or taken picture, known by its file path.
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {
    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
