/*
 * Holds one nested AndroidConfig object whose nineteen string fields are read and written through
 * plain getters and setters. Nothing here parses, checks or defaults these values. Every field
 * starts as null and stays so until a setter runs. Field names are upper case with underscores,
 * and the accessor names repeat them verbatim, so a getter looks like getH5_TASK rather than
 * getH5Task.
 */
package com.quavetro.platform.ui.model;

public class ConfigInfo {

    /**
     * This is the only field of the outer class. It is null until setANDROID_CONFIGS runs, so
     * callers of getANDROID_CONFIGS must handle null before reading nested values.
     */
    private AndroidConfig ANDROID_CONFIGS;

    public AndroidConfig getANDROID_CONFIGS() {
        return ANDROID_CONFIGS;
    }

    /**
     * Stores the reference as given, so later changes to that AndroidConfig are seen through
     * getANDROID_CONFIGS.
     */
    public void setANDROID_CONFIGS(AndroidConfig ANDROID_CONFIGS) {
        this.ANDROID_CONFIGS = ANDROID_CONFIGS;
    }

    /**
     * The class is static and nested, so instances can be created on their own without an outer
     * ConfigInfo. The outer object only holds a reference to one.
     */
    public static class AndroidConfig {
        /**
         * Every field is a String with no default, so each getter returns null until its setter is
         * called. The class does no validation, trimming or parsing of these values.
         */
        private String COLLECTION;
        private String COMMUNITY;
        private String DISCLAIMER;
        private String GAME;
        private String H5_TASK;
        private String H5_VIP;
        private String LANGUAGE;
        private String MESSAGE;
        private String NEWS;
        private String ORGID;
        private String OSS_HOST;
        private String PRIVACY;
        private String SHOPPING;
        private String USER_AGREEMENT;
        private String USER_COLLECTS;
        private String USER_COMMENTS;
        private String USER_LIKES;
        private String USER_POSTS;
        private String WEB_COMMUNITY;

        /**
         * Each getter and setter pair touches only its own field; no setter changes another field
         * or the outer object.
         */
        public String getCOLLECTION() {
            return COLLECTION;
        }

        public void setCOLLECTION(String COLLECTION) {
            this.COLLECTION = COLLECTION;
        }

        public String getCOMMUNITY() {
            return COMMUNITY;
        }

        public void setCOMMUNITY(String COMMUNITY) {
            this.COMMUNITY = COMMUNITY;
        }

        public String getDISCLAIMER() {
            return DISCLAIMER;
        }

        public void setDISCLAIMER(String DISCLAIMER) {
            this.DISCLAIMER = DISCLAIMER;
        }

        public String getGAME() {
            return GAME;
        }

        public void setGAME(String GAME) {
            this.GAME = GAME;
        }

        public String getH5_TASK() {
            return H5_TASK;
        }

        public void setH5_TASK(String H5_TASK) {
            this.H5_TASK = H5_TASK;
        }

        public String getH5_VIP() {
            return H5_VIP;
        }

        public void setH5_VIP(String H5_VIP) {
            this.H5_VIP = H5_VIP;
        }

        public String getLANGUAGE() {
            return LANGUAGE;
        }

        public void setLANGUAGE(String LANGUAGE) {
            this.LANGUAGE = LANGUAGE;
        }

        public String getMESSAGE() {
            return MESSAGE;
        }

        public void setMESSAGE(String MESSAGE) {
            this.MESSAGE = MESSAGE;
        }

        public String getNEWS() {
            return NEWS;
        }

        public void setNEWS(String NEWS) {
            this.NEWS = NEWS;
        }

        public String getORGID() {
            return ORGID;
        }

        public void setORGID(String ORGID) {
            this.ORGID = ORGID;
        }

        public String getOSS_HOST() {
            return OSS_HOST;
        }

        public void setOSS_HOST(String OSS_HOST) {
            this.OSS_HOST = OSS_HOST;
        }

        public String getPRIVACY() {
            return PRIVACY;
        }

        public void setPRIVACY(String PRIVACY) {
            this.PRIVACY = PRIVACY;
        }

        public String getSHOPPING() {
            return SHOPPING;
        }

        public void setSHOPPING(String SHOPPING) {
            this.SHOPPING = SHOPPING;
        }

        public String getUSER_AGREEMENT() {
            return USER_AGREEMENT;
        }

        public void setUSER_AGREEMENT(String USER_AGREEMENT) {
            this.USER_AGREEMENT = USER_AGREEMENT;
        }

        public String getUSER_COLLECTS() {
            return USER_COLLECTS;
        }

        public void setUSER_COLLECTS(String USER_COLLECTS) {
            this.USER_COLLECTS = USER_COLLECTS;
        }

        public String getUSER_COMMENTS() {
            return USER_COMMENTS;
        }

        public void setUSER_COMMENTS(String USER_COMMENTS) {
            this.USER_COMMENTS = USER_COMMENTS;
        }

        public String getUSER_LIKES() {
            return USER_LIKES;
        }

        public void setUSER_LIKES(String USER_LIKES) {
            this.USER_LIKES = USER_LIKES;
        }

        public String getUSER_POSTS() {
            return USER_POSTS;
        }

        public void setUSER_POSTS(String USER_POSTS) {
            this.USER_POSTS = USER_POSTS;
        }

        public String getWEB_COMMUNITY() {
            return WEB_COMMUNITY;
        }

        /**
         * This is the last of the nineteen pairs. A new field needs a matching get and set pair in
         * the same style.
         */
        public void setWEB_COMMUNITY(String WEB_COMMUNITY) {
            this.WEB_COMMUNITY = WEB_COMMUNITY;
        }
    }
}
