package com.galdador.model;

import java.io.Serializable;

/**
 * A pharmacy of the direct-pay service, and the user's fund there. DISTANCE is the pharmacy's
 * distance in metres from where the user asked.
 */
public class Pharmacy implements Serializable {
    private String PHAR_NAME;
    private String PHAR_ADDR;
    private double DISTANCE;

    public String getPHAR_NAME() {
        return PHAR_NAME;
    }

    public void setPHAR_NAME(String PHAR_NAME) {
        this.PHAR_NAME = PHAR_NAME;
    }

    public String getPHAR_ADDR() {
        return PHAR_ADDR;
    }

    public void setPHAR_ADDR(String PHAR_ADDR) {
        this.PHAR_ADDR = PHAR_ADDR;
    }

    public double getDISTANCE() {
        return DISTANCE;
    }

    public void setDISTANCE(double DISTANCE) {
        this.DISTANCE = DISTANCE;
    }

    /**
     * The user's direct-pay fund.
     */
    public static class UserFund implements Serializable {

        /**
         * One fund line. Amt is the amount left, as text (it is shown as it is).
         */
        public static class Fund implements Serializable {
            private String Amt;

            public String getAmt() {
                return Amt;
            }

            public void setAmt(String Amt) {
                this.Amt = Amt;
            }
        }
    }
}
