package standin.api;

import libcore.net.InetAddressUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Stands in for the system's numeric-address parsing (android.net.InetAddresses.isNumericAddress):
 * only an IPv4 or IPv6 literal is numeric, as on a device (Robolectric's ShadowInetAddressUtils
 * resolves the name, so every host name that resolves counts as an address, and the OSS SDK then
 * refuses https to the stand-in's OSS endpoint as "https://ip"). Register with
 * {@code @Config(shadows = NumericAddressShadow.class)}.
 */
@Implements(value = InetAddressUtils.class, isInAndroidSdk = false, minSdk = 29)
public class NumericAddressShadow {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (address == null || (address.indexOf(':') < 0 && !address.matches("\\d{1,3}(\\.\\d{1,3}){3}"))) return null;
        try {
            return InetAddress.getByName(address); // a literal: no lookup
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
