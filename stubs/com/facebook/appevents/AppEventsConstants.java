// Stand-in for Facebook App Events (com.facebook.appevents.AppEventsConstants): the parameter names
// the app uses.
package com.facebook.appevents;

/** Event parameter names. */
public class AppEventsConstants {

    public static final String EVENT_PARAM_CURRENCY = "fb_currency";
    public static final String EVENT_PARAM_CONTENT_TYPE = "fb_content_type";
    public static final String EVENT_PARAM_CONTENT = "fb_content";
}
