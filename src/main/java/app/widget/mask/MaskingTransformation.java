/*
 * Masks text in a view by wrapping it in a CharSequence that keeps the real length but reports
 * every character as a bullet.
 */
package app.widget.mask;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class MaskingTransformation extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence charSequence, View view) {
        return new MaskedCharSequence(charSequence);
    }

    public class MaskedCharSequence implements CharSequence {
        public CharSequence text;

        public MaskedCharSequence(CharSequence charSequence) {
            this.text = charSequence;
        }

        @Override
        public int length() {
            // Length comes from the real text, so cursor and selection positions still line up
            // with what was typed.
            return text.length();
        }

        /**
         * This hands back a slice of the source text, masked as the whole is.
         */
        @Override
        public CharSequence subSequence(int start, int end) {
            return new MaskedCharSequence(text.subSequence(start, end));
        }

        @Override
        public char charAt(int index) {
            // Every index returns the same bullet, whatever the underlying character is.
            return '•';
        }
    }
}
