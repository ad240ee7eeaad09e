/*
 * Holds the profile reply, which Gson fills from the JSON by field name: a status, a message and a
 * nested Profile whose details are all strings. No Java code sets these fields, so each getter
 * returns null when the reply lacks that key. The Profile object itself is null when the reply has
 * no "profile" entry, so callers reading it must check that first.
 */
package com.app.saferidedriver.Model.GetProfile;

public class GetProfileResponse {

    private String status;
    private String msg;
    private Profile profile;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Profile getProfile() {
        return profile;
    }

    /**
     * Static, so Gson can build it without an instance of the outer response.
     */
    public static class Profile {

        private String name;
        private String mobileNo;
        private String address;
        private String username;
        /**
         * The JSON key must match this field's spelling exactly; renaming the field stops the
         * value from being read.
         */
        private String vehiceType;
        private String bankAccountNo;
        private String panNumber;
        private String bankName;
        private String insuranceNo;
        /**
         * Expiry dates stay as the server's text and are never parsed, so any format the server
         * sends passes through unchanged.
         */
        private String insuranceExpiryDate;
        private String aadharNumber;
        private String ifscNumber;
        private String pucNo;
        private String pucExpiryDate;
        private String driverProfileImg;

        public String getName() {
            return name;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getAddress() {
            return address;
        }

        public String getUsername() {
            return username;
        }

        public String getVehiceType() {
            return vehiceType;
        }

        public String getBankAccountNo() {
            return bankAccountNo;
        }

        public String getPanNumber() {
            return panNumber;
        }

        public String getBankName() {
            return bankName;
        }

        public String getInsuranceNo() {
            return insuranceNo;
        }

        public String getInsuranceExpiryDate() {
            return insuranceExpiryDate;
        }

        public String getAadharNumber() {
            return aadharNumber;
        }

        public String getIfscNumber() {
            return ifscNumber;
        }

        public String getPucNo() {
            return pucNo;
        }

        public String getPucExpiryDate() {
            return pucExpiryDate;
        }

        public String getDriverProfileImg() {
            return driverProfileImg;
        }
    }
}
