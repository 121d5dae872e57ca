/*
 * Holds four strings for one entry: a title, an image URL, a link URL and a right-hand text. The
 * constructor sets all four, and the setters can replace any of them later.
 */
package com.milero.sdk.bean;

public class PersonalItem {
    private String title;
    private String imageUrl;
    private String urlLink;
    private String rightText;

    /**
     * Arguments are stored as given, with no null or format checks.
     */
    public PersonalItem(String title, String imageUrl, String urlLink, String rightText) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.urlLink = urlLink;
        this.rightText = rightText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRightText() {
        return rightText;
    }

    public String getTitle() {
        return title;
    }

    public String getUrlLink() {
        return urlLink;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrlLink(String urlLink) {
        this.urlLink = urlLink;
    }
}
