/*
 * Four fields with getters only. Gson fills them by matching JSON keys to these field names, so a
 * renamed field reads as null or 0.
 */
package com.jalvovan.woo.model.purchase;

/**
 * One testimonial of the purchase header carousel, read with Gson from the
 * *Testimonials.json assets. image is a drawable name; a rating of 0 hides the stars.
 */
public class ItemTestimonial {

    private String feedback;
    private String nameLoc;
    private String image;
    /**
     * A missing rating key also leaves 0.
     */
    private float rating;

    public String getFeedback() {
        return feedback;
    }

    public String getNameLoc() {
        return nameLoc;
    }

    public String getImage() {
        return image;
    }

    public float getRating() {
        return rating;
    }
}
