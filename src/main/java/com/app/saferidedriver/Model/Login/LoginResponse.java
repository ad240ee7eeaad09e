/*
 * Holds the login reply: a status, the message shown on refusal, and the driver id stored on
 * success.
 */
package com.app.saferidedriver.Model.Login;

public class LoginResponse {

    private String status;
    private String msg;
    private String driverId;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getDriverId() {
        return driverId;
    }
}
