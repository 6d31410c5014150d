// Stand-in for reCAPTCHA's shaded protobuf CodedOutputStream helper (zzln); only the varint-size call the bundled fragment makes.
package com.google.android.recaptcha.internal;

public final class zzln {
    private zzln() {
    }

    public static int zzA(int value) {
        return (352 - (Integer.numberOfLeadingZeros(value) * 9)) >>> 6;
    }
}
