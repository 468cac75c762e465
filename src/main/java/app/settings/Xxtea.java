/*
 * Implements XXTEA encryption for byte arrays of any length. Bytes are packed little-endian into
 * 32-bit ints, the rounds run in place on the int array, and the result is unpacked. encrypt
 * appends the plaintext byte count as an extra int before encrypting, and decrypt reads that
 * trailing int back to trim its output, so the two byte-level methods work only as a pair. Keys
 * are packed the same way; only the first four ints are used, and shorter keys are padded with
 * zeros.
 */
package app.settings;

/**
 * XXTEA加密算法.
 * <p>支持任意字节长度.
 */

public final class Xxtea {
    public static final int mix(int sum, int y, int z, int p, int e, int[] k) {
        // The key index (p & 3) ^ e stays within 0 to 3 because & binds tighter than ^. All sums
        // wrap modulo 2^32, and >>> gives unsigned shifts.
        return ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)) ^ ((sum ^ y) + (k[p & 3 ^ e] ^ z));
    }

    /**
     * 解密.
     *
     * @param v 密文
     * @param k 密钥
     * @return 明文
     */
    public static final byte[] decrypt(byte[] v, byte[] k) {
        if (v.length == 0) {
            return v;
        }
        // Worked example: 5 plaintext bytes pack into 2 ints plus a length int of 5, and those 3
        // ints encrypt to 12 bytes. Decrypting unpacks the 12 bytes back into 3 ints, and the
        // trailing 5 trims the result to 5 bytes.
        int[] iv = bytesToInts(v, false);
        int[] ik = bytesToInts(k, false);
        decryptInts(iv, ik);
        return intsToBytes(iv, true);
    }

    /**
     * 解密.
     *
     * @param v 密文
     * @param k 密钥
     * @return 明文
     */
    public static final int[] decryptInts(int[] v, int[] k) {
        int n = v.length - 1;
        int z, y, p, e;
        int delta = 0x9e3779b9;
        int sum;
        int q;
        // Arrays of fewer than two ints are returned unchanged, so a ciphertext of 4 bytes or
        // fewer skips decryption entirely.
        if (n < 1) {
            return v;
        }
        if (k.length < 4) {
            int[] key = new int[4];

            System.arraycopy(k, 0, key, 0, k.length);
            k = key;
        }
        z = v[n];
        y = v[0];
        // Fewer ints mean more rounds: 3 ints give 6 + 52/3 = 23. sum starts at rounds times delta
        // and drops by delta each round, so the wrapped value reaches zero after exactly that many
        // rounds.
        q = 6 + 52 / (n + 1);
        sum = q * delta;
        while (sum != 0) {
            e = sum >>> 2 & 3;
            for (p = n; p > 0; p--) {
                z = v[p - 1];
                y = v[p] -= mix(sum, y, z, p, e, k);
            }
            z = v[n];
            y = v[0] -= mix(sum, y, z, p, e, k);
            sum -= delta;
        }
        return v;
    }

    /**
     * 加密.
     *
     * @param v 明文
     * @param k 密钥
     * @return 密文
     */
    public static final byte[] encrypt(byte[] v, byte[] k) {
        if (v.length == 0) {
            return v;
        }
        int[] iv = bytesToInts(v, true);
        int[] ik = bytesToInts(k, false);
        encryptInts(iv, ik);
        return intsToBytes(iv, false);
    }

    /**
     * 加密.
     *
     * @param v 明文
     * @param k 密钥
     * @return 密文
     */
    public static final int[] encryptInts(int[] v, int[] k) {
        int n = v.length - 1;
        int z, y, p, q, e;
        int delta = 0x9e3779b9;
        int sum;
        if (n < 1) {
            return v;
        }
        if (k.length < 4) {
            int[] key = new int[4];

            System.arraycopy(k, 0, key, 0, k.length);
            k = key;
        }
        z = v[n];
        y = v[0];
        q = 6 + 52 / (n + 1);
        sum = 0;
        while (q-- > 0) {
            sum += delta;
            e = sum >>> 2 & 3;
            for (p = 0; p < n; p++) {
                y = v[p + 1];
                z = v[p] += mix(sum, y, z, p, e, k);
            }
            y = v[0];
            z = v[n] += mix(sum, y, z, p, e, k);
        }
        return v;
    }

    public static final byte[] intsToBytes(int[] v, boolean includeLength) {
        int len = v.length << 2;

        if (includeLength) {
            int m = v[v.length - 1];
            // A stored length larger than the unpacked byte count makes this return null.
            if (m > len) {
                return null;
            } else {
                len = m;
            }
        }
        byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            data[i] = (byte) (v[i >>> 2] >>> ((i & 3) << 3) & 0xff);
        }
        return data;
    }

    public static final int[] bytesToInts(byte[] data, boolean includeLength) {
        // Rounds the byte count up to whole ints, e.g. 5 bytes need 2; unfilled high bytes stay
        // zero.
        int len = (data.length & 3) == 0 ? data.length >>> 2 : (data.length >>> 2) + 1;
        int[] ints;

        if (includeLength) {
            ints = new int[len + 1];
            ints[len] = data.length;
        } else {
            ints = new int[len];
        }

        int n = data.length;
        for (int i = 0; i < n; i++) {
            ints[i >>> 2] |= (0x000000ff & data[i]) << ((i & 3) << 3);
        }
        return ints;
    }
}
