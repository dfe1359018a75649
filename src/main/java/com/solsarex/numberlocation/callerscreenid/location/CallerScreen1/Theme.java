package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import java.io.Serializable;

/**
 * One catalogue item: its name, thumbnail URL, full image or video URL (themeImage), preview-clip
 * URL and content type. Gson stores lists of these.
 */
public class Theme implements Serializable {
    private String name;
    private String thumbnail;
    private String themeImage;
    private String sortVideoUrl;
    private String contentType;

    public Theme() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThemeImage() {
        return themeImage;
    }

    public void setThemeImage(String themeImage) {
        this.themeImage = themeImage;
    }

    public String getSortVideoUrl() {
        return sortVideoUrl;
    }

    public void setSortVideoUrl(String sortVideoUrl) {
        this.sortVideoUrl = sortVideoUrl;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
