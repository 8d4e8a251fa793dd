/*
 * Serializable record of one track, holding its drawable id, raw audio id, title and path text. It
 * is filled through setters and passed between screens inside Intent extras.
 */
package com.valremex.naturesoundshdv.model;

import java.io.Serializable;

public class Song implements Serializable {
    int imageId;
    int rawId;
    String path;

    public String getPath() {
        return this.path;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
    public void setPath(String path) {
        this.path = path;
    }


    public int getImageId() {
        return imageId;
    }

    public void setRawId(int rawId) {
        this.rawId = rawId;
    }


    String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getRawId() {
        return rawId;
    }
}
