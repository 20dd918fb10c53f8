/*
 * Serializable value object for one page of scene camera images, carrying the image list, the
 * category and school area lists, current and next page numbers and a total count. Accessors store
 * and return the given references directly, with no checks or copies.
 */
package com.solrifen.cslgdx.app.scene.domain;

import java.io.Serializable;
import java.util.List;

public class SceneCameraImgObj implements Serializable {
    private List<categoryEntity> category;
    /**
     * School areas are held as categoryEntity items, the same element type as category.
     */
    private List<categoryEntity> schoolAreaList;
    /**
     * currPage, nextPage and total default to 0 until set, and nothing here keeps them consistent
     * with each other.
     */
    private int currPage;
    private int nextPage;
    private List<SceneCameraImgEntity> imgList;
    private int total;

    public List<categoryEntity> getCategory() {
        return category;
    }

    public void setCategory(List<categoryEntity> category) {
        this.category = category;
    }

    public List<categoryEntity> getSchoolAreaList() {
        return schoolAreaList;
    }

    public void setSchoolAreaList(List<categoryEntity> schoolAreaList) {
        this.schoolAreaList = schoolAreaList;
    }

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public List<SceneCameraImgEntity> getImgList() {
        return imgList;
    }

    public void setImgList(List<SceneCameraImgEntity> imgList) {
        this.imgList = imgList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
