/*
 * Holds one row of a sectioned upload list. A row is either a header, built with a type's name,
 * code, required count, comment and sort, or an image row, built with its upload type, keys, local
 * path, file name and a starting state. Each image row also carries its size, progress and state
 * while it uploads. It also keeps the Observable and Subscriber for its transfer, so the Rx work
 * stays attached to the row it reports on.
 */
package com.galdador.ehealth.ui.upload.model;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

import rx.Observable;
import rx.Subscriber;

public class UploadSection<T> extends SectionEntity<T> implements Serializable{
    /**
     * The five state codes run from NONE through SUCCESS. state starts at NONE unless the image
     * constructor sets it, and setState stores any int without checking it against these codes.
     */
    public static final int NONE = 0;

    public static final int WATTING = 1;

    public static final int UPLOADING = 2;

    public static final int FAILURE = 3;

    public static final int SUCCESS = 4;

    private UploadType uploadType;
    private String typeName;
    private String typeCode;
    private String sort;
    private String imgKy;
    private String relationKy;
    private String imagePath;
    private String imageName;

    // 所需影像份数
    private String requiredCount;

    // required count 描述
    private String comment;

    /**
     * Size and progress start at zero and change only through their setters, which store values
     * without checks.
     */
    private long size;
    private int progress;
    private int state = NONE;

    /**
     * Raw Observable and Subscriber types let values of any element type be stored here. This
     * class gives them no lifecycle handling.
     */
    private Observable observable;
    private Subscriber subscriber;


    /**
     * Builds an image row: super(t) wraps the item t, and typeSort is stored in sort.
     * requiredCount and comment stay null for rows made this way.
     */
    public UploadSection(T t, UploadType type, String typeName, String typeCode, String typeSort, String imgKy,
                         String relationKy, String imagePath,String imageName,int state) {
        super(t);
        this.uploadType = type;
        this.typeName = typeName;
        this.typeCode = typeCode;
        this.sort = typeSort;
        this.imgKy = imgKy;
        this.relationKy = relationKy;
        this.imagePath = imagePath;
        this.imageName = imageName;
        this.state = state;
    }

    /**
     * Builds a header row: it passes isHeader and the header text to SectionEntity and fills only
     * the header fields. uploadType, the key fields, imagePath and imageName stay null, and state
     * stays NONE.
     */
    public UploadSection(boolean isHeader, String header, String typeName, String typeCode,
                         String requiredCount, String comment, String typeSort) {
        super(isHeader, header);
        this.typeName = typeName;
        this.typeCode = typeCode;
        this.requiredCount = requiredCount;
        this.comment = comment;
        this.sort=typeSort;
    }

    public UploadType getUploadType() {
        return uploadType;
    }

    public void setUploadType(UploadType uploadType) {
        this.uploadType = uploadType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getRequiredCount() {
        return requiredCount;
    }

    public void setRequiredCount(String requiredCount) {
        this.requiredCount = requiredCount;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getImgKy() {
        return imgKy;
    }

    public void setImgKy(String imgKy) {
        this.imgKy = imgKy;
    }

    public String getRelationKy() {
        return relationKy;
    }

    public void setRelationKy(String relationKy) {
        this.relationKy = relationKy;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Observable getObservable() {
        return observable;
    }

    public void setObservable(Observable observable) {
        this.observable = observable;
    }

    public Subscriber getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    /**
     * A link to another section of the same item type, read and written only through getTag and
     * setTag. Nothing in this class sets it.
     */
    private UploadSection<T> tag;

    public UploadSection<T> getTag() {
        return tag;
    }

    public void setTag(UploadSection<T> tag) {
        this.tag = tag;
    }

    public String getSort() {
        return sort;
    }

    /**
     * The parameter name differs from the field, but it writes the same sort value that both
     * constructors take from typeSort.
     */
    public void setSort(String typeSort) {
        this.sort = typeSort;
    }
}
