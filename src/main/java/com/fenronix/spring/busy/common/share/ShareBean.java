/*
 * Serializable description of one share, holding the title, a thumbnail URL, a link, ids, a
 * source, a scene and optional extras. Constructors normalise the thumbnail URL, and a few flags
 * are set after construction.
 */
package com.fenronix.spring.busy.common.share;

import android.text.TextUtils;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.fenronix.library.util.LogUtils;

import java.io.Serializable;
import java.util.HashMap;

public class ShareBean implements Serializable {

    private String title;
    private String thumbImgUrl;
    private String linkUrl;
    private String id;
    private String source;

    private int scene;

    private String hotelId;

    /**
     * Read through isPeople() and set through the fluent isPeople(boolean).
     */
    private boolean isPeople;

    private String promotionType;

    /**
     * Stored and returned as the same map instance, not copied.
     */
    private HashMap<String, String> extra;

    private boolean showDownLoadButton;

    private boolean isPromotionAction;

    public boolean isPeople() {
        return isPeople;
    }

    /**
     * Returns this, so it can be chained after a constructor.
     */
    public ShareBean isPeople(boolean b) {
        isPeople = b;
        return this;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getHotelId() {
        return hotelId;
    }

    public void setShowDownLoadButton(boolean showDownLoadButton) {
        this.showDownLoadButton = showDownLoadButton;
    }

    public boolean showDownLoadButton() {
        return showDownLoadButton;
    }

    public boolean isPromotionAction() {
        return isPromotionAction;
    }

    /**
     * Delegates with "" as hotelId. Its fourth argument is id, while in the seven-argument
     * constructor below the fourth argument is hotelId, so argument order matters when switching
     * constructors.
     */
    public ShareBean(String title, String thumbImgUrl, String linkUrl, String id,
                     String source,
                     int scene) {
        this(title, thumbImgUrl, linkUrl, "", id, source, scene);
    }

    /**
     * Same as the six-argument constructor, and also records whether the download button is shown.
     */
    public ShareBean(String title, String thumbImgUrl, String linkUrl, String id,
                     String source,
                     int scene, boolean showDownLoadButton) {
        this(title, thumbImgUrl, linkUrl, "", id, source, scene);
        this.showDownLoadButton = showDownLoadButton;
    }

    /**
     * Example: "a.jpg" becomes "a.jpg?imageView2/1/w/250/h/200", while null, "" or a video source
     * becomes "".
     */
    public ShareBean(String title, String thumbImgUrl, String linkUrl, String hotelId,
                     String id,
                     String source,
                     int scene) {
        this.title = title;
        // The thumbnail gets the crop suffix only when it is non-empty and isVideoSource returns false.
        // Otherwise it is stored as "" rather than null.
        if (!TextUtils.isEmpty(thumbImgUrl) && !TransferConfig.isVideoSource(thumbImgUrl)) {
            this.thumbImgUrl = thumbImgUrl + "?imageView2/1/w/250/h/200";
        } else {
            this.thumbImgUrl = "";
        }
        LogUtils.debug("ShareBean", "ImageUrl:" + this.thumbImgUrl);
        this.linkUrl = linkUrl;
        this.id = id;
        this.source = source;
        this.scene = scene;
        this.hotelId = hotelId;
    }


    public String getTitle() {
        return title;
    }

    public String getThumbImgUrl() {
        return thumbImgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public HashMap<String, String> getExtra() {
        return extra;
    }

    public void setExtra(HashMap<String, String> extra) {
        this.extra = extra;
    }

    public String getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    /**
     * Sets the flag to true together with the type; nothing in this class sets the flag back to
     * false.
     */
    public void setPromotionAction(String promotionType) {
        isPromotionAction = true;
        this.promotionType = promotionType;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public int getScene() {
        return scene;
    }

}
