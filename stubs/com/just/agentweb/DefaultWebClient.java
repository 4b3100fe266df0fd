/*
 * Stand-in for AgentWeb's DefaultWebClient (no registry serves AgentWeb): only the option type
 * H5Activity passes to the builder.
 */
package com.just.agentweb;

public class DefaultWebClient {
    /**
     * How a page may open another app: directly, after asking, or never.
     */
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
