/*
 * Carries the username and password that Gson posts, by these field names, as the login body.
 */
package com.app.saferidedriver.Model.Login;

public class LoginRequest {

    private String username;
    private String password;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
