// Stand-in for Umeng Push (com.umeng.message 2.x/3.x), written from the app's calls.
package com.umeng.message.entity;

import java.util.Map;

/** A delivered push message, as the handlers read it. */
public class UMessage {
    /** "notification" or "custom". */
    public String display_type;
    /** For a tapped notification: "go_app", "go_url", "go_activity" or "go_custom". */
    public String after_open;
    public String custom;
    public Map<String, String> extra;
}
