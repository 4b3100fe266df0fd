/*
 * Process-wide debug switch in a static field; false until assigned.
 */
package app.common.config;

public class AppFlags {
    public static boolean debug;
}
