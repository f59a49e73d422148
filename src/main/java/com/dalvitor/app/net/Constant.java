package com.dalvitor.app.net;

public class Constant {

    /**
     * The course server's base URL. It points at the course server stand-in on this machine (see
     * README); tests set it to the port that theirs listens on.
     */
    public static String PS_URL = "http://127.0.0.1:8080/";
}
