package com.evreto.proapps.smartpro.managerphone.batterylong.b;

import android.graphics.drawable.Drawable;

/**
 * One row of the app, document and image lists. The path is a file's path, or a package name in
 * the app list.
 */
public class a_2 {
    private int id;
    private String path;
    private boolean isSelected;
    private String appname;
    private Drawable appicon;

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public Drawable getAppicon() {
        return appicon;
    }

    public void setAppicon(Drawable appicon) {
        this.appicon = appicon;
    }
}
