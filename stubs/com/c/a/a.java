// Stand-in for the library that decodes the app's hidden update address (not its code). By this
// project's rules the address is not decoded: every call throws.
package com.c.a;

import java.security.GeneralSecurityException;

public class a {

    public static String a(String message, String key) throws GeneralSecurityException {
        throw new GeneralSecurityException("The update address is not decoded here");
    }
}
