/*
 * Carries the driver id that Gson posts as the profile call's body.
 */
package com.app.saferidedriver.Model.GetProfile;

public class GetProfileRequest {

    private String driverId;

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }
}
