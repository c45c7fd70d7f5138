package com.cyrorio.captain.utils;

public class Const {
    public static final String PREF_NAME = "captain_prefs";

    public static class ServiceType {
        /**
         * The backend's base URL, ending in "/". It is a setting: the system property
         * "captain.host" points it at a server, by default the backend stand-in on this machine.
         */
        public static String HOST_URL_NEW = System.getProperty("captain.host", "http://127.0.0.1:8085/");
    }
}
