package app.common.listener;

/**
 * Marks what a configuration layout resizes when the configuration changes (BaseDialog).
 */
public interface ConfigurationChangeListener {
}
