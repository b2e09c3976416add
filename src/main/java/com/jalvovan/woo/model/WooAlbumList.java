/*
 * Wraps a list of WooAlbum objects; the setter keeps the given list itself, so the caller and the
 * getter share one mutable list.
 */
package com.jalvovan.woo.model;

import com.jalvovan.woo.network.model.WooAlbum;

import java.util.ArrayList;

public class WooAlbumList {
    private ArrayList<WooAlbum> wooAlbumList;

    public ArrayList<WooAlbum> getWooAlbumList() {
        return wooAlbumList;
    }

    public void setWooAlbumList(ArrayList<WooAlbum> wooAlbumList) {
        this.wooAlbumList = wooAlbumList;
    }

    @Override
    public String toString() {
        return "WooAlbumList{" +
                "wooAlbumList=" + wooAlbumList +
                '}';
    }
}
