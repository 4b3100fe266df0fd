/*
 * Holds one process-wide map from string keys to values of any type, reachable from anywhere
 * through the static field.
 */
package app.common;

import java.util.HashMap;
import java.util.Map;

public class ValueStore {
    public static final Map<String, Object> sharedValues = new HashMap();
}
