package com.galdador.model;

import java.io.Serializable;

/**
 * A pharmacy of the direct-pay service, and the user's fund there.
 */
public class Pharmacy implements Serializable {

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
