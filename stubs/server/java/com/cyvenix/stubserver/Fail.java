// Part of the stand-in for the app's server: a business error, answered as {"success":false,...,"message":<message>}.
package com.cyvenix.stubserver;

public class Fail extends Exception {
    public Fail(String message) {
        super(message);
    }
}
