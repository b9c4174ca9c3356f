/*
 * Contract for a request parameter object that gives its values as a string-to-string map.
 */
package com.milavo.nstlines.Bean;

import java.util.Map;

public interface PostParam {
    Map<String, String> getParam();
}
