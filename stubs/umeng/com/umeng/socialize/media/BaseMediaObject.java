// Stand-in for Umeng U-Share (social share service, not rebuilt): what all shared media have.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected String title;
    protected UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
