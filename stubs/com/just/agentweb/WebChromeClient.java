/*
 * Stand-in for AgentWeb's WebChromeClient (no registry serves AgentWeb): the plain
 * android.webkit.WebChromeClient under AgentWeb's name.
 */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
