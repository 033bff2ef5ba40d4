/*
 * Supplies one AndroidLogger per name, first fitting the name into 23 characters because it
 * becomes the logger's Android tag. Long names have each dotted package segment cut to its first
 * letter, plus '*' when the segment is longer than one character; if that still does not fit,
 * truncateName keeps the simple name or else '*' and the last 22 characters. Loggers are cached in
 * a ConcurrentHashMap keyed by the shortened name, so different long names that shorten alike
 * share one logger.
 */
package logging.android;

import java.util.concurrent.ConcurrentHashMap;
import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

public final class AndroidLoggerFactory implements ILoggerFactory {
    public final ConcurrentHashMap<String, Logger> loggers;

    @Override
    public final Logger getLogger(String name) {
        // A null name is cached and logged under the tag "null".
        if (name == null) {
            name = "null";
        } else {
            int length = name.length();
            // names longer than 23 characters get their package segments abbreviated
            if (length > 23) {
                StringBuilder builder = new StringBuilder(26);
                int pos = 0;
                int builderLength = 0;
                while (true) {
                    int dot = name.indexOf('.', pos);
                    if (dot != -1) {
                        // Example: com.example.net.ProxyCache (26 characters) becomes c*. e*. n*.
                        // and then keeps its simple name, giving c*.e*.n*.ProxyCache at 19
                        // characters.
                        builder.append(name.charAt(pos));
                        if (dot - pos > 1) {
                            builder.append('*');
                        }
                        builder.append('.');
                        pos = dot + 1;
                        builderLength = builder.length();
                        // Once the abbreviated prefix passes 23 characters, the loop stops and
                        // truncateName works on the original name.
                        if (builderLength <= 23) {
                            continue;
                        }
                    } else if (builderLength != 0 && builderLength + (length - pos) <= 23) {
                        name = builder.append(name, pos, length).toString();
                        break;
                    }
                    name = truncateName(name);
                    break;
                }
            }
        }

        ConcurrentHashMap<String, Logger> loggers = this.loggers;
        Logger logger = loggers.get(name);
        if (logger == null) {
            logger = new AndroidLogger(name);
            // putIfAbsent settles concurrent first requests: the logger stored first is returned
            // to every caller.
            Logger existing = loggers.putIfAbsent(name, logger);
            if (existing != null) {
                logger = existing;
            }
        }

        return logger;
    }

    /**
     * Called only with names over 23 characters. Example: a 30-character name without dots becomes
     * '*' plus its characters from index 8, 23 in all, while a dotted name whose last segment fits
     * in 23 characters returns just that segment.
     */
    public static String truncateName(String name) {
        int length = name.length();
        int lastDot = name.lastIndexOf('.');
        if (lastDot != -1) {
            lastDot++;
            if (length - lastDot <= 23) {
                return name.substring(lastDot);
            }
        }
        return "*" + name.substring(length - 23 + 1);
    }
    
    public AndroidLoggerFactory() {
        super();
        this.loggers = new ConcurrentHashMap<>();
    }
}
