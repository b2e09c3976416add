/*
 * Carries one photo's metadata: its full-size URL, id, source, review status, token, face count
 * and a numeric result, plus flags for fake, profile and seen. It is Serializable. Most fields are
 * public, so they can be set either directly or through the matching getters and setters.
 */
package com.jalvovan.woo.model;

import java.io.Serializable;

public class ImageData implements Serializable{

	
	/**
	 * Fixed version stamp. Changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	public ImageData(){
		
	}
	
	
	/**
	 * Sets only these five fields. Id, token, noOfFaces, googleResult and hasSeen keep their
	 * defaults of null, 0 or false.
	 */
	public ImageData(String urlFullSize, boolean isFakePhoto, String imgSource, String photoStatus, boolean isProfilePic) {
		this.urlFullSize = urlFullSize;
		this.isFakePhoto =  isFakePhoto;
		this.imgSource = imgSource;
		this.photoStatus = photoStatus;
		this.isProfilePic = isProfilePic;
	}

	public String urlFullSize;
	public String id;
	public boolean hasSeen;
	
	/**
	 * A boxed Boolean, so unlike the other flags it can be null, meaning not set. Callers that
	 * unbox it must handle null, or they get a NullPointerException.
	 */
	public Boolean isFakePhoto;
	public boolean isProfilePic;
	
	public int noOfFaces;
	public String photoStatus;
	public String token;
	public int googleResult;
    /**
     * Package-private, unlike its public neighbours, so code outside the package reaches it
     * through getImgSource and setImgSource.
     */
    String imgSource;


    public String getImgSource() {
        return imgSource;
    }

    public void setImgSource(String imgSource) {
        this.imgSource = imgSource;
    }

    public int getGoogleResult() {
		return googleResult;
	}

	public void setGoogleResult(int googleResult) {
		this.googleResult = googleResult;
	}

	public boolean isHasSeen() {
		return hasSeen;
	}

	public void setHasSeen(boolean hasSeen) {
		this.hasSeen = hasSeen;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Boolean getIsFakePhoto() {
		return isFakePhoto;
	}

	public void setIsFakePhoto(Boolean isFakePhoto) {
		this.isFakePhoto = isFakePhoto;
	}

	public boolean isProfilePic() {
		return isProfilePic;
	}

	public void setIsProfilePic(boolean isProfilePic) {
		this.isProfilePic = isProfilePic;
	}

	public int getNoOfFaces() {
		return noOfFaces;
	}

	public void setNoOfFaces(int noOfFaces) {
		this.noOfFaces = noOfFaces;
	}

	public String getPhotoStatus() {
		return photoStatus;
	}

	public void setPhotoStatus(String photoStatus) {
		this.photoStatus = photoStatus;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUrlFullSize() {
		return urlFullSize;
	}

	public void setUrlFullSize(String urlFullSize) {
		this.urlFullSize = urlFullSize;
	}


	@Override
	public String toString() {
		// Leaves out hasSeen and imgSource.
		return "ImageData [urlFullSize=" + urlFullSize + ", id=" + id + ", isProfilePic=" + isProfilePic
                + ", isFakePhoto=" + isFakePhoto + ", token=" + token
				+ ", photoStatus =" + photoStatus + ", noOfFaces =" + noOfFaces+
				", googleResult=" + googleResult+"]";
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
}
