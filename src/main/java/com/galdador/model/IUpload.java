package com.galdador.model;

/**
 * What an image upload hands back: the key the server stored the image under.
 */
public interface IUpload {
    String getKey();
}
