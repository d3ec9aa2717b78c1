package app.photo.editor.base;

/**
 * Build settings of the app.
 */
public class AppConfig {
    /**
     * A compile-time constant, so branches on it are settled when compiling.
     */
    public static final boolean DEBUG = false;
}
