package com.galdador.ehealth.event;

import com.galdador.ehealth.ui.upload.model.UploadSection;

/**
 * Posted when an image's upload progress or state changes.
 */
public class UploadProgressEvent {
    private UploadSection item;

    public UploadProgressEvent(UploadSection item) {
        this.item = item;
    }

    public UploadSection getItem() {
        return item;
    }
}
