/*
 * Holds one eagerly built registry with its own AndroidLoggerFactory, plus a version string and
 * the factory's fully qualified class name.
 */
package logging.android;

public final class LoggerRegistry {
    public static final LoggerRegistry INSTANCE;
    public static final String VERSION;
    public static final String FACTORY_CLASS_NAME;
    public final AndroidLoggerFactory factory = new AndroidLoggerFactory();

    static {
        INSTANCE = new LoggerRegistry();
        VERSION = "1.6.99";
        FACTORY_CLASS_NAME = AndroidLoggerFactory.class.getName();
    }
}
