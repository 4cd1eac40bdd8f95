// Stand-in for the streaming client's platform binding: hands out the crypto provider.
package com.limelight.binding;

import android.content.Context;

import com.limelight.binding.crypto.AndroidCryptoProvider;

public class PlatformBinding {
    public static AndroidCryptoProvider getCryptoProvider(Context context) {
        return new AndroidCryptoProvider(context);
    }
}
