/*
 * Gives three XML resources IDs under type byte 0x12, numbered 0 to 2.
 */
package com.brilanex.ioee;

public final class R$xml {
    public static final int file_paths = 0x7f120000;
    public static final int network_security_config = 0x7f120001;
    public static final int util_code_provider_paths = 0x7f120002;


    private R$xml() {
    }
}
