/*
 * Holds one found document for the lists; the storage scan builds it, and the home counts and the
 * name filter read it.
 */
package com.ralritia.reader.model;

/**
 * A document found on the device: its name, path, type code (MainConstant.getFileType), last
 * update and size texts, and whether it is a favourite.
 */
public class ModelFile {

    private String fileName;
    private String filePath;
    /**
     * The type and the two texts are fixed at creation, while the name, the path and the favourite
     * flag can change later.
     */
    private final int fileType;
    /**
     * Ready-made display texts, not a timestamp or a byte count.
     */
    private final String fileLastUpdateTime;
    private final String fileSize;
    /**
     * A copy of the favourite state: changing it alters only this object, not the list from
     * Singleton.getFavoriteFiles.
     */
    private boolean favoriteFile;

    public ModelFile(String fileName, String filePath, int fileType, String fileLastUpdateTime, String fileSize,
            boolean favoriteFile) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileType = fileType;
        this.fileLastUpdateTime = fileLastUpdateTime;
        this.fileSize = fileSize;
        this.favoriteFile = favoriteFile;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public String getFileLastUpdateTime() {
        return fileLastUpdateTime;
    }

    public String getFileSize() {
        return fileSize;
    }

    public boolean isFavoriteFile() {
        return favoriteFile;
    }

    public void setFavoriteFile(boolean favoriteFile) {
        this.favoriteFile = favoriteFile;
    }
}
