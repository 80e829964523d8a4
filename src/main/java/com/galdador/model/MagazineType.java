package com.galdador.model;

import java.io.Serializable;

/**
 * A type of health magazine.
 */
public class MagazineType implements Serializable {
}
