package com.quavetro.platform.ui.model;

/**
 * A file to upload to OSS: the object name it is stored under and its bytes.
 */
public class OssFile {
    private String fileName;
    private byte[] data;

    public String getFileName() {
        return fileName;
    }

    public byte[] getData() {
        return data;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
