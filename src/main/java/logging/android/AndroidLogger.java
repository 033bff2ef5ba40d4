/*
 * Adapts SLF4J logging to Android's Log class: each level asks Log.isLoggable with the logger name
 * as tag and a priority from 2 for trace to 6 for error, then printLog writes the text, adding the
 * stack trace when a throwable is present. Parameterized trace, debug, info and error calls go
 * through log and SLF4J's MessageFormatter; parameterized warn calls go through warnFormatted, a
 * separate formatter with its own escape rules. Marker overloads come from MarkerIgnoringBase.
 */
package logging.android;

import android.util.Log;

import androidx.activity.k_2;

import java.util.Date;
import java.util.HashMap;
import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MarkerIgnoringBase;
import org.slf4j.helpers.MessageFormatter;

public final class AndroidLogger extends MarkerIgnoringBase {
    
    /**
     * Warns with a fixed proxy-side socket message, msg filling its one placeholder.
     */
    public final void f(String msg) {
        warnFormatted("Failed to close socket on proxy side: {}. It seems client have already closed connection.", msg);
    }

    /**
     * Warns with date and file filling the two placeholders in that order.
     */
    public final void g(Date date, String file) {
        warnFormatted("Last modified date {} is not set for file {}", date, file);
    }

    @Override 
    public final void error(String msg) {
        // Priority 6 is Log.ERROR; debug uses 3 (DEBUG), info uses 4 (INFO), and warn uses 5 (WARN).
        if (Log.isLoggable(name, 6)) {
            this.printLog(6, msg, null);
        }
    }

    /**
     * Logs msg verbatim, without placeholder substitution, followed by the stack trace of tr when
     * error is loggable.
     */
    @Override 
    public final void error(String msg, Throwable tr) {
        if (Log.isLoggable(name, 6)) {
            this.printLog(6, msg, tr);
        }
    }

    /**
     * The plain-message debug, info and warn overloads skip formatting, so braces in msg print as
     * written.
     */
    @Override 
    public final void debug(String msg) {
        if (Log.isLoggable(name, 3)) {
            this.printLog(3, msg, null);
        }
    }

    @Override 
    public final void info(String msg) {
        if (Log.isLoggable(name, 4)) {
            this.printLog(4, msg, null);
        }
    }

    @Override 
    public final void warn(String msg) {
        if (Log.isLoggable(name, 5)) {
            this.printLog(5, msg, null);
        }
    }

    /**
     * Fills {} placeholders in order from args and logs the result at warn priority; placeholders
     * left after the arguments run out stay literal, and surplus arguments are dropped. Example:
     * "a {} b {}" with one non-throwable argument handles the first placeholder, then copies " b
     * {}" unchanged.
     */
    public final void warnFormatted(String format, Object... args) {
        // The loggable check comes first, so nothing is formatted when warn is off for this tag.
        if (Log.isLoggable(name, 5)) {
            // a trailing Throwable argument is logged as the throwable, not as a parameter
            Object last;
            Throwable throwable;
            if (args.length != 0 && (last = args[args.length - 1]) instanceof Throwable) {
                throwable = (Throwable) last;
            } else {
                throwable = null;
            }

            if (throwable != null) {
                if (args.length == 0) {
                    throw new IllegalStateException("non-sensical empty or null argument array");
                }

                // The throwable leaves args so it is not also matched to a placeholder; three args
                // ending in an exception leave two.
                int trimmedLength = args.length - 1;
                Object[] trimmed = new Object[trimmedLength];
                System.arraycopy(args, 0, trimmed, 0, trimmedLength);
                args = trimmed;
            }

            StringBuilder builder = new StringBuilder(format.length() + 50);
            int argIndex = 0;
            int start = 0;
            FormattingTuple tuple;

            // Each pass consumes one placeholder or ends the loop; start is the first format
            // character not yet copied into builder.
            while (true) {
                if (argIndex >= args.length) {
                    StringBuilder appended = builder.append(format, start, format.length());
                    tuple = new FormattingTuple(appended.toString(), args, throwable);
                    break;
                }

                int index = format.indexOf("{}", start);
                if (index != -1) {
                    boolean escaped = index != 0 && format.charAt(index - 1) == '\\';
                    if (escaped) {
                        boolean doubleEscaped = index >= 2 && format.charAt(index - 2) == '\\';
                        if (!doubleEscaped) {
                            // "\{}" is written as a literal placeholder and consumes no argument
                            argIndex--;
                            builder.append(format, start, index - 1);
                            builder.append('{');
                            // Copying resumes at the '}', and the decrement above cancels the
                            // increment at the end of the pass, so argIndex stays on the same
                            // argument.
                            index++;
                        } else {
                            // For "\\{}" the copy stops before the second backslash, so one
                            // backslash is kept and the placeholder still takes the current
                            // argument.
                            builder.append(format, start, index - 1);
                            k_2.p(builder, args[argIndex], new HashMap<>());
                            index += 2;
                        }
                    } else {
                        builder.append(format, start, index);
                        k_2.p(builder, args[argIndex], new HashMap<>());
                        index += 2;
                    }

                    start = index;
                    argIndex++;
                    continue;
                }

                // No placeholder remains: if none was ever found the format is used as is,
                // otherwise the uncopied tail is appended.
                if (start == 0) {
                    tuple = new FormattingTuple(format, args, throwable);
                } else {
                    StringBuilder appended = builder.append(format, start, format.length());
                    tuple = new FormattingTuple(appended.toString(), args, throwable);
                }
                break;
            }

            this.printLog(5, tuple.getMessage(), tuple.getThrowable());
        }
    }

    /**
     * The name is the Android log tag for every isLoggable and println call; AndroidLoggerFactory
     * passes names of at most 23 characters.
     */
    public AndroidLogger(String name) {
        this.name = name;
    }

    /**
     * Despite its name, tag carries the Android priority (2 to 6 here) handed to Log.println; the
     * stack trace goes on a new line after the message.
     */
    public final void printLog(int tag, String msg, Throwable tr) {
        String text = msg;
        if (tr != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(msg);
            builder.append('\n');
            builder.append(Log.getStackTraceString(tr));
            text = builder.toString();
        }

        Log.println(tag, name, text);
    }

    /** Formats {} placeholders with args (a trailing Throwable is logged as such) at priority. */
    private void log(int priority, String format, Object[] args) {
        if (Log.isLoggable(name, priority)) {
            // The (msg, Throwable) overloads pass the throwable as a one-element array, and
            // arrayFormat takes it as the throwable, so it prints as a stack trace instead of
            // being substituted into msg.
            FormattingTuple tuple = MessageFormatter.arrayFormat(format, args);
            printLog(priority, tuple.getMessage(), tuple.getThrowable());
        }
    }

    /**
     * Priority 2 is Log.VERBOSE, so SLF4J trace maps to Android's verbose level.
     */
    @Override public boolean isTraceEnabled() { return Log.isLoggable(name, 2); }
    @Override public void trace(String msg) { log(2, msg, null); }
    @Override public void trace(String format, Object arg) { log(2, format, new Object[] {arg}); }
    @Override public void trace(String format, Object arg1, Object arg2) { log(2, format, new Object[] {arg1, arg2}); }
    @Override public void trace(String format, Object... args) { log(2, format, args); }
    @Override public void trace(String msg, Throwable t) { log(2, msg, new Object[] {t}); }

    @Override public boolean isDebugEnabled() { return Log.isLoggable(name, 3); }
    @Override public void debug(String format, Object arg) { log(3, format, new Object[] {arg}); }
    @Override public void debug(String format, Object arg1, Object arg2) { log(3, format, new Object[] {arg1, arg2}); }
    @Override public void debug(String format, Object... args) { log(3, format, args); }
    @Override public void debug(String msg, Throwable t) { log(3, msg, new Object[] {t}); }

    @Override public boolean isInfoEnabled() { return Log.isLoggable(name, 4); }
    @Override public void info(String format, Object arg) { log(4, format, new Object[] {arg}); }
    @Override public void info(String format, Object arg1, Object arg2) { log(4, format, new Object[] {arg1, arg2}); }
    @Override public void info(String format, Object... args) { log(4, format, args); }
    @Override public void info(String msg, Throwable t) { log(4, msg, new Object[] {t}); }

    @Override public boolean isWarnEnabled() { return Log.isLoggable(name, 5); }
    /**
     * Parameterized warn overloads use warnFormatted, so its escape rules apply instead of
     * MessageFormatter's.
     */
    @Override public void warn(String format, Object arg) { warnFormatted(format, arg); }
    @Override public void warn(String format, Object arg1, Object arg2) { warnFormatted(format, arg1, arg2); }
    @Override public void warn(String format, Object... args) { warnFormatted(format, args); }
    /**
     * With a Throwable, warn goes through log like the other levels rather than through
     * warnFormatted.
     */
    @Override public void warn(String msg, Throwable t) { log(5, msg, new Object[] {t}); }

    @Override public boolean isErrorEnabled() { return Log.isLoggable(name, 6); }
    @Override public void error(String format, Object arg) { log(6, format, new Object[] {arg}); }
    @Override public void error(String format, Object arg1, Object arg2) { log(6, format, new Object[] {arg1, arg2}); }
    @Override public void error(String format, Object... args) { log(6, format, args); }
}
