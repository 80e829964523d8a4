package com.galdador.model;

import java.io.Serializable;

/**
 * One duty line of a claim.
 */
public class TDutybaseInfo implements Serializable {
}
