/*
 * Login reply that carries only the token string from the server.
 */
package com.cyvenix.master.utils.mvc.model.gson;

public class LoginInfo {
    private String token;

    public String getToken() {
        return token;
    }
}
