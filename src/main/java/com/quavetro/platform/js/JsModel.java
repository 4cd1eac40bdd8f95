/*
 * Mutable holder for a callback name, a movie flag, a picture count and a type, each behind a
 * plain getter and setter.
 */
package com.quavetro.platform.js;

public class JsModel {
    private String callback;
    private int isMovie;
    private int pictureNumbs;
    private int type;

    public String getCallback() {
        return callback;
    }

    public int getPictureNumbs() {
        return pictureNumbs;
    }

    public int getType() {
        return type;
    }

    /**
     * Although it is named like a boolean check, this returns the stored int, so callers compare
     * it against numbers.
     */
    public int isMovie() {
        return isMovie;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setMovie(int movie) {
        isMovie = movie;
    }

    public void setPictureNumbs(int pictureNumbs) {
        this.pictureNumbs = pictureNumbs;
    }

    public void setType(int type) {
        this.type = type;
    }
}
