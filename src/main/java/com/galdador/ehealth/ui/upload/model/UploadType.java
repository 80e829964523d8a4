package com.galdador.ehealth.ui.upload.model;

/**
 * Which record the images of the upload screen belong to: a report, a batch or a payee account.
 */
public enum UploadType {
    UNKNOWN,
    ReportImage,
    BatchListImage,
    ReportConfigImage
}
