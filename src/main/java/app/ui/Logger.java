/*
 * Declares file logging. DEFAULT is the single Factory instance, and callers get a logger from
 * DEFAULT.create().
 */
package app.ui;

import org.jetbrains.annotations.NotNull;

public interface Logger {
    final class Factory {
        public static final Factory instance = new Factory();

        @NotNull
        public final Logger create() {
            // Each call returns a new logger; DEFAULT only shares the factory.
            return new LoggerImpl();
        }
    }

    void log2File(@NotNull String log);

    @NotNull
    Factory DEFAULT = Factory.instance;
}
