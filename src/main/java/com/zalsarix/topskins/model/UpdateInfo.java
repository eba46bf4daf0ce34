/*
 * Update metadata from the version data: version, update title and message, a market package and a
 * gif link. UpdateManager compares version with the stored db_vers and, after both downloads,
 * writes every field to preferences. DbLoader stores only the version. All fields start null.
 */
package com.zalsarix.topskins.model;

public class UpdateInfo {

    private String marketPackage;
    private String updateMessage;
    private String updateTitle;
    private String version;

    private String gifLink;


    public String getMarketPackage() {
        return marketPackage;
    }

    public void setMarketPackage(String marketPackage) {
        this.marketPackage = marketPackage;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getGifLink() {
        return gifLink;
    }

    public void setGifLink(String gifLink) {
        this.gifLink = gifLink;
    }


}
