package standin;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The newer version the stand-in offers for download: the package the build made of this app
 * (target/resources.ap_, with its manifest and resources).
 */
final class Apk {
    private Apk() {
    }

    static byte[] build() {
        try {
            return Files.readAllBytes(Paths.get(System.getProperty("standin.apk", "target/resources.ap_")));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
